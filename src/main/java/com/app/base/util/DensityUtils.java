package com.app.base.util;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * A width in dp, in px on this screen.
     */
    public static float scaleWidth(Context context, int widthDp) {
        return widthDp * context.getResources().getDisplayMetrics().density;
    }
}
