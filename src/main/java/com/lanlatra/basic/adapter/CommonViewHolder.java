/*
 * A plain RecyclerView.ViewHolder that adds nothing; it gives the app's adapters one shared holder
 * type to bind against.
 */
package com.lanlatra.basic.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder of CommonRecyclerViewAdapter.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
