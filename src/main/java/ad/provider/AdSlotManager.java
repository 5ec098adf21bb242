/*
 * Registers the app's ad slots and hands out the loaders that serve them. Each slot key is paired
 * with the AdInfo that AppConfig gives back for one selector. The factory methods return the
 * full-screen, reward, banner and splash loaders, each bound to this manager. The config comes
 * from a Kotlin Lazy whose initializer calls AppConfig.getInstance(). Each nested selector is a
 * stateless singleton that reads one ad entry from AppConfig.AndroidAdConfig, so registerSlots
 * allocates no new lambdas. Slot keys are plain strings that callers must use exactly, as
 * SplashAdHelper.show does with the two splash keys.
 */
package ad.provider;

import com.lanlatra.repository.bean.AppConfig;

import com.app.base.util.AdvLazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 广告位登记
 */
public final class AdSlotManager extends AdSdk {

    /**
     * The initializer is AppConfigProvider. Under the Lazy contract, the value stays fixed for the
     * life of this field once it has been produced.
     */
    public final Lazy<AppConfig> configLazy = AdvLazyKt.createLazy(AppConfigProvider.INSTANCE);

    /**
     * Reads the config once, then registers fourteen slots in a fixed order, each key tied to
     * exactly one selector. getAdInfo is given the selector function itself, not an AdInfo.
     * Renaming a key here means every caller that asks for it must change too; splash_page and
     * back_to_front_splash_page are requested in SplashAdHelper.show.
     */
    @Override
    public void registerSlots()
    {
        //广告位登记 表
        AppConfig config = getAppConfig();
        //书架
        registerSlot("index_bookshelf", config.getAdInfo(BookShelfAdSelector.INSTANCE));
        //阅读页底部
        registerSlot("read_bottom", config.getAdInfo(ReadBottomAdSelector.INSTANCE));
        //阅读页内容
        registerSlot("read_page", config.getAdInfo(ReadPageAdSelector.INSTANCE));
        //阅读页内容
        registerSlot("read_page2", config.getAdInfo(ReadPage2AdSelector.INSTANCE));
        //冷启动
        registerSlot("splash_page", config.getAdInfo(SplashAdSelector.INSTANCE));
        //热启动
        registerSlot("back_to_front_splash_page", config.getAdInfo(BackToFrontAdSelector.INSTANCE));
        //书籍详情页
        registerSlot("book_detail", config.getAdInfo(BookDetailAdSelector.INSTANCE));
        //阅读页面拦截广告
        registerSlot("unlock_read_reward_video", config.getAdInfo(ReadInterceptAdSelector.INSTANCE));
        //阅读页面观看激励视频解锁章节
        registerSlot("readingPageWatchingVideoUnlockSection", config.getAdInfo(ReadingPageUnlockAdSelector.INSTANCE));
        //下载视频奖励
        registerSlot("download_reward_video", config.getAdInfo(DownloadAdSelector.INSTANCE));
        //结束页-顶部
        registerSlot("read_end_top", config.getAdInfo(ReadEndTopAdSelector.INSTANCE));
        //结束页-看一看
        registerSlot("read_end_saw", config.getAdInfo(ReadEndSawAdSelector.INSTANCE));
        //听书激励视频
        registerSlot("listen_reward_video", config.getAdInfo(ListenRewardAdSelector.INSTANCE));
        //看广告得免费时长
        registerSlot("watch_video_free_time", config.getAdInfo(WatchVideoFreeTimeAdSelector.INSTANCE));
    }

    /**
     * Left empty: the only field this class declares is configLazy.
     */
    @Override
    public void onRelease()
    {
    }

    /**
     * Each call builds a new FullScreenAdvLoader that holds a reference to this manager.
     */
    @Override
    public AdvFactory createAdvFactory()
    {
        return new FullScreenAdvLoader(this);
    }

    /**
     * Despite the interstitial name, this returns a RewardAdProvider, created anew on every call.
     */
    @Override
    public InterstitialAdvFactory createInterstitialFactory()
    {
        return new RewardAdProvider(this);
    }

    /**
     * Banner slots are served by a native-ad provider, a fresh one per call.
     */
    @Override
    public AdProvider createBannerFactory()
    {
        return new BannerNativeAdProvider(this);
    }

    /** 开屏 */
    @Override
    public AdvLoader newSplashAdv()
    {
        // Returns a separate SplashAdProvider on every call, so two splash shows never share a
        // loader.
        return new SplashAdProvider(this);
    }

    /**
     * The first call triggers the lazy load. registerSlots goes through here, so
     * AppConfig.getInstance() is reached at slot registration if nothing called this earlier.
     */
    public final AppConfig getAppConfig()
    {
        return configLazy.getValue();
    }

    /**
     * Zero-argument initializer for configLazy, kept as a single shared instance.
     */
    private static final class AppConfigProvider extends Lambda<AppConfig> implements Function0<AppConfig> {
        static final AppConfigProvider INSTANCE = new AppConfigProvider();

        AppConfigProvider()
        {
            // Declares arity 0 to the Kotlin Lambda base, matching Function0.
            super(0);
        }

