/*
 * Runs SplashScreen under Robolectric with the Play app-update library swapped for its
 * FakeAppUpdateManager. ShadowFactory makes AppUpdateManagerFactory.create return the fake that a
 * test stored, or a fresh one. ShadowFake turns startUpdateFlowForResult into startUpdateFlow on
 * the same fake and counts the calls. The tests then move the fake through accept, download and
 * complete, and check the dialog, flows, snackbar and toasts that the splash shows. tearDown
 * clears the stored manager and the data file.
 */
package com.calrirel.vnlottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.facebook.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric shadows only instrumented classes, so the appupdate package must be listed for both
 * shadows to take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SplashScreenTest.ShadowFactory.class, SplashScreenTest.ShadowFake.class},
        instrumentedPackages = "com.google.android.play.core.appupdate")
public class SplashScreenTest {

    /** Hands SplashScreen the app-update library's FakeAppUpdateManager that a test set. */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowFactory {
        /**
         * This field is static, so one test's manager serves every create call until tearDown
         * clears it; null means a new fake on each call.
         */
        static AppUpdateManager manager;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return manager != null ? manager : new FakeAppUpdateManager(context);
        }
    }

    /** Counts the update flows that the splash starts on the fake, and keeps the last request code. */
    @Implements(FakeAppUpdateManager.class)
    public static class ShadowFake {
        /**
         * Static counters shared by all fakes; tearDown does not reset them, so a test zeroes
         * flows itself.
         */
        static int flows;
        static int requestCode;
        @RealObject
        FakeAppUpdateManager real;

        @Implementation
        protected boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int code) {
            flows++;
            requestCode = code;
            // Forwarding to startUpdateFlow with the same type keeps the fake's flow state moving;
            // for example, an IMMEDIATE update becomes visible.
            real.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(type));
            return true;
        }
    }

    @After
    public void tearDown() {
        ShadowFactory.manager = null;
        TestData.reset();
    }

    private static ActivityController<SplashScreen> launch() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    // Reads a TextView by id under any root, including the snackbar's.
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void splashShowsTheBannerAndNativeAdThatFirebaseNames() {
        SplashScreen screen = launch().get();

        LinearLayout banners = screen.findViewById(R.id.banner_container_sp);
        AdView banner = (AdView) banners.getChildAt(0);
        assertEquals("sample-banner-placement", ((TextView) banner.getChildAt(0)).getText().toString());
        // This is 90 dp in pixels, rounded the way the stub AdView rounds; at density 1.5 it is
        // 135.
        assertEquals(Math.round(90 * screen.getResources().getDisplayMetrics().density),
                banner.getChildAt(0).getLayoutParams().height);

        assertEquals("Ad sample-native-placement", text(screen.findViewById(R.id.native_ad_container), R.id.native_ad_title));
        assertEquals("Native ad for placement sample-native-placement", ((TextView) screen.findViewById(R.id.native_ad_body)).getText().toString());
        // The default data raises no update dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateDialogAbove20TriesTheMarketThenTheWebStore() throws Exception {
        // A remote AppVersion of 21 is above 20, so the splash raises the update dialog.
        TestData.use("{\"AppVersion\": 21}");
        SplashScreen screen = launch().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        // The dialog is not cancelable, so back leaves it up.
        assertTrue(dialog.isShowing());

        // Called directly, with no activity checks in force, the market URI is recorded as
        // started.
        app.ads.SplashUpdateChecker.openStorePage(screen, dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.calrirel.vnlottery",
                shadowOf(screen).getNextStartedActivity().getDataString());

        // checkActivities(true) makes starting an intent that nothing resolves throw; only the web
        // store intent is made resolvable, so the click ends on it.
        shadowOf(screen.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/details?id=com.calrirel.vnlottery"));
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void inAppUpdateStartsRestartsAndInstalls() {
        FakeAppUpdateManager manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        manager.setUpdateAvailable(21, AppUpdateType.IMMEDIATE);
        ShadowFactory.manager = manager;
        ShadowFake.flows = 0;
        ActivityController<SplashScreen> controller = launch();
        assertEquals(1, ShadowFake.flows);
        // Request code 100 is the one that the onActivityResult calls below use.
        assertEquals(100, ShadowFake.requestCode);
        assertTrue(manager.isImmediateFlowVisible());

        manager.userAcceptsUpdate();
        manager.downloadStarts();
        // A downloading immediate update is restarted on resume, so flows reaches 2.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowFake.flows);

        assertTrue(manager.isImmediateFlowVisible());

        FakeAppUpdateManager flexible = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        flexible.setUpdateAvailable(21, AppUpdateType.FLEXIBLE);
        ShadowFactory.manager = flexible;
        // A second splash is built on the flexible fake; the first controller is left as it is.
        controller = launch();
        flexible.startUpdateFlow(flexible.getAppUpdateInfo().getResult(), controller.get(),
                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
        flexible.userAcceptsUpdate();
        flexible.downloadStarts();
        // Completing the download makes the splash show a snackbar whose action installs the
        // update.
        flexible.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View content = controller.get().findViewById(android.R.id.content);
        assertEquals("New app version is ready!", text(content, com.google.android.material.R.id.snackbar_text));
        content.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar action is expected to have started the install on the fake.
        assertTrue(flexible.isInstallSplashScreenVisible());
    }

    @Test
    public void aCancelledUpdateFlowToastsCancel() {
        SplashScreen screen = launch().get();
        // Only a cancelled result is expected to toast, so RESULT_OK must leave no toast.
        screen.onActivityResult(100, Activity.RESULT_OK, null);
        assertNull(ShadowToast.getLatestToast());
        screen.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingTheSplashShowsTheInterstitialThenOpensMainActivity() {
        SplashScreen screen = launch().get();
        screen.findViewById(R.id.btn_image_splash).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes the intent, so null here means there has been only a
        // single start so far.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Running the looper yields another start of MainActivity, posted during the tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
