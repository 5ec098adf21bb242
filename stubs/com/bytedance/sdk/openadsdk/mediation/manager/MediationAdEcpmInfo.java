package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the CSJ ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk): the bid that won a shown
 * ad.
 */
public interface MediationAdEcpmInfo {

    String getEcpm();

    String getSdkName();

    String getSlotId();
}
