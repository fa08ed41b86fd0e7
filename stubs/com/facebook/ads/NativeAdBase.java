// Stand-in for the Meta Audience Network SDK (com.facebook.ads): no network, no real ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {

    protected final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> registeredViews = new ArrayList<View>();
    private NativeAdListener listener;
    protected boolean loaded;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<NativeAdListener>();
    }

    /**
     * This stub never touches the network, so every non-empty placement id loads, while the SDK
     * fetches an ad and can fail, for example when none is available.
     */
    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        listener = config == null ? null : config.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    loaded = false;
                    if (listener != null) {
                        listener.onError(NativeAdBase.this,
                                new AdError(1001, "Placement id is empty"));
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public String getAdvertiserName() {
        return loaded ? "Ad " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Social context for placement " + placementId : null;
    }

    /**
     * This stub always returns true, even before a load, unlike the SDK, where the answer depends
     * on the served ad.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return loaded ? "Install Now" : null;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    protected void register(List<View> clickableViews) {
        unregisterView();
        if (clickableViews != null) {
            View.OnClickListener clicks = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                }
            };
            for (View view : clickableViews) {
                view.setOnClickListener(clicks);
                registeredViews.add(view);
            }
        }
        // The impression is posted as soon as views are registered, not when the ad is actually
        // seen on screen as in the SDK.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoggingImpression(NativeAdBase.this);
                }
            }
        });
    }
}
