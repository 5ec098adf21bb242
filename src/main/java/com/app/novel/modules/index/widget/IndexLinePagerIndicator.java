/*
 * Colours the tab indicator line once, at construction, with the main foreground colour from the
 * context's resources.
 */
package com.app.novel.modules.index.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lanlatra.novel.modules_index.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The bookstore tabs' line, in the app's main colour.
 */
public class IndexLinePagerIndicator extends LinePagerIndicator {

    public IndexLinePagerIndicator(Context context) {
        super(context);
        // ContextCompat.getColor resolves the colour against the context's theme on old and new
        // API levels alike.
        setLineColor(ContextCompat.getColor(context, R.color.colorMainForeground));
    }
}
