/*
 * Each state view is built on first request, added full-size with a white background over the
 * existing children, and reused after that. show makes the requested view visible and brings it to
 * the front while hiding the others. Passing null hides all three and so reveals the content
 * beneath. The retry listener is read at tap time, so it can be set or changed after the error
 * view exists.
 */
package com.lanlatra.basic.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlatra.basic.R;

/**
 * Holds a page's content and lays its state over it: loading, an error with a tap to retry, or
 * nothing to show. showContent takes them away.
 */
public class StatusLayout extends FrameLayout {

    private View loadingView;
    private TextView errorView;
    private TextView emptyView;
    private View.OnClickListener retryListener;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetryOnClickListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        if (loadingView == null) {
            // A plain indeterminate ProgressBar fills the layout; its white background hides the
            // content behind it.
            loadingView = new ProgressBar(getContext());
            addStateView(loadingView);
        }
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showError() {
        showError(null);
    }

    /**
     * Shows the error state; a tap on it runs the retry listener.
     */
    public void showError(Object params) {
        if (errorView == null) {
            errorView = stateText(R.string.status_error);
            // retryListener is checked on each tap, so a tap made before a listener is set does
            // nothing.
            errorView.setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            });
        }
        show(errorView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = stateText(R.string.status_empty);
        }
        show(emptyView);
    }

    /**
     * The argument is a string resource id; every state text is dark gray and centred.
     */
    private TextView stateText(int text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        addStateView(view);
        return view;
    }

    private void addStateView(View view) {
        view.setBackgroundColor(Color.WHITE);
        // MATCH_PARENT on both axes makes the state view cover the whole layout.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void show(View state) {
        // Views not yet created are null and skipped, so calling showContent before any state was
        // shown does nothing.
        for (View view : new View[] {loadingView, errorView, emptyView}) {
            if (view != null) {
                view.setVisibility(view == state ? VISIBLE : GONE);
                if (view == state) {
                    // bringToFront moves the view to the end of the child list, so it draws above
                    // the content and any other state view.
                    view.bringToFront();
                }
            }
        }
    }
}
