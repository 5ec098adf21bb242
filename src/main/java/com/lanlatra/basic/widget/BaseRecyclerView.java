/*
 * A RecyclerView subclass that adds no behaviour; it declares only the two-argument constructor
 * that inflation from XML uses.
 */
package com.lanlatra.basic.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list view.
 */
public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
