/*
 * Robolectric tests of SplashActivity's launch. On a first start it shows the consent dialog,
 * whose links and buttons are checked here. Once consent is stored under the MMKV key
 * user_agreement, it goes straight to the splash ad. setUp resets the ad SDK flag and installs a
 * config with a start-ad code id. The ad SDK answers through posted main-thread callbacks, so
 * waitFor pumps the main looper instead of asserting at once.
 */
package com.lanlatra.novel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lanlatra.repository.bean.AppConfig;
import com.meimanyuan.app.R;
import com.tencent.mmkv.MMKV;

import ad.provider.AdSdk;
import app.splash.agreement.UserAgreementDialog;

import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Gson parses this into AppConfig; its code id 100000001 shows up in the splash placeholder's
     * text, which the confirm test checks.
     */
    private static final String SPLASH_CONFIG = "{\"androidAdConfig\":{\"startFullScreenAd\":{\"codeId\":\"100000001\"}}}";

    @Before
    public void setUp() {
        // The flag is static and outlives a test; without the reset an earlier confirm would leave
        // it true, and the confirm test could pass even if its own tap never set up the SDK.
        AdSdk.initialized = false;
        AppConfig.setInstance(new Gson().fromJson(SPLASH_CONFIG, AppConfig.class));
    }

    /**
     * Pumps the main looper up to 150 times with 20 ms sleeps between, about three seconds, so
     * work posted from other threads gets run; a condition still false then fails the final
     * assert.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static UserAgreementDialog dialog() {
        return (UserAgreementDialog) ShadowDialog.getLatestDialog();
    }

    private static ClickableSpan[] linkSpans(UserAgreementDialog dialog) {
        Spanned text = (Spanned) dialog.contentText.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void firstLaunchAsksForConsentWithTwoLinks() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserAgreementDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) dialog.contentText.getText();
        ClickableSpan[] spans = linkSpans(dialog);
        assertEquals(2, spans.length);
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私保护政策》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        // Drawing a fresh paint through the span shows how the link looks: coloured R.color.dc and
        // underlined.
        TextPaint paint = new TextPaint();
        spans[1].updateDrawState(paint);
        assertEquals(activity.getColor(R.color.dc), paint.getColor());
        assertTrue(paint.isUnderlineText());
    }

    @Test
    public void linkTapOpensTheWebPageRoute() {
        // In debug mode ARouter toasts the path when navigation finds no matching route; the
        // assertion reads the web-page route from that toast.
        ARouter.openDebug();
        Robolectric.buildActivity(SplashActivity.class).setup();
        UserAgreementDialog dialog = dialog();
        linkSpans(dialog)[0].onClick(dialog.contentText);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("/webbrowser/main"));
    }

    @Test
    public void cancelFinishesAndEndsTheProcess() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserAgreementDialog dialog = dialog();
        // A one-element array lets the anonymous SecurityManager write the status; -1 means exit
        // was never asked for.
        int[] exitStatus = {-1};
        // System.exit asks the security manager first: checkExit records the status and throws, so
        // the test JVM keeps running, while the empty checkPermission lets everything else
        // through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.findViewById(R.id.tv_cancel).performClick();
            fail("the process goes on");
        } catch (SecurityException expected) {
            assertEquals(0, exitStatus[0]);
        } finally {
            System.setSecurityManager(null);
        }
        // Finishing is already set although exit threw, so the activity finishes before it exits;
        // the consent key keeps its default 0.
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
        assertEquals(0, MMKV.defaultMMKV().decodeInt("user_agreement", 0));
    }

    @Test
    public void confirmStoresConsentSetsUpAdsAndShowsTheSplashAd() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserAgreementDialog dialog = dialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, MMKV.defaultMMKV().decodeInt("user_agreement", 0));
        ViewGroup container = activity.findViewById(R.id.fl_splash_container);
        waitFor(() -> container.getChildCount() == 1);
        assertTrue(AdSdk.initialized);
        // The placeholder is a TextView holding the ad word and the code id, so the configured id
        // was used; tapping it closes the ad, after which the activity finishes.
        assertTrue(((TextView) container.getChildAt(0)).getText().toString().contains("100000001"));
        container.getChildAt(0).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void laterLaunchGoesStraightToTheSplashAd() throws Exception {
        MMKV.defaultMMKV().encode("user_agreement", 1);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        ViewGroup container = activity.findViewById(R.id.fl_splash_container);
        waitFor(() -> container.getChildCount() == 1);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void splashWithoutCodeIdFinishesTheScreen() throws Exception {
        // An empty AppConfig has no code id, so the ad load is refused and the activity finishes
        // with nothing added to the container.
        AppConfig.setInstance(new AppConfig());
        MMKV.defaultMMKV().encode("user_agreement", 1);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_splash_container)).getChildCount());
    }
}
