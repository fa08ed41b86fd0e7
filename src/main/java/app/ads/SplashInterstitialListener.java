/*
 * Interstitial callbacks for the splash screen that show the ad once it loads and open
 * MainActivity after the user dismisses it. Like the main-screen listener, onAdLoaded reads the ad
 * from the static SplashScreen.interstitialAd, which SplashInterstitialLoader sets. The screen
 * passed to the constructor is used only to launch the next activity.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.calrirel.vnlottery.MainActivity;
import com.calrirel.vnlottery.SplashScreen;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import kotlin.jvm.internal.Intrinsics;

public final class SplashInterstitialListener implements InterstitialAdListener {
    public final SplashScreen screen;

    @Override
    public void onAdLoaded(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("SplashScreen", "Interstitial ad is loaded and ready to be displayed!");
        InterstitialAd interstitialAd = SplashScreen.interstitialAd;
        // Throws if the static field is null at callback time, instead of calling show on null.
        Intrinsics.checkNotNull(interstitialAd);
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("SplashScreen", "Interstitial ad clicked!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(adError, "adError");
        // A failed load is only logged; the move to MainActivity happens solely in
        // onInterstitialDismissed.
        Log.e("SplashScreen", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e("SplashScreen", "Interstitial ad dismissed.");
        this.screen.startActivity(new Intent(this.screen, MainActivity.class));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e("SplashScreen", "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("SplashScreen", "Interstitial ad impression logged!");
    }

    public SplashInterstitialListener(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }
}
