/*
 * Shows the user's service records as two tabs, one fragment each, in a pager whose tab strip
 * labels the pages. The base class drives setup: the layout comes from getContentView, then
 * initViews finds the pager and strip, builds the adapter and applies dark colours. Dark mode is
 * read once, when the activity object is created. When a result for request code 10 comes back
 * with RESULT_OK, only the first tab's fragment is told to refresh.
 */
package com.vallaren.cloud.modules.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.MFFragmentPagerAdapter;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;
import com.vallaren.utils.ResourceColorUtils;
import com.vallaren.utils.ResourceUtils2;

import app.config.ThemeManager;

import java.util.ArrayList;

public class ServeRecordActivity extends BaseActivityNew {
    private MFViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private MFFragmentPagerAdapter pagerAdapter;
    private BackChangeRepairedServiceFragment repairedServiceFragment;
    /**
     * Read once at construction, so a theme switch while this screen is open shows only after the
     * activity is recreated.
     */
    private boolean darkMode = ThemeManager.Companion.getInstance().isDarkMode();

    /**
     * Only recolours in dark mode; in light mode the layout's own colours stay. Needs viewPager
     * and tabStrip to be assigned already.
     */
    private void applyDarkTheme() {
        if (darkMode) {
            int bgColor = ResourceColorUtils.getColor(R.color.app_bg_dark);
            this.viewPager.setBackgroundColor(bgColor);
            this.tabStrip.setBackgroundColor(bgColor);
            this.tabStrip.setSelectedTextColorResource(R.color.i_white);
            this.tabStrip.setUnderlineColorResource(R.color.app_bg_dark);
        }

    }

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.serve_record_activity;
    }

    /**
     * Must run after the pager and strip are found. The strip is bound last, once the adapter is
     * in place.
     */
    void setupViewPager() {
        repairedServiceFragment = new BackChangeRepairedServiceFragment();
        OtherServiceFragment otherServiceFragment = new OtherServiceFragment();
        ArrayList fragments = new ArrayList<>();
        fragments.add(repairedServiceFragment);
        fragments.add(otherServiceFragment);
        String[] titles = new String[] {getString(R.string.C10_1_Title_01_20), getString(R.string.C10_1_Title_02_20)};
        pagerAdapter = new MFFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, here 2.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        tabStrip.setTypeface(Typeface.DEFAULT_BOLD);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        setDarkMode(darkMode);
        viewPager = findViewById(R.id.mfviewpager_id);
        tabStrip = findViewById(R.id.tab_title_id);
        setupViewPager();
        // Runs after setupViewPager because it recolours the strip that was just bound to the
        // pager.
        applyDarkTheme();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode != Activity.RESULT_OK) return;
            if (repairedServiceFragment != null) {
                repairedServiceFragment.refreshAdapter();
            }
        }

    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C10_1_Header_01_24);
    }

    @Override
    protected void refresh() {

    }
}
