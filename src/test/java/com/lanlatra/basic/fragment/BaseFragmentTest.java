/*
 * Checks BaseFragment and BasePager2Fragment inside a Robolectric FragmentActivity whose
 * controller is kept so tests can pause, resume and recreate it. Small subclasses count lazy loads
 * and root-view creation to show that loading happens once and at the right moment. Other tests
 * cover the loading, error and content overlays, the lifecycle-bound handler and status-bar
 * padding. Fragments are added with the tag "page" so they can be found again after the activity
 * is recreated.
 */
package com.lanlatra.basic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlatra.basic.widget.StatusLayout;
import com.meimanyuan.app.R;

import lib.common.basic.util.StatusBarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment {
        /**
         * Static so the count survives the activity recreation that builds a new Page instance.
         */
        static int created;
        int loads;

        public Page() {
            super(R.layout.activity_splash);
            // With this flag the root stays GONE until the first lazy load has run.
            setHideUntilLoaded(true);
        }

        @Override
        public void onLazyLoad() {
            loads++;
        }

        @Override
        public void onRootViewInit() {
            created++;
        }
    }

    public static class Pager2Page extends BasePager2Fragment {
        int inits;

        public Pager2Page() {
            super(R.layout.activity_splash);
        }

        @Override
        public void onLazyInit() {
            inits++;
        }
    }

    public static class StatusPage extends BaseFragment {
        @Override
        public View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Returning a StatusLayout as the root routes status calls to it instead of the
            // default overlays.
            return new StatusLayout(inflater.getContext());
        }
    }

    private final ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();

    private <F extends Fragment> F add(F fragment) {
        // commitNow runs the transaction synchronously, so the fragment's view exists when this
        // returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "page").commitNow();
        return fragment;
    }

    @Test
    public void lazyLoadRunsOnceWhenTheViewExistsAndTheUserSeesIt() {
        Page page = add(new Page());
        assertEquals(0, page.loads);
        assertEquals(View.GONE, page.requireView().getVisibility());
        // The first visible hint with a view present triggers the load. Later toggles do not
        // repeat it, so loads stays at 1.
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);
        assertTrue(page.isDataLoaded());
        assertEquals(View.VISIBLE, page.requireView().getVisibility());

        Page seenFirst = new Page();
        // A hint set before the view exists is remembered, and the load runs once the view is
        // created.
        seenFirst.setUserVisibleHint(true);
        add(seenFirst);
        assertEquals(1, seenFirst.loads);
    }

    @Test
    public void pager2PageLoadsOnItsFirstResumeOnly() {
        Pager2Page page = new Pager2Page();
        // A false hint does not hold back this kind of page: it loads on its first resume
        // regardless.
        page.setUserVisibleHint(false);
        add(page);
        assertEquals(1, page.inits);
        host.pause().resume();
        assertEquals(1, page.inits);
    }

    @Test
    public void restoredPageLoadsAtOnceUnseen() {
        add(new Page());
        int created = Page.created;
        // recreate destroys the activity and restores the fragment from saved state as a new
        // instance.
        host.recreate();
        Page restored = (Page) host.get().getSupportFragmentManager().findFragmentByTag("page");
        assertEquals(created + 1, Page.created);
        // The restored page loads immediately even though no visible hint was set on it.
        assertEquals(1, restored.loads);
        assertEquals(View.VISIBLE, restored.requireView().getVisibility());
    }

    @Test
    public void statusCallsReachTheStatusLayoutOrTheHelper() {
        StatusPage withLayout = add(new StatusPage());
        StatusLayout layout = (StatusLayout) withLayout.requireView();
        withLayout.showLoading(null);
        // On a StatusLayout root the loading state becomes the layout's only child, a ProgressBar.
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof ProgressBar);
        withLayout.showError(null, null);
        assertEquals(View.GONE, layout.getChildAt(0).getVisibility());

        Page page = add(new Page());
        FrameLayout root = (FrameLayout) page.requireView();
        page.showLoading(null);
        // On a plain FrameLayout root the ProgressBar overlay is appended last, above the content.
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof ProgressBar);
        int withLoading = root.getChildCount();
        page.showError(null, null);
        // The error overlay replaces the loading one rather than stacking, so the child count is
        // unchanged.
        assertEquals(withLoading, root.getChildCount());
        assertEquals(host.get().getString(R.string.load_more_error),
                ((TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString());
        page.showContent(null);
        // showContent removes the overlay, leaving one child fewer than while loading.
        assertEquals(withLoading - 1, root.getChildCount());
    }

    @Test
    public void lifeHandlerRunsPostsOnlyWhileThePageLives() {
        Page page = add(new Page());
        int[] runs = {0};
        assertTrue(page.postRunnable(() -> runs[0]++));
        page.postDelayedRunnable(() -> runs[0]++, 1000);
        // idle runs only tasks already due, so the 1000 ms post has not run yet and the count is
        // 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);

        host.get().getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // After the page is removed, advancing the clock past the delay still does not run the
        // pending post, and new posts are refused.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(page.postRunnable(() -> runs[0]++));
        assertEquals(1, runs[0]);
    }

    @Test
    public void adapterStatusBarPadsByTheStatusBarHeight() {
        // Guards the arithmetic below: with a zero height, the padding checks would pass
        // trivially.
        assertTrue(StatusBarUtils.getStatusBarHeight(host.get()) > 0);
        Page page = add(new Page());
        View toolbar = new View(page.getContext());
        toolbar.setPadding(0, 5, 0, 0);
        page.adapterStatusBar(toolbar);
        // The status-bar height is added to the existing top padding: 5 plus the height.
        assertEquals(5 + StatusBarUtils.getStatusBarHeight(host.get()), toolbar.getPaddingTop());
        // With no view given, the padding goes on the page's root view.
        page.adapterStatusBar(null);
        assertSame(page.getRootView(), page.requireView());
        assertEquals(StatusBarUtils.getStatusBarHeight(host.get()), page.requireView().getPaddingTop());
    }
}
