/*
 * Handles load results for a full-screen video ad requested through FullScreenAdvLoader. The
 * caller hears of success only once the video is cached: the ad is stored in the loader, wrapped
 * in CachedFullScreenAd, and passed to AdLoadCallback.onLoaded. Load errors become an AdError
 * passed to onError.
 */
package ad.provider;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import common.app.base.util.LogUtils;

public final class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    final Activity activity;
    final AdvFactory.AdLoadCallback callback;
    final FullScreenAdvLoader loader;

    public FullScreenLoadListener(FullScreenAdvLoader fullScreenAdvLoader, AdvFactory.AdLoadCallback adLoadCallback, Activity activity)
    {
        this.loader = fullScreenAdvLoader;
        callback = adLoadCallback;
        this.activity = activity;
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd)
    {
        // Stored before onLoaded, so the loader already holds the ad when the caller reacts.
        FullScreenAdvLoader.setAd(loader, ttFullScreenVideoAd);
        LogUtils.log(loader.getTag(), "广告缓存成功");
        if (this.callback != null)
        {
            // The wrapper receives this listener and through it the activity, callback and loader
            // fields.
            this.callback.onLoaded(new CachedFullScreenAd(this, ttFullScreenVideoAd));
        }
    }

    @Override
    public void onFullScreenVideoCached()
    {
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd)
    {
        // A load that is not yet cached only logs; the caller waits for the cached callback.
        LogUtils.log(loader.getTag(), "广告加载成功");
    }

    @Override
    public void onError(int code, String message)
    {
        if (callback != null)
        {
            callback.onError(new AdError(code, message));
        }
        LogUtils.log(loader.getTag(), "广告加载失败 " + code + " : " + message);
    }


}
