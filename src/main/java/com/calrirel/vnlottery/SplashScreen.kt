/*
 * Runs the splash screen. On create it initializes the Audience Network SDK, reads the bannerID,
 * nativeID and AppVersion nodes of a Firebase Realtime Database once each through the app.ads
 * listener classes, and asks Google Play whether an update exists. Shared state sits in the
 * companion object: the database references, which its init block sets when the class loads, plus
 * the ad objects and the AppUpdateManager that onCreate assigns. An IMMEDIATE update flow is
 * launched with request code 100 when an update is available, and restarted from onResume while
 * one is in progress. Tapping the splash image finishes this screen, reads interID once and starts
 * MainActivity.
 */
package com.calrirel.vnlottery

import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import app.ads.SplashAdLoader
import app.ads.SplashBannerLoader
import app.ads.SplashInterstitialLoader
import app.ads.SplashUpdateChecker
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.material.snackbar.Snackbar

class SplashScreen : AppCompatActivity() {
    /**
     * These fields are static for the process, so the app.ads loaders that receive this screen can
     * reach them. appUpdateManager stays null until onCreate runs, and every !! call below relies
     * on that order.
     */
    companion object {
        var appUpdateManager: AppUpdateManager? = null
        @JvmField
        var adView: AdView? = null
        @JvmField
        var interstitialAd: InterstitialAd? = null
        var nativeAdContainer: NativeAdLayout? = null
        var nativeAdLayout: LinearLayout? = null
        var nativeAd: NativeAd? = null

        // Database references khởi tạo ngay khi load class
        lateinit var firebaseDatabase: FirebaseDatabase
        lateinit var appVersionRef: DatabaseReference
        lateinit var interIdRef: DatabaseReference
        lateinit var bannerIdRef: DatabaseReference
        lateinit var nativeIdRef: DatabaseReference

        /**
         * Runs once, when SplashScreen is first initialized and before any onCreate body, so every
         * lateinit reference below is set before it is used.
         */
        init {
            val app = FirebaseApp.getInstance()
                ?: throw DatabaseException("You must call FirebaseApp.initialize() first.")

            firebaseDatabase = FirebaseDatabase.getInstance(
                app,
                "https://sample-app-db.example/"
            )

            // Each reference points at a top-level child node, so these names must match the
            // database keys exactly.
            appVersionRef = firebaseDatabase.reference.child("AppVersion")
            interIdRef = firebaseDatabase.reference.child("interID")
            bannerIdRef = firebaseDatabase.reference.child("bannerID")
            nativeIdRef = firebaseDatabase.reference.child("nativeID")
        }

        fun onUpdateAvailable(
            screen: SplashScreen,
            appUpdateInfo: AppUpdateInfo
        ) {
            // Both checks must pass: an update is available and the immediate type is allowed.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                )
            ) {
                try {
                    // The 100 passed here is the request code that onActivityResult checks before
                    // showing the Cancel toast.
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        screen,
                        100
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Checks updateAvailability, not install status. Only
         * DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS relaunches the IMMEDIATE flow, again with request
         * code 100.
         */
        fun onUpdateDownloaded(
            screen: SplashScreen,
            appUpdateInfo: AppUpdateInfo
        ) {
            // Runs on every resume, so the flow is restarted whenever an update is in progress.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        screen,
                        100
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Called from the snackbar's Install action. It asks Play Core to install the update that
         * has already been downloaded.
         */
        private fun completeUpdate(view: View) {
            appUpdateManager!!.completeUpdate()
        }

        fun showNewVersionSnackbar(
            screen: SplashScreen,
            state: InstallState
        ) {
            // The snackbar is shown only once the update is downloaded; LENGTH_INDEFINITE keeps it
            // up until Install is tapped.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // android.R.id.content is the activity's root content frame, so the snackbar
                // attaches to whatever layout is currently shown.
                val rootView = screen.findViewById<android.view.View>(android.R.id.content)
                val mSnackbar = Snackbar.make(
                    rootView,
                    "New app version is ready!",
                    Snackbar.LENGTH_INDEFINITE
                )
                mSnackbar.setAction("Install") { completeUpdate(it) }
                mSnackbar.show()
            }
        }

        fun openMainActivity(
            screen: SplashScreen,
            view: View
        ) {
            screen.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            screen.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            screen.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // finish() only marks this activity to close. The lines after it still run, so the
            // interID read and the MainActivity start happen after this call.
            screen.finish()

            // The interID value arrives asynchronously, after MainActivity has started, through a
            // listener built from this screen.
            interIdRef.addListenerForSingleValueEvent(SplashInterstitialLoader(screen))

            val intent = Intent(screen, MainActivity::class.java)
            screen.startActivity(intent)
        }
    }

    /**
     * Registered in onCreate, so every install state change reaches showNewVersionSnackbar, which
     * acts only on DOWNLOADED.
     */
    private val listener: InstallStateUpdatedListener = InstallStateUpdatedListener {
        showNewVersionSnackbar(
            this,
            it
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        // The SDK is initialized before the three one-shot reads whose listeners receive this
        // activity.
        AudienceNetworkAds.initialize(this)

        bannerIdRef.addListenerForSingleValueEvent(SplashBannerLoader(this))

        nativeIdRef.addListenerForSingleValueEvent(SplashAdLoader(this))

        appVersionRef.addListenerForSingleValueEvent(SplashUpdateChecker(this))

        val btnImageSplash = findViewById<ImageView>(R.id.btn_image_splash)
        btnImageSplash.setOnClickListener {
            openMainActivity(this, it)
        }

        // ====================== APP UPDATES MANAGER ======================
        // Khởi tạo AppUpdateManager từ Google Play
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // The manager must be assigned before this call and before onResume, which dereferences it
        // with !!.
        appUpdateManager!!.registerListener(listener)

        // Lấy thông tin cập nhật
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo // Nó trả về 1 đối tượng Task

        // Kiểm tra nếu có bản cập nhật
        appUpdateInfoTask.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD
        ) { appUpdateInfo ->
            onUpdateAvailable(this, appUpdateInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume fetches a fresh AppUpdateInfo task instead of reusing the one from onCreate,
        // so the in-progress check sees the current state.
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { appUpdateInfo ->
            onUpdateDownloaded(this, appUpdateInfo)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // check operation result
        if (100 == requestCode && resultCode != RESULT_OK) {
            // Any result other than RESULT_OK for request code 100 shows this toast, including
            // when the user leaves the update screen.
            Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The ad objects live in the companion and so outlast this instance unless destroyed here.
        // The fields themselves stay set after destroy.
        if (adView != null) {
            adView?.destroy()
        }

        if (interstitialAd != null) {
            interstitialAd?.destroy()
        }

        super.onDestroy()
    }
}
