/*
 * Subclasses load against sdk and report to the RewardListener; the returned AdDestroyable lets
 * the caller free the video.
 */
package ad.provider;

import android.content.Context;

import ad.sdk.common.util.AdDestroyable;

/**
 * Loads reward videos, shown as soon as they are cached.
 */
public abstract class InterstitialAdvFactory {

    protected final AdSdk sdk;

    public InterstitialAdvFactory(AdSdk sdk) {
        this.sdk = sdk;
    }

    public abstract AdDestroyable loadReward(Context context, String posId, boolean isVertical, RewardListener listener);
}
