/*
 * Static shortcuts: the app instance through MainApplication.companion.a(), and a width from the
 * context's current display metrics, which follows rotation.
 */
package app.common.base;

import android.content.Context;

import app.core.MainApplication;

public final class ContextExt {

    private ContextExt() {
    }

    /**
     * The running app.
     */
    public static MainApplication getApp() {
        return MainApplication.companion.a();
    }

    /**
     * The screen width in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
