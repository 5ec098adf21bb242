/*
 * Subclasses start a load against sdk; the callback hears a CachedFullScreenAd on success, an
 * AdError on failure, and onClose when a shown video closes.
 */
package ad.provider;

import android.app.Activity;

/**
 * Loads full-screen videos; a loaded one is handed over cached, to be shown when the caller wants.
 */
public abstract class AdvFactory {

    public interface AdLoadCallback {
        void onLoaded(CachedFullScreenAd ad);

        void onError(AdError error);

        void onClose();
    }

    protected final AdSdk sdk;

    public AdvFactory(AdSdk sdk) {
        this.sdk = sdk;
    }

    public abstract void load(Activity activity, String posId, AdLoadCallback callback);
}
