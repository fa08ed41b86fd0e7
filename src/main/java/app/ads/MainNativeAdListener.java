/*
 * Native banner ad callbacks that hand a loaded ad, together with its activity, to
 * MainActivity.showNativeBanner; every other event is only logged.
 */
package app.ads;

import android.util.Log;

import com.calrirel.vnlottery.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.Objects;

public final class MainNativeAdListener implements NativeAdListener {
    public final NativeBannerAd nativeAd;
    public final MainActivity activity;

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores load events for any ad other than the one this listener was built for;
        // Objects.equals also handles a null argument without throwing.
        if (!Objects.equals(this.nativeAd, ad)) {
            return;
        }
        MainActivity.showNativeBanner(this.activity, this.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("MainActivity", "Native Ad clicked.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("MainActivity", "Native Ad failed to load.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("MainActivity", "Native Ad Impression logged.");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("MainActivity", "Native Ad media downloaded.");
    }

    /**
     * Holds the ad and activity so onAdLoaded can render the ad without reading static state.
     */
    public MainNativeAdListener(NativeBannerAd nativeBannerAd, MainActivity mainActivity) {
        this.nativeAd = nativeBannerAd;
        this.activity = mainActivity;
    }
}
