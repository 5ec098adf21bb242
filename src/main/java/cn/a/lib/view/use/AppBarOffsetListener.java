/*
 * Turns the app bar's vertical offset into a collapse fraction, e.g. offset -150 over a 300 px
 * range gives 0.5. That fraction sets the toolbar background alpha and is passed to
 * AppBarFragment.onOffsetScrolled.
 */
package cn.a.lib.view.use;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final AppBarLayout appBarLayout;
    public final AppBarFragment fragment;
    public AppBarOffsetListener(@NonNull AppBarLayout appBarLayout, @NonNull AppBarFragment fragment) {
        this.appBarLayout = appBarLayout;
        this.fragment = fragment;
    }
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // 折叠比例：0 为完全展开，1 为完全折叠
        // An app bar with nothing to scroll stays expanded.
        int range = this.appBarLayout.getTotalScrollRange();
        float percent = range == 0 ? 0f : (float) Math.abs(i) / range;
        // Sets the header minimum height to the toolbar container height, and only while it is
        // still 0 or less.
        if (fragment.getHeaderLayout().getMinimumHeight() <= 0) {
            fragment.getHeaderLayout().setMinimumHeight(fragment.getToolbarContainer().getHeight());
        }
        fragment.getToolbarBackground().setAlpha(percent);
        fragment.onOffsetScrolled(percent);
    }
}
