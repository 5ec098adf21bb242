/*
 * A bind callback for the load-more footer that accepts the adapter, holder, String item and
 * position and binds nothing; one shared INSTANCE is provided.
 */
package cn.a.lib.widget.recycler;

import cn.a.lib.widget.recycler.base.HaoAdapter;
import cn.a.lib.widget.recycler.holder.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.NotNull;

/**
 * description : 加载更多视图的绑定回调
 */
public final class LoadMoreBinder implements Function4<HaoAdapter<?>, BaseViewHolder<?>, String, Integer, Unit> {

    @Override
    public Unit invoke(HaoAdapter<?> adapter, BaseViewHolder<?> baseViewHolder, String s, Integer integer) {
        // Unboxing the Integer position throws NullPointerException if it is null.
        bindItem(adapter, baseViewHolder, s, integer);
        return Unit.INSTANCE;
    }

    public final void bindItem(@NotNull HaoAdapter<?> adapter, @NotNull BaseViewHolder<?> vh, @NotNull String data, int position) {
        // 加载更多视图不需要绑定数据
    }

    public static final LoadMoreBinder INSTANCE = new LoadMoreBinder();
}
