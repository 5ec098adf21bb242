/*
 * Unlike the SDK, which fetches ads over the network and ends a splash load after its timeout,
 * these loaders fetch nothing and ignore the timeout. Render never fails. The answer is decided
 * when the posted runnable runs on the main thread, so the SDK's init state is read then, not at
 * the call.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the CSJ ad SDK (see TTAdSdk): the loaders. Each answers on the main thread, with a
 * placeholder ad for a slot with a code id, or with its error callback for a blank code id or
 * before the SDK is set up.
 */
public final class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        answer(slot, refusal -> listener.onSplashLoadFail(new CSJAdError(StubAd.ERROR_CODE, refusal)), () -> {
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, refusal -> listener.onError(StubAd.ERROR_CODE, refusal), () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(context, slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, refusal -> listener.onError(StubAd.ERROR_CODE, refusal), () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(context, slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, refusal -> listener.onError(StubAd.ERROR_CODE, refusal),
                () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot))));
    }

    /** Answers on the main thread: the refusal when the SDK refuses the slot, else the load. */
    private static void answer(AdSlot slot, Consumer<String> onRefusal, Runnable onLoad) {
        StubAd.post(() -> {
            String refusal = StubAd.refusal(slot);
            if (refusal != null) {
                onRefusal.accept(refusal);
            } else {
                onLoad.run();
            }
        });
    }
}
