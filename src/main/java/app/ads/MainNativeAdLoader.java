package app.ads;

import b.c.b.n.a_2;

import com.calrirel.vnlottery.MainActivity;
import com.facebook.ads.NativeBannerAd;

import app.util.TextHelper;

import d.c.a.b_2;

/**
 * Creates a native banner ad from the placement id in the snapshot. Nothing is shown here.
 */
public final class MainNativeAdLoader implements b.c.b.n.r {
    public final MainActivity activity;

    @Override
    public void a(a_2 dataSnapshot) {
        b_2.b(dataSnapshot, "dataSnapshot");
        String fbNativeId = b.c.b.n.v.z0.m.a_2.a(dataSnapshot.a.c.getValue(), String.class);
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this.activity, fbNativeId);
        // The listener gets this same ad instance so it can match it in its load callback, where
        // display happens.
        MainNativeAdListener listener = new MainNativeAdListener(nativeBannerAd, this.activity);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    @Override
    public void a(b.c.b.n.b_2 error) {
        b_2.b(error, "error");
        throw new d.b_2(TextHelper.concat("An operation is not implemented: ", "Not yet implemented"));
    }

    public MainNativeAdLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
