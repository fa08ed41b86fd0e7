/*
 * Firebase value listener that reads an interstitial ad id string and creates the interstitial on
 * the splash screen. It stores the ad in the static SplashScreen.interstitialAd and loads it with
 * a SplashInterstitialListener, which shows it and later opens MainActivity.
 */
package app.ads;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.calrirel.vnlottery.SplashScreen;
import com.facebook.ads.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class SplashInterstitialLoader implements ValueEventListener {
    public final SplashScreen screen;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        String fbInterstitialId = dataSnapshot.getValue(String.class);
        // Assigned before loadAd because the listener reads the ad from this field, not from its
        // callback argument.
        SplashScreen.interstitialAd = new InterstitialAd(this.screen, fbInterstitialId);
        SplashInterstitialListener listener = new SplashInterstitialListener(this.screen);
        InterstitialAd interstitialAd = SplashScreen.interstitialAd;
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    }

    public SplashInterstitialLoader(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }
}
