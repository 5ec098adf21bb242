/*
 * Reuses the bookstore pager with category ids 3 and 4 in place of the default 1 and 2, so its two
 * pages load those categories.
 */
package com.lanlatra.novel.modules.index.adpater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The classify page's pages: the boys' categories, then the girls'.
 */
public final class IndexBookStoreClassifyPagerAdapter extends IndexBookStorePagerAdapter {

    public IndexBookStoreClassifyPagerAdapter(@NonNull Fragment fragment) {
        super(fragment, 3, 4);
    }
}
