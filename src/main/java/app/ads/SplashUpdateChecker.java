/*
 * Firebase value listener that reads an integer version and, when it exceeds the fixed value 20,
 * shows a blocking update dialog on the splash screen. The dialog's single button calls
 * openStorePage. That method opens the app's store listing by package name, trying the store app
 * first and a web page second.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.calrirel.vnlottery.SplashScreen;

import kotlin.jvm.internal.Intrinsics;

public final class SplashUpdateChecker implements ValueEventListener {
    public final SplashScreen screen;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // Integer.TYPE asks Firebase for an int value; the checkNotNull that follows throws when
        // the node is empty.
        Integer latestVersion = dataSnapshot.getValue(Integer.TYPE);
        Intrinsics.checkNotNull(latestVersion);
        // Only prompt when the remote version is newer than 20
        if (20 >= latestVersion.intValue()) {
            return;
        }
        // Because of setCancelable(false), back presses and outside touches do not close the
        // dialog, so the button is the only way out.
        new AlertDialog.Builder(this.screen)
                .setTitle("\u26a1\u179f\u17bc\u1798\u1794\u1793\u17d2\u1791\u17b6\u1793\u17cb\u179f\u1798\u17d0\u1799\u1780\u1798\u17d2\u1798\u179c\u17b7\u1792\u17b8!\u26a1")
                .setMessage("A new version is available!")
                .setPositiveButton( "\u1794\u1793\u17d2\u1791\u17b6\u1793\u17cb\u179f\u1798\u17d0\u1799 / Update",
                        (dialog, which) -> openStorePage(screen, dialog, which))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    }

    public SplashUpdateChecker(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    /**
     * The dialog and which arguments are unused. When nothing handles the store-app URI, the first
     * startActivity throws ActivityNotFoundException, and that triggers the web-page fallback.
     */
    public static void openStorePage(SplashScreen screen, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        try {
            screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + screen.getPackageName())));
        } catch (ActivityNotFoundException e) {
            screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/details?id=" + screen.getPackageName())));
        }
    }
}
