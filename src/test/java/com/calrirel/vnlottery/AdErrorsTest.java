/*
 * Drives SplashScreen and MainActivity into the ad and data-file failure paths, then checks log
 * lines under the SplashScreen tag and the contents of views. TestData points the data file at a
 * per-test JSON file, and tearDown restores the default so that other tests see the sample
 * placements.
 */
package com.calrirel.vnlottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdErrorsTest {

    @After
    public void tearDown() {
        TestData.reset();
    }

    private static List<String> splashLogs() {
        List<String> messages = new ArrayList<>();
        // Collects only the message texts, so the checks ignore log level and order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SplashScreen")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void clicksImpressionsAndReleaseOnDestroy() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        // The stub ads load in tasks posted to the main looper; idling runs those tasks before the
        // log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splashLogs().contains("Ad Impression Logged."));
        controller.get().findViewById(R.id.native_ad_call_to_action).performClick();
        assertTrue(splashLogs().contains("AD Clicked."));

        AdView banner = SplashScreen.adView;
        InterstitialAd interstitial = new InterstitialAd(controller.get(), "splash-placement");
        interstitial.loadAd(interstitial.buildLoadAdConfig().build());
        shadowOf(Looper.getMainLooper()).idle();
        // Putting a loaded interstitial into SplashScreen's static field lets the test check
        // destroy on that ad as well.
        SplashScreen.interstitialAd = interstitial;
        controller.destroy();
        assertEquals(0, banner.getChildCount());
        // The stub's show returns false once destroy has run, so this shows that onDestroy
        // released the interstitial.
        assertFalse(interstitial.show());
    }

    @Test
    public void anEmptyPlacementIdTakesTheAdsErrorPath() throws Exception {
        // With empty ids, both ad containers are expected to stay without children, and the native
        // ad's failure is expected to be logged.
        TestData.use("{\"AppVersion\": 20, \"nativeID\": \"\", \"bannerID\": \"\"}");
        SplashScreen screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splashLogs().contains("Ad failed to load."));
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(0, SplashScreen.adView.getChildCount());
    }

    @Test
    public void aMissingAppVersionFailsTheUpdateCheck() throws Exception {
        // AppVersion is absent, and setup is expected to throw NullPointerException from the
        // version check.
        TestData.use("{\"nativeID\": \"n\", \"bannerID\": \"b\"}");
        assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(SplashScreen.class).setup());
    }

    @Test
    public void aDataFileThatCantBeReadReachesOnCancelled() {
        // The data file path names no file, so the read fails for both activities.
        TestData.useMissingFile();
        NotImplementedError splash = assertThrows(NotImplementedError.class,
                () -> Robolectric.buildActivity(SplashScreen.class).setup());
        assertEquals("An operation is not implemented: Not yet implemented", splash.getMessage());
        NotImplementedError main = assertThrows(NotImplementedError.class,
                () -> Robolectric.buildActivity(MainActivity.class).setup());
        assertEquals("An operation is not implemented: Not yet implemented", main.getMessage());
    }
}
