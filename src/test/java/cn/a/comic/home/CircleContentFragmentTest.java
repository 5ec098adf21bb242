package cn.a.comic.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.a.comic.api.circle.bean.CircleContentBean;
import cn.a.comic.home.adapter.recycler.ComicCircleContentRvAdapter;

import com.hwangjr.rxbus.RxBus;
import com.lanlatra.basic.adapter.CommonLoadMoreViewHolder;
import com.lanlatra.basic.bean.User;
import com.lanlatra.basic.widget.StatusLayout;
import com.lanlatra.novel.modules_index.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ServerProcess;

@RunWith(RobolectricTestRunner.class)
public class CircleContentFragmentTest {

    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private CircleContentFragment page;
    private RecyclerView list;
    private ComicCircleContentRvAdapter posts;

    @Before
    public void startServer() throws Exception {
        ServerProcess.start();
    }

    @After
    public void stopServer() throws Exception {
        ServerProcess.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void show(CircleContentFragment fragment, int expectedPosts) throws InterruptedException {
        page = fragment;
        page.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        list = page.requireView().findViewById(R.id.rv_list);
        posts = (ComicCircleContentRvAdapter) list.getAdapter();
        waitFor(() -> posts.getDataSize() == expectedPosts);
    }

    private void scrollToTheEnd() {
        list.scrollToPosition(posts.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        posts.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The text of the state laid over the list (error or empty), or null while the list shows. */
    private String shownState() {
        StatusLayout status = page.requireView().findViewById(R.id.sl);
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void loadsTopicsThenPagesOfTheChosenTopic() throws Exception {
        show(new CircleContentFragment(), 30);
        RecyclerView topics = page.requireView().findViewById(R.id.rv_topic);
        assertEquals(3, topics.getAdapter().getItemCount());
        scrollToTheEnd();
        waitFor(() -> posts.getDataSize() == 35);
        assertEquals(View.VISIBLE, ((CommonLoadMoreViewHolder) posts.loadMoreViewHolder()).getEndView().getVisibility());

        topics.getChildAt(1).performClick();
        waitFor(() -> posts.getDataSize() == 3);
        assertEquals("帖子 36", posts.getItem(0).content);
        topics.getChildAt(2).performClick();
        waitFor(() -> posts.getDataSize() == 0);
        assertEquals(host.getString(R.string.status_empty), shownState());
    }

    @Test
    public void typeOneArgumentLoadsCircleTypeTwo() throws Exception {
        show(CircleContentFragment.Companion.newInstance(1), 2);
        assertEquals("帖子 39", posts.getItem(0).content);
    }

    @Test
    public void likeDeleteAndReportGoToTheServer() throws Exception {
        show(new CircleContentFragment(), 30);
        row(0, R.id.tv_like).performClick();
        waitFor(() -> posts.getItem(0).likeStatus == 1);
        assertEquals(2, posts.getItem(0).likeCount);
        assertEquals("已赞 2", ((TextView) row(0, R.id.tv_like)).getText().toString());

        row(0, R.id.tv_delete).performClick();
        waitFor(() -> posts.getDataSize() == 29);
        assertEquals(2, posts.getItem(0).id);

        row(0, R.id.tv_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ViewGroup reasons = (ViewGroup) ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0);
        reasons.getChildAt(0).performClick();
        assertFalse(report.isShowing());
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void swipeAndUserChangeReloadFromPageOneAndBusEventsUpdateAPost() throws Exception {
        show(new CircleContentFragment(), 30);
        scrollToTheEnd();
        waitFor(() -> posts.getDataSize() == 35);
        SwipeRefreshLayout.OnRefreshListener swipe =
                ReflectionHelpers.getField(page.requireView().findViewById(R.id.srl), "mListener");
        swipe.onRefresh();
        waitFor(() -> posts.getDataSize() == 30);

        scrollToTheEnd();
        waitFor(() -> posts.getDataSize() == 35);
        User.setCurrentUser(new User());
        waitFor(() -> posts.getDataSize() == 30);

        CircleContentBean update = new CircleContentBean();
        update.id = 3;
        update.likeStatus = 1;
        update.likeCount = 9;
        update.commentCount = 7;
        RxBus.get().post("refresh_circle_page_list_status", update);
        waitFor(() -> posts.getItem(2).likeCount == 9);
        assertEquals(7, posts.getItem(2).commentCount);
    }

    @Test
    public void failuresShowTheErrorStateOrTheFootersFailure() throws Exception {
        ServerProcess.stop();
        show(new CircleContentFragment(), 0);
        waitFor(() -> host.getString(R.string.status_error).equals(shownState()));

        ServerProcess.start();
        StatusLayout status = page.requireView().findViewById(R.id.sl);
        status.getChildAt(status.getChildCount() - 1).performClick();
        waitFor(() -> posts.getDataSize() == 30);
        assertEquals(null, shownState());

        ServerProcess.stop();
        scrollToTheEnd();
        CommonLoadMoreViewHolder footer = (CommonLoadMoreViewHolder) posts.loadMoreViewHolder();
        waitFor(() -> footer.getErrorView().getVisibility() == View.VISIBLE);
        assertEquals(30, posts.getDataSize());
        ServerProcess.start();
        scrollToTheEnd();
        waitFor(() -> posts.getDataSize() == 35);
        assertEquals("帖子 1", posts.getItem(0).content);
    }
}
