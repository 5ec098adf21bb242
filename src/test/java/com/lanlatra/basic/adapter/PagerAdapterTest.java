/*
 * Exercises BaseDynamicFragmentPagerAdapter through a real ViewPager hosted in a Robolectric
 * FragmentActivity. A small adapter subclass builds pages whose "category" argument records the
 * position they were made for, so each test can tell which mapping produced a page. The tests
 * cover three behaviours: reversing the order swaps pages onto new fragments that inherit the old
 * views, growing the count keeps already cached pages, and saved state lets a second adapter on
 * the same FragmentManager find the same fragments.
 */
package com.lanlatra.basic.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlatra.basic.fragment.BaseFragment;
import com.meimanyuan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerAdapterTest {

    /**
     * Needs a public no-arg constructor so the FragmentManager can re-instantiate it.
     */
    public static class Page extends BaseFragment {
        public Page() {
            super(R.layout.activity_splash);
        }

        /**
         * Throws if the page was built without arguments; every Page made by Adapter gets them.
         */
        int category() {
            return requireArguments().getInt("category");
        }
    }

    /**
     * The count field is mutable so a test can grow the page list before calling
     * notifyDataSetChanged.
     */
    static class Adapter extends BaseDynamicFragmentPagerAdapter {
        int count = 2;

        Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Records the requested position as the category, so after reversing, page 0 of two
         * reports category 1.
         */
        @Override
        public Fragment createFragment(int position) {
            Page page = new Page();
            Bundle args = new Bundle();
            args.putInt("category", position);
            page.setArguments(args);
            return page;
        }

        @Override
        public int getFragmentCount() {
            return count;
        }
    }

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final FragmentManager fm = activity.getSupportFragmentManager();

    /**
     * The pager needs a view id to act as a container for the fragment transactions. Idling the
     * main looper runs the pending transactions and layout, so cached pages exist when this
     * returns.
     */
    private ViewPager pager(Adapter adapter) {
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    @Test
    public void reversingMapsPositionsAndNewPagesTakeOverTheRemovedOnes() {
        Adapter adapter = new Adapter(fm);
        ViewPager pager = pager(adapter);
        // The cached lookup is assigned to Page without a cast, so the base method is evidently
        // generic in its return type.
        Page boys = adapter.getCachedFragment(0);
        Page girl = adapter.getCachedFragment(1);
        assertSame(boys, adapter.getItem(0));
        // Marks the old page 1 as visible before reversing, the state a user would leave it in.
        girl.setUserVisibleHint(true);
        // Kept so the test can show that the fragment taking over position 0 reuses this exact
        // view object.
        View girlView = girl.getRootView();

        // The idle that follows lets the removal transactions run, so neither old fragment is
        // still added.
        adapter.setReversed(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(boys.isAdded() || girl.isAdded());
        // Reversed with count 2, position 0 maps to category 1, the page that was at position 1,
        // but a fresh fragment holds it.
        Page first = (Page) adapter.getItem(0);
        assertEquals(1, first.category());
        assertNotSame(girl, first);
        assertSame(girlView, first.getRootView());
        // The inherited view must also be attached directly to the pager, not just referenced.
        assertSame(pager, first.requireView().getParent());
        assertEquals(0, ((Page) adapter.getItem(1)).category());
        // After the swap, the adapter reports the new page as already in place, so the pager does
        // not move or destroy it.
        assertEquals(PagerAdapter.POSITION_UNCHANGED, adapter.getItemPosition(first));

        // Setting the same reversed value again is a no-op and must not rebuild page 0.
        adapter.setReversed(true);
        assertSame(first, adapter.getItem(0));
    }

    @Test
    public void pagesMadeBeforeTheCountGrowsStayCachedAndAreCleared() {
        Adapter adapter = new Adapter(fm);
        ViewPager pager = pager(adapter);
        Page first = adapter.getCachedFragment(0);
        adapter.count = 3;
        adapter.notifyDataSetChanged();
        // With ViewPager's default offscreen limit of one, moving to page 1 brings the new page 2
        // into range so it gets created.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((Page) adapter.getCachedFragment(2)).category());
        assertSame(first, adapter.getCachedFragment(0));

        // Clearing must detach pages from the FragmentManager, not just drop the cache.
        adapter.clearFragments();
        assertFalse(first.isAdded());
    }

    @Test
    public void savedStateKeepsTheCachedPagesByTag() {
        Adapter adapter = new Adapter(fm);
        pager(adapter);
        // Saving after the pages exist records them by fragment tag.
        Parcelable state = adapter.saveState();
        Adapter restored = new Adapter(fm);
        // A second adapter restoring that state on the same FragmentManager finds the live
        // fragments rather than creating new ones.
        restored.restoreState(state, getClass().getClassLoader());
        assertSame(adapter.getCachedFragment(0), restored.getCachedFragment(0));
        assertSame(adapter.getCachedFragment(1), restored.getCachedFragment(1));
        // An adapter that never created a page has nothing to save and returns null.
        assertEquals(null, new Adapter(fm).saveState());
    }
}
