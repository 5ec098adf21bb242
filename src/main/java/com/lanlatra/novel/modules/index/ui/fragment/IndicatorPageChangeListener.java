/*
 * Forwards all three ViewPager page callbacks, unchanged, to a MagicIndicator, which moves its tab
 * line and titles with scrolling and selection.
 */
package com.lanlatra.novel.modules.index.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Hands the pager's page events to the tab indicator (both bookstore views use it).
 */
public final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

    private final MagicIndicator indicator;

    public IndicatorPageChangeListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarding the offset lets the indicator line slide between tabs during a drag instead
        // of jumping only when a page is selected.
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }
}
