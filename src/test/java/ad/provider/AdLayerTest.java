package ad.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lanlatra.repository.bean.AppConfig;

import ad.sdk.common.util.AdDestroyable;
import ad.sdk.common.util.AdHandle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    private static final String[][] SLOTS = {
            {"index_bookshelf", "bookShelfAd"}, {"read_bottom", "readPageBottomAd"}, {"read_page", "readPageAd"},
            {"read_page2", "readPage2Ad"}, {"splash_page", "startFullScreenAd"},
            {"back_to_front_splash_page", "backToFrontAd"}, {"book_detail", "bookDetailBannerAd"},
            {"unlock_read_reward_video", "readInterceptAd"},
            {"readingPageWatchingVideoUnlockSection", "readingPageWatchingVideoUnlockSection"},
            {"download_reward_video", "downLoadAd"}, {"read_end_top", "readEndPageTopAd"},
            {"read_end_saw", "readEndPageSawAd"}, {"listen_reward_video", "listenToWatchAd"},
            {"watch_video_free_time", "watchVideoFreeTime"}};

    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        StringBuilder json = new StringBuilder("{\"androidAdConfig\":{");
        for (String[] slot : SLOTS) {
            json.append('"').append(slot[1]).append("\":{\"codeId\":\"").append(slot[1]).append("-id\"},");
        }
        json.append("\"backToFrontAd\":{\"codeId\":\" \"}}}");
        AppConfig.setInstance(new Gson().fromJson(json.toString(), AppConfig.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        AdSdk.init(activity);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void registersEachSlotWithTheAdInfoItsSelectorPicks() {
        AdSdk sdk = AdSdk.createAdvSdk(null);
        for (String[] slot : SLOTS) {
            String expected = slot[0].equals("back_to_front_splash_page") ? " " : slot[1] + "-id";
            assertEquals(slot[0], expected, sdk.getSlot(slot[0]).codeId);
        }
        AppConfig.setInstance(new AppConfig());
        assertNull(AdSdk.createAdvSdk(null).getSlot("splash_page"));
    }

    private SplashAdHelper splashHelper() {
        SplashAdHelper helper = SplashAdHelper.Companion.create(container);
        helper.setOnShown(() -> { events.add("shown"); return Unit.INSTANCE; });
        helper.setOnClosed(() -> { events.add("closed"); return Unit.INSTANCE; });
        helper.setOnFailed(() -> { events.add("failed"); return Unit.INSTANCE; });
        return helper;
    }

    @Test
    public void splashAdShowsInItsContainerClosesOnTapAndIsReleased() throws Exception {
        SplashAdHelper helper = splashHelper();
        helper.show(false);
        idle();
        assertEquals(List.of("shown"), events);
        TextView ad = (TextView) container.getChildAt(0);
        assertTrue(ad.getText().toString().contains("startFullScreenAd-id"));
        ad.performClick();
        assertEquals(List.of("shown", "closed"), events);
        assertEquals(0, container.getChildCount());

        helper.show(false);
        idle();
        assertEquals(1, container.getChildCount());
        helper.release();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashAsksForTheScreenSizeUntilItsContainerIsLaidOut() {
        SplashAdProvider provider = new SplashAdProvider(AdSdk.createAdvSdk(null));
        AdSlot slot = provider.createSplashSlot("splash-1", new FrameLayout(activity), activity);
        assertEquals(ScreenSize.getWidth(activity), slot.getImgAcceptedWidth());
        assertEquals(ScreenSize.getHeight(activity), slot.getImgAcceptedHeight());
    }

    @Test
    public void splashSlotWithoutCodeIdFailsAndLoadsNothing() throws Exception {
        splashHelper().show(true);
        idle();
        assertEquals(List.of("failed"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashWaitsForTheSdkSetUp() throws Exception {
        AdSdk.initialized = false;
        Thread thread = new Thread(() -> {
            try {
                splashHelper().show(false);
            } catch (InterruptedException ignored) {
                // the test ended
            }
        });
        thread.start();
        Thread.sleep(300);
        idle();
        assertTrue(thread.isAlive());
        assertEquals(0, container.getChildCount());

        AdSdk.init(activity);
        idle();
        assertTrue(AdSdk.initialized);
        thread.join(2000);
        idle();
        assertEquals(List.of("shown"), events);
    }

    private AdProviderListener providerListener() {
        return new AdProviderListener() {
            @Override
            public void onAdLoaded(View view, float width, float height) {
                events.add("loaded");
                content().addView(view);
            }

            @Override
            public void onError(String msg, int code) {
                events.add("error " + code);
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        };
    }

    @Test
    public void bannerAndNativeAdsShowTheirViewAndReportDislikeAsClose() {
        BannerNativeAdProvider provider = (BannerNativeAdProvider) AdSdk.createAdvSdk(null).createBannerFactory();
        provider.loadBanner("banner-1", 0, activity, providerListener());
        idle();
        assertEquals(List.of("loaded"), events);
        assertTrue(ShadowLog.getLogsForTag(provider.getBannerTag()).stream().anyMatch(log -> log.msg.equals("广告渲染成功")));
        View banner = content().getChildAt(content().getChildCount() - 1);
        banner.performClick();
        assertEquals(List.of("loaded", "close"), events);
        assertNull(banner.getParent());

        AdHandle handle = provider.loadNative("native-1", 0, activity, providerListener());
        idle();
        assertEquals(List.of("loaded", "close", "loaded"), events);
        View nativeAd = content().getChildAt(content().getChildCount() - 1);
        provider.feedAd = () -> events.add("feed ad destroyed");
        handle.destroy();
        assertEquals("feed ad destroyed", events.get(3));
        assertNull(nativeAd.getParent());
    }

    @Test
    public void bannerLoadErrorAndMissingViewReachTheListener() {
        BannerNativeAdProvider provider = new BannerNativeAdProvider(AdSdk.createAdvSdk(null));
        provider.loadBanner("", 0, activity, providerListener());
        provider.loadNative(null, 0, activity, null);
        idle();
        provider.bindExpressAd(activity, null, providerListener());
        assertEquals(List.of("error 400", "error -1"), events);
    }

    private RewardListener rewardListener() {
        return new RewardListener() {
            @Override
            public void onError(AdError error) {
                events.add("error " + error.getCode());
            }

            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onVideoComplete() {
                events.add("complete");
            }

            @Override
            public void onRewardVerify() {
                events.add("reward");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }
        };
    }

    @Test
    public void rewardVideoShowsOnceCachedAndRewardsWhenPlayed() {
        InterstitialAdvFactory factory = AdSdk.createAdvSdk(null).createInterstitialFactory();
        AdDestroyable reward = factory.loadReward(activity, "reward-1", true, rewardListener());
        idle();
        assertEquals(List.of("loaded"), events);
        View video = content().getChildAt(content().getChildCount() - 1);
        video.performClick();
        assertEquals(List.of("loaded", "complete", "reward", "close"), events);
        assertNull(video.getParent());

        factory.loadReward(activity, "reward-2", true, rewardListener());
        idle();
        TTRewardVideoAd.RewardAdInteractionListener played =
                ReflectionHelpers.getField(((RewardAdProvider) factory).rewardAd, "listener");
        played.onRewardArrived(false, 0, new Bundle());
        assertEquals(List.of("loaded", "complete", "reward", "close", "loaded"), events);
        int shown = content().getChildCount();
        reward.destroy();
        assertEquals(shown - 1, content().getChildCount());

        factory.loadReward(activity, " ", true, rewardListener());
        idle();
        assertEquals("error 400", events.get(events.size() - 1));
    }

    @Test
    public void fullScreenVideoIsHandedOverCachedAndReportsClose() {
        FullScreenAdvLoader loader = (FullScreenAdvLoader) AdSdk.createAdvSdk(null).createAdvFactory();
        List<CachedFullScreenAd> loaded = new ArrayList<>();
        AdvFactory.AdLoadCallback callback = new AdvFactory.AdLoadCallback() {
            @Override
            public void onLoaded(CachedFullScreenAd ad) {
                loaded.add(ad);
            }

            @Override
            public void onError(AdError error) {
                events.add("error " + error.getCode());
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        };
        loader.load(activity, "full-1", callback);
        idle();
        assertEquals(1, loaded.size());
        assertNotNull(loader.ad);
        int before = content().getChildCount();
        loaded.get(0).show();
        assertEquals(before + 1, content().getChildCount());
        content().getChildAt(before).performClick();
        assertEquals(List.of("close"), events);

        loader.load(activity, "", callback);
        idle();
        assertEquals(List.of("close", "error 400"), events);
    }
}
