/*
 * Hosts the tutorial section as a tabbed pager of three fragments for self inspection, teaching
 * videos and car manuals. The titles array is matched to the fragment list by position, and the
 * tab strip takes them from the pager after setViewPager.
 */
package com.vallaren.cloud.modules.tutorial;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.LayoutProviderFragmentPagerAdapter;
import com.vallaren.cloud.manager.ServiceApiManager;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

import java.util.ArrayList;

public class TutorialMainActivity extends BaseActivityNew {


    @Override
    protected void refresh() {
        super.refresh();
        // The guide message request is sent on every refresh, after the base class's refresh.
        ServiceApiManager.INSTANCE.pushGuideMessage();
    }

    @Override
    protected void initViews() {
        MFViewPager viewPager = (MFViewPager) findViewById(R.id.mfviewpager_id);
        PagerSlidingTabStrip tabs_strip =  (PagerSlidingTabStrip) findViewById(R.id.tab_title_id);

        SelfInspectFragment selfInspect = new SelfInspectFragment();
        TeachingVideosFragment teachingVideos = new TeachingVideosFragment();
        CarManualsFragment carManuals = new CarManualsFragment();

        ArrayList fragmentList = new ArrayList<>();
        fragmentList.add(selfInspect);
        fragmentList.add(teachingVideos);
        fragmentList.add(carManuals);

        String[] titles = {getString(R.string.PN_97), getString(R.string.B3_1_Title_01_20), getString(R.string.B3_1_Title_02_20)};

        LayoutProviderFragmentPagerAdapter mAdpter = new LayoutProviderFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(mAdpter);
        // The offscreen limit equals the fragment count, so all three pages are kept alive while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        viewPager.setCurrentItem(0);

        tabs_strip.setViewPager(viewPager);

    }

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.tutorial_main_activity;
    }

    @Override
    protected String getTitleBarText() {
        return getString(R.string.PN_75);
    }
}
