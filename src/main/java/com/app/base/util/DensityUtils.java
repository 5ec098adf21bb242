package com.app.base.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * A width in dp, in px on this screen.
     */
    public static float scaleWidth(Context context, int widthDp) {
        return widthDp * context.getResources().getDisplayMetrics().density;
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
