/*
 * Adds a load-more footer row after the data of CommonRecyclerViewAdapter. An empty list shows
 * nothing; otherwise the data is followed by one footer of type VIEW_TYPE_LOAD_MORE. A scroll
 * listener, registered while attached, waits for scrolling to stop at the bottom, puts the single
 * shared footer holder into its loading state and passes it to onLoadMoreListener. The holder is
 * built lazily from the attached RecyclerView and returned for every footer view request. The add
 * and remove hooks report the footer row appearing and disappearing.
 */
package com.lanlatra.basic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.basic.R;

import com.app.base.util.AdvLazyKt;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class LoadMoreCommonRecyclerViewAdapter<T> extends CommonRecyclerViewAdapter<T> {

    public static final int VIEW_TYPE_LOAD_MORE = 132;

    public static final Companion Companion = new Companion();

    @LayoutRes
    public int getLoadMoreLayoutRes() {
        return R.layout.layout_common_loadmore_footer;
    }

    public LoadMoreViewHolder createLoadMoreViewHolder() {
        return getLoadMoreViewHolder();
    }

    /**
     * Built on first access with the attached RecyclerView as parent, so reading it before
     * attachment throws; after that the same instance is reused.
     */
    public final Lazy<LoadMoreViewHolder> loadMoreViewHolder = AdvLazyKt.lazy(() -> createDefaultLoadMoreViewHolder(getRecyclerView()));

    public final LoadMoreViewHolder getLoadMoreViewHolder() {
        return loadMoreViewHolder.getValue();
    }

    public void onBindLoadMore(@NonNull LoadMoreViewHolder holder, int position) {

    }

    public LoadMoreViewHolder createDefaultLoadMoreViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(getRecyclerView().getContext())
                .inflate(getLoadMoreLayoutRes(), getRecyclerView(), false);
        CommonLoadMoreViewHolder loadMoreViewHolder = new CommonLoadMoreViewHolder(view);
        loadMoreViewHolder.showLoadingIdle();
        return loadMoreViewHolder;
    }


    public void dispatchLoadMore(@NonNull LoadMoreViewHolder loadMoreViewHolder) {
        if (onLoadMoreListener != null) {
            onLoadMoreListener.invoke(loadMoreViewHolder);
        }
    }

    public Function1<? super LoadMoreViewHolder, Unit> onLoadMoreListener;

    public final void setOnLoadMoreListener(Function1<? super LoadMoreViewHolder, Unit> listener) {
        this.onLoadMoreListener = listener;
    }


    /**
     * Only the last row is the footer, and only when data exists; every other row is type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (getDataSize() == 0) {
            return 0;
        }
        // Example: 4 items give 5 rows, and position 4 is the footer.
        if (position == getTotalCount() - 1) {
            return VIEW_TYPE_LOAD_MORE;
        }
        return 0;
    }

    @Override
    public int getTotalCount() {
        // Empty data shows no rows at all, so neither the footer nor the parent's empty-state rows
        // appear.
        if (getDataSize() == 0) {
            return 0;
        }
        return getDataSize() + 1;
    }

    public LoadMoreScrollListener scrollListener = new LoadMoreScrollListener();


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    // Starts loading more once scrolling stops at the bottom of the list
    public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // canScrollVertically(1) is false when the list cannot move further down, that is,
            // when it sits at the bottom.
            boolean bottom = !recyclerView.canScrollVertically(1);
            if (getTotalCount() <= 0) {
                return;
            }
            if (newState != RecyclerView.SCROLL_STATE_IDLE || !bottom) {
                return;
            }

            LoadMoreViewHolder loadMoreViewHolder = getLoadMoreViewHolder();
            // The loading flag set by showLoadingAndNotify keeps repeated idle events from
            // dispatching again until the holder leaves the loading state.
            if (!loadMoreViewHolder.isLoading() && loadMoreViewHolder.isLoadMoreEnabled()) {
                loadMoreViewHolder.showLoadingAndNotify();
                dispatchLoadMore(getLoadMoreViewHolder());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // The footer holder is a LoadMoreViewHolder, so this cast holds for that view type.
        if (holder.getItemViewType() == VIEW_TYPE_LOAD_MORE) {
            onBindLoadMore((LoadMoreViewHolder) holder, position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            // Returns the one shared footer holder rather than inflating a new one.
            return getLoadMoreViewHolder();
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onDataChanged() {
        // When the last item goes, the footer row disappears too, which a single removal notice
        // does not cover, so the whole list is refreshed.
        if (isDataEmpty()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void addAll(@NonNull Collection<? extends T> all) {
        // Whether the footer existed must be read before the items are added.
        boolean footerShown = !isDataEmpty();
        super.addAll(all);
        notifyFooterAdded(footerShown);
    }

    @Override
    public void add(T data) {
        boolean footerShown = !isDataEmpty();
        super.add(data);
        notifyFooterAdded(footerShown);
    }

    // The first items of an empty list bring the footer row after them, which the insertion of
    // the items alone does not report.
    private void notifyFooterAdded(boolean footerShown) {
        if (!footerShown && !isDataEmpty()) {
            notifyItemInserted(getDataSize());
        }
    }


    public static final class Companion {
        public final int getViewType() {
            return VIEW_TYPE_LOAD_MORE;
        }
    }
}
