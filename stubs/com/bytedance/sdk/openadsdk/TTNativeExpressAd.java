package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the CSJ ad SDK (see TTAdSdk): a banner or native express ad. Its view reports the
 * show once it is on screen; a tap on it is the user's "not interested" choice, which takes it off,
 * as destroying it does.
 */
public final class TTNativeExpressAd extends StubAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final MediationBaseManager manager = new MediationBaseManager(this::remove);
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public View getExpressAdView() {
        if (view == null) {
            placeholder("Ad", 0xFFEF6C00, v -> {
                remove();
                if (dislike != null) {
                    // A tap here is taken as the dislike choice, with fixed position 0, and
                    // onAdClicked never fires; the real SDK reports taps through onAdClicked.
                    dislike.onSelected(0, "not interested", false);
                }
            }).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow(v, 1);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    /** Frees the ad: its view leaves the screen. */
    public void destroy() {
        remove();
    }

    public void render() {
        post(() -> {
            if (listener != null) {
                // Rendering always succeeds here; onRenderFail never fires.
                listener.onRenderSuccess(getExpressAdView(), slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight());
            }
        });
    }
}
