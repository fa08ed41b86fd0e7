/*
 * Firebase value listener that reads a banner ad id string and creates a 90-tall banner view on
 * the splash screen. It stores the view in the static SplashScreen.adView, adds it to the splash
 * banner container and starts loading it.
 */
package app.ads;

import android.widget.LinearLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.calrirel.vnlottery.R;
import com.calrirel.vnlottery.SplashScreen;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class SplashBannerLoader implements ValueEventListener {
    public final SplashScreen screen;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        String fbBannerId = dataSnapshot.getValue(String.class);
        // Each call replaces the static field and adds another child to the container; earlier
        // views stay in the layout.
        SplashScreen.adView = new AdView(this.screen, fbBannerId, AdSize.BANNER_HEIGHT_90);
        ((LinearLayout) this.screen.findViewById(R.id.banner_container_sp)).addView(SplashScreen.adView);
        SplashScreen.adView.loadAd();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }

    public SplashBannerLoader(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }
}
