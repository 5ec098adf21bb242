package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

/**
 * Stand-in for the CSJ ad SDK (see TTAdSdk): a reward video. Shown, it covers the activity and
 * reports its show; a tap on it plays it to the end: completion, the reward, then close.
 */
public final class TTRewardVideoAd extends StubAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo);
    }

    private final MediationRewardManager manager = new MediationRewardManager(this::remove);
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public MediationRewardManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener shown = listener;
        showIn(activity.findViewById(android.R.id.content), "Reward video", 0xFF2E7D32, v -> {
            remove();
            shown.onVideoComplete();
            // The reward always arrives verified, with type 0 and an empty Bundle, and
            // onRewardVerify is never called; the real SDK reports whether the reward was earned.
            shown.onRewardArrived(true, 0, new Bundle());
            shown.onAdClose();
        });
        shown.onAdShow();
    }
}
