/*
 * A process-wide instance starts as an empty AppConfig, setInstance can replace it, and readers
 * fetch it with getInstance. getAdInfo lets a caller pick one slot from the Android ad config
 * through a selector, and gives null when that config is missing.
 */
package com.lanlatra.repository.bean;

import kotlin.jvm.functions.Function1;

/**
 * The app's config as its server sends it. The ad layer reads the ad slots of its Android ad
 * config.
 */
public class AppConfig {

    /**
     * volatile makes a replaced instance visible to other threads at once; because of the initial
     * empty instance, getInstance returns null only after setInstance(null).
     */
    private static volatile AppConfig instance = new AppConfig();

    public AndroidAdConfig androidAdConfig;

    public static AppConfig getInstance() {
        return instance;
    }

    public static void setInstance(AppConfig config) {
        instance = config;
    }

    /**
     * The AdInfo that the selector picks from the Android ad config, or null without one.
     */
    public final AdInfo getAdInfo(Function1<? super AndroidAdConfig, ? extends AdInfo> selector) {
        // The field is read into a local once, so the null check and the selector see the same
        // config even if the field changes meanwhile; the selector may itself return null for an
        // unset slot.
        AndroidAdConfig config = androidAdConfig;
        return config != null ? selector.invoke(config) : null;
    }

    /**
     * One ad slot: the CSJ code id of its ad.
     */
    public static class AdInfo {
        public String codeId;
    }

    public static class AndroidAdConfig {
        public AdInfo bookShelfAd;
        public AdInfo readPageBottomAd;
        /**
         * Unlike the other slots, readPageAd and readPage2Ad are private, so a selector reaches
         * them through getReadPageAd and getReadPage2Ad.
         */
        private AdInfo readPageAd;
        private AdInfo readPage2Ad;
        public AdInfo startFullScreenAd;
        public AdInfo backToFrontAd;
        public AdInfo bookDetailBannerAd;
        public AdInfo readInterceptAd;
        public AdInfo readingPageWatchingVideoUnlockSection;
        public AdInfo downLoadAd;
        public AdInfo readEndPageTopAd;
        public AdInfo readEndPageSawAd;
        public AdInfo listenToWatchAd;
        public AdInfo watchVideoFreeTime;

        public AdInfo getReadPageAd() {
            return readPageAd;
        }

        public AdInfo getReadPage2Ad() {
            return readPage2Ad;
        }
    }
}
