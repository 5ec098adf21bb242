/*
 * Subclasses load against the shared sdk and answer only through the listener; loadNative also
 * hands back an AdHandle, whose destroy() frees the ad, while loadBanner returns nothing.
 */
package ad.provider;

import android.content.Context;

import ad.sdk.common.util.AdHandle;

/**
 * Loads banner and native ads and reports them to an AdProviderListener.
 */
public abstract class AdProvider {

    protected final AdSdk sdk;

    public AdProvider(AdSdk sdk) {
        this.sdk = sdk;
    }

    public abstract void loadBanner(String posId, int downUpTime, Context activity, AdProviderListener listener);

    public abstract AdHandle loadNative(String posId, int downUpTime, Context activity, AdProviderListener listener);
}
