/*
 * StartupInterceptor whose d, f and h methods are native. The static load helper gives other
 * classes a way to reach h with a callback.
 */
package app.splash;

import a.NativeUtil;

import android.content.Context;

import app.base.application.StartupInterceptor;

import kotlin.jvm.functions.Function0;

public final class OssConfigLoader implements StartupInterceptor {

    static {
        NativeUtil.classesInit0(9);
    }

    /**
     * Passes the callback straight to h; a null loader throws NullPointerException before anything
     * runs.
     */
    public static final void load(OssConfigLoader loader, Function0 function) {
        loader.h(function);
    }

    @Override
    public native boolean d();

    @Override
    public native void f(Context context, Function0<Void> callback);

    public final native void h(Function0<Void> callback);
}
