/*
 * Feeds a fragment pager from a fragment list and a parallel title array given at construction;
 * getCount follows the list size, while getItem and getPageTitle read the same position from each.
 */
package com.vallaren.cloud.modules.community.bbs.circle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments with matching page titles.
 */
public class FragmentManagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference, not copied, so later edits to the caller's list change what the pager
     * sees.
     */
    private ArrayList<? extends Fragment> fragments;

    private CharSequence[] titles;

    public FragmentManagerAdapter(@NonNull FragmentManager fm,
                                  ArrayList<? extends Fragment> frags,
                                  CharSequence[] pageTitles) {
        super(fm);
        fragments = frags;
        titles = pageTitles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title array needs at least as many entries as the fragment list, or this index
        // throws for the trailing pages.
        return titles[position];
    }
}
