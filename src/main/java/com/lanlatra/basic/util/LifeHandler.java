/*
 * Wraps a main-looper Handler and watches its owner's lifecycle, registering itself in the
 * constructor. After ON_DESTROY, both post methods return false without queueing anything, and
 * everything already queued has been removed.
 */
package com.lanlatra.basic.util;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Posts to the main thread for as long as its owner lives: once the owner is destroyed, what is
 * still waiting is dropped and nothing more is taken.
 */
public final class LifeHandler implements LifecycleEventObserver {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public LifeHandler(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    public boolean post(Runnable runnable) {
        // The flag is checked before the handler is touched, so once the owner is destroyed
        // nothing is queued and the call returns false.
        return !destroyed && handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return !destroyed && handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyed = true;
            // A null token matches every callback and message on this handler, so all pending work
            // is dropped at once.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
