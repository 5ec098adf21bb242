package app.core;

import a.NativeUtil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * A single shared INSTANCE exists, and every lifecycle callback on it is native, so none of them
 * run Java code in this class.
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final AppLifecycleCallbacks INSTANCE;

    public static int activityCount;
    public static boolean enabled;

    static {
        // Must run before INSTANCE is constructed; swapping these two lines would build the
        // instance first.
        NativeUtil.classesInit0(20);
        INSTANCE = new AppLifecycleCallbacks();
    }

    public final native void c(boolean enable);

    public final native void b(int count);

    public final native void a(Activity activity, String method);

    @Override
    public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

    @Override
    public native void onActivityDestroyed(Activity activity);
}
