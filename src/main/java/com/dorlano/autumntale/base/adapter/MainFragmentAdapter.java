/*
 * Serves the main screen's pages from a list that addFragment fills and that getItem and getCount
 * only read. Position n is the n-th fragment added. Nothing here tells the pager that the count
 * changed, so pages are best added before the adapter is attached.
 */
package com.dorlano.autumntale.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the main screen's ViewPager, in the order they were added.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by page position; a position outside the list makes getItem throw.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Pages are kept by fm; only the shown page is resumed.
     */
    public MainFragmentAdapter(FragmentManager fm) {
        // Under this behaviour, pages other than the current one are held at STARTED, not RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Adds fragment as the next page.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    /**
     * The page at position.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The number of pages.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }
}
