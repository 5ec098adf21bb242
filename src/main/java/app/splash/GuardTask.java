/*
 * Runnable that bundles a SplashGuard, an activity, a view and a boolean, captured at
 * construction, for its native run method to use when the task executes.
 */
package app.splash;

import a.NativeUtil;

import android.app.Activity;
import android.view.View;

public final class GuardTask implements Runnable {
    public final SplashGuard guard;
    public final Activity activity;
    public final View view;
    public final boolean flag;

    static {
        NativeUtil.classesInit0(12);
    }

    /**
     * The fields are final, so their values are fixed when the task is created, not when it later
     * runs.
     */
    public GuardTask(SplashGuard guard, Activity activity, View view, boolean flag) {
        this.guard = guard;
        this.activity = activity;
        this.view = view;
        this.flag = flag;
    }

    @Override
    public final native void run();
}
