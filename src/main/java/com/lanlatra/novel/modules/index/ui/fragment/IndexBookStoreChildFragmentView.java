/*
 * Drives one bookstore category page. initView colours the host's swipe-refresh spinner, attaches
 * a RefreshListener and sets the list adapter. reload and each swipe ask the host's presenter to
 * load the bookstore for categoryId, and showBookstore hands the loaded bean to the host's
 * adapter. The loading calls only turn the spinner on and off.
 */
package com.lanlatra.novel.modules.index.ui.fragment;

import com.app.novel.modules.index.contract.BookstoreView;
import com.lanlatra.basic.ui.ViewAssistant;
import com.lanlatra.novel.modules.index.bean.BookstoreBean;
import com.lanlatra.novel.modules_index.R;

/**
 * 书城子fragment
 */

public final class IndexBookStoreChildFragmentView extends ViewAssistant<IndexBookStoreChildFragment> implements BookstoreView {

    /**
     * Fixed for each instance. Both reload and RefreshListener read it, so each child page loads
     * only its own category.
     */
    public final int categoryId;

    public IndexBookStoreChildFragmentView(IndexBookStoreChildFragment fragment, int categoryId) {
        super(fragment);
        this.categoryId = categoryId;
    }

    public void showLoading(Object token) {
        getHost().getRefreshLayout().setRefreshing(true);
    }

    public void hideLoading(Object token) {
        getHost().getRefreshLayout().setRefreshing(false);
    }


    @Override
    public void initView() {
        IndexBookStoreChildFragment f = getHost();
        f.getRefreshLayout().setColorSchemeResources(R.color.colorMainForeground, R.color.colorMainForegroundDark);
        f.getRefreshLayout().setOnRefreshListener(new RefreshListener(f, this));
        f.getRecyclerView().setAdapter(f.getAdapter());
    }

    @Override
    public void reload() {
        getHost().getPresenter().loadBookstore(this.categoryId);

    }

    @Override
    public void showBookstore(BookstoreBean bookstoreBean) {
        getHost().getAdapter().setBookstoreBean(bookstoreBean);
    }

}
