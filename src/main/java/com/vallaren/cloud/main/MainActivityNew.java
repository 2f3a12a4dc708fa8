package com.vallaren.cloud.main;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.myinfo.MyInfoFragmentV4;
import com.vallaren.cloud.main.niustatus.NiuStateFragment;
import com.vallaren.cloud.modules.community.bbs.BbsFragment;

/**
 * The app's main screen: the home vehicle tab, the community tab and my info; the mall tab opens
 * the mall page. The tab shown first is the saved one, else the intent's "index", else home.
 */
public class MainActivityNew extends BaseMainActivityNew {

    @Override
    protected void initViews() {
        super.initViews();
        setTitleBarVisible(false);
        tabViews.put(MIAN_FUNCTION_BBS, bottomBar.findViewById(R.id.main_buttom_bbs));
    }

    @Override
    protected void initValue(@Nullable Bundle savedInstanceState) {
        // After a recreation the fragment manager already holds the tab fragments: reuse them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NiuStateFragment) {
                niuStateFragment = (NiuStateFragment) fragment;
            } else if (fragment instanceof BbsFragment) {
                bbsFragment = (BbsFragment) fragment;
            } else if (fragment instanceof MyInfoFragmentV4) {
                myInfoFragment = (MyInfoFragmentV4) fragment;
            }
        }
        if (niuStateFragment == null) {
            niuStateFragment = new NiuStateFragment();
        }
        if (bbsFragment == null) {
            bbsFragment = new BbsFragment();
        }
        if (myInfoFragment == null) {
            myInfoFragment = new MyInfoFragmentV4();
        }
        tabFragments.put(MIAN_FUNCTION_NIUSTATUS, niuStateFragment);
        tabFragments.put(MIAN_FUNCTION_BBS, bbsFragment);
        tabFragments.put(MIAN_FUNCTION_MYINFO, myInfoFragment);
        int index = savedInstanceState != null
                ? savedInstanceState.getInt("currentTabIndex", MIAN_FUNCTION_NIUSTATUS)
                : getIntent().getIntExtra("index", MIAN_FUNCTION_NIUSTATUS);
        switchTab(tabFragments.containsKey(index) ? index : MIAN_FUNCTION_NIUSTATUS);
    }
}
