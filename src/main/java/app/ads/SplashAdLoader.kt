/*
 * Reads a native ad placement ID from a Firebase value, creates the splash NativeAd with it in
 * SplashScreen.nativeAd and starts loading it with an AdLoadListener.
 */
package app.ads

import com.calrirel.vnlottery.SplashScreen
import com.facebook.ads.NativeAd
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class SplashAdLoader(private val screen:SplashScreen):ValueEventListener {

	override fun onCancelled(databaseError: DatabaseError) {
		TODO("Not yet implemented")
	}

	override fun onDataChange(snapshot:DataSnapshot) {
		val id = snapshot.getValue(String::class.java)
		SplashScreen.nativeAd = NativeAd(screen, id)
		val listener = AdLoadListener(screen)
		SplashScreen.nativeAd!!.loadAd(
			SplashScreen.nativeAd!!.buildLoadAdConfig()
				.withAdListener(listener)
				.build()
		)
	}

}