        @Override
        public final AppConfig invoke()
        {
            // The result becomes the value that configLazy returns from then on.
            return AppConfig.getInstance();
        }
    }

    /**
     * Every selector below has this shape: a singleton whose super(1) declares arity one, and
     * whose invoke returns one AdInfo entry as stored, null included. To add a slot, write another
     * selector like these and add a registerSlot line with a new key.
     */
    private static final class BookShelfAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final BookShelfAdSelector INSTANCE = new BookShelfAdSelector();

        BookShelfAdSelector()
        {
            // 书架
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            // invoke dereferences its argument without a check, so passing a null AndroidAdConfig
            // throws NullPointerException.
            return androidAdConfig.bookShelfAd;
        }
    }

    private static final class ReadBottomAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final ReadBottomAdSelector INSTANCE = new ReadBottomAdSelector();

        ReadBottomAdSelector()
        {
            // 阅读页底部
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            return androidAdConfig.readPageBottomAd;
        }
    }

    private static final class ReadPageAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final ReadPageAdSelector INSTANCE = new ReadPageAdSelector();

        ReadPageAdSelector()
        {
            // 阅读页内容
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            // Unlike most selectors, this one goes through a getter, so whatever getReadPageAd
            // does applies here.
            return androidAdConfig.getReadPageAd();
        }
    }

    private static final class ReadPage2AdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final ReadPage2AdSelector INSTANCE = new ReadPage2AdSelector();

        ReadPage2AdSelector()
        {
            // 阅读页内容
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            // Also a getter. read_page and read_page2 read different entries, although both slots
            // are for page content.
            return androidAdConfig.getReadPage2Ad();
        }
    }

    private static final class SplashAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final SplashAdSelector INSTANCE = new SplashAdSelector();

        SplashAdSelector()
        {
            // 冷启动
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            // Backs splash_page, the key SplashAdHelper asks for when backToFront is false.
            return androidAdConfig.startFullScreenAd;
        }
    }

    private static final class BackToFrontAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final BackToFrontAdSelector INSTANCE = new BackToFrontAdSelector();

        BackToFrontAdSelector()
        {
            // 热启动
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            // Backs back_to_front_splash_page, the key SplashAdHelper asks for when backToFront is
            // true.
            return androidAdConfig.backToFrontAd;
        }
    }

    private static final class BookDetailAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final BookDetailAdSelector INSTANCE = new BookDetailAdSelector();

        BookDetailAdSelector()
        {
            // 书籍详情页
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            // The book-detail slot reads the banner-specific entry.
            return androidAdConfig.bookDetailBannerAd;
        }
    }

    private static final class ReadInterceptAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final ReadInterceptAdSelector INSTANCE = new ReadInterceptAdSelector();

        ReadInterceptAdSelector()
        {
            // 阅读页面拦截广告
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            // Registered under unlock_read_reward_video, so the key and the field name differ.
            // Trace a key to its entry through the selector, not by the name.
            return androidAdConfig.readInterceptAd;
        }
    }

    private static final class ReadingPageUnlockAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final ReadingPageUnlockAdSelector INSTANCE = new ReadingPageUnlockAdSelector();

        ReadingPageUnlockAdSelector()
        {
            //  阅读页面观看激励视频解锁章节
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            // Here the field and the slot key share the same name.
            return androidAdConfig.readingPageWatchingVideoUnlockSection;
        }
    }

    private static final class DownloadAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final DownloadAdSelector INSTANCE = new DownloadAdSelector();

        DownloadAdSelector()
        {
            // 下载视频奖励
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            // Registered as download_reward_video.
            return androidAdConfig.downLoadAd;
        }
    }

    private static final class ReadEndTopAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final ReadEndTopAdSelector INSTANCE = new ReadEndTopAdSelector();

        ReadEndTopAdSelector()
        {
            // 结束页-顶部
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            return androidAdConfig.readEndPageTopAd;
        }
    }

    private static final class ReadEndSawAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final ReadEndSawAdSelector INSTANCE = new ReadEndSawAdSelector();

        ReadEndSawAdSelector()
        {
            // 结束页-看一看
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            return androidAdConfig.readEndPageSawAd;
        }
    }

    private static final class ListenRewardAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final ListenRewardAdSelector INSTANCE = new ListenRewardAdSelector();

        ListenRewardAdSelector()
        {
            // 听书奖励
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            // Registered as listen_reward_video, while the entry is called listenToWatchAd.
            return androidAdConfig.listenToWatchAd;
        }
    }

    private static final class WatchVideoFreeTimeAdSelector extends Lambda<AppConfig.AdInfo> implements Function1<AppConfig.AndroidAdConfig, AppConfig.AdInfo> {
        static final WatchVideoFreeTimeAdSelector INSTANCE = new WatchVideoFreeTimeAdSelector();

        WatchVideoFreeTimeAdSelector()
        {
            // 看广告得免费时长
            super(1);
        }

        @Override
        public final AppConfig.AdInfo invoke(AppConfig.AndroidAdConfig androidAdConfig)
        {
            // Registered as watch_video_free_time, the last slot in registerSlots.
            return androidAdConfig.watchVideoFreeTime;
        }
    }
}
