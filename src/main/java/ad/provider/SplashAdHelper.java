/*
 * Drives one splash ad inside a given container. show takes ad sources from the provider, builds a
 * splash loader through AdSdk and loads it into the container under one of two slot keys. It
 * forwards show, close and fail events to optional callbacks, and release destroys the handle that
 * show kept. The callbacks are plain fields read through the getters at event time, so they can be
 * set late as long as it is before the event fires.
 */
package ad.provider;

import android.view.ViewGroup;

import com.lanlatra.advlib.BaseAdvHelper;
import com.lanlatra.repository.bean.AdSource;

import ad.sdk.common.util.AdDestroyable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashAdHelper extends BaseAdvHelper<SplashAdHelper> {

    public static final Companion Companion = new Companion();

    public AdDestroyable adView;
    public Function0<? extends List<? extends AdSource>> adSourceProvider;
    public Function0<Unit> onShown;
    public Function0<Unit> onClosed;
    public Function0<Unit> onFailed;

    public SplashAdHelper(ViewGroup advContainer) {
        super(advContainer.getContext());
        // BaseAdvHelper gets only the context; the inherited container field is set here.
        mAdvContainer = advContainer;
    }

    public final void show(boolean backToFront) throws InterruptedException {
        Function0<? extends List<? extends AdSource>> provider = adSourceProvider;
        // If no provider has been set, null is passed on to AdSdk.createAdvSdk.
        List<? extends AdSource> adSource = provider != null ? provider.invoke() : null;
        AdvLoader splashAdv = AdSdk.createAdvSdk(adSource).newSplashAdv();
        // Both keys must match slot names registered in AdSlotManager.registerSlots.
        String key = backToFront ? "back_to_front_splash_page" : "splash_page";
        // The returned handle is kept for release. Another show replaces it, and release destroys
        // only the latest one.
        adView = splashAdv.load(key, mAdvContainer, new AdvLoader.AdvLoadListener() {
            @Override
            public void onShow() {
                Function0<Unit> action = getOnShown();
                if (action != null) {
                    action.invoke();
                }
            }

            @Override
            public void onClose() {
                Function0<Unit> action = getOnClosed();
                if (action != null) {
                    action.invoke();
                }
            }

            @Override
            public void onFail() {
                Function0<Unit> action = getOnFailed();
                if (action != null) {
                    action.invoke();
                }
            }
        });
    }

    public final void release() {
        AdDestroyable view = adView;
        // Does nothing when show has not yet run; adView stays set after destroy.
        if (view != null) {
            view.destroy();
        }
    }

    public final Function0<Unit> getOnClosed() {
        return onClosed;
    }

    public final Function0<Unit> getOnShown() {
        return onShown;
    }

    public final Function0<Unit> getOnFailed() {
        return onFailed;
    }

    /**
     * 设置广告提供方
     */
    public final void setAdSourceProvider(Function0<? extends List<? extends AdSource>> provider) {
        adSourceProvider = provider;
    }

    /**
     * 广告展示回调
     */
    public final void setOnShown(Function0<Unit> action) {
        onShown = action;
    }

    /**
     * 广告关闭
     */
    public final void setOnClosed(Function0<Unit> action) {
        onClosed = action;
    }

    /**
     * 加载失败
     */
    public final void setOnFailed(Function0<Unit> callback) {
        onFailed = callback;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Same result as calling the constructor directly.
         */
        public final SplashAdHelper create(ViewGroup advContainer) {
            return new SplashAdHelper(advContainer);
        }
    }

}
