/*
 * Pager adapter over any Fragment list whose tab titles can change at run time. setPageTitle
 * writes into the title array that getPageTitle reads, so the next lookup returns the updated
 * text.
 */
package com.vallaren.cloud.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class NiuFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<? extends Fragment> fragments;
    private CharSequence[] titles;

    public NiuFragmentPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> fragments, CharSequence[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * 动态修改标题
     */
    public void setPageTitle(int position, CharSequence title){
        // Out-of-range positions are ignored. For example, position -1 or position 3 in a
        // three-title array leaves every title unchanged.
        if (position > -1 && position < titles.length) {
            titles[position] = title;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            // With null titles, every page reports a null title.
            return titles[position];
        }
        return null;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, not from the title array.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
