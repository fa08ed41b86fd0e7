/*
 * Interstitial ad callbacks for the main screen that log each lifecycle event and show the ad as
 * soon as it finishes loading. onAdLoaded does not use its ad argument. It reads the static
 * MainActivity.interstitialAd, which MainInterstitialLoader assigns before starting the load, so
 * whichever ad is in that field when the callback fires is the one shown.
 */
package app.ads;

import android.util.Log;

import com.calrirel.vnlottery.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import kotlin.jvm.internal.Intrinsics;

public final class MainInterstitialListener implements InterstitialAdListener {
    @Override
    public void onAdLoaded(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("MainActivity", "Interstitial ad is loaded and ready to be displayed!");
        InterstitialAd interstitialAd = MainActivity.interstitialAd;
        // Throws if the shared field is null when the callback arrives, rather than calling show
        // on null.
        Intrinsics.checkNotNull(interstitialAd);
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("MainActivity", "Interstitial ad clicked!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("MainActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e("MainActivity", "Interstitial ad dismissed.");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e("MainActivity", "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("MainActivity", "Interstitial ad impression logged!");
    }
}
