/*
 * Supplies ViewPager2 with pages taken straight from a caller's fragment list: the page count is
 * the list size and page n is element n.
 */
package com.dorlano.autumntale.ui.fragment.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter that shows the given fragments as pages, one page per list entry, in list
 * order.
 */
public class TabPagerAdapter extends FragmentStateAdapter {

    /**
     * Held by reference, not copied, so the page count follows the caller's list.
     */
    private final List<Fragment> fragmentList;

    public TabPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragmentList) {
        super(activity);
        this.fragmentList = fragmentList;
    }

    /**
     * Returns the fragment held at this position.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions run from 0 to getItemCount() - 1, which keeps this lookup in range.
        return fragmentList.get(position);
    }

    /**
     * Number of pages, the size of the fragment list.
     */
    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
