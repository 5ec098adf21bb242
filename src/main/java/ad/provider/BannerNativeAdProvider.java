/*
 * Loads express-format banner and native ads through the ad SDK's TTAdNative and hands the first
 * returned ad's view to an AdProviderListener. Each load builds an AdSlot and requests ads. On
 * load, the first ad goes to bindExpressAd, which attaches interaction and dislike callbacks and
 * reports the view, and then render() is called. Native loading keeps its slot id in codeId and
 * its loaded ad in nativeExpressAd, and the handle that loadNative returns reads both. The banner
 * path keeps no such state.
 */
package ad.provider;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import ad.sdk.common.util.AdHandle;
import ad.sdk.common.util.AdHandleFactory;
import ad.sdk.common.util.ContextUtils;
import com.app.base.util.DensityUtils;
import common.app.base.util.LogUtils;

import java.util.List;

public final class BannerNativeAdProvider extends AdProvider {
    
    /**
     * Handle from the most recent loadNative call; each call replaces it.
     */
    public AdHandle cancelHandle;
    public TTFeedAd feedAd;
    public TTNativeExpressAd nativeExpressAd;
    /**
     * Slot id for native requests, read by createNativeSlot rather than passed to it.
     */
    public String codeId;

    public final String nativeTag = AdLogTags.getTagPrefix() + "-TTNative";
    public final String bannerTag = AdLogTags.getTagPrefix() + "-TTBanner";

    public BannerNativeAdProvider(AdSdk sdk) {
        super(sdk);
    }
    
    @Override
    public void loadBanner(String posId, int downUpTime, Context activity,
                           AdProviderListener listener) {
        requestBanner(posId, activity, listener);
    }

    @Override
    public AdHandle loadNative(String posId,
                               int downUpTime,
                               Context activity,
                               AdProviderListener listener) {
        // Must be set before requestNative runs, because createNativeSlot takes the slot id from
        // this field, not from a parameter.
        codeId = posId;
        requestNative(downUpTime, activity, listener);
        // The runnable reads feedAd and the loaded express ad when it runs, not when the handle
        // is made. So it destroys whatever they hold at that moment, and only logs if both are null.
        cancelHandle = AdHandleFactory.create(new Runnable() {
            @Override
            public final void run() {
                TTFeedAd nativeAd = getFeedAd();
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                if (nativeExpressAd != null) {
                    nativeExpressAd.destroy();
                }
                LogUtils.log(getNativeTag(), "广告销毁");
            }
        });
        // Returned as soon as the request starts; the SDK callback fills nativeExpressAd later.
        return cancelHandle;
    }

    public final TTFeedAd getFeedAd() {
        return feedAd;
    }

    public final String getNativeTag() {
        return nativeTag;
    }
    
    public final String getBannerTag() {
        return bannerTag;
    }
    

