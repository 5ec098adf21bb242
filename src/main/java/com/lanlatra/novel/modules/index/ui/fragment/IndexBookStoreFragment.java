/*
 * Hosts the main bookstore screen: a tab indicator above a ViewPager, with a toolbar and a search
 * box. Views are bound lazily from the layout, and the pager adapter and view assistant are built
 * on first use. On lazy init the base class runs first, then the toolbar is fitted to the status
 * bar and the assistant wires the tabs, pager and search box. On destroy the assistant
 * unsubscribes from ReadingPref, but only if it was ever built.
 */
package com.lanlatra.novel.modules.index.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.base.util.AdvLazyKt;
import com.lanlatra.basic.fragment.BasePager2Fragment;
import com.lanlatra.novel.modules.index.adpater.IndexBookStorePagerAdapter;
import com.lanlatra.novel.modules_index.R;
import com.views.android.ktx.ViewFinders;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IndexBookStoreFragment extends BasePager2Fragment {

    public final Lazy<MagicIndicator> indicator = ViewFinders.bindView(this, R.id.indicator);

    public final Lazy<ViewPager> viewPager = ViewFinders.bindView(this, R.id.viewpager);

    /**
     * NONE mode builds the adapter once, on the first getValue, without locking, so that first
     * access must stay on one thread.
     */
    public final Lazy<IndexBookStorePagerAdapter> pagerAdapter = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StorePagerAdapterFactory());

    /**
     * Set by StoreViewFactory when the assistant is actually built. onDestroy checks it so that a
     * fragment whose assistant was never created does not create one just to unregister it.
     */
    public boolean fragmentViewCreated;

    public final Lazy<IndexBookStoreFragmentView> fragmentView = AdvLazyKt.createLazy(new StoreViewFactory());

    public final Lazy<LinearLayout> toolbar = ViewFinders.bindView(this, R.id.ll_toolbar);

    public final Lazy<TextView> searchView = ViewFinders.bindView(this, R.id.searchTv);

    public IndexBookStoreFragment() {
        super(R.layout.fragment_index_bookstore);
    }

    @Override
    public void onLazyInit() {
        super.onLazyInit();
        fitStatusBar(getToolbar());
        getFragmentView().initView();
    }

    public final MagicIndicator getIndicator() {
        return indicator.getValue();
    }

    public final LinearLayout getToolbar() {
        return toolbar.getValue();
    }

    public final IndexBookStorePagerAdapter getPagerAdapter() {
        return pagerAdapter.getValue();
    }

    public final TextView getSearchView() {
        return searchView.getValue();
    }

    public final IndexBookStoreFragmentView getFragmentView() {
        return fragmentView.getValue();
    }

    public final ViewPager getViewPager() {
        return viewPager.getValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // For example, if the fragment is destroyed before onLazyInit ran, the flag is false and
        // getFragmentView() is never called.
        if (fragmentViewCreated) {
            getFragmentView().unregister();
        }
    }

    private final class StorePagerAdapterFactory extends Lambda<IndexBookStorePagerAdapter>
            implements Function0<IndexBookStorePagerAdapter> {

        public final IndexBookStorePagerAdapter invoke() {
            return new IndexBookStorePagerAdapter(IndexBookStoreFragment.this);
        }

        StorePagerAdapterFactory() {
            super(0);
        }
    }

    private final class StoreViewFactory extends Lambda<IndexBookStoreFragmentView>
            implements Function0<IndexBookStoreFragmentView> {

        public final IndexBookStoreFragmentView invoke() {
            // Setting the flag inside the lazy initializer makes it turn true exactly when the
            // assistant first exists.
            fragmentViewCreated = true;
            return new IndexBookStoreFragmentView(IndexBookStoreFragment.this);
        }

        StoreViewFactory() {
            super(0);
        }
    }
}
