/*
 * Hosts the bookstore classify screen: a tab indicator above a ViewPager, plus a toolbar and a
 * search box. Views are found lazily from the layout, and the pager adapter and view assistant are
 * built on first access. On lazy init the toolbar is fitted to the status bar, and the assistant's
 * initView wires the pager, indicator and search box. On destroy the assistant drops its
 * ReadingPref subscription.
 */
package com.lanlatra.novel.modules.index.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.base.util.AdvLazyKt;
import com.lanlatra.basic.fragment.BasePager2Fragment;
import com.lanlatra.novel.modules.index.adpater.IndexBookStoreClassifyPagerAdapter;
import com.lanlatra.novel.modules_index.R;
import com.views.android.ktx.ViewFinders;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IndexBookStoreClassifyFragment extends BasePager2Fragment {

    public final Lazy<MagicIndicator> indicator = ViewFinders.bindView(this, R.id.indicator);

    public final Lazy<ViewPager> viewPager = ViewFinders.bindView(this, R.id.viewpager);

    /**
     * LazyThreadSafetyMode.NONE builds the adapter once, on the first getValue, with no locking,
     * so that first access must stay on a single thread.
     */
    public final Lazy<IndexBookStoreClassifyPagerAdapter> pagerAdapter = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PagerAdapterFactory());

    public final Lazy<IndexBookStoreClassifyFragmentView> fragmentView = AdvLazyKt.createLazy(new ViewFactory());

    public final Lazy<LinearLayout> toolbar = ViewFinders.bindView(this, R.id.ll_toolbar);

    public final Lazy<TextView> searchView = ViewFinders.bindView(this, R.id.searchTv);

    public IndexBookStoreClassifyFragment() {
        super(R.layout.fragment_index_bookstore_classify);
    }

    /**
     * getFragmentView() creates the assistant on its first call, so its initView runs against the
     * views bound above after the toolbar has been fitted.
     */
    @Override
    public void onLazyInit() {
        fitStatusBar(this.getToolbar());
        getFragmentView().initView();
    }

    public final MagicIndicator getIndicator() {
        return this.indicator.getValue();
    }
    public final LinearLayout getToolbar(){
        return toolbar.getValue();
    }
    public final IndexBookStoreClassifyPagerAdapter getPagerAdapter() {
        return this.pagerAdapter.getValue();
    }

    public final TextView getSearchView(){
        return searchView.getValue();
    }

    public final IndexBookStoreClassifyFragmentView getFragmentView() {
        return this.fragmentView.getValue();
    }

    public final ViewPager getViewPager() {
        return this.viewPager.getValue();
    }

    /**
     * Unregistering stops ConfigManager from holding this assistant after the fragment is gone.
     * The call goes through getFragmentView(), which evaluates the lazy assistant even if it was
     * never used before.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getFragmentView().unregister();
    }
    /**
     * A Kotlin Function0 used as the lazy initializer, where super(0) gives the Lambda an arity of
     * zero. The adapter receives this fragment.
     */
    private final class PagerAdapterFactory extends Lambda<IndexBookStoreClassifyPagerAdapter> implements Function0<IndexBookStoreClassifyPagerAdapter> {
        public final IndexBookStoreClassifyPagerAdapter invoke() {
            return new IndexBookStoreClassifyPagerAdapter(IndexBookStoreClassifyFragment.this);
        }

        PagerAdapterFactory() {
            super(0);
        }
    }

    /**
     * Uses the same pattern for the view assistant, with this fragment as its host.
     */
    private final class ViewFactory extends Lambda<IndexBookStoreClassifyFragmentView> implements Function0<IndexBookStoreClassifyFragmentView> {

        public final IndexBookStoreClassifyFragmentView invoke() {
            return new IndexBookStoreClassifyFragmentView(IndexBookStoreClassifyFragment.this);
        }

        ViewFactory() {
            super(0);
        }
    }

}
