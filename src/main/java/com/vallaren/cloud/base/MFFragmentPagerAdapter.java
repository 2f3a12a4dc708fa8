/*
 * Pager adapter over a caller-supplied fragment list whose tab titles can be replaced at run time.
 * setPageTitle writes into the same array that getPageTitle reads, so the next title lookup
 * returns the new text.
 */
package com.vallaren.cloud.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 为了让titles在运行时动态改变
 */
@SuppressWarnings("deprecation")
public class MFFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<? extends BaseFragmentNew> fragments;
    private CharSequence[] titles;

    public MFFragmentPagerAdapter(FragmentManager fm, ArrayList<? extends BaseFragmentNew> fragments, CharSequence[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * 动态修改标题
     */
    public void setPageTitle(int position,CharSequence title){
        // Positions outside 0..length-1 are ignored without error. For example, position 5 in a
        // three-title array changes nothing. The title array must be non-null when this method is
        // called.
        if (position > -1 && position < titles.length) {
            titles[position] = title;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            // The position indexes the title array directly, so the array must be at least as long
            // as the fragment list.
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
