/*
 * Switches a list footer between idle, loading, error and end states by showing one of three
 * lazily found child views. Each state also sets the holder's loading or load-more-enabled flag,
 * which the scroll listener reads before asking for more.
 */
package com.lanlatra.basic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlatra.basic.R;

import com.views.android.ktx.ViewFinders;

import kotlin.Lazy;

public class CommonLoadMoreViewHolder extends LoadMoreViewHolder {

    /**
     * Each view is looked up on first access, so these ids must exist in the inflated footer
     * layout.
     */
    public final Lazy<View> endView = ViewFinders.bindView(this, R.id.ll_end);
    public final Lazy<TextView> errorView = ViewFinders.bindView(this, R.id.tv_error);
    public final Lazy<View> loadingView = ViewFinders.bindView(this, R.id.ll_loading);

    /**
     * Read only by reset: true shows the end view there, and false leaves the footer with nothing
     * visible.
     */
    public boolean showEndView;

    public CommonLoadMoreViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final View getEndView() {
        return endView.getValue();
    }


    public final View getLoadingView() {
        return loadingView.getValue();
    }


    public final TextView getErrorView() {
        return errorView.getValue();
    }


    public final void setShowEndView(boolean showEndView) {
        this.showEndView = showEndView;
    }

    @Override
    public void showLoadingIdle() {
        getEndView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.GONE);
        getLoadingView().setVisibility(View.VISIBLE);
        setLoading(false);
    }

    @Override
    public void reset() {
        if (showEndView) {
            getEndView().setVisibility(View.VISIBLE);
        } else {
            getEndView().setVisibility(View.GONE);
        }
        getErrorView().setVisibility(View.GONE);
        getLoadingView().setVisibility(View.GONE);
        // Clears the load-more enabled flag, which the scroll listener checks before dispatching;
        // the action view, if any, is made clickable again.
        setLoadMoreEnabled(false);
        View view = getActionView();
        if (view != null) {
            view.setEnabled(true);
        }
    }

    @Override
    public void showError() {
        getEndView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the loading view's space, so the footer height holds
        // while the error text shows.
        getLoadingView().setVisibility(View.INVISIBLE);
        setLoading(false);
    }

    @Override
    public void showLoadingAndNotify() {
        getEndView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.GONE);
        getLoadingView().setVisibility(View.VISIBLE);
        setLoading(true);
    }
}
