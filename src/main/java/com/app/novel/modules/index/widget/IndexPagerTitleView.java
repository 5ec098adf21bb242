/*
 * The tab title's size and boldness follow selection. The indicator calls onSelected and
 * onDeselected; each lets the base class run first, then applies the pixel size and fake bold that
 * the setters stored. Both sizes start at 0, so the size setters must run before the first
 * selection callback, or the text is drawn at 0 pixels.
 */
package com.app.novel.modules.index.widget;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A bookstore tab title: larger, and bold if asked, while selected.
 */
public class IndexPagerTitleView extends SimplePagerTitleView {

    private boolean selectedBold = true;
    private float selectedTextSize;
    private float normalTextSize;

    public IndexPagerTitleView(Context context) {
        super(context);
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
    }

    public void setSelectedTextSize(float px) {
        selectedTextSize = px;
    }

    public void setNormalTextSize(float px) {
        normalTextSize = px;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Sizes are raw pixels (COMPLEX_UNIT_PX), so callers convert dp or sp before calling the
        // setters.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
        // Fake bold thickens the strokes on the paint rather than switching the typeface, so the
        // text keeps its font.
        getPaint().setFakeBoldText(selectedBold);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        getPaint().setFakeBoldText(false);
    }
}
