/*
 * Drives the shared RecyclerView adapters inside a Robolectric activity and records what they do
 * in one shared events list. Each test adds to the list from binding callbacks, data observers,
 * load-more listeners or holder attach hooks, then compares the whole list. The tests cover
 * header-offset change notifications, empty and skeleton rows, the load-more footer's state
 * machine, and SimpleRecyclerViewAdapter's holder attach and detach calls. Because the list is an
 * instance field and JUnit creates a new instance per test, events never leak between tests.
 */
package com.lanlatra.basic.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meimanyuan.app.R;

import lib.base.common.adapter.AttachAware;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdaptersTest {

    /**
     * One layout serves every row and the footer, so view types and layout ids coincide.
     */
    private static final int ROW = R.layout.layout_common_loadmore_footer;

    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The view type returned is a layout id, the value these adapters use to pick what to inflate.
     */
    class Rows extends CommonRecyclerViewAdapter<String> {
        int emptyRows;

        @Override
        public int getItemViewType(int position) {
            return ROW;
        }

        @Override
        public int getEmptyItemCount() {
            return emptyRows;
        }

        @Override
        public void onBindItem(CommonViewHolder holder, int position, String data) {
            events.add(data);
        }

        @Override
        public void onBindEmpty(CommonViewHolder holder, int position) {
            events.add("empty");
        }
    }

    class More extends LoadMoreCommonRecyclerViewAdapter<String> {
        @Override
        public int getLayoutRes(int viewType) {
            return ROW;
        }
    }

    /**
     * Setting the adapter only schedules layout; idling the main looper runs it so rows are bound
     * before the caller asserts.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void changesNotifyTheirRowsPastTheHeader() {
        Rows rows = new Rows();
        // One header row shifts every data row's adapter position by one, which the expected
        // notifications below reflect.
        rows.headerCount = 1;
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.add("changed");
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("insert " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("remove " + start + "+" + count);
            }
        });
        // The events traced here, with one header, go as follows. Adding a and b inserts at 1 for
        // 2 rows. Adding c inserts at 3. Removing b at data index 1 removes position 2. Removing
        // c, now at index 1, also removes position 2. A missing item fires nothing.
        rows.addAll(List.of("a", "b"));
        rows.add("c");
        assertEquals("b", rows.removeAt(1));
        assertEquals(true, rows.remove("c"));
        assertEquals(false, rows.remove("z"));
        // getItem takes an adapter position, so position 1 minus the header gives data index 0,
        // which is a.
        assertEquals("a", rows.getItem(1));
        // Replacing or clearing the whole list fires a plain onChanged rather than range events.
        rows.setData(List.of("x", "y"));
        rows.clearData();
        assertEquals(List.of("insert 1+2", "insert 3+1", "remove 2+1", "remove 2+1", "changed", "changed"), events);
        // With no data, the count is 0 even though headerCount is 1.
        assertEquals(0, rows.getItemCount());
    }

    @Test
    public void emptyListShowsItsEmptyRowsAndSkeletonsBindEveryRow() {
        Rows rows = new Rows();
        // Two empty rows with no data mean the adapter binds through onBindEmpty twice and never
        // through onBindItem.
        rows.emptyRows = 2;
        RecyclerView list = show(rows);
        assertEquals(List.of("empty", "empty"), events);

        events.clear();
        Rows skeletons = new Rows();
        // With a skeleton layout set, real data still binds through onBindItem, once per item.
        skeletons.skeletonLayoutId = R.layout.activity_splash;
        skeletons.setData(List.of("a", "b"));
        list.setAdapter(skeletons);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a", "b"), events);
        for (int i = 0; i < 2; i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Each bound row contains views from both the skeleton layout and the row layout.
            assertNotNull(row.findViewById(R.id.ll_end));
            assertNotNull(row.findViewById(R.id.fl_splash_container));
        }
    }

    @Test
    public void footerLoadsMoreOnceWhenScrollingSettlesAtTheEnd() {
        More more = new More();
        more.setOnLoadMoreListener(holder -> {
            events.add("load more");
            return Unit.INSTANCE;
        });
        more.setData(List.of("a", "b", "c"));
        RecyclerView list = show(more);
        // Three items plus one footer make four adapter positions, with the footer last at
        // position 3.
        assertEquals(4, more.getItemCount());
        CommonLoadMoreViewHolder footer = (CommonLoadMoreViewHolder) more.getLoadMoreViewHolder();
        assertSame(footer, list.findViewHolderForAdapterPosition(3));

        // Dragging never triggers loading. The first idle at the end fires the listener, and the
        // second is ignored because a load is already running.
        more.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING);
        more.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        more.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(List.of("load more"), events);
        assertEquals(View.VISIBLE, footer.getLoadingView().getVisibility());

        // After a failure the footer shows its error state and allows another load on the next
        // settle, which brings the event count to 2.
        footer.loadFail();
        assertEquals(View.VISIBLE, footer.getErrorView().getVisibility());
        assertEquals(View.INVISIBLE, footer.getLoadingView().getVisibility());
        more.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, events.size());

        footer.setShowEndView(true);
        // Once the end state is reached, settling at the bottom loads nothing further.
        footer.loadEnd();
        assertEquals(View.VISIBLE, footer.getEndView().getVisibility());
        more.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, events.size());

        // loadComplete hides the end view and re-enables loading, so the next idle fires a third
        // time.
        footer.loadComplete();
        assertEquals(View.GONE, footer.getEndView().getVisibility());
        more.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(3, events.size());

        more.clearData();
        // Clearing removes the footer too, leaving 0 rows.
        assertEquals(0, more.getItemCount());
        int[] rows = {0};
        more.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                rows[0] += count;
            }
        });
        // The insert notification covers the footer as well as the new items: 2 items plus the
        // footer make 3, which equals getItemCount.
        more.addAll(List.of("d", "e"));
        assertEquals(more.getItemCount(), rows[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // The same footer holder is reused and now sits at position 2.
        assertSame(footer, list.findViewHolderForAdapterPosition(2));
    }

    /**
     * Holders implementing AttachAware are told when the adapter is attached to or detached from a
     * RecyclerView.
     */
    class Attaching extends SimpleViewHolder implements AttachAware {
        Attaching(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void onAttached(RecyclerView.Adapter<?> adapter) {
            events.add("attached");
        }

        @Override
        public void onDetached(RecyclerView.Adapter<?> adapter) {
            events.add("detached");
        }
    }

    @Test
    public void simpleHoldersInflateTheirTypesLayoutAndHearTheWindow() {
        SimpleRecyclerViewAdapter simple = new SimpleRecyclerViewAdapter() {
            @Override
            public int getItemViewType(int position) {
                return ROW;
            }

            @Override
            public int getItemCount() {
                return 2;
            }

            @NonNull
            @Override
            public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // mapLayoutRes turns the view type into the layout to inflate, here ROW for both
                // rows.
                return new Attaching(parent, mapLayoutRes(viewType));
            }
        };
        RecyclerView list = show(simple);
        assertSame(list, simple.getRecyclerView());
        assertNotNull(list.getChildAt(0).findViewById(R.id.tv_error));
        // One attach call per created holder; two rows give two calls.
        assertEquals(List.of("attached", "attached"), events);
        // Removing the adapter detaches every holder it created.
        list.setAdapter(null);
        assertEquals(List.of("attached", "attached", "detached", "detached"), events);
    }
}
