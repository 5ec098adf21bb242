/*
 * Receives show, click, close, completion and skip events for one full-screen video ad and logs
 * each under the loader's tag. Only closing reaches the caller, through AdLoadCallback.onClose. On
 * show, it also logs the mediation's price, source SDK and slot id when these are present.
 */
package ad.provider;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import common.app.base.util.LogUtils;

public final class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Queried on show for its mediation manager's eCPM details.
     */
    private final TTFullScreenVideoAd ad;
    private final FullScreenAdvLoader loader;
    private final AdvFactory.AdLoadCallback callback;

    public FullScreenInteractionListener(TTFullScreenVideoAd ttFullScreenVideoAd, FullScreenAdvLoader fullScreenAdvLoader, AdvFactory.AdLoadCallback adLoadCallback, Activity activity)
    {
        ad = ttFullScreenVideoAd;
        loader = fullScreenAdvLoader;
        callback = adLoadCallback;
    }

    @Override
    public void onAdShow()
    {
        MediationBaseManager provider = ad.getMediationManager();
        // Both the manager and its show-eCPM record may be null; in that case only the plain show
        // line is logged.
        if ((provider != null) && (provider.getShowEcpm() != null))
        {
            String price = provider.getShowEcpm().getEcpm();
            String name = provider.getShowEcpm().getSdkName();
            String slot = provider.getShowEcpm().getSlotId();
            LogUtils.log(loader.getTag(), "广告信息 [价格：" + price + " 来源：" + name + " 代码位：" + slot + "]");
        }
        LogUtils.log(loader.getTag(), "广告展示");
    }

    @Override
    public void onAdVideoBarClick()
    {
        LogUtils.log(loader.getTag(), "广告点击");
    }

    @Override
    public void onAdClose()
    {
        // A null callback is allowed; closing then only writes the log line.
        if (callback != null)
        {
            callback.onClose();
        }
        LogUtils.log(loader.getTag(), "广告关闭");
    }

    @Override
    public void onVideoComplete()
    {
        LogUtils.log(loader.getTag(), "广告播放完成");
    }

    @Override
    public void onSkippedVideo()
    {
        LogUtils.log(loader.getTag(), "广告跳过");
    }

}
