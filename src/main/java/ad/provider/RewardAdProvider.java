/*
 * Loads a rewarded video through the ad SDK, shows it as soon as it is cached, and forwards load,
 * close, completion and verified-reward events to a RewardListener. loadReward first fills a JSON
 * object with user and app fields. It then calls requestReward, which builds a vertical, unmuted
 * slot. The cached-ad callback stores the ad in rewardAd and passes it to showReward. The
 * AdDestroyable returned by loadReward reads rewardAd when destroy runs, so it acts only once an
 * ad has been cached.
 */
package ad.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.lanlatra.basic.bean.User;
import com.lanlatra.basic.util.Apps;

import ad.sdk.common.util.AdDestroyable;
import ad.sdk.common.util.ContextUtils;
import common.app.base.util.LogUtils;
import kotlin.text.StringsKt;


import org.json.JSONException;
import org.json.JSONObject;

public final class RewardAdProvider extends InterstitialAdvFactory {
    /**
     * Set in the cached callback and read by the destroy handle; each load overwrites it.
     */
    public TTRewardVideoAd rewardAd;
    
    public final String rewardTag = AdLogTags.getTagPrefix() + "-Reward";
    
    public RewardAdProvider(AdSdk sdk) {
        super(sdk);
    }
    
    @Override
    public AdDestroyable loadReward(
            final Context context,
            String posId,
            boolean isVertical,
            final RewardListener listener
    ) {
        // Member id falls back to 0 when there is no current user. The two id fields parse fixed
        // strings with toIntOrNull and fall back to 0 when that gives null.
        JSONObject jsonObject = new JSONObject();
        try {
            User currentUser = User.getCurrentUser();
            jsonObject.put("memberId", currentUser != null ? currentUser.getMemberId() : 0);

            Integer appId = StringsKt.toIntOrNull("102");
            jsonObject.put("appId", appId != null ? appId.intValue() : 0);

            Integer platformId = StringsKt.toIntOrNull("5");
            jsonObject.put("platformId", platformId != null ? platformId.intValue() : 0);
            jsonObject.put("versionName", Apps.getVersionName(context));
            jsonObject.put("versionNumber", String.valueOf(Apps.getVersionCode(context)));
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException; sneakyThrow lets it propagate
            // unchanged from a method that does not declare it.
            throw sneakyThrow(e);
        }

        // The context is resolved to an Activity, which requestReward uses both to create the
        // TTAdNative and to show the ad.
        Activity activity = ContextUtils.getActivityByContext(context);
        requestReward(posId, activity, listener);
        // Returned before loading ends; destroy does nothing until rewardAd has been set.
        return new AdDestroyable() {
            @Override
            public final void destroy() {
                TTRewardVideoAd ttRewardVideoAd = rewardAd;
                if (ttRewardVideoAd != null) {
                    MediationRewardManager rewardManager = ttRewardVideoAd.getMediationManager();
                    if (rewardManager != null) {
                        rewardManager.destroy();
                    }
                }
            }
        };
    }
    
    public final AdSlot createRewardSlot(String posId) {
        LogUtils.log(rewardTag, "加载广告: " + posId);
        // Orientation is always vertical here, and sound is left on, unlike the muted native ads.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(String.valueOf(posId))
                .setOrientation(TTAdConstant.VERTICAL) //固定为竖屏
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .build()
                ).build();
        
        return slot;
    }
    
    
    public final String getRewardTag() {
        return rewardTag;
    }

    public final void requestReward(String posId, final Activity activity, final RewardListener listener) {
        final TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        final AdSlot rewardSlot = createRewardSlot(posId);
        // The listener is called without null checks, so callers must pass one.
        ttAdNative.loadRewardVideoAd(rewardSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                listener.onError(new AdError(code, msg));
                LogUtils.log(getRewardTag(), "广告加载失败 " + code + " : " + msg);
            }

            @Override
            public void onRewardVideoCached() { }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // The ad is displayed from this callback; onRewardVideoAdLoad only reports
                // onAdLoaded.
                rewardAd = ttRewardVideoAd;
                showReward(activity, ttRewardVideoAd, listener);
                LogUtils.log(getRewardTag(), "广告缓存成功");
            }
            
            
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                listener.onAdLoaded();
                LogUtils.log(getRewardTag(), "广告加载成功");
            }
        });
        
    }

    /**
     * The rewardAd parameter shadows the field of the same name. When the ad is null or its
     * mediation manager is not ready, nothing is shown and the listener gets no callback.
     */
    public final void showReward(Activity act, TTRewardVideoAd rewardAd, final RewardListener listener) {
        if (rewardAd != null) {
            MediationBaseManager manager = rewardAd.getMediationManager();
            if (manager.isReady()) {
                // The interaction listener is set before showRewardVideoAd so that onAdShow and
                // later events are caught.
                rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Price, source network and slot id are logged only when show-eCPM data is
                        // present.
                        MediationBaseManager manager = rewardAd.getMediationManager();
                        if (manager != null && manager.getShowEcpm() != null) {
                            String ecpm = manager.getShowEcpm().getEcpm();            //价格
                            String sdkName = manager.getShowEcpm().getSdkName();      //平台
                            String slotId = manager.getShowEcpm().getSlotId();        //代码位
                            LogUtils.log(getRewardTag(), "广告信息 [价格：" + ecpm + " 来源：" + sdkName + " 代码位：" + slotId + "]");
                        }
                        LogUtils.log(getRewardTag(), "广告展示");
                    }
        
                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.log(getRewardTag(), "广告点击");
                    }
        
                    @Override
                    public void onAdClose() {
                        listener.onAdClose();
                        LogUtils.log(getRewardTag(), "广告关闭");
                    }
        
                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                        LogUtils.log(getRewardTag(), "广告视频播放完成");
                    }
        
                    // Video errors and skips are only logged; the listener gets no callback for
                    // them.
                    @Override
                    public void onVideoError() {
                        LogUtils.log(getRewardTag(), "广告视频错误");
                    }
        
                    // No reward is granted here; onRewardArrived handles it.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }
        
                    @Override
                    public void onSkippedVideo() {
                        LogUtils.log(getRewardTag(), "广告跳过");
                    }
        
                    @Override
                    public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle bundle) {
                        // Only a reward that the ad network verified is granted.
                        if (rewardVerify) {
                            listener.onRewardVerify();
                            LogUtils.log(getRewardTag(), "奖励发放");
                        }
                    }
                });
    
                rewardAd.showRewardVideoAd(act);
            }
        }
    }

    // rethrows the checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased at runtime, so this cast checks nothing and the original throwable is thrown
        // as is. The method never returns, and its RuntimeException return type only lets callers
        // write throw sneakyThrow(e).
        throw (T) throwable;
    }
}
