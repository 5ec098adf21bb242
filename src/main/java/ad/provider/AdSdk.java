/*
 * Each instance keeps its own registry of ad slots and hands out the loaders for each ad kind,
 * while the CSJ readiness flag is static and shared by all instances. init must run first, on
 * consent; createAdvSdk then builds the concrete AdSlotManager and has it fill its slots before
 * returning, so getSlot already answers on the instance it gives. Loaders such as AdvLoader.load
 * read a slot's code id through getSlot.
 */
package ad.provider;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanlatra.repository.bean.AdSource;
import com.lanlatra.repository.bean.AppConfig;

import common.app.base.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's ads: the slots it registers (slot key to the AdInfo of the app config) and a loader for
 * each kind of ad. The CSJ SDK is set up once the user has consented; until it reports success no
 * ad loads.
 */
public abstract class AdSdk {

    /**
     * Set once the CSJ SDK reports that its set-up succeeded; SplashAdProvider waits for it.
     */
    public static volatile boolean initialized;

    private final Map<String, AppConfig.AdInfo> slots = new HashMap<>();

    /**
     * Sets up the CSJ SDK; its success sets initialized.
     */
    public static void init(Context context) {
        // The SDK gets the application context, so its callback holds no activity; initialized is
        // volatile, so a success reported on another thread is seen by every reader. A failure
        // only logs and leaves initialized false.
        TTAdSdk.init(context.getApplicationContext(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initialized = true;
                LogUtils.log(AdLogTags.getTagPrefix(), "初始化成功");
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.log(AdLogTags.getTagPrefix(), "初始化失败 " + code + " : " + msg);
            }
        });
    }

    /**
     * An SDK with its slots registered from the current app config. The sources name the ad
     * networks to use; CSJ is the only one the app holds.
     */
    public static AdSdk createAdvSdk(List<? extends AdSource> sources) {
        AdSdk sdk = new AdSlotManager();
        sdk.registerSlots();
        return sdk;
    }

    /**
     * A second registration under the same key replaces the first.
     */
    public final void registerSlot(String key, AppConfig.AdInfo info) {
        slots.put(key, info);
    }

    /**
     * The AdInfo registered under the key, or null.
     */
    public final AppConfig.AdInfo getSlot(String key) {
        return slots.get(key);
    }

    public abstract void registerSlots();

    public abstract void onRelease();

    public abstract AdvFactory createAdvFactory();

    public abstract InterstitialAdvFactory createInterstitialFactory();

    public abstract AdProvider createBannerFactory();

    public abstract AdvLoader newSplashAdv();
}
