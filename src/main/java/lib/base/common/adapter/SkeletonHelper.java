package lib.base.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds rows as skeletons while the real content is on its way: the row gets its preview bound and
 * the skeleton layout laid over it.
 */
public final class SkeletonHelper<VH extends RecyclerView.ViewHolder> {

    public interface Binder<VH> {
        void onBindPreview(VH holder, int position);
    }

    private static final String SKELETON = "skeleton";

    private final long layoutId;
    private final RecyclerView recyclerView;
    private final Binder<VH> binder;

    public SkeletonHelper(long layoutId, RecyclerView recyclerView, Binder<VH> binder) {
        this.layoutId = layoutId;
        this.recyclerView = recyclerView;
        this.binder = binder;
    }

    public void bind(VH holder) {
        binder.onBindPreview(holder, holder.getLayoutPosition());
        if (holder.itemView instanceof ViewGroup && holder.itemView.findViewWithTag(SKELETON) == null) {
            ViewGroup row = (ViewGroup) holder.itemView;
            View skeleton = LayoutInflater.from(recyclerView.getContext()).inflate((int) layoutId, row, false);
            skeleton.setTag(SKELETON);
            row.addView(skeleton);
        }
    }
}
