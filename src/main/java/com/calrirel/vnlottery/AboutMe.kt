/*
 * Shows an activity whose WebView displays an HTML page bundled in the app's assets.
 */
package com.calrirel.vnlottery

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class AboutMe:AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_about_me)
		val webView = findViewById<WebView>(R.id.webView)
		webView.loadUrl("file:///android_asset/about/me.html")
	}

}
