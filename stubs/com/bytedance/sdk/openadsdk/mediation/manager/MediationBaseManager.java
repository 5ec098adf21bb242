package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the CSJ ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk): an ad's mediation state.
 * The ad is ready until destroyed; destroying it takes it off the screen. The stand-in mediates
 * nothing, so there is no winning bid to report.
 */
public class MediationBaseManager {

    private final Runnable onDestroy;
    private boolean destroyed;

    public MediationBaseManager(Runnable onDestroy) {
        this.onDestroy = onDestroy;
    }

    public boolean isReady() {
        return !destroyed;
    }

    public void destroy() {
        destroyed = true;
        onDestroy.run();
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return null;
    }
}