    public final void requestBanner(String posId, Context activity, final AdProviderListener listener) {
        // A new TTAdNative is created from the given context for every request.
        final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot slot = createBannerSlot(posId, activity, listener);
        adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used. With a null or empty list the listener gets no
                // callback, though success is still logged.
                if (ads != null && ads.size() > 0) {
                    TTNativeExpressAd ttBannerAd = ads.get(0);
                    // Same bind-then-render order as the native path, so render results reach the
                    // listener set in bindExpressAd.
                    bindExpressAd(activity, ttBannerAd, listener);
                    ttBannerAd.render();
                }
                LogUtils.log(getBannerTag(), "广告加载成功");
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(msg, code);
                }
                LogUtils.log(getBannerTag(), "广告加载失败 " + code + " : " + msg);
            }
        });
    }
    
    public final AdSlot createBannerSlot(String posId, Context activity, final AdProviderListener listener) {
        // Uses the listener's size hint width when there is one, else the default width for the
        // context.
        AdSizeHint sizeHint = AdSizeHelper.getSizeHint(listener);
        int deviceWidth = sizeHint != null ? sizeHint.getWidth() : AdSizeHelper.getDefaultWidth(activity);
        // The scaled value is truncated to int, so a scaled 359.7 becomes 359.
        int width = (int) DensityUtils.scaleWidth(activity, deviceWidth);
        LogUtils.log(bannerTag, "加载广告: " + posId + " Width: " + width);
        // Banner height is fixed at 150 px, while the native slot passes 0.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(String.valueOf(posId))
                .setImageAcceptedSize(width, 150) //单位是px
                .build();
        return slot;
    }
    
    
    
    public final void requestNative(int downUpTime, Context activity, final AdProviderListener listener) {
        TTAdManager adManager = TTAdSdk.getAdManager();
        TTAdNative adNative = adManager.createAdNative(activity);
        //请求广告
        AdSlot slot = createNativeSlot(downUpTime, activity, listener);
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(msg, code);
                }
                LogUtils.log(getNativeTag(), "广告加载失败 " + code + " : " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    final TTNativeExpressAd expressAd = ads.get(0);
                    // Stored so loadNative's handle can destroy it; a later native load replaces
                    // it.
                    nativeExpressAd = expressAd;
                    bindExpressAd(activity, expressAd, listener);
                    // Binding comes before render() so that onRenderFail and onRenderSuccess reach
                    // the interaction listener set in bindExpressAd, on both paths.
                    expressAd.render();
                }
                LogUtils.log(getNativeTag(), "广告加载成功");
            }
        });
    }
    
    

    /**
     * Width follows the same hint-or-default rule as createBannerSlot, scaled and truncated to
     * int, but the slot id comes from the codeId field that loadNative set.
     */
    public final AdSlot createNativeSlot(int downUpTime, Context activity, final AdProviderListener listener) {
        AdSizeHint sizeHint = AdSizeHelper.getSizeHint(listener);
        int deviceWidth = sizeHint != null ? sizeHint.getWidth() : AdSizeHelper.getDefaultWidth(activity);
        int width = (int) DensityUtils.scaleWidth(activity, deviceWidth);
        LogUtils.log(nativeTag, "加载广告: " + codeId + " Width: " + width);
        // Native ads are requested muted through the mediation slot.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(String.valueOf(codeId))
                .setImageAcceptedSize(width, 0)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .build()
                ).build();
        return slot;
    }

    /**
     * Attaches the callbacks to an ad and then reports its view. Every log line here uses the
     * banner tag, also when called from the native path.
     */
    public final void bindExpressAd(Context act, final TTNativeExpressAd ad, final AdProviderListener listener) {
        if (ad != null) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    LogUtils.log(getBannerTag(), "广告点击");
                }
    
                @Override
                public void onAdShow(View view, int type) {
                    // Price, source network and slot id are logged only when the mediation manager
                    // exists and has show-eCPM data.
                    MediationBaseManager manager = ad.getMediationManager();
                    if (manager != null && manager.getShowEcpm() != null) {
                        String ecpm = manager.getShowEcpm().getEcpm();            //价格
                        String sdkName = manager.getShowEcpm().getSdkName();      //平台
                        String slotId = manager.getShowEcpm().getSlotId();        //代码位
                        LogUtils.log(getBannerTag(), "广告信息 [价格：" + ecpm + " 来源：" + sdkName + " 代码位：" + slotId + "]");
                    }
                    LogUtils.log(getBannerTag(), "广告展示");
                }
    
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A render failure reaches the listener as onError, which can come after the
                    // onAdLoaded already sent at the end of this method.
                    if (null != listener) listener.onError(msg, code);
                    LogUtils.log(getBannerTag(), "广告渲染失败 " + code + " : " + msg);
                }
    
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    LogUtils.log(getBannerTag(), "广告渲染成功");
                }
            });
        }

        if (ad != null) {
            // The dislike callback is registered with an Activity resolved from the given context.
            Activity activity = ContextUtils.getActivityByContext(act);
            ad.setDislikeCallback(
                    activity,
                    new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {}

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            // Any dislike choice closes the ad through listener.onClose; showing
                            // or cancelling the dialog does nothing.
                            if (null != listener) listener.onClose();
                        }

                        @Override
                        public void onCancel() {}
                    }
            );
        }

        // The view is reported right after binding, before render() runs, with 0 for width and
        // height. A null ad or a null view becomes onError with code -1.
        View expressAdView = ad != null ? ad.getExpressAdView() : null;
        if (expressAdView != null) {
            if (listener != null) listener.onAdLoaded(expressAdView, 0f, 0f);
        } else {
            if (listener != null) listener.onError("加载失败 expressAdView 为 NULL", -1);
        }
    }
}
