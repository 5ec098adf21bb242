package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the CSJ ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk): a splash ad's manager.
 */
public class MediationSplashManager extends MediationBaseManager {

    public MediationSplashManager(Runnable onDestroy) {
        super(onDestroy);
    }
}
