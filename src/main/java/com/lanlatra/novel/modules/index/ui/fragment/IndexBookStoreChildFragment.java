/*
 * The category id travels in the fragment's arguments under "category_id": newInstance writes it
 * and onLazyLoad reads it back. The lazy load builds the page's view helper and its
 * BookstorePresenter, then sets up the views and starts the first load. The view lazies, the
 * adapter and the presenter are exposed through getters.
 */
package com.lanlatra.novel.modules.index.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.novel.modules.index.contract.BookstorePresenter;
import com.lanlatra.basic.fragment.BaseFragment;
import com.lanlatra.novel.modules.index.adpater.IndexBookStoreChildAdapter;
import com.lanlatra.novel.modules_index.R;
import com.views.android.ktx.ViewFinders;

import kotlin.Lazy;

/**
 * A bookstore page: the books of one category, loaded when the page is first shown and again on a
 * swipe down.
 */
public final class IndexBookStoreChildFragment extends BaseFragment {

    /**
     * These lazies find their views on first getValue and keep them; before getView is available
     * they fall back to BaseFragment's root view in ViewFinders.
     */
    public final Lazy<SwipeRefreshLayout> refreshLayout = ViewFinders.bindView(this, R.id.srl_bookstore);
    public final Lazy<RecyclerView> recyclerView = ViewFinders.bindView(this, R.id.rv_bookstore);
    /**
     * The adapter is created with the fragment, before any view exists, and lasts as long as the
     * fragment.
     */
    private final IndexBookStoreChildAdapter adapter = new IndexBookStoreChildAdapter();
    private BookstorePresenter presenter;

    public IndexBookStoreChildFragment() {
        super(R.layout.fragment_index_bookstore_child);
    }

    public static IndexBookStoreChildFragment newInstance(int categoryId) {
        IndexBookStoreChildFragment fragment = new IndexBookStoreChildFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onLazyLoad. requireArguments throws for a fragment
        // built without arguments, and a missing key reads as 0.
        args.putInt("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        IndexBookStoreChildFragmentView view = new IndexBookStoreChildFragmentView(this,
                requireArguments().getInt("category_id"));
        // The presenter is assigned before initView and reload run, so getPresenter returns
        // non-null from then on; before the first lazy load it returns null.
        presenter = new BookstorePresenter(view);
        view.initView();
        view.reload();
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout.getValue();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView.getValue();
    }

    public IndexBookStoreChildAdapter getAdapter() {
        return adapter;
    }

    public BookstorePresenter getPresenter() {
        return presenter;
    }
}
