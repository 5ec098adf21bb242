/*
 * Loads a splash ad into a container view once the SDK is initialized, and forwards show, click
 * and dismiss events to an AdvLoadListener. loadSplash waits for the SDK flag, resolves the
 * Activity from the container, and starts requestSplash. The render-success callback of
 * requestSplash stores the ad in splashAd and passes it to showSplash. A load or render failure is
 * reported as onDismiss, the same call as a close. The returned AdDestroyable reads splashAd when
 * destroy runs.
 */
package ad.provider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

import ad.sdk.common.util.AdDestroyable;
import ad.sdk.common.util.ContextUtils;
import common.app.base.util.LogUtils;

public final class SplashAdProvider extends AdvLoader {
    
    /**
     * Set on render success and read by the destroy handle through getSplashAd.
     */
    public CSJSplashAd splashAd;
    
    public final String splashTag = AdLogTags.getTagPrefix() + "-Splash";
    
    public SplashAdProvider(AdSdk sdk) {
        super(sdk);
    }
    
    @Override
    public AdDestroyable loadSplash(String posId, ViewGroup container, AdvLoadListener listener) throws InterruptedException {
        // Polls the flag every 100 ms and blocks the calling thread until it is set. An interrupt
        // during the sleep ends the wait with InterruptedException.
        while (!getSdk().initialized) {
            Thread.sleep(100);
        }
        // container must be non-null here, although createSplashSlot and showSplash accept null.
        Context context = container.getContext();
        Activity activity = ContextUtils.getActivityOfType(context, Activity.class);
        requestSplash(posId, activity, container, listener);
        // Destroys the mediation manager of whatever ad splashAd holds when destroy runs; before
        // render success it only logs.
        return new AdDestroyable() {
            @Override
            public final void destroy() {
                CSJSplashAd splashAd = getSplashAd();
                if (splashAd != null) {
                    MediationSplashManager splashManager = splashAd.getMediationManager();
                    if (splashManager != null) {
                        splashManager.destroy();
                    }
                }
                LogUtils.log(getSplashTag(), "广告销毁");
            }
        };
    }
    
    
    public final AdSlot createSplashSlot(String posId, ViewGroup container, Activity activity) {
        LogUtils.log(splashTag, "加载广告: " + posId);
        // The container size is set last. Where there is no container, or it is not laid out yet
        // (getWidth and getHeight are 0 until then), the screen size stands.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(String.valueOf(posId))
                .setImageAcceptedSize(ScreenSize.getWidth(activity), ScreenSize.getHeight(activity))
                .setImageAcceptedSize(container != null && container.getWidth() > 0 ? container.getWidth() : ScreenSize.getWidth(activity),
                        container != null && container.getHeight() > 0 ? container.getHeight() : ScreenSize.getHeight(activity))
                .build();
        return slot;
    }
    
    public final CSJSplashAd getSplashAd() {
        return splashAd;
    }
    
    public final String getSplashTag() {
        return splashTag;
    }
    
    public final void requestSplash(String posId, final Activity activity, final ViewGroup container, final AdvLoadListener listener) {
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = adManager.createAdNative(activity);
        //开屏广告参数
        AdSlot adSlot = createSplashSlot(posId, container, activity);
        // The last argument, 3500, is the load timeout passed to the SDK.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // The ad is shown only after it renders; load success alone just logs.
                splashAd = ad;
                showSplash(ad, container, listener);
                LogUtils.log(getSplashTag(), "广告渲染成功");
            }
            
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // Both failure callbacks end in onDismiss, so the caller goes on as after a closed
                // splash. A null error logs null for code and message.
                listener.onDismiss();
                LogUtils.log(getSplashTag(), "广告渲染失败 " +
                        (csjAdError != null ? csjAdError.getCode() : null) + " : " +
                        (csjAdError != null ? csjAdError.getMsg() : null));
            }
            
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                LogUtils.log(getSplashTag(), "广告加载成功");
            }
            
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                listener.onDismiss();
                LogUtils.log(getSplashTag(), "广告加载失败 " +
                        (csjAdError != null ? csjAdError.getCode() : null) + " : " +
                        (csjAdError != null ? csjAdError.getMsg() : null));
            }
        }, 3500);
    }
    
    public final void setSplashAd(CSJSplashAd csjSplashAd) {
        splashAd = csjSplashAd;
    }
    
    public final void showSplash(CSJSplashAd ad, ViewGroup container, final AdvLoadListener listener) {
        if (ad != null) {
            // The listener is attached before showSplashView so the show event is delivered to it.
            ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                @Override
                public void onSplashAdShow(CSJSplashAd shownAd) {
                    // Reads the manager from the rendered ad captured here, not from the
                    // callback's argument.
                    MediationBaseManager manager = ad.getMediationManager();
                    if (manager != null && manager.getShowEcpm() != null) {
                        String ecpm = manager.getShowEcpm().getEcpm();            //价格
                        String sdkName = manager.getShowEcpm().getSdkName();      //平台
                        String slotId = manager.getShowEcpm().getSlotId();        //代码位
                        LogUtils.log(getSplashTag(), "广告信息 [价格：" + ecpm + " 来源：" + sdkName + " 代码位：" + slotId + "]");
                    }
                    
                    listener.onShow();
                    LogUtils.log(getSplashTag(), "广告展示");
                }
                
                @Override
                public void onSplashAdClick(CSJSplashAd clickedAd) {
                    listener.onClick();
                    LogUtils.log(getSplashTag(), "广告点击");
                }
                
                @Override
                public void onSplashAdClose(CSJSplashAd closedAd, int type) {
                    listener.onDismiss();
                    LogUtils.log(getSplashTag(), "广告关闭");
                }
            });
            // With no container the ad is stored but never shown, and the listener gets no further
            // callback.
            if (container != null) {
                ad.showSplashView(container);
            }
        }
    }
}
