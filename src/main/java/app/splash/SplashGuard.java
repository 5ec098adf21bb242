/*
 * App module whose static helpers applyFlag and applyActivityFlag forward to the native f and g.
 * ActivityTracker and GuardTask each hold a SplashGuard reference. The mode field is public and
 * mutable.
 */
package app.splash;

import a.NativeUtil;

import android.app.Activity;

import androidx.annotation.RequiresApi;

import app.base.module.AppModule;

public final class SplashGuard extends AppModule {

    public int mode;

    static {
        NativeUtil.classesInit0(8);
    }

    public static final void applyFlag(SplashGuard guard, boolean flag) {
        guard.f(flag);
    }

    /**
     * Forwards to g, which is annotated for API level 29 and above, so callers on older devices
     * need an SDK check first.
     */
    public static final void applyActivityFlag(SplashGuard guard, Activity activity, boolean flag) {
        guard.g(activity, flag);
    }

    @Override
    public native void a();

    public final native int e();

    public final native void f(boolean flag);

    @RequiresApi(29)
    public final native void g(Activity activity, boolean flag);

    @Override
    public native String getName();

    public final native void h(int mode);
}
