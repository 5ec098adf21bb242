/*
 * Unlike the SDK's splash, which also ends on its countdown, this closes only on a tap, with close
 * type 1, and never reports a click.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

/**
 * Stand-in for the CSJ ad SDK (see TTAdSdk): a splash ad. Shown, it covers its container and
 * reports its show; a tap on it closes it.
 */
public final class CSJSplashAd extends StubAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final MediationSplashManager manager = new MediationSplashManager(this::remove);
    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public MediationSplashManager getMediationManager() {
        return manager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        showIn(container, "Splash ad", 0xFF1565C0, v -> {
            remove();
            if (listener != null) {
                listener.onSplashAdClose(this, 1);
            }
        });
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
    }
}
