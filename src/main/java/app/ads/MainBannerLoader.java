/*
 * Firebase value listener that reads a stored string as a Facebook banner ad id. It builds a
 * 90-tall banner view on the main activity, places the view in the first banner container and
 * starts loading it. The view is also kept in the static MainActivity.adView field.
 */
package app.ads;

import android.widget.LinearLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.calrirel.vnlottery.MainActivity;
import com.calrirel.vnlottery.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class MainBannerLoader implements ValueEventListener {
    public final MainActivity activity;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // getValue yields null when the node holds no value.
        String fbBannerId = dataSnapshot.getValue(String.class);
        MainActivity.adView = new AdView(this.activity, fbBannerId, AdSize.BANNER_HEIGHT_90);
        ((LinearLayout) this.activity.findViewById(R.id.banner_container1)).addView(MainActivity.adView);
        MainActivity.adView.loadAd();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }

    public MainBannerLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
