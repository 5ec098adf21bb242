/*
 * Listens to activity lifecycle callbacks on behalf of a SplashGuard. It keeps weak references for
 * activities in the active, stopped and paused states, a time field and a Lazy built from
 * ClassSupplier.INSTANCE. Every lifecycle handler, and a(), is a native method.
 */
package app.splash;

import a.NativeUtil;

import android.app.Activity;
import android.os.Bundle;

import com.lanlatra.novel.ui.SplashActivity;

import app.base.application.SimpleActivityLifecycleCallbacks;
import com.app.base.util.AdvLazyKt;

import kotlin.Lazy;

import java.lang.ref.WeakReference;

public final class ActivityTracker extends SimpleActivityLifecycleCallbacks {
    public final SplashGuard guard;
    public long lastTime = -1L;

    /**
     * Weak references let the tracker point at activities without keeping them from being garbage
     * collected once they are destroyed.
     */
    public WeakReference<Activity> activeRef;
    public WeakReference<Activity> stoppedRef;
    public WeakReference<Activity> pausedRef;

    public final Class<SplashActivity> splashClass = SplashActivity.class;

    public final native Class<?> a();

    /**
     * Wraps the shared ClassSupplier singleton in a Lazy, so every tracker uses the same supplier
     * object.
     */
    public final Lazy classLazy = AdvLazyKt.lazyOf(ClassSupplier.INSTANCE);

    static {
        // Calls classesInit0 with 1 when the class loads, before any instance can exist.
        NativeUtil.classesInit0(1);
    }

    public ActivityTracker(SplashGuard guard) {
        this.guard = guard;
    }

    @Override
    public native void onActivityCreated(Activity activity, Bundle bundle);

    @Override
    public native void onActivityDestroyed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);
}
