/*
 * Shows the replacement/repair records screen as two swipeable tabs, each page held by its own
 * fragment. initViews builds the pager once through setupViewPager and links the tab strip to it.
 * The other lifecycle hooks and the event listener hook do nothing.
 */
package com.vallaren.cloud.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.MFFragmentPagerAdapter;
import com.vallaren.cloud.service.fragment.BackChangeRepairedServiceFragment;
import com.vallaren.cloud.service.fragment.OtherServiceFragment;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Description:更换/维修记录
 */
public class ServiceActivity extends BaseActivityNew {
    public static final String TAG = "ServiceActivity";
    @BindView(R.id.mfviewpager_id)
    MFViewPager mfviewpager_id;
    @BindView(R.id.tab_title_id)
    PagerSlidingTabStrip tab_title_id;

    /**
     * Kept as a field so the adapter outlives setupViewPager along with the pager that uses it.
     */
    private MFFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getContentView() {
        return R.layout.service_service_record_activity;
    }

    @Override
    protected void initViews() {
        setupViewPager();
    }

    @Override
    protected void setEventListener() {
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C10_1_Header_01_24);
    }


    /**
     * Calls into both the pager and the tab strip, so those views must already be bound when
     * initViews runs.
     */
    void setupViewPager() {
        BackChangeRepairedServiceFragment back = new BackChangeRepairedServiceFragment();
        OtherServiceFragment other = new OtherServiceFragment();
        // The titles are given in the same order as the fragments: the back-change/repair fragment
        // first, the other-service fragment second.
        ArrayList fragments = new ArrayList<>();
        fragments.add(back);
        fragments.add(other);
        String[] titles = {getString(R.string.C10_1_Title_01_20), getString(R.string.C10_1_Title_02_20)};
        pagerAdapter = new MFFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mfviewpager_id.setAdapter(pagerAdapter);
        // Passes the page count, 2, as the offscreen limit, so with the usual pager behaviour
        // neither page is dropped while the other one is shown.
        mfviewpager_id.setOffscreenPageLimit(fragments.size());
        mfviewpager_id.setCurrentItem(0);
        // Linked last, once the pager has its adapter and its starting page 0.
        tab_title_id.setViewPager(mfviewpager_id);
    }

}
