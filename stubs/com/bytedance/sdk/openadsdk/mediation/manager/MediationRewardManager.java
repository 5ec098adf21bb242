package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the CSJ ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk): a reward video's manager.
 */
public class MediationRewardManager extends MediationBaseManager {

    public MediationRewardManager(Runnable onDestroy) {
        super(onDestroy);
    }
}
