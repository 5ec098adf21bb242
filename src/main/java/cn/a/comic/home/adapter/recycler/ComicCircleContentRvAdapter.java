/*
 * Draws each post from a CircleContentBean and the topic name set on the adapter, and forwards
 * taps on like, delete and report to three optional Kotlin function listeners. The load-more
 * footer comes from the base adapter, told here to show its end view, and loadMoreViewHolder
 * exposes it.
 */
package cn.a.comic.home.adapter.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.a.comic.api.circle.bean.CircleContentBean;

import com.lanlatra.basic.adapter.CommonLoadMoreViewHolder;
import com.lanlatra.basic.adapter.CommonViewHolder;
import com.lanlatra.basic.adapter.LoadMoreCommonRecyclerViewAdapter;
import com.lanlatra.basic.adapter.LoadMoreViewHolder;
import com.lanlatra.novel.modules_index.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The posts of a comic circle topic, with like, delete and report on each, and a footer that shows
 * the end of the list.
 */
public final class ComicCircleContentRvAdapter extends LoadMoreCommonRecyclerViewAdapter<CircleContentBean> {

    /**
     * Starts empty, so the topic label stays blank until setTopicName; it must not become null,
     * since binding calls isEmpty on it.
     */
    private String topicName = "";
    private Function1<? super CircleContentBean, Unit> onLikeClickListener;
    private Function1<? super CircleContentBean, Unit> onDeleteClickListener;
    private Function1<? super CircleContentBean, Unit> onReportClickListener;

    /**
     * @param fragment the page that shows the list
     */
    public ComicCircleContentRvAdapter(Fragment fragment) {
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setOnLikeClickListener(Function1<? super CircleContentBean, Unit> listener) {
        onLikeClickListener = listener;
    }

    public void setOnDeleteClickListener(Function1<? super CircleContentBean, Unit> listener) {
        onDeleteClickListener = listener;
    }

    public void setOnReportClickListener(Function1<? super CircleContentBean, Unit> listener) {
        onReportClickListener = listener;
    }

    public LoadMoreViewHolder loadMoreViewHolder() {
        return getLoadMoreViewHolder();
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Every view type inflates the same post layout.
        return R.layout.item_circle_content;
    }

    @Override
    public LoadMoreViewHolder createDefaultLoadMoreViewHolder(@NonNull ViewGroup parent) {
        // Relies on the base creating a CommonLoadMoreViewHolder; any other type fails this cast.
        CommonLoadMoreViewHolder holder = (CommonLoadMoreViewHolder) super.createDefaultLoadMoreViewHolder(parent);
        holder.setShowEndView(true);
        return holder;
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position, CircleContentBean post) {
        // A topic named sketch labels the row "#sketch"; an empty name leaves the label blank.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_topic)).setText(topicName.isEmpty() ? "" : "#" + topicName);
        ((TextView) row.findViewById(R.id.tv_content)).setText(post.content);
        TextView like = row.findViewById(R.id.tv_like);
        // likeStatus 1 with 12 likes reads "已赞 12"; any other status reads "赞 12".
        like.setText((post.likeStatus == 1 ? "已赞 " : "赞 ") + post.likeCount);
        ((TextView) row.findViewById(R.id.tv_comment)).setText("评论 " + post.commentCount);
        // Listeners are bound again on each bind, so a recycled row acts on the post it now shows.
        onClick(like, onLikeClickListener, post);
        onClick(row.findViewById(R.id.tv_delete), onDeleteClickListener, post);
        onClick(row.findViewById(R.id.tv_report), onReportClickListener, post);
    }

    /**
     * Captures the listener as it is at bind time: one set later reaches a row only after that row
     * is bound again, and a null one makes the tap do nothing.
     */
    private static void onClick(View view, Function1<? super CircleContentBean, Unit> listener, CircleContentBean post) {
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.invoke(post);
            }
        });
    }
}
