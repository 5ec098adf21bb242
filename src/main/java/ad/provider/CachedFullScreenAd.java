/*
 * Ties a loaded video to the load listener that produced it; that listener carries the loader, the
 * callback and the activity that show needs.
 */
package ad.provider;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * A loaded full-screen video, ready to show over the activity that loaded it.
 */
public final class CachedFullScreenAd {

    private final FullScreenLoadListener loadListener;
    private final TTFullScreenVideoAd ad;

    public CachedFullScreenAd(FullScreenLoadListener loadListener, TTFullScreenVideoAd ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    /**
     * Shows the video; its close reaches the load callback.
     */
    public void show() {
        // A fresh interaction listener is set before each show, built from the same callback, so
        // the events of that play reach whoever started the load.
        ad.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(ad, loadListener.loader,
                loadListener.callback, loadListener.activity));
        ad.showFullScreenVideoAd(loadListener.activity);
    }
}
