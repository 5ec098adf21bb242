/*
 * Each page position maps in order to a category id, and createFragment builds a child fragment
 * for that id; the page count is the number of ids. setGirl hands reversal to the base adapter's
 * setReversed.
 */
package com.lanlatra.novel.modules.index.adpater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanlatra.basic.adapter.BaseDynamicFragmentPagerAdapter;
import com.lanlatra.novel.modules.index.ui.fragment.IndexBookStoreChildFragment;

/**
 * The bookstore's pages: the boys' category, then the girls'; reversed when girls come first.
 */
public class IndexBookStorePagerAdapter extends BaseDynamicFragmentPagerAdapter {

    private final int[] categoryIds;

    public IndexBookStorePagerAdapter(@NonNull Fragment fragment) {
        // The public constructor uses ids 1 and 2; subclasses pass their own ids through the
        // varargs constructor, and passing none gives zero pages.
        this(fragment, 1, 2);
    }

    protected IndexBookStorePagerAdapter(@NonNull Fragment fragment, int... categoryIds) {
        super(fragment);
        this.categoryIds = categoryIds;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // For example, with ids {1, 2}, position 1 builds the page for category 2.
        return IndexBookStoreChildFragment.newInstance(categoryIds[position]);
    }

    @Override
    public int getFragmentCount() {
        return categoryIds.length;
    }

    public final void setGirl(boolean girl) {
        setReversed(girl);
    }
}
