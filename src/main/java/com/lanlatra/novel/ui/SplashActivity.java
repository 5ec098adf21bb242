/*
 * onCreate either hands showSplashAd to the agreement dialog as its callback or, when showIfNeeded
 * returns false, reports acceptance to AppInitializer and shows the ad at once. showSplashAd binds
 * the ad helper to the container, sends both its close and its failure to finish, and runs the
 * blocking show on a worker thread. onDestroy interrupts that thread and releases the helper.
 */
package com.lanlatra.novel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.meimanyuan.app.R;

import ad.provider.SplashAdHelper;
import app.base.application.AppInitializer;
import app.splash.agreement.UserAgreementDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The launcher screen. On the first launch it asks for consent to the agreements; once consent is
 * given it shows the cold-start splash ad in its container and finishes when the ad closes or
 * fails.
 */
public class SplashActivity extends Activity {

    private SplashAdHelper splashAd;
    private Thread splashAdThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A Kotlin function type must return Unit, so the lambda returns Unit.INSTANCE explicitly.
        Function0<Unit> showSplashAd = () -> {
            showSplashAd();
            return Unit.INSTANCE;
        };
        if (!UserAgreementDialog.companion.showIfNeeded(this, showSplashAd)) {
            // consent was given on an earlier launch
            AppInitializer.Companion.onAgreementAccepted(this);
            showSplashAd();
        }
    }

    /**
     * Loads the ad off the main thread, as show() waits until the ad SDK is set up.
     */
    private void showSplashAd() {
        ViewGroup container = findViewById(R.id.fl_splash_container);
        splashAd = SplashAdHelper.Companion.create(container);
        Function0<Unit> done = () -> {
            // runOnUiThread makes finish run on the main thread, whichever thread the helper
            // reports close or failure from.
            runOnUiThread(this::finish);
            return Unit.INSTANCE;
        };
        splashAd.setOnClosed(done);
        splashAd.setOnFailed(done);
        splashAdThread = new Thread(() -> {
            try {
                splashAd.show(false);
            } catch (InterruptedException e) {
                // the screen went away before the ad SDK was set up
            }
        }, "splash-ad");
        // The thread is named "splash-ad", so it can be told apart in thread dumps.
        splashAdThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // splashAd is null when the ad was never requested, for example when the screen closes
        // while the agreement dialog is still up, and then no thread exists to interrupt.
        if (splashAd != null) {
            // An interrupt wakes show if it is still waiting, which ends in the
            // InterruptedException branch; the helper is released after that.
            splashAdThread.interrupt();
            splashAd.release();
        }
    }
}
