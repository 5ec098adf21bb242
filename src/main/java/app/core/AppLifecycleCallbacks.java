/*
 * Mirrors activity lifetimes into the application's activity stack: each created activity is
 * pushed and each destroyed one removed, so the top is the newest activity still alive. The
 * callbacks reach the stack through MainApplication.companion, which only works after onCreate has
 * stored the application, and onCreate registers them after that step.
 */
package app.core;

import a.NativeUtil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * A single shared INSTANCE exists; it keeps MainApplication's activity stack in step with the
 * activities that are created and destroyed.
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final AppLifecycleCallbacks INSTANCE;

    public static int activityCount;
    public static boolean enabled;

    static {
        NativeUtil.classesInit0(20);
        INSTANCE = new AppLifecycleCallbacks();
    }

    public final native void c(boolean enable);

    public final native void b(int count);

    public final native void a(Activity activity, String method);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MainApplication.companion.a().i(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the activity wherever it sits in the stack, not only from the top, so activities
        // that finish out of order are still dropped.
        MainApplication.companion.a().j(activity);
    }
}
