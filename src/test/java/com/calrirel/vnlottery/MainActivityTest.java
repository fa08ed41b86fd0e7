/*
 * Launches MainActivity under Robolectric and checks the home page load, the WebView settings, the
 * ads, request blocking, the buttons and the back press. launch drains the main looper after
 * setup, so the ads that the stubs post are already in place. nextStarted reads the intents that
 * the activity started, and count tallies log lines under the MainActivity tag.
 * MainActivity.interstitialAd and UrlCache are static, so the tests set or inspect them directly.
 */
package com.calrirel.vnlottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.web.UrlCache;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String nextStarted(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next start
        // in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An explicit intent gives its class name; a view intent without a component, such as the
        // store link, gives its URI.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void mainScreenLoadsTheResultsSiteAndShowsTheAdsThatFirebaseNames() {
        MainActivity activity = launch();

        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://www.minhngoc.net.vn/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        assertFalse(webView.getSettings().getDisplayZoomControls());

        ViewGroup nativeBanner = activity.findViewById(R.id.native_banner_ad_container);
        assertEquals("Ad sample-native-banner-placement",
                ((TextView) nativeBanner.findViewById(R.id.native_ad_title)).getText().toString());
        // The stub AdView holds one TextView that shows its placement id, so the text proves which
        // id was used.
        AdView banner = (AdView) ((LinearLayout) activity.findViewById(R.id.banner_container1)).getChildAt(0);
        assertEquals("sample-banner-placement", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void theClientBlocksListedHostsAndTheirSubdomainsOnceEach() {
        MainActivity activity = launch();
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        WebResourceResponse blocked = client.shouldInterceptRequest(webView, "https://doubleclick.net/ad.js");
        assertNotNull(blocked);
        // The blocked response's stream is empty, so the first read already hits the end of the
        // stream.
        assertEquals(-1, readFirst(blocked));
        // Blocked by walking up the domain to the listed doubleclick.net.
        assertNotNull(client.shouldInterceptRequest(webView, "https://stats.g.doubleclick.net/collect?x=1"));
        // This is not a subdomain: stripping labels at the dots goes from notdoubleclick.net
        // straight to net and never matches doubleclick.net.
        assertNull(client.shouldInterceptRequest(webView, "https://notdoubleclick.net/page"));
        assertNull(client.shouldInterceptRequest(webView, "https://www.minhngoc.net.vn/kqxs.js"));
        // Both kinds of verdict are stored, each keyed by the full URL.
        assertEquals(Boolean.TRUE, UrlCache.INSTANCE.getCache().get("https://doubleclick.net/ad.js"));
        assertEquals(Boolean.FALSE, UrlCache.INSTANCE.getCache().get("https://notdoubleclick.net/page"));

        // A verdict already in the cache is the answer, whatever the filter would say now.
        UrlCache.INSTANCE.getCache().put("https://www.minhngoc.net.vn/cached.js", true);
        assertNotNull(client.shouldInterceptRequest(webView, "https://www.minhngoc.net.vn/cached.js"));
    }

    private static int readFirst(WebResourceResponse response) {
        try {
            return response.getData().read();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theButtonsRefreshOpenTheScreensAndExit() {
        MainActivity activity = launch();
        WebView webView = activity.findViewById(R.id.webView);

        // Loading another page first lets the refresh show up as a reload of the home URL.
        webView.loadUrl("about:blank");
        activity.findViewById(R.id.btn_refresh).performClick();
        assertEquals("https://www.minhngoc.net.vn/", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.btn_result).performClick();
        assertEquals(AboutMe.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.btn_dream_num).performClick();
        assertEquals(DreamList.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.btn_about).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en_US", nextStarted(activity));

        // Clearing the slot lets the later non-null value show that exit created an interstitial.
        MainActivity.interstitialAd = null;
        activity.findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
        // 7999 ms after the click the slot is still empty; one more millisecond, 8000 ms in all,
        // fills it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7999));
        assertNull(MainActivity.interstitialAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNotNull(MainActivity.interstitialAd);
    }

    @Test
    public void backReleasesTheOldInterstitialAndShowsTheRewardAd7sLater() {
        MainActivity activity = launch();
        InterstitialAd old = new InterstitialAd(activity, "old-placement");
        old.loadAd(old.buildLoadAdConfig().build());
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity.interstitialAd = old;
        // Drops earlier log lines, so the counts below see only what the back press produced.
        ShadowLog.clear();

        activity.onBackPressed();
        assertNull(MainActivity.interstitialAd);
        // The stub's destroy clears its loaded flag, so show now returns false.
        assertFalse(old.show());

        // Seven seconds of looper time reach the delayed reward ad; the stub's show delivers
        // displayed, impression and dismissed in one task, so each of the two lines appears once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNotSame(old, MainActivity.interstitialAd);
        assertEquals(1, count("Interstitial ad displayed."));
        assertEquals(1, count("Interstitial ad dismissed."));
    }

    private static int count(String message) {
        int n = 0;
        // The message must match exactly under the MainActivity tag, so changed wording counts as
        // zero.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.equals(message)) {
                n++;
            }
        }
        return n;
    }
}
