/*
 * Mirrors a Kotlin companion object: callers go through the single Companion instance, and the
 * private constructors allow no other. Call onAgreementAccepted only after consent, since it
 * starts the ad SDK.
 */
package app.base.application;

import android.content.Context;

import ad.provider.AdSdk;

/**
 * Starts what waits for the user's consent to the agreements.
 */
public final class AppInitializer {

    public static final Companion Companion = new Companion();

    private AppInitializer() {
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The user has consented: the ad SDK is set up.
         */
        public void onAgreementAccepted(Context context) {
            AdSdk.init(context);
        }
    }
}
