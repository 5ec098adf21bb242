/*
 * Binds each topic's name into its chip and reports taps through a Kotlin function listener.
 */
package cn.a.comic.home;

import android.widget.TextView;

import cn.a.comic.api.circle.bean.CircleTopic;

import com.lanlatra.basic.adapter.CommonRecyclerViewAdapter;
import com.lanlatra.basic.adapter.CommonViewHolder;
import com.lanlatra.novel.modules_index.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The topic chips of the comic circle; a tap on one hands its topic to the listener.
 */
public final class TitleAdapter extends CommonRecyclerViewAdapter<CircleTopic> {

    private Function1<? super CircleTopic, Unit> onItemClickListener;

    public void setOnItemClickListener(Function1<? super CircleTopic, Unit> listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every row, the layout id itself; that layout's root must be a
        // TextView, since binding casts itemView to one.
        return R.layout.item_circle_topic;
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position, CircleTopic topic) {
        ((TextView) holder.itemView).setText(topic.name);
        // Set on every bind, so a recycled chip reports its current topic; the field is read at
        // tap time, so a listener set later still applies, and a tap before then does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.invoke(topic);
            }
        });
    }
}
