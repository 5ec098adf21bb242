/*
 * Tracks a load-more footer in two flags, loading and loadMoreEnabled, and leaves drawing each
 * state to subclasses through four abstract hooks. loadComplete, loadFail and loadEnd map a page
 * result onto those hooks. Of the three, only loadComplete touches a flag, turning load-more back
 * on. None of them clears loading; it changes only through setLoading.
 */
package com.lanlatra.basic.adapter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The footer row of a list that loads more as it is scrolled to the end: idle, loading, failed, or
 * at the end, where loading more is off until a new page comes in.
 */
public abstract class LoadMoreViewHolder extends CommonViewHolder {

    private boolean loading;
    private boolean loadMoreEnabled = true;
    /**
     * Subclasses set actionView; it is null until one does.
     */
    protected View actionView;

    public LoadMoreViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void showLoadingIdle();

    public abstract void reset();

    public abstract void showError();

    public abstract void showLoadingAndNotify();

    /**
     * A page came in and more may follow.
     */
    public void loadComplete() {
        // Load-more is re-enabled before the idle state is drawn, whoever switched it off.
        setLoadMoreEnabled(true);
        showLoadingIdle();
    }

    public void loadFail() {
        showError();
    }

    /**
     * The last page came in.
     */
    public void loadEnd() {
        reset();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public View getActionView() {
        return actionView;
    }
}
