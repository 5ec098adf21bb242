/*
 * Runs the bookstore fragments in a Robolectric FragmentActivity against a local server started
 * once for the class. Tabs, pager pages and categories are checked as the ReadingPref setting
 * changes, with the setting reset before each test so every test starts from the default order.
 * Network-backed lists arrive on background threads, so waitFor polls while idling the main looper
 * until a condition holds. One test stops the server itself and restarts it in a finally block so
 * later tests still have it.
 */
package com.lanlatra.novel.modules.index.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.config.ConfigManager;
import com.app.base.util.DensityUtils;
import com.app.novel.modules.index.widget.IndexLinePagerIndicator;
import com.lanlatra.basic.adapter.BaseDynamicFragmentPagerAdapter;
import com.lanlatra.novel.modules.index.adpater.IndexBookStoreChildAdapter;
import com.lanlatra.novel.sharebean.ReadingPref;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ServerProcess;

@RunWith(RobolectricTestRunner.class)
public class BookstorePagesTest {

    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @BeforeClass
    public static void startServer() throws Exception {
        ServerProcess.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        ServerProcess.stop();
    }

    @Before
    public void setUp() {
        // Clearing the preference gives the default tab order.
        ConfigManager.getInstance().set(ReadingPref.class, null);
    }

    /**
     * Idling after the commit lets posted work such as tab building run.
     */
    private <F extends Fragment> F show(F fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds in all, and idles the main
     * looper each turn so results posted back from background threads are delivered. The final
     * assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The navigator's first child holds one title view per tab; its second child is the indicator.
     */
    private static ViewGroup tabs(CommonNavigator navigator) {
        return (ViewGroup) navigator.getChildAt(0);
    }

    private static List<String> titles(CommonNavigator navigator) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs(navigator).getChildCount(); i++) {
            titles.add(((TextView) tabs(navigator).getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /**
     * Reads the category the pager page was built for from its arguments.
     */
    private static int category(BaseDynamicFragmentPagerAdapter adapter, int position) {
        return adapter.getItem(position).requireArguments().getInt("category_id");
    }

    private static IndexBookStoreChildAdapter shown(IndexBookStoreChildFragment child) {
        return (IndexBookStoreChildAdapter) child.getRecyclerView().getAdapter();
    }

    @Test
    public void bookstoreTabsFollowThePreferenceTheTapsAndThePager() {
        IndexBookStoreFragment page = show(new IndexBookStoreFragment());
        CommonNavigator navigator = page.getFragmentView().navigator;
        // With no preference set, the first tab maps to category 1.
        assertEquals(List.of("男生", "女生"), titles(navigator));
        assertEquals(1, category(page.getPagerAdapter(), 0));

        tabs(navigator).getChildAt(1).performClick();
        assertEquals(1, page.getViewPager().getCurrentItem());
        // The selected tab's text is 20sp. The 0.5 px tolerance absorbs float rounding from the sp
        // conversion.
        float selected = DensityUtils.spToPx(host, 20);
        assertEquals(selected, ((TextView) tabs(navigator).getChildAt(1)).getTextSize(), 0.5f);
        page.getViewPager().setCurrentItem(0);
        // Changing pages through the pager must move the indicator and enlarge tab 0, not only
        // respond to taps.
        assertEquals(0, ((IndexLinePagerIndicator) navigator.getChildAt(1)).getPosition());
        assertEquals(selected, ((TextView) tabs(navigator).getChildAt(0)).getTextSize(), 0.5f);

        // A preference of 2 reverses the tab titles and puts category 2 first; idling delivers the
        // change.
        ConfigManager.getInstance().set(ReadingPref.class, new ReadingPref(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("女生", "男生"), titles(navigator));
        assertEquals(2, category(page.getPagerAdapter(), 0));

        // In debug mode, the routing library is expected to show a toast naming the route path it
        // was asked to open.
        ARouter.openDebug();
        TextView search = page.getSearchView();
        // The hint text must fit in the search view, so the tap below lands on a fully laid-out
        // view.
        assertTrue(search.getPaint().measureText(search.getText().toString()) + search.getPaddingLeft() <= search.getWidth());
        int[] at = new int[2];
        search.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The tap is sent as a down and up pair at the view's center through the decor view,
            // so it follows normal dispatch.
            host.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + search.getWidth() / 2f, at[1] + search.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/search/my_search"));

        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        ConfigManager.getInstance().set(ReadingPref.class, new ReadingPref(1));
        // A preference change after removal still reaches the view and flips its reversed flag.
        assertTrue(page.getFragmentView().titlesReversed);
    }

    @Test
    public void eachTabKeepsItsOwnBooksAfterTheReadingPreferenceChangesTwice() throws Exception {
        IndexBookStoreFragment page = show(new IndexBookStoreFragment());
        // Reader 0 skips the change, so the loop checks the default order, then 2, 1 and 2 again,
        // covering a preference that changes twice.
        for (int reader : new int[] {0, 2, 1, 2}) {
            if (reader != 0) {
                ConfigManager.getInstance().set(ReadingPref.class, new ReadingPref(reader));
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Visiting position 1 before 0 checks that each page keeps its own list.
            for (int position : new int[] {1, 0}) {
                page.getViewPager().setCurrentItem(position);
                IndexBookStoreChildFragment child = (IndexBookStoreChildFragment) page.getPagerAdapter().getItem(position);
                waitFor(() -> shown(child).getDataSize() == 4);
                String tab = titles(page.getFragmentView().navigator).get(position);
                // Each tab title has a fixed first book, so a page showing the other tab's books
                // fails here.
                assertEquals(tab.equals("女生") ? "锦绣良缘" : "剑来长歌", shown(child).getItem(0).title);
            }
        }
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }

    @Test
    public void classifyPageReadsGirlFirstForAGirlReader() {
        ConfigManager.getInstance().set(ReadingPref.class, new ReadingPref(2));
        IndexBookStoreClassifyFragment page = show(new IndexBookStoreClassifyFragment());
        assertEquals(List.of("女生", "男生"), titles(page.getFragmentView().navigator));
        // The classify page uses categories 4 and 3 and reorders them with the same preference.
        assertEquals(4, category(page.getPagerAdapter(), 0));
        // No idle follows this change, so the classify page must update synchronously.
        ConfigManager.getInstance().set(ReadingPref.class, new ReadingPref(1));
        assertEquals(List.of("男生", "女生"), titles(page.getFragmentView().navigator));
        assertEquals(3, category(page.getPagerAdapter(), 0));
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }

    @Test
    public void childPageListsItsCategoryAndReloadsOnASwipe() throws Exception {
        IndexBookStoreChildFragment child = IndexBookStoreChildFragment.newInstance(1);
        // A visible hint before showing makes the page load as soon as its view exists.
        child.setUserVisibleHint(true);
        show(child);
        waitFor(() -> child.getAdapter().getDataSize() == 4);
        assertEquals("剑来长歌", child.getAdapter().getItem(0).title);
        assertFalse(child.getRefreshLayout().isRefreshing());

        // The listener is read from SwipeRefreshLayout's private field so the test can trigger a
        // refresh without a drag gesture.
        SwipeRefreshLayout.OnRefreshListener swipe = ReflectionHelpers.getField(child.getRefreshLayout(), "mListener");
        // Clearing first proves that the four items come back from the refresh.
        child.getAdapter().clearData();
        swipe.onRefresh();
        assertTrue(child.getRefreshLayout().isRefreshing());
        waitFor(() -> child.getAdapter().getDataSize() == 4);
        assertFalse(child.getRefreshLayout().isRefreshing());

        // With the server down, the refresh must still end its spinner, and the existing list
        // stays at 4 items.
        ServerProcess.stop();
        try {
            swipe.onRefresh();
            waitFor(() -> !child.getRefreshLayout().isRefreshing());
            assertEquals(4, child.getAdapter().getDataSize());
        } finally {
            ServerProcess.start();
        }
        // One more refresh after the restart confirms the spinner still ends once the server is
        // back.
        swipe.onRefresh();
        waitFor(() -> !child.getRefreshLayout().isRefreshing());
    }
}
