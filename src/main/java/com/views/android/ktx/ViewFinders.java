/*
 * Returns Kotlin Lazy values that call findViewById once, on first getValue, against a dialog, a
 * view holder's itemView or a fragment's view, and then keep the result. They use
 * LazyThreadSafetyMode.NONE, which takes no lock, so two threads reading at once could each run
 * the lookup.
 */
package com.views.android.ktx;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.basic.fragment.BaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Views found by id on first access, then kept.
 */
public final class ViewFinders {

    private ViewFinders() {
    }

    public static <V extends View> Lazy<V> lazyFind(Dialog dialog, int id) {
        // Dialog.findViewById searches the dialog's content as it is on the first read, so the
        // content must be set before then.
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> dialog.findViewById(id));
    }

    public static <V extends View> Lazy<V> bindView(RecyclerView.ViewHolder holder, int id) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> holder.itemView.findViewById(id));
    }

    /**
     * Looks in the fragment's view; a BaseFragment's root view serves before onCreateView returns.
     */
    public static <V extends View> Lazy<V> bindView(Fragment fragment, int id) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            View root = fragment.getView();
            // getView is still null until onCreateView returns, so a BaseFragment falls back to
            // its root view at that stage.
            if (root == null && fragment instanceof BaseFragment) {
                root = ((BaseFragment) fragment).getRootView();
            }
            return root.findViewById(id);
        });
    }
}
