/*
 * Builds a vertical slot from the code id and asks the CSJ SDK for a video; the result goes to a
 * FullScreenLoadListener holding this loader, the caller's callback and the activity. setAd stores
 * a video in the public ad field.
 */
package ad.provider;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import common.app.base.util.LogUtils;

/**
 * Loads a full-screen video through the CSJ SDK; FullScreenLoadListener hears the result.
 */
public final class FullScreenAdvLoader extends AdvFactory {

    public TTFullScreenVideoAd ad;

    /**
     * Prefix plus suffix gives "Ad-FullScreen".
     */
    private final String tag = AdLogTags.getTagPrefix() + "-FullScreen";

    public FullScreenAdvLoader(AdSdk sdk) {
        super(sdk);
    }

    public static void setAd(FullScreenAdvLoader loader, TTFullScreenVideoAd ad) {
        loader.ad = ad;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void load(Activity activity, String posId, AdLoadCallback callback) {
        LogUtils.log(tag, "加载广告: " + posId);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(posId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // A new ad native is created for each load, from the activity passed in.
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadFullScreenVideoAd(slot, new FullScreenLoadListener(this, callback, activity));
    }
}
