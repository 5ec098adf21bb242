package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ ad SDK, which is not rebuilt (see README, "Stand-ins"). It holds only the
 * members the app's ad layer calls: set-up reports success on the main thread, a load with a code
 * id answers with a placeholder ad (a plain view that shows), a blank code id or a load before
 * set-up with the SDK's error callback.
 */
public final class TTAdSdk {

    private static volatile boolean initSuccess;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, InitCallback callback) {
        // Always reports success and ignores the context; the real SDK can report failure through
        // fail.
        StubAd.post(() -> {
            initSuccess = true;
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
