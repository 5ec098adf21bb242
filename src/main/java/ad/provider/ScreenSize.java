/*
 * Reads the current display metrics, so width and height follow the orientation at the moment of
 * the call.
 */
package ad.provider;

import android.content.Context;

/**
 * The screen size in px.
 */
public final class ScreenSize {

    private ScreenSize() {
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
