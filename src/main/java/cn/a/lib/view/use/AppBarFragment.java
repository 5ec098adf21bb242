/*
 * Builds a collapsing app-bar screen from subclass parts: a header fragment, a menu and a toolbar
 * inflated from layout ids, and a ViewPager of fragments with a tab indicator. onInitView runs the
 * setup in a fixed order: status bar, toolbar padding, header, pager and indicator, then the
 * offset listener, and finally hands the inflated bars to onBarsReady. Views are reached through
 * lazily bound getters, so they are only usable once the layout from getLayoutId exists.
 * AppBarOffsetListener reports collapse back through onOffsetScrolled, and page selection comes
 * back through onPageChanged.
 */
package cn.a.lib.view.use;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.util.FragmentExt;
import app.base.util.Views;
import app.base.util.indicator.IndicatorExt;

import cn.a.lib.widget.viewpager.BaseFragmentAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.lanlatra.basic.R;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lib.ui.view.bind.ViewFinders;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public abstract class AppBarFragment extends UseFragment {

    /**
     * Each binding is a Lazy over a view id in R.layout.activity_app_bar_basic. The getters below
     * cast its value to the widget type, so a view of another class under that id throws
     * ClassCastException in its getter.
     */
    public final Lazy menuContainer = ViewFinders.bindView(this, R.id.fl_menu);

    public final Lazy toolbarContainer = ViewFinders.bindView(this, R.id.fl_toolbar);

    public final Lazy viewPager = ViewFinders.bindView(this, R.id.vp_activity_app_bar_basic);

    public final Lazy magicIndicator = ViewFinders.bindView(this, R.id.mi_activity_app_bar_basic_tab);

    public final Lazy dividerLine = ViewFinders.bindView(this, R.id.v_activity_app_bar_basic_line2);

    public final Lazy appBarLayout = ViewFinders.bindView(this, R.id.abl_activity_app_bar_basic_app_bar);

    public final Lazy headerLayout = ViewFinders.bindView(this, R.id.ll_activity_app_bar_basic_header);

    public final Lazy toolbarBackground = ViewFinders.bindView(this, R.id.v_toolbar_bg);

    public HashMap hiddenViewCache;

    /**
     * Return a layout id, or 0 or less to leave the menu container empty, because headerInflater
     * skips inflating in that case.
     */
    public abstract int getMenuLayoutId();

    public abstract int getToolbarLayoutId();

    public abstract Fragment getHeaderFragment();

    public abstract List<? extends Fragment> getFragments();

    public abstract List<String> getTitles();

    /**
     * Called on every app bar offset change with the same fraction that sets the toolbar
     * background alpha, e.g. 0.5 when half the scroll range is used.
     */
    public abstract void onOffsetScrolled(float offset);

    public final AppBarLayout getAppBarLayout() {
        return (AppBarLayout) appBarLayout.getValue();
    }

    public final LinearLayout getHeaderLayout() {
        return (LinearLayout) headerLayout.getValue();
    }

    public final FrameLayout getMenuContainer() {
        return (FrameLayout) menuContainer.getValue();
    }

    public final FrameLayout getToolbarContainer() {
        return (FrameLayout) toolbarContainer.getValue();
    }

    public final View getToolbarBackground() {
        return (View) toolbarBackground.getValue();
    }

    public final ViewPager getViewPager() {
        return (ViewPager) viewPager.getValue();
    }

    public final MagicIndicator getMagicIndicator() {
        return (MagicIndicator) magicIndicator.getValue();
    }

    public final View getDividerLine() {
        return (View) dividerLine.getValue();
    }

    /**
     * Returns null for ids that are not positive. Because a root is passed, View.inflate attaches
     * the layout and returns the container itself, so onBarsReady receives the FrameLayouts rather
     * than the layout roots.
     */
    public final Function2<Integer, ViewGroup, View> headerInflater = new Function2<Integer, ViewGroup, View>() {
        @Override
        public View invoke(Integer layoutId, ViewGroup container) {
            return (layoutId > 0) ? View.inflate(getAppComponent(), layoutId, container) : null;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_bar_basic;
    }

    @Override
    public void onInitView() {
        // The status bar change comes first so that content is laid out behind the status bar; the
        // padding then moves the toolbar below it by the status bar height.
        setStatusBarTransparent();
        applyStatusBarPadding();

        Fragment headerFragment = getHeaderFragment();
        if (headerFragment != null) {
            FragmentExt.addFragment(this, R.id.fl_activity_app_bar_basic_header_info, headerFragment);
        }

        setupViewPager();
        addOffsetListener();

        // Runs last, after the pager and the listener exist; either argument is null when its
        // layout id is 0 or less.
        onBarsReady(headerInflater.invoke(getMenuLayoutId(), getMenuContainer()),
                headerInflater.invoke(getToolbarLayoutId(), getToolbarContainer()));
    }

    public void setupViewPager() {
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), (List) getFragments(), getTitles());
        ViewPager viewPager = getViewPager();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onPageChanged(position);
            }
        });
        bindIndicator(adapter);
    }

    public void bindIndicator(@NonNull BaseFragmentAdapter adapter) {
        // The indicator's click callback selects the pager page, while ViewPagerHelper.bind feeds
        // pager scrolling back to the indicator, so both stay in step whichever one the user
        // touches.
        IndicatorExt.setup(getMagicIndicator(), adapter, new Function2<View, Integer, Unit>() {
            @Override
            public Unit invoke(View view, Integer position) {
                selectPage(position);
                return Unit.INSTANCE;
            }
        });
        ViewPagerHelper.bind(getMagicIndicator(), getViewPager());

        // With a single page, e.g. one fragment, both the tab indicator and the divider line are
        // hidden; with two or more pages both are shown.
        boolean hasMultiPage = adapter.getCount() > 1;
        Views.setVisible(getMagicIndicator(), hasMultiPage);
        Views.setVisible(getDividerLine(), hasMultiPage);
    }

    public final void selectPage(int position) {
        getViewPager().setCurrentItem(position);
    }

    public abstract void onPageChanged(int position);

    /**
     * 设置toolbar的padding
     */
    public final void applyStatusBarPadding() {
        getToolbarContainer().setPadding(0, FragmentExt.getStatusBarHeight(this), 0, 0);
    }

    /**
     * 设置状态栏透明
     */
    public void setStatusBarTransparent() {
        // Does nothing below API 21. From API 23 the content extends under a transparent status
        // bar with dark icons; on API 21 and 22 only the layout flag is set and the status bar
        // turns black. A missing activity, window or decor view skips that step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Activity activity = getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                }
                Activity statusActivity = getActivity();
                if (statusActivity != null) {
                    Window window = statusActivity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                    }
                }
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                }
                Activity statusActivity = getActivity();
                if (statusActivity != null) {
                    Window window = statusActivity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(Color.BLACK);
                    }
                }
            }
        }
    }


    public void onBarsReady(View menu, View toolbar) {

    }

    /**
     * Each call registers one more listener, so calling this again adds a second listener to the
     * same app bar.
     */
    public final void addOffsetListener() {
        AppBarLayout appBarLayout = getAppBarLayout();
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(appBarLayout, this));
    }

    /**
     * This override replaces UseFragment's, so it clears hiddenViewCache only.
     * UseFragment.onDestroyView also dispatches here, and the map is then cleared a second time
     * below.
     */
    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = hiddenViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

}
