/*
 * Supplies ViewPager pages from subclass-built fragments and keeps each built fragment in
 * cachedFragments at its logical position, optionally serving positions in reverse order.
 * clearFragments removes every cached fragment in one immediate transaction and parks it in
 * recycledFragments. The following notifyDataSetChanged then makes getItemPosition answer
 * POSITION_NONE, so the pager asks getItem again. getItem builds a fresh fragment, which inherits
 * the state of the one parked at its slot when both are the same BaseFragment subclass. saveState
 * and restoreState carry the cache across recreation as an array of fragment tags.
 */
package com.lanlatra.basic.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lanlatra.basic.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("all")
public abstract class BaseDynamicFragmentPagerAdapter extends FragmentPagerAdapter {

    public FragmentManager fragmentManager;
    /**
     * Indexed by logical position, after any reversal. It is null until the first getItem or
     * restoreState, and a slot stays null until its page is built.
     */
    public Fragment[] cachedFragments;

    /**
     * When true, pager position p maps to logical position count - p - 1. Change it through
     * setReversed or toggleReversed so that the cache is cleared.
     */
    public boolean reversed;

    public BaseDynamicFragmentPagerAdapter(@NonNull Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public BaseDynamicFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * 清空所有已加载的Fragment
     */
    public void clearFragments() {
        Fragment[] cachedFragments = this.cachedFragments;
        if (cachedFragments == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        recycledFragments.clear();
        for (int i = 0; i < cachedFragments.length; i++) {
            Fragment cachedFragment = cachedFragments[i];
            cachedFragments[i] = null;
            // Removed fragments are kept at their slot's index, an empty slot as null, and getItem
            // later takes back the one at its own slot.
            recycledFragments.add(cachedFragment);
            if (cachedFragment != null) {
                ft.remove(cachedFragment);
            }
        }
        // Committed now rather than queued, so the fragments are gone before the pager rebuilds.
        // Allowing state loss means a call made after the host saved its state does not throw.
        ft.commitNowAllowingStateLoss();
        notifyDataSetChanged();
    }

    /**
     * create Fragment
     *
     * @param position position
     * @return fragment
     */
    @NonNull
    public abstract Fragment createFragment(int position);

    public Fragment primaryFragment;

    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    public abstract int getFragmentCount();

    /**
     * Returns null when no cache exists yet or the position lies past its end. The cast is
     * unchecked, so a wrong T fails only where the caller uses the result.
     */
    public final <T extends Fragment> T getCachedFragment(int position) {
        Fragment[] cachedFragments = this.cachedFragments;
        if (cachedFragments == null) {
            return null;
        }
        if (cachedFragments.length <= position) {
            return null;
        }
        return (T) cachedFragments[position];
    }


    /**
     * The block's result is returned but not stored in the cache, so the next call runs the block
     * again until getItem fills the slot.
     */
    public final <T extends Fragment> T getOrCreateFragment(int position, Function0<T> block) {
        T fragment = this.<T>getCachedFragment(position);
        return fragment == null ? block.invoke() : fragment;
    }

    @Override
    public final int getCount() {
        return getFragmentCount();
    }


    /**
     * One fragment a caller marks for dropping. The next getItemPosition call given it answers
     * POSITION_NONE and clears the mark, while every other fragment still answers
     * POSITION_UNCHANGED.
     */
    public Fragment pendingRemoveFragment = null;

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        // Example: with 5 pages, pager position 0 becomes logical 4 and position 4 becomes 0.
        // createFragment and the cache both use the logical value.
        if (reversed) {
            position = getCount() - position - 1;
        }
        Fragment fragment = null;
        if (cachedFragments == null) {
            cachedFragments = new Fragment[getCount()];
        } else if (cachedFragments.length != getCount()) {
            // The pages already made keep their slots; only the slots past the new count go.
            cachedFragments = Arrays.copyOf(cachedFragments, getCount());
            recycledFragments.clear();
        } else if (position < cachedFragments.length) {
            fragment = cachedFragments[position];
        } else {
            cachedFragments = Arrays.copyOf(cachedFragments, getCount());
        }
        if (fragment == null) {
            // createFragment runs before the recycled fragment is looked at, so the subclass
            // always builds a new instance and only state is carried over.
            Fragment create = createFragment(position);
            Fragment recycledFragment = null;
            // set leaves every other slot's fragment at its index.
            if (recycledFragments.size() > position) {
                recycledFragment = recycledFragments.set(position, null);
            }
            // A new fragment of the same type takes over from the one removed at this position
            if (create instanceof BaseFragment && recycledFragment instanceof BaseFragment
                    && create.getClass() == recycledFragment.getClass()) {
                ((BaseFragment) create).inheritStateFrom((BaseFragment) recycledFragment);
            }
            fragment = create;
            cachedFragments[position] = fragment;
        }
        return fragment;
    }


    public List<Fragment> recycledFragments = new ArrayList<>();


    @Override
    public int getItemPosition(@NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Recycled fragments stay in this list until getItem takes them, the next clear or the page
        // count changes, so they keep answering POSITION_NONE.
        if (recycledFragments.contains(fragment)) {
            return POSITION_NONE;
        }
        Fragment pending = pendingRemoveFragment;
        if (pending == null) {
            return POSITION_UNCHANGED;
        }
        boolean remove = pending == object;
        if (remove) {
            pendingRemoveFragment = null;
        }
        return remove ? POSITION_NONE : POSITION_UNCHANGED;
    }


    /**
     * 切换排序。默认 {@link #reversed} 是 false
     */
    public void toggleReversed() {
        // Every page is cleared, because each cached slot would now belong to the mirrored
        // position.
        this.reversed = !reversed;
        clearFragments();
    }


    public void setReversed(boolean reversed) {
        if (this.reversed != reversed) {
            toggleReversed();
        }
    }

    /**
     * Replaces the cache with the fragments the manager already restored under the saved tags, and
     * a tag that finds nothing leaves that slot null. An empty or absent array keeps the current
     * cache, and the parent's restoreState is not called.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state instanceof Bundle) {
            String[] tags = ((Bundle) state).getStringArray("fragment_tags");
            if (tags != null && tags.length > 0) {
                int size = tags.length;
                Fragment[] fragments = new Fragment[size];
                for (int i = 0; i < size; i++) {
                    fragments[i] = fragmentManager.findFragmentByTag(tags[i]);
                }
                cachedFragments = fragments;
            }
        }
    }


    /**
     * Saves only the tag of each cached fragment, in slot order, with null for empty slots.
     * Returns null when nothing has been built yet, and does not call the parent's saveState.
     */
    @Override
    public Parcelable saveState() {
        if (cachedFragments != null) {
            String[] tags = new String[cachedFragments.length];
            for (int i = 0; i < tags.length; i++) {
                if (cachedFragments[i] != null) {
                    tags[i] = cachedFragments[i].getTag();
                }
            }
            Bundle bundle = new Bundle();
            bundle.putStringArray("fragment_tags", tags);
            return bundle;
        }
        return null;
    }

    /**
     * The fragment is recorded before the parent handles the call, so getPrimaryFragment reflects
     * the page being shown.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof Fragment) {
            primaryFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
