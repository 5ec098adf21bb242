/*
 * Converts with the display metrics of the given context, so results follow its density and font
 * scale.
 */
package com.app.base.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * A width in dp, in px on this screen.
     */
    public static float scaleWidth(Context context, int widthDp) {
        // Same as dpToPx: 360 dp at density 3 is 1080 px.
        return dpToPx(context, widthDp);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(Context context, float dp) {
        // Rounds to nearest: 15 dp at density 2.75 is 41.25, giving 41.
        return Math.round(dpToPx(context, dp));
    }

    public static float spToPx(Context context, float sp) {
        // Scaled by the user's font size as well as density, unlike dpToPx.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
