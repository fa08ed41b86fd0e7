// Stand-in for the Meta Audience Network SDK (com.facebook.ads): no network, no real ads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdBodyText() {
        // This stub builds the body text from the placement id once loaded, whereas the Audience
        // Network SDK returns the body text of the ad it served.
        return loaded ? "Native ad for placement " + placementId : null;
    }

    /**
     * The view and both media views are ignored here, so nothing is rendered; the SDK uses them to
     * show the ad's media and icon.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView,
            List<View> clickableViews) {
        register(clickableViews);
    }
}
