/*
 * Loads a font resource through ResourcesCompat, which throws Resources.NotFoundException for an
 * unknown id, then asks Typeface for the style variant.
 */
package com.app.base.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontUtils {

    private FontUtils() {
    }

    /**
     * The font resource in the given style (Typeface.NORMAL, BOLD, ...).
     */
    public static Typeface getTypeface(Context context, int fontRes, int style) {
        return Typeface.create(ResourcesCompat.getFont(context, fontRes), style);
    }
}
