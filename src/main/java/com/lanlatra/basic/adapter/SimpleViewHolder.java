/*
 * Row holder that inflates the given layout into the parent without attaching it, finds child
 * views by id for ViewFinder, and offers bindPosition as an empty hook for subclasses.
 */
package com.lanlatra.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lib.base.common.util.ViewFinder;

@SuppressWarnings("all")
public class SimpleViewHolder extends RecyclerView.ViewHolder implements ViewFinder {

    public SimpleViewHolder(@NonNull ViewGroup parent, int layoutRes) {
        // attachToRoot is false because RecyclerView adds the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }

    public void bindPosition(int position) {

    }

    public final Context getContext() {
        return itemView.getContext();
    }
}
