/*
 * Fills the classify screen's tabs and pager and keeps them in step with the user's ReadingPref.
 * initView sets the pager adapter, subscribes to ReadingPref changes, builds the tab indicator and
 * sends taps on the search box to the search page. On each preference change the adapter's girl
 * flag is updated. When that flag differs from the current title order, the two tab titles are
 * reversed and the navigator is redrawn. The host fragment calls unregister on destroy.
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

public final class IndexBookStoreClassifyFragmentView extends ViewAssistant<IndexBookStoreClassifyFragment> implements ConfigManager.OnConfigChangedListener<ReadingPref> {

    public final IndexBookStoreClassifyFragment fragment;

    /**
     * Tab labels in display order, filled by the initializer below as boys then girl. The
     * navigator adapter reads this list on every call, so reversing it in place reorders the tabs.
     */
    public ArrayList<String> titles = new ArrayList<String>();

    public CommonNavigator navigator;

    {
        // Instance initializers run after super(fragment) returns, so the assistant already has
        // its host when the strings are looked up.
        this.titles.add(DensityUtils.getString(this, R.string.boys));
        this.titles.add(DensityUtils.getString(this, R.string.girl));
    }

    public IndexBookStoreClassifyFragmentView(IndexBookStoreClassifyFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void initView() {
            IndexBookStoreClassifyFragment f = getHost();
            f.getViewPager().setAdapter(f.getPagerAdapter());
            // Registration happens before initIndicator assigns navigator, which is why
            // onConfigChanged checks navigator for null.
            ConfigManager.getInstance().register(ReadingPref.class, this, true);
        this.initIndicator();
        fragment.getSearchView().setOnClickListener((View v) ->{
            ARouter.getInstance().build("/search/my_search").navigation(getContext());
        });
    }

    /**
     * True while titles holds the reversed order. It starts false to match the boys-then-girl
     * order built in the initializer.
     */
    public boolean titlesReversed;

    @Override
    public void onConfigChanged(@Nullable ReadingPref readingPref, boolean readingGenderChanged) {
        // A null preference counts as not girl, and only a gender value of 2 sets the flag. The
        // pager adapter receives the flag on every call.
        boolean isGirl = readingPref != null && readingPref.getGender() == 2;
        this.getHost().getPagerAdapter().setGirl(isGirl);
        // Reverses only when the order and the flag disagree, so repeated calls change nothing.
        // Gender 2 with titlesReversed false gives [girl, boys] and sets it true. Another gender 2
        // call changes nothing, and a later gender 1 call reverses the list back.
        if (titlesReversed != isGirl) {
            // Flip the tab title order along with the preference
            CollectionsKt.reverse(titles);
            titlesReversed = isGirl;
            if (this.navigator != null) {
                navigator.notifyDataSetChanged();
            }
        }
    }

    public final void unregister() {
        ConfigManager.getInstance().unregister(ReadingPref.class, this);
    }

    public final void initIndicator() {
        // The adapter below builds its views on demand from titles, and notifyDataSetChanged makes
        // it rebuild them after a reversal.
        CommonNavigator navigator = new CommonNavigator(this);
        this.navigator = navigator;

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                IndexLinePagerIndicator indicator = new IndexLinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dpToPx(IndexBookStoreClassifyFragmentView.this, 4));
                indicator.setLineWidth(DensityUtils.dpToPx(IndexBookStoreClassifyFragmentView.this, 20));
                indicator.setRoundRadius(DensityUtils.dpToPx(IndexBookStoreClassifyFragmentView.this, 2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndexPagerTitleView titleView = new IndexPagerTitleView(context);
                titleView.setTypeface(FontUtils.getTypeface(context, R.font.siyuan, Typeface.NORMAL));
                titleView.setSelectedBold(false);
                titleView.setIncludeFontPadding(false);
                titleView.setText(titles.get(index));
                titleView.setSelectedTextSize(DensityUtils.spToPx(IndexBookStoreClassifyFragmentView.this, 20));
                titleView.setNormalTextSize(DensityUtils.spToPx(IndexBookStoreClassifyFragmentView.this, 16));
                int padding = DensityUtils.dpToPxInt(IndexBookStoreClassifyFragmentView.this, 11);
                Views.setPaddingLeft(titleView, padding);
                Views.setPaddingRight(titleView, padding);
                titleView.setOnClickListener(v ->
                         {
                            getHost().getViewPager().setCurrentItem(index);
                        } );
                return titleView;
            }

        });
        MagicIndicator indicator = this.getHost().getIndicator();
        indicator.setNavigator(navigator);
        ViewPager viewPager = this.getHost().getViewPager();
        // Page changes on the pager reach the indicator through IndicatorPageChangeListener.
        viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(indicator));
    }
}
