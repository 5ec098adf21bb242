/*
 * Adapter whose view type is the layout resource inflated for each row, with binding passed to the
 * holder's bindPosition. It keeps only a weak reference to the attached RecyclerView, so
 * getRecyclerView and getContext throw once the view is detached or collected. Window attach and
 * detach events are forwarded to holders that implement AttachAware.
 */
package com.lanlatra.basic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lib.base.common.adapter.AttachAware;

import java.lang.ref.WeakReference;
import java.util.Objects;

@SuppressWarnings("all")
public abstract class SimpleRecyclerViewAdapter extends RecyclerView.Adapter<SimpleViewHolder> {

    /**
     * An identity mapping, so subclasses return layout ids from getItemViewType.
     */
    public final int mapLayoutRes(int viewType) {
        return viewType;
    }

    public final Context getContext() {
        return getRecyclerView().getContext();
    }

    public WeakReference<RecyclerView> viewWeakReference;

    public final RecyclerView getRecyclerView() {
        WeakReference<RecyclerView> r = this.viewWeakReference;
        return Objects.requireNonNull(r == null ? null : r.get());
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleViewHolder(parent, mapLayoutRes(viewType));
    }


    @Override
    public void onViewAttachedToWindow(@NonNull SimpleViewHolder holder) {
        if (holder instanceof AttachAware) {
            ((AttachAware) holder).onAttached(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SimpleViewHolder holder) {
        if (holder instanceof AttachAware) {
            ((AttachAware) holder).onDetached(this);
        }
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // A weak reference does not keep the RecyclerView reachable by itself.
        this.viewWeakReference = new WeakReference<>(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Cleared so that getRecyclerView throws after detachment.
        this.viewWeakReference = null;
    }
}
