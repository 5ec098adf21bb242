/*
 * Subclasses supply loadSplash; load first turns a slot key into its code id through the shared
 * AdSdk, so loadSplash reached through load always gets a non-blank id.
 */
package ad.provider;

import android.view.ViewGroup;

import com.lanlatra.repository.bean.AppConfig;

import ad.sdk.common.util.AdDestroyable;

/**
 * Loads the splash ad of a registered slot into a container.
 */
public abstract class AdvLoader {

    /**
     * Events of one splash ad. A dismiss (the ad closed, or could not load or render) ends it as a
     * close does.
     */
    public interface AdvLoadListener {
        void onShow();

        void onClose();

        void onFail();

        default void onClick() {
        }

        /**
         * A listener that overrides onDismiss without calling onClose no longer treats a dismiss
         * as a close.
         */
        default void onDismiss() {
            onClose();
        }
    }

    private final AdSdk sdk;

    public AdvLoader(AdSdk sdk) {
        this.sdk = sdk;
    }

    public final AdSdk getSdk() {
        return sdk;
    }

    /**
     * Loads the ad of the slot registered under key. A slot with no code id fails at once and
     * gives null.
     */
    public final AdDestroyable load(String key, ViewGroup container, AdvLoadListener listener) throws InterruptedException {
        AppConfig.AdInfo info = sdk.getSlot(key);
        String codeId = info != null ? info.codeId : null;
        // A missing slot, a null code id and an id of only whitespace all fail here; onFail runs
        // before the null return, so the caller gets both the failure callback and a null handle.
        if (codeId == null || codeId.trim().isEmpty()) {
            listener.onFail();
            return null;
        }
        return loadSplash(codeId, container, listener);
    }

    public abstract AdDestroyable loadSplash(String posId, ViewGroup container, AdvLoadListener listener) throws InterruptedException;
}
