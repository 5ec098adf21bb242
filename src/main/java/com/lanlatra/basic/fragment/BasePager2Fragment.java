/*
 * Turns BaseFragment's lazy-load hook into onLazyInit, which subclasses override instead; the
 * default does nothing. fitStatusBar is final and passes the view to
 * BaseFragment.adapterStatusBar.
 */
package com.lanlatra.basic.fragment;

import android.view.View;

/**
 * A page of a pager that counts as shown to the user from its first resume; its lazy load runs
 * onLazyInit.
 */
public abstract class BasePager2Fragment extends BaseFragment {

    public BasePager2Fragment(int layoutId) {
        super(layoutId);
    }

    public void onLazyInit() {
    }

    @Override
    public void onLazyLoad() {
        onLazyInit();
    }

    /**
     * Pads the view (a toolbar) by the status bar height.
     */
    public final void fitStatusBar(View view) {
        adapterStatusBar(view);
    }
}
