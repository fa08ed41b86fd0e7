/*
 * Firebase value listener that reads a native banner ad id string and builds a NativeBannerAd on
 * the main activity. It loads the ad with a MainNativeAdListener bound to that same instance, so
 * rendering happens in the listener once loading succeeds.
 */
package app.ads;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.calrirel.vnlottery.MainActivity;
import com.facebook.ads.NativeBannerAd;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class MainNativeAdLoader implements ValueEventListener {
    public final MainActivity activity;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        String fbNativeId = dataSnapshot.getValue(String.class);
        // The ad is kept only in this local and in the listener, not in a static field as the
        // banner and interstitial loaders do.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this.activity, fbNativeId);
        MainNativeAdListener listener = new MainNativeAdListener(nativeBannerAd, this.activity);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    public MainNativeAdLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
