/*
 * Fills the main bookstore screen's tabs and pager and follows the user's ReadingPref. initView
 * subscribes to ReadingPref changes, builds the tab indicator, then sets the pager adapter, and
 * sends search-box taps to the search page. Each preference change updates the adapter's girl
 * flag. When that flag disagrees with the current title order, the two tab titles are reversed and
 * the navigator redraws. The host fragment calls unregister on destroy, but only if this assistant
 * was created.
 */
package com.lanlatra.novel.modules.index.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.common.base.Views;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.config.ConfigManager;
import com.app.base.util.DensityUtils;
import com.app.base.util.FontUtils;
import com.app.novel.modules.index.widget.IndexLinePagerIndicator;
import com.app.novel.modules.index.widget.IndexPagerTitleView;
import com.lanlatra.basic.ui.ViewAssistant;
import com.lanlatra.novel.modules_index.R;
import com.lanlatra.novel.sharebean.ReadingPref;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

public final class IndexBookStoreFragmentView extends ViewAssistant<IndexBookStoreFragment> implements ConfigManager.OnConfigChangedListener<ReadingPref> {

    public final IndexBookStoreFragment fragment;

    /**
     * Tab labels in display order, boys then girl after construction. The navigator adapter reads
     * this list on every call, so reversing it in place is enough to reorder the tabs.
     */
    public ArrayList<String> titles ;

    public CommonNavigator navigator;


    public IndexBookStoreFragmentView(@NotNull IndexBookStoreFragment fragment) {
        super(fragment);
        this.titles  = new ArrayList<String>();
        this.fragment = fragment;
        // The strings are fetched after super(fragment), so the assistant already has its host
        // here.
        this.titles.add(DensityUtils.getString(this, R.string.boys));
        this.titles.add(DensityUtils.getString(this, R.string.girl));
    }

    @Override
    public void initView() {
        // Registration happens before initIndicator sets navigator, so any change delivered during
        // registration finds navigator null and only updates the adapter and the title order.
        ConfigManager.getInstance().register(ReadingPref.class, this, true);
        this.initIndicator();
        this.bindPager();
        fragment.getSearchView().setOnClickListener((View v) ->
                ARouter.getInstance().build("/search/my_search").navigation(getContext())
        );
    }

    public final void unregister() {
        ConfigManager.getInstance().unregister(ReadingPref.class, this);
    }

    public final void initIndicator() {
        // The adapter builds its title and line views on demand from titles, and
        // notifyDataSetChanged makes it rebuild them.
        CommonNavigator navigator = new CommonNavigator(this);
        this.navigator = navigator;
        navigator.setAdapter(new CommonNavigatorAdapter() {

            public int getCount() {
                return IndexBookStoreFragmentView.this.titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                IndexLinePagerIndicator lineIndicator = new IndexLinePagerIndicator(context);
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineHeight(DensityUtils.dpToPx(IndexBookStoreFragmentView.this, 4.0F));
                lineIndicator.setLineWidth(DensityUtils.dpToPx(IndexBookStoreFragmentView.this, 20.0F));
                lineIndicator.setRoundRadius(DensityUtils.dpToPx(IndexBookStoreFragmentView.this, 2.0F));
                return lineIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                IndexPagerTitleView titleView = new IndexPagerTitleView(context);
                titleView.setSelectedBold(false);
                titleView.setIncludeFontPadding(false);
                titleView.setTypeface(FontUtils.getTypeface(context, R.font.siyuan, Typeface.NORMAL));
                titleView.setText(IndexBookStoreFragmentView.this.titles.get(index));
                titleView.setSelectedTextSize(DensityUtils.spToPx(IndexBookStoreFragmentView.this, 20.0F));
                titleView.setNormalTextSize(DensityUtils.spToPx(IndexBookStoreFragmentView.this, 16.0F));
                int padding = DensityUtils.dpToPxInt(IndexBookStoreFragmentView.this, 11.0F);
                Views.setPaddingLeft(titleView, padding);
                Views.setPaddingRight(titleView, padding);
                titleView.setOnClickListener((v) -> {
                    fragment.getViewPager().setCurrentItem(index);
                });
                return titleView;
            }

        });
        MagicIndicator indicator = fragment.getIndicator();
        indicator.setNavigator(navigator);
        ViewPager viewPager = fragment.getViewPager();
        // Page changes on the pager reach the indicator through IndicatorPageChangeListener.
        viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(indicator));
    }

    /**
     * Runs after initIndicator in initView, so the page-change listener is already attached when
     * the adapter is set.
     */
    public final void bindPager() {
        ViewPager viewPager = fragment.getViewPager();
        viewPager.setAdapter(fragment.getPagerAdapter());
    }

    /**
     * True while titles is in reversed order. False matches the constructor's boys-then-girl
     * order.
     */
    public boolean titlesReversed;


    @Override
    public void onConfigChanged(@Nullable ReadingPref readingPref, boolean readingGenderChanged) {
        // A null preference counts as not girl, and only a gender value of 2 sets the flag. The
        // adapter receives the flag on every call.
        boolean isGirl = readingPref != null && readingPref.getGender() == 2;
        this.getHost().getPagerAdapter().setGirl(isGirl);
        // Reverses only on a mismatch. Gender 2 with the flag false turns titles into [girl, boys]
        // and sets the flag true. A second gender 2 call does nothing, and gender 1 then restores
        // [boys, girl].
        if (this.titlesReversed != isGirl) {
            // Flip the tab title order along with the preference
            CollectionsKt.reverse(titles);
            this.titlesReversed = isGirl;
            if (this.navigator != null) {
                this.navigator.notifyDataSetChanged();
            }
        }
    }
}
