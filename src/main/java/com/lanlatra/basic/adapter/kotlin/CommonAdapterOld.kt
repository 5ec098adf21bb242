/*
 * Maps each item to a view type, and each view type through typeHolderMap to a layout and a bind
 * function; onCreateViewHolder inflates that layout, and ItemHolder sets the margins before it
 * calls the bind function on every bind.
 */
package com.lanlatra.basic.adapter.kotlin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class CommonAdapterOld(val context: Context, private val typeByItem: (item: Any) -> Int?) :
    MultiTypeAdapterOld() {

    class TypeBinding<T : Any>(
        val layoutRes: Int,
        val viewHolderBindListener: (adapter: BaseAdapterOld<*>, convertView: View, item: T, position: Int) -> Unit
    )

    // item 之间的间隙
    var itemMargin: Int = 0

    lateinit var typeHolderMap: Map<Int, TypeBinding<*>>

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // typeHolderMap must be assigned before the first holder is created and must hold every
        // type getItemViewType can return, including -1 and -2, or this line throws.
        val typeHolder = typeHolderMap[viewType]!!
        return ItemHolder(
            parent.inflate(typeHolder.layoutRes),
            typeHolder.viewHolderBindListener as (adapter: BaseAdapterOld<Any>, convertView: View, item: Any, position: Int) -> Unit
        )
    }

    override fun getItemViewType(item: Any): Int {
        // 如果没有返回值 默认为 String(-1) 否则为 Object(-2)
        return typeByItem(item) ?: if (item is String) -1 else -2
    }

    private fun setMargins(holder: View, position: Int) {
        (holder.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = itemMargin
            // With itemMargin 8, item 0 gets top 8 and bottom 8, and later items get top 0 and
            // bottom 8, so every gap is 8.
            if (position == 0)
                topMargin = itemMargin
            else
                topMargin = 0
        }
    }

    @Suppress("UNCHECKED_CAST")
    inner class ItemHolder<T>(
        view: View,
        val bindDataListener: (BaseAdapterOld<T>, View, T, Int) -> Unit
    ) :
        BaseViewHolderOld<T>(view) {
        override fun bindItem(adapter: BaseAdapterOld<T>, item: T, position: Int, payLoad: List<Any>) {
            val itemView = itemView
            setMargins(itemView, position)
            bindDataListener(adapter, itemView, item, position)
        }
    }

}
