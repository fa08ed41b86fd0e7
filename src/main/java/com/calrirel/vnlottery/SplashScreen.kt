package com.calrirel.vnlottery

import a.b.k.h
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
import b.c.a.d.a.a.a_2
import b.c.a.d.a.a.b_2
import b.c.a.d.a.a.s
import b.c.b.n.d_2
import b.c.b.n.g
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.material.snackbar.Snackbar

class SplashScreen : h() {
    companion object {
        var appUpdateManager: b_2? = null
        var adView: AdView? = null
        var interstitialAd: InterstitialAd? = null
        var nativeAdLayout: NativeAdLayout? = null
        var nativeAdContainer: LinearLayout? = null
        var nativeAd: NativeAd? = null

        // Database references khởi tạo ngay khi load class
        lateinit var firebaseDatabase: g
        lateinit var appVersionRef: d_2
        lateinit var interIdRef: d_2
        lateinit var bannerIdRef: d_2
        lateinit var nativeIdRef: d_2

        /**
         * Runs once when the companion is first touched; if the call below returns null, loading
         * the class throws, so no lateinit reference is ever left unset.
         */
        init {
            val app = b.c.b.c_2.e()
                ?: throw b.c.b.n.c_2("You must call FirebaseApp.initialize() first.")

            firebaseDatabase = g.a(
                app,
                "https://sample-app-db.example/"
            )

            appVersionRef = firebaseDatabase.b().a("AppVersion")
            firebaseDatabase.b().a("rewardVideoID")
            interIdRef = firebaseDatabase.b().a("interID")
            bannerIdRef = firebaseDatabase.b().a("bannerID")
            nativeIdRef = firebaseDatabase.b().a("nativeID")
        }

        fun onUpdateAvailable(
            screen: SplashScreen,
            appUpdateInfo: a_2
        ) {
            // Both checks must pass; a null result from the lookup means the flow is not started.
            if ((appUpdateInfo as s).c == 2 &&
                appUpdateInfo.a(
                    b.c.a.d.a.a.c_2.a(1)
                ) != null
            ) {
                try {
                    // Request code 100 is the value onActivityResult tests to report a cancelled
                    // flow.
                    appUpdateManager!!.a(
                        appUpdateInfo,
                        1,
                        screen,
                        100
                    )
                } catch (e: IntentSender.SendIntentException) {
                    // A failed launch is only logged, and the splash screen carries on.
                    e.printStackTrace()
                }
            }
        }

        fun onUpdateDownloaded(
            screen: SplashScreen,
            appUpdateInfo: a_2
        ) {
            // Runs on every resume, so the flow is restarted whenever the reported value is 3.
            if ((appUpdateInfo as s).c == 3) {
                try {
                    appUpdateManager!!.a(
                        appUpdateInfo,
                        1,
                        screen,
                        100
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }

        private fun completeUpdate(view: View) {
            // Depends on onCreate having assigned appUpdateManager; the !! throws otherwise.
            appUpdateManager!!.b()
        }

        fun showNewVersionSnackbar(
            screen: SplashScreen,
            state: b.c.a.d.a.d.b_2
        ) {
            // The snackbar is shown only for state 11; LENGTH_INDEFINITE keeps it up until Install
            // is tapped.
            if ((state as b.c.a.d.a.d.d_2).a == 11) {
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
            // finish() only schedules the close, so screen is still usable for the loader and
            // startActivity below.
            screen.finish()

            interIdRef.a(SplashInterstitialLoader(screen))

            val intent = Intent(screen, MainActivity::class.java)
            screen.startActivity(intent)
        }
    }

    private val listener: b.c.a.d.a.d.c_2 = b.c.a.d.a.d.c_2 {
        showNewVersionSnackbar(
            this,
            it
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        // Initialized before the banner and native listeners are attached.
        AudienceNetworkAds.initialize(this)

        bannerIdRef.a(SplashBannerLoader(this))

        nativeIdRef.a(SplashAdLoader(this))

        appVersionRef.a(SplashUpdateChecker(this))

        val btnImageSplash = findViewById<ImageView>(R.id.btn_image_splash)
        btnImageSplash.setOnClickListener {
            openMainActivity(this, it)
        }

        // ====================== APP UPDATES MANAGER ======================
        // Khởi tạo AppUpdateManager từ Google Play
        appUpdateManager = b.c.a.c.b0.d_2.a(this).f.a()

        // Lấy thông tin cập nhật
        val appUpdateInfoTask = appUpdateManager!!.a() // Nó trả về 1 đối tượng Task

        // Kiểm tra nếu có bản cập nhật
        appUpdateInfoTask.a(
            b.c.a.d.a.h.d_2.a
        ) { appUpdateInfo ->
            onUpdateAvailable(this, appUpdateInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // onCreate always runs first, so appUpdateManager is set by the time this line runs.
        val appUpdateInfoTask = appUpdateManager!!.a()

        appUpdateInfoTask.a(b.c.a.d.a.h.d_2.a) { appUpdateInfo ->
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
            // Any result other than RESULT_OK for request 100, including the back button, shows
            // the toast.
            Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        if (adView != null) {
            adView?.destroy()
        }

        if (interstitialAd != null) {
            interstitialAd?.destroy()
        }

        super.onDestroy()
    }
}
