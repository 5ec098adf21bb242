package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for the CSJ ad SDK (see com.bytedance.sdk.openadsdk.TTAdSdk): mediation options of a
 * slot. The placeholder ads make no sound either way.
 */
public final class MediationAdSlot {

    public final boolean muted;

    MediationAdSlot(boolean muted) {
        this.muted = muted;
    }

    public static final class Builder {
        private boolean muted;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(muted);
        }
    }
}
