package com.views.android.ktx;

import android.app.Dialog;
import android.view.View;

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
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> dialog.findViewById(id));
    }
}
