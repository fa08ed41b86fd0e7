package app.ads;

import b.c.b.n.a_2;

import com.calrirel.vnlottery.MainActivity;
import com.facebook.ads.InterstitialAd;

import d.c.a.b_2;

/**
 * Creates the main-screen interstitial from the placement id in the snapshot and loads it; the
 * listener shows it as soon as it loads.
 */
public final class MainInterstitialLoader implements b.c.b.n.r {
    public final MainActivity activity;

    @Override
    public void a(a_2 dataSnapshot) {
        b_2.b(dataSnapshot, "dataSnapshot");
        String fbInterstitialId = b.c.b.n.v.z0.m.a_2.a(dataSnapshot.a.c.getValue(), String.class);
        // Stored in the static field before loading, because the listener reads the ad from there,
        // not from its callback argument.
        MainActivity.interstitialAd = new InterstitialAd(this.activity, fbInterstitialId);
        MainInterstitialListener listener = new MainInterstitialListener();
        InterstitialAd interstitialAd = MainActivity.interstitialAd;
        b_2.a(interstitialAd);
        InterstitialAd interstitialAd2 = MainActivity.interstitialAd;
        b_2.a(interstitialAd2);
        interstitialAd.loadAd(interstitialAd2.buildLoadAdConfig().withAdListener(listener).build());
    }

    @Override
    public void a(b.c.b.n.b_2 databaseError) {
        b_2.b(databaseError, "databaseError");
    }

    public MainInterstitialLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
