/*
 * Firebase value listener that reads an interstitial ad id string and creates the interstitial on
 * the main activity. It stores the ad in the static MainActivity.interstitialAd and starts loading
 * it with a MainInterstitialListener, which shows it once loaded.
 */
package app.ads;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.calrirel.vnlottery.MainActivity;
import com.facebook.ads.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class MainInterstitialLoader implements ValueEventListener {
    public final MainActivity activity;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        String fbInterstitialId = dataSnapshot.getValue(String.class);
        // The field must be set before loadAd, because the listener looks the ad up there instead
        // of using its callback argument.
        MainActivity.interstitialAd = new InterstitialAd(this.activity, fbInterstitialId);
        MainInterstitialListener listener = new MainInterstitialListener();
        InterstitialAd interstitialAd = MainActivity.interstitialAd;
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    }

    public MainInterstitialLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
