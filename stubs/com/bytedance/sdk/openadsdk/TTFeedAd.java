package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK (see TTAdSdk): a native feed ad. The stand-in loads none.
 */
public interface TTFeedAd {

    void destroy();
}
