/*
 * Keeps itemTypes in step with the adapter's data list. Each insert, append, remove and reset
 * records or drops types through getItemType before passing the change to HaoAdapter, and
 * getItemViewType reads the type at a position. Binding casts each holder to BaseViewHolder and
 * hands it the item, the position and the payloads.
 */
package cn.a.lib.widget.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.a.lib.widget.recycler.base.HaoAdapter;
import cn.a.lib.widget.recycler.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 多类型列表适配器
 */
public abstract class MultiTypeAdapter extends HaoAdapter<Object> {

    /**
     * 与数据列表一一对应的 item 类型
     */
    public final List<Integer> itemTypes = new ArrayList<>();

    public abstract int getItemType(Object item);

    @Override
    public void insertData(int p, @NotNull List<Object> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            // Types go in from index p onward in list order, e.g. p = 2 with three items fills
            // indices 2, 3 and 4.
            itemTypes.add(i + p, getItemType(dataList.get(i)));
        }
        super.insertData(p, dataList);
    }

    @Override
    public int getItemViewType(int position){
        // Throws IndexOutOfBoundsException if the data changed without going through the overrides
        // in this class.
        return itemTypes.get(position);
    }

    @Override
    public void appendData(@NotNull List<Object> dataList) {
        for (Object item : dataList) {
            itemTypes.add(getItemType(item));
        }
        super.appendData(dataList);
    }

    @Override
    public void removeData(@NotNull List<Object> dataList, int p) {
        // 先收集下标，再从大到小删除，避免删除后下标错位
        List<Integer> positions = new ArrayList<>();
        for (Object item : dataList) {
            // Indices are collected before super.removeData changes the data list. An item listed
            // again takes its next occurrence, and one not in the list has no type to remove.
            int position = -1;
            for (int i = 0; i < getDataList().size() && position < 0; i++) {
                if (Objects.equals(getDataList().get(i), item) && !positions.contains(i)) {
                    position = i;
                }
            }
            if (position >= 0) {
                positions.add(position);
            }
        }
        // Descending order means removing one index never shifts another still to be removed, e.g.
        // [1, 4] removes 4 and then 1. The int loop variable selects List.remove(int index), not
        // remove(Object).
        Collections.sort(positions, Collections.reverseOrder());
        for (int position : positions) {
            itemTypes.remove(position);
        }
        super.removeData(dataList, p);
    }

    @Override
    public void setData(@NotNull List<Object> dataList) {
        itemTypes.clear();
        for (Object item : dataList) {
            itemTypes.add(getItemType(item));
        }
        super.setData(dataList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindItemHolder(@NotNull RecyclerView.ViewHolder holder, int position, @NotNull List<Object> payloads) {
        BaseViewHolder<Object> h = (BaseViewHolder<Object>) holder;
        h.bindData(this, getDataList().get(position), position, payloads);
        holder.itemView.setTag(position);
    }

}
