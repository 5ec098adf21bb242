/*
 * Returned by AdvLoader.load and InterstitialAdvFactory.loadReward.
 */
package ad.sdk.common.util;

/**
 * A loaded ad that can be freed.
 */
public interface AdDestroyable {

    void destroy();
}
