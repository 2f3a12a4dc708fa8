/*
 * Feeds a fixed list of fragments to a pager, with one page per list entry and each page's title
 * taken from the matching slot of the title array. The adapter stores the caller's list and array
 * themselves, not copies, so later changes to them show up on the next lookup.
 */
package com.vallaren.cloud.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vallaren.cloud.view.PagerSlidingTabStrip;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class LayoutProviderFragmentPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.LayoutProvider {
    private ArrayList<? extends BaseFragmentNew> fragments;
    private String[] titles;

    public LayoutProviderFragmentPagerAdapter(FragmentManager fm, ArrayList<? extends BaseFragmentNew> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title array gives every page a null title. A non-null array needs at least as
        // many entries as the fragment list, or a position past its end throws.
        if (titles != null) {
            return titles[position];
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
