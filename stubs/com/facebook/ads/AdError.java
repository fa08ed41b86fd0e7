// Stand-in for the Meta Audience Network SDK (com.facebook.ads): no network, no real ads.
package com.facebook.ads;

public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * This stub has no getErrorCode, unlike the SDK's AdError.
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
