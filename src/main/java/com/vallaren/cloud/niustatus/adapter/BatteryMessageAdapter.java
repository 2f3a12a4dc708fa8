/*
 * Serves a caller-supplied list of fragments to a view pager by position; setFragments must run
 * before the pager asks for the count or an item, since both read that list directly.
 */
package com.vallaren.cloud.niustatus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BatteryMessageAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;
    public BatteryMessageAdapter(FragmentManager fm) {
        super(fm);
    }
    public void setFragments (List<Fragment> fragments){
        this.fragments=fragments;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
