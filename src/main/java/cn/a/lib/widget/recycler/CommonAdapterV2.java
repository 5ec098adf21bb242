/*
 * Builds item holders from a map of view type to TypeBinding, where each binding pairs a layout id
 * with a bind callback. onCreateItemHolder looks up the type, inflates the layout and wraps the
 * view in an ItemHolder. That holder's bindData forwards the adapter, the holder, the item and the
 * position to the callback. setTypeHolderMap must be called before any holder is created.
 */
package cn.a.lib.widget.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.a.lib.widget.recycler.base.HaoAdapter;
import cn.a.lib.widget.recycler.holder.BaseViewHolder;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.NotNull;

/**
 * description : recyclerView的适配器基类
 */
public abstract class CommonAdapterV2 extends MultiTypeAdapter {

    public Map<Integer, ? extends TypeBinding<?>> typeHolderMap;

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(@NotNull ViewGroup parent, int viewType) {
        // A view type with no entry, e.g. one returned by getItemType but never registered, throws
        // NullPointerException here; a map that was never set fails the same way.
        TypeBinding typeBinding = getTypeHolderMap().get(viewType);
        if (typeBinding == null) {
            throw new NullPointerException();
        }
        View itemView = inflateItemView(parent, typeBinding.getViewType());
        Function4 bindListener = typeBinding.getBindListener();
        return new ItemHolder<>(itemView, bindListener);
    }

    /**
     * 普通Item的ViewHolder
     */
    @SuppressWarnings("unchecked")
    public final class ItemHolder<T> extends BaseViewHolder<T> {

        public final Function4<HaoAdapter<T>, BaseViewHolder<T>, T, Integer, Unit> bindListener;

        public ItemHolder(View view, @NonNull Function4<? super HaoAdapter<T>, ? super BaseViewHolder<T>, ? super T, ? super Integer, Unit> bindDataListener) {
            super(view);
            // The unchecked cast only changes the callback's static type; nothing is checked at
            // runtime.
            this.bindListener = (Function4<HaoAdapter<T>, BaseViewHolder<T>, T, Integer, Unit>) bindDataListener;
        }

        /**
         * Payloads are dropped, so a partial update reruns the full bind callback.
         */
        @Override
        public void bindData(@NotNull HaoAdapter<T> adapter, T data, int position, @NotNull List<?> payLoad) {
            bindListener.invoke(adapter, this, data, position);
        }

    }


    /**
     * Returns the stored map as it is, widening its type with a raw cast.
     */
    public final Map<Integer, TypeBinding<?>> getTypeHolderMap() {
        return (Map) typeHolderMap;
    }

    public final void setTypeHolderMap(@NonNull Map<Integer, ? extends TypeBinding<?>> typeHolderMap) {
        this.typeHolderMap = typeHolderMap;
    }

    /**
     * Holds one item kind's layout id and bind callback. viewType is passed to inflateItemView as
     * a layout, not used as a RecyclerView view type.
     */
    public static final class TypeBinding<T> {
        /**
         * item view 的layoutId
         */
        @LayoutRes
        public final int viewType;

        /***
         * 绑定数据更新item的回调
         */
        public final Function4<HaoAdapter<?>, BaseViewHolder<?>, T, Integer, Unit> bindListener;

        @SuppressWarnings("unchecked")
        public TypeBinding(@LayoutRes int viewType, @NonNull Function4<? super HaoAdapter<?>, ? super BaseViewHolder<?>, ? super T, ? super Integer, Unit> bindDataListener) {
            this.viewType = viewType;
            this.bindListener = (Function4<HaoAdapter<?>, BaseViewHolder<?>, T, Integer, Unit>) bindDataListener;
        }

        public final int getViewType() {
            return viewType;
        }

        public final Function4<HaoAdapter<?>, BaseViewHolder<?>, T, Integer, Unit> getBindListener() {
            return bindListener;
        }
    }

}
