package app.ads;

import android.widget.LinearLayout;

import b.c.b.n.a_2;

import com.calrirel.vnlottery.MainActivity;
import com.calrirel.vnlottery.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import d.c.a.b_2;

/**
 * Reads the banner placement id from the snapshot, then creates a 90-high banner, attaches it to
 * the main screen's container and starts loading it.
 */
public final class MainBannerLoader implements b.c.b.n.r {
    public final MainActivity activity;

    @Override
    public void a(a_2 dataSnapshot) {
        b_2.b(dataSnapshot, "dataSnapshot");
        String fbBannerId = b.c.b.n.v.z0.m.a_2.a(dataSnapshot.a.c.getValue(), String.class);
        // Held in a static field, so each callback replaces the previous reference.
        MainActivity.adView = new AdView(this.activity, fbBannerId, AdSize.BANNER_HEIGHT_90);
        ((LinearLayout) this.activity.findViewById(R.id.banner_container1)).addView(MainActivity.adView);
        AdView adView = MainActivity.adView;
        b_2.a(adView);
        adView.loadAd();
    }

    @Override
    public void a(b.c.b.n.b_2 error) {
        b_2.b(error, "error");
    }

    public MainBannerLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
