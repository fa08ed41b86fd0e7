// Stand-in for the Meta Audience Network SDK (com.facebook.ads): no network, no real ads.
package com.facebook.ads;

public final class AdSize {

    /**
     * Only this size exists here; the SDK's AdSize has others, such as BANNER_HEIGHT_50.
     */
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    int getHeightDp() {
        return heightDp;
    }
}
