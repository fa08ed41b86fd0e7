/*
 * Empties MainActivity's shared interstitial slot; destroy has to run first, because after the
 * null assignment the old ad would be unreachable.
 */
package com.calrirel.vnlottery

/**
 * Readies the main screen for the reward ad that back asks for.
 */
object AdHelper {
	/**
	 * Releases the interstitial that an earlier load left in MainActivity.interstitialAd, so the
	 * coming reward ad is the only one.
	 */
	fun prepare() {
		MainActivity.interstitialAd?.destroy()
		MainActivity.interstitialAd = null
	}
}
