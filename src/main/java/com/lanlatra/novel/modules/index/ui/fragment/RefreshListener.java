/*
 * Pull-to-refresh handler for a bookstore category page. Each swipe asks the child fragment's
 * presenter to reload the bookstore for the view's categoryId, the same call the view's reload
 * makes.
 */
package com.lanlatra.novel.modules.index.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final IndexBookStoreChildFragment fragment;
    public final IndexBookStoreChildFragmentView view;

    public RefreshListener(IndexBookStoreChildFragment fragment, IndexBookStoreChildFragmentView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        this.fragment.getPresenter().loadBookstore(this.view.categoryId);
    }
}
