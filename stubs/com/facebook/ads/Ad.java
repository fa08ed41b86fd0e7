// Stand-in for the Meta Audience Network SDK (com.facebook.ads): no network, no real ads.
package com.facebook.ads;

public interface Ad {
}
