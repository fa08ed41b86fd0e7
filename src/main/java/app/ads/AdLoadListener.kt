/*
 * Renders the splash screen's native ad once the ad SDK reports it loaded. SplashAdLoader stores
 * the ad in SplashScreen.nativeAd and passes this listener. onAdLoaded then inflates
 * native_ad_layout into the container, fills the text from the ad's metadata and registers the
 * views for clicks. The ad, container and inflated layout are kept in SplashScreen's companion
 * fields, and the other callbacks only log.
 */
package app.ads

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calrirel.vnlottery.R
import com.calrirel.vnlottery.SplashScreen
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdListener

class AdLoadListener(private val screen:SplashScreen):NativeAdListener {

	override fun onAdLoaded(ad:Ad) {
		// Only handle the ad that is currently being loaded.
		if (SplashScreen.nativeAd == null || SplashScreen.nativeAd != ad) {
			return
		}
		val nativeAd = SplashScreen.nativeAd!!

		// Unregister last ad
		nativeAd.unregisterView()

		// Add the Ad view into the ad container.
		SplashScreen.nativeAdContainer = screen.findViewById(R.id.native_ad_container)
		val inflater = LayoutInflater.from(screen)
		// Inflate the Ad view.
		SplashScreen.nativeAdLayout = inflater.inflate(R.layout.native_ad_layout,
									SplashScreen.nativeAdContainer,
									false) as LinearLayout
		// The layout is inflated with attachToRoot false so it takes layout params from the
		// container, then added here. The container is not cleared, so each handled load appends
		// another layout.
		SplashScreen.nativeAdContainer!!.addView(SplashScreen.nativeAdLayout)

		// Add the AdChoices icon
		val adChoicesContainer:LinearLayout =
			screen.findViewById(R.id.ad_choices_container)
		val adOptionsView =
			AdOptionsView(screen, nativeAd, SplashScreen.nativeAdContainer)
		// Clearing first keeps a single AdChoices icon even if this callback runs more than once.
		adChoicesContainer.removeAllViews()
		adChoicesContainer.addView(adOptionsView, 0)

		// Create native UI using the ad metadata.
		val nativeAdIcon: MediaView = SplashScreen.nativeAdLayout!!.findViewById(R.id.native_ad_icon)
		val nativeAdTitle: TextView = SplashScreen.nativeAdLayout!!.findViewById(R.id.native_ad_title)
		val nativeAdMedia: MediaView = SplashScreen.nativeAdLayout!!.findViewById(R.id.native_ad_media)
		val nativeAdSocialContext: TextView = SplashScreen.nativeAdLayout!!.findViewById(R.id.native_ad_social_context)
		val nativeAdBody: TextView = SplashScreen.nativeAdLayout!!.findViewById(R.id.native_ad_body)
		val sponsoredLabel: TextView =
			SplashScreen.nativeAdLayout!!.findViewById(R.id.native_ad_sponsored_label)
		val nativeAdCallToAction: Button =
			SplashScreen.nativeAdLayout!!.findViewById(R.id.native_ad_call_to_action)

		// Set the Text.
		nativeAdTitle.setText(nativeAd.advertiserName)
		nativeAdBody.setText(nativeAd.adBodyText)
		nativeAdSocialContext.setText(nativeAd.adSocialContext)
		// INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
		// call to action.
		nativeAdCallToAction.visibility =
			if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
		nativeAdCallToAction.text = nativeAd.adCallToAction
		sponsoredLabel.text = nativeAd.sponsoredTranslation

		// Create a list of clickable views
		val clickableViews = ArrayList<View>()
		clickableViews.add(nativeAdTitle)
		clickableViews.add(nativeAdCallToAction)

		// Register the Title and CTA button to listen for clicks.
		nativeAd.registerViewForInteraction(
			SplashScreen.nativeAdLayout,
			nativeAdMedia,
			nativeAdIcon,
			clickableViews)
	}

	override fun onError(ad:Ad, adError:AdError) {
		Log.e("SplashScreen", "Ad failed to load.")
	}

	override fun onAdClicked(ad:Ad) {
		Log.e("SplashScreen", "AD Clicked.")
	}

	override fun onLoggingImpression(ad:Ad) {
		Log.e("SplashScreen", "Ad Impression Logged.")
	}

	override fun onMediaDownloaded(ad:Ad) {
		Log.e("SplashScreen", "Media Downloaded.")
	}

}
