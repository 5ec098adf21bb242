/*
 * Adds a load-more footer to the multi-type list. When data exists, the item count is the data
 * size plus one, and the last position uses view type 132, served by one lazily built footer
 * holder. A scroll listener added on attach requests the next page when scrolling stops at the
 * bottom, the footer is not loading and loading more is enabled. The RecyclerView must be attached
 * before the footer holder is first used, because building it reads getRecyclerView.
 */
package cn.a.lib.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.a.lib.widget.recycler.holder.BaseViewHolder;

import com.lanlatra.basic.R;
import com.lanlatra.basic.adapter.CommonLoadMoreViewHolder;
import com.lanlatra.basic.adapter.LoadMoreViewHolder;

import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lib.core.util.ext.AdvLazyKt;

import org.jetbrains.annotations.NotNull;

/**
 * description : 加载更多分页列表Adapter
 */
public class LoadMoreCommonAdapterV2 extends CommonAdapterV2 {

    /**
     * Built once on first access and returned for every type-132 creation, so the list shares one
     * footer view; CommonLoadMoreViewHolder footers are set to show their end view.
     */
    public final Lazy loadMoreHolder = AdvLazyKt.lazy(new Function0<LoadMoreViewHolder>() {
        @Override
        public LoadMoreViewHolder invoke() {
            LoadMoreViewHolder showendholder = createLoadMoreHolder(getRecyclerView());
            if (showendholder instanceof CommonLoadMoreViewHolder) {
                ((CommonLoadMoreViewHolder) showendholder).setShowEndView(true);
            }
            return showendholder;
        }
    });

    {
        // getLoadMoreLayoutId is read here during construction, and this call replaces the type
        // map with one that holds only the footer binding.
        Pair<Integer, TypeBinding<String>> loadMoreType = TuplesKt.to(132, new TypeBinding<>(getLoadMoreLayoutId(), LoadMoreBinder.INSTANCE));
        setTypeHolderMap(MapsKt.mapOf(loadMoreType));
    }

    @Override
    public int getItemCount() {
        return getFooterAwareCount();
    }

    public final LoadMoreViewHolder getLoadMoreHolderInstance() {
        return (LoadMoreViewHolder) loadMoreHolder.getValue();
    }

    public LoadMoreViewHolder getLoadMoreHolder() {
        return getLoadMoreHolderInstance();
    }

    public LoadMoreViewHolder createLoadMoreHolder(@NotNull ViewGroup parent) {
        // Inflates with the RecyclerView as parent for layout params but without attaching, then
        // starts the footer in its idle state.
        View view = LayoutInflater.from(getRecyclerView().getContext())
                .inflate(getLoadMoreLayoutId(), getRecyclerView(), false);
        CommonLoadMoreViewHolder loadMoreViewHolder = new CommonLoadMoreViewHolder(view);
        loadMoreViewHolder.showLoadingIdle();
        return loadMoreViewHolder;
    }

    public int getLoadMoreLayoutId() {
        return R.layout.layout_common_loadmore_footer;
    }

    /**
     * Every item maps to 132; other item kinds need an override here and matching bindings in the
     * type map.
     */
    @Override
    public int getItemType(@NotNull Object item) {
        return 132;
    }

    @Override
    public int getItemViewType(int position) {
        if (getDataSize() == 0) {
            return super.getItemViewType(position);
        }
        // e.g. with 5 items the count is 6 and position 5 is the footer, while positions 0 to 4
        // use the types stored by MultiTypeAdapter.
        if (position == getFooterAwareCount() - 1) {
            return 132;
        }
        return super.getItemViewType(position);
    }

    public final int getFooterAwareCount() {
        if (getDataSize() == 0) {
            return 0;
        }
        return getDataSize() + 1;
    }

    public int getDataSize() {
        return getDataList().size();
    }

    @Override
    public void onBindItemHolder(@NotNull RecyclerView.ViewHolder holder,
                            int position, @NotNull List<Object> payloads) {
        // The footer holder has no data item, because its position equals the data size, so it is
        // skipped to avoid reading past the end of the data list.
        if (!holder.equals(getLoadMoreHolderInstance())) {
            BaseViewHolder<Object> h = (BaseViewHolder<Object>) holder;
            h.bindData(this, getDataList().get(position), position, payloads);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
        recyclerView.removeOnScrollListener(scrollListener);
    }

    public RecyclerView recyclerView;

    @NotNull
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == 132) {
            return getLoadMoreHolderInstance();
        }
        return super.onCreateItemHolder(parent, viewType);
    }

    public void notifyLoadMore(@NotNull LoadMoreViewHolder loadMoreViewHolder) {
        if (loadMoreListener != null) {
            loadMoreListener.invoke(loadMoreViewHolder);
        }
    }

    public static final LoadMoreViewHolder holderOf(LoadMoreCommonAdapterV2 loadMoreCommonAdapter) {
        return loadMoreCommonAdapter.getLoadMoreHolderInstance();
    }

    public Function1<? super LoadMoreViewHolder, Unit> loadMoreListener;

    public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
            // canScrollVertically(1) is false once the list cannot move further down, i.e. the
            // bottom has been reached.
            boolean isEnd = !recyclerView.canScrollVertically(1);
            if (getFooterAwareCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                    && isEnd && !holderOf(LoadMoreCommonAdapterV2.this).isLoading()) {
                if (holderOf(LoadMoreCommonAdapterV2.this).isLoadMoreEnabled()) {
                    // The footer is put into loading before the listener is called, so further
                    // idle events at the bottom fail the isLoading check until it leaves that
                    // state.
                    holderOf(LoadMoreCommonAdapterV2.this).showLoadingAndNotify();
                    notifyLoadMore(holderOf(LoadMoreCommonAdapterV2.this));
                }

            }
        }
    }

    public LoadMoreScrollListener scrollListener = new LoadMoreScrollListener();

}
