// Stand-in for the Meta Audience Network SDK (com.facebook.ads): no network, no real ads.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

    /**
     * The ad and layout are ignored and no AdChoices icon is drawn, unlike the SDK's view.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
