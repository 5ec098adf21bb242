/*
 * Base RecyclerView adapter over a lazily created item list, where the view type doubles as the
 * layout resource to inflate. Adapter positions are offset by headerCount from list indexes, and
 * each mutation reports its exact range to RecyclerView before calling the onDataChanged hook.
 * With no data, getEmptyItemCount rows are shown and bound through onBindEmpty. When a skeleton
 * layout id is set, every row is bound by SkeletonHelper instead. context and recyclerView come
 * from attachment and must be present before getContext, getRecyclerView or getSkeletonHelper is
 * used.
 */
package com.lanlatra.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lib.base.common.adapter.SkeletonHelper;
import lib.base.common.util.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("all")
public abstract class CommonRecyclerViewAdapter<D> extends RecyclerView.Adapter<CommonViewHolder>
        implements SkeletonHelper.Binder<CommonViewHolder> {
    /**
     * Null until first written. getDataList creates it, while getDataSize and isDataEmpty treat
     * null as empty.
     */
    public List<D> data;
    public RecyclerView recyclerView;
    public Context context;

    /**
     * Rows before the data: adapter position = list index + headerCount.
     */
    public int headerCount;

    public SkeletonHelper<CommonViewHolder> skeletonHelper;

    /**
     * Any value above zero makes onBindViewHolder hand every row to the skeleton helper.
     */
    public long skeletonLayoutId;

    public final Context getContext() {
        return Objects.requireNonNull(this.context);
    }


    /**
     * By default the view type is the layout id itself, and zero is rejected by
     * onCreateViewHolder.
     */
    @LayoutRes
    public int getLayoutRes(int viewType) {
        return viewType;
    }

    /**
     * Example: with headerCount 1, position 3 reads list index 2. Header positions give a negative
     * index, and the list throws on it.
     */
    public final D getItem(int position) {
        return getDataList().get(position - getHeaderCount());
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }

    /**
     * 获取总数量
     */
    public int getTotalCount() {
        int dataSize = getDataSize();
        return dataSize == 0 ? getEmptyItemCount() : dataSize;
    }


    public void addAll(@NonNull Collection<? extends D> all) {
        List<D> dataList = getDataList();
        int sizeBeforeAdd = dataList.size();
        dataList.addAll(all);
        // Example: with 3 items and headerCount 1, adding 2 items reports an insertion of 2 rows
        // at position 4.
        notifyItemRangeInserted(sizeBeforeAdd + getHeaderCount(), all.size());
        onDataChanged();
    }

    public void add(D data) {
        List<D> dataList = getDataList();
        if (dataList.add(data)) {
            // The item is appended, so it sits at the end, even when an equal one comes before.
            int position = dataList.size() - 1;
            notifyItemInserted(position + getHeaderCount());
            onDataChanged();
        }
    }

    public D removeAt(int index) {
        List<D> dataList = getDataList();
        D result = dataList.remove(index);
        notifyItemRemoved(index + getHeaderCount());
        onDataChanged();
        return result;
    }


    public boolean remove(D data) {
        List<D> dataList = getDataList();
        // Taken before removal: List.remove(Object) drops the first equal element, which is the
        // one indexOf found, so the reported position matches.
        int index = dataList.indexOf(data);
        if (dataList.remove(data)) {
            notifyItemRemoved(index + getHeaderCount());
            onDataChanged();
            return true;
        }
        return false;
    }


    /**
     * 清除数据
     */
    public void clearData() {
        // Dropping the list forces a full refresh, and onDataChanged is not called here.
        data = null;
        notifyDataChanged();
    }

    public long getSkeletonLayoutId() {
        return skeletonLayoutId;
    }

    public void onDataChanged() {

    }


    public final @NonNull
    List<D> getDataList() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public int getHeaderCount() {
        return headerCount;
    }


    // Number of items shown while there is no data
    public int getEmptyItemCount() {
        return 0;
    }

    public final boolean isDataEmpty() {
        return (data == null ? 0 : data.size()) == 0;
    }

    public final SkeletonHelper<CommonViewHolder> getSkeletonHelper() {
        if (skeletonHelper == null) {
            skeletonHelper = new SkeletonHelper<>(getSkeletonLayoutId(), getRecyclerView(), this);
        }
        return skeletonHelper;
    }

    public final RecyclerView getRecyclerView() {
        return Objects.requireNonNull(this.recyclerView);
    }

    public final void snapshotData() {
        if (this.data != null) {
            List<D> oldData = this.data;
            this.data = oldData == null ? null : ListUtils.copy(oldData);
            notifyDataChanged();
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public final void setData(@NonNull Collection<? extends D> data) {
        // An existing list is refilled in place, so anything holding it sees the new items; the
        // first call copies the collection instead.
        if (this.data != null) {
            this.data.clear();
            this.data.addAll(data);
        } else {
            this.data = new ArrayList<>(data);
        }
        notifyDataChanged();
    }

    public void onBindEmpty(CommonViewHolder holder, int position) {

    }

    public void onBindItem(CommonViewHolder holder, int position, D data) {

    }


    /**
     * Makes the same empty-or-item choice as onBindViewHolder, without the skeleton check.
     */
    @Override
    public void onBindPreview(CommonViewHolder commonViewHolder, int position) {
        if (getDataSize() == 0) {
            onBindEmpty(commonViewHolder, position);
        } else {
            onBindItem(commonViewHolder, position, getItem(position));
        }
    }


    @Override
    public final int getItemCount() {
        return getTotalCount();
    }


    @Override
    @CallSuper
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (context == null) {
            context = recyclerView.getContext();
        }
        this.recyclerView = recyclerView;
    }

    @Override
    @CallSuper
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // getRecyclerView throws after this until the adapter is attached again.
        this.recyclerView = null;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        if (getSkeletonLayoutId() > 0) {
            getSkeletonHelper().bind(holder);
        } else {
            if (getDataSize() == 0) {
                onBindEmpty(holder, position);
            } else {
                onBindItem(holder, position, getItem(position));
            }
        }
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutRes = getLayoutRes(viewType);
        if (layoutRes == 0) {
            throw new RuntimeException("请重写onCreateViewHolder或getLayoutRes方法");
        }
        // Falls back to the parent's context when none was set by attachment.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new CommonViewHolder(view);
    }
}
