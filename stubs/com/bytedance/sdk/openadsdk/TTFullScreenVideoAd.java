package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the CSJ ad SDK (see TTAdSdk): a full-screen video. Shown, it covers the activity
 * and reports its show; a tap on it plays it to the end: completion, then close.
 */
public final class TTFullScreenVideoAd extends StubAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationBaseManager manager = new MediationBaseManager(this::remove);
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener shown = listener;
        // A tap ends it, so onSkippedVideo and onAdVideoBarClick never fire here, as they can in
        // the real SDK, which plays a video.
        showIn(activity.findViewById(android.R.id.content), "Video", 0xFF6A1B9A, v -> {
            remove();
            shown.onVideoComplete();
            shown.onAdClose();
        });
        shown.onAdShow();
    }
}
