/*
 * Base for a three-tab pager of site lists that subclasses configure only through getViewType.
 * initFragments creates the recommend, distance and collection tab fragments with that view type
 * in their arguments, then wires them to the ViewPager and the tab strip. getCurrentBranchesList
 * reads the list of whichever tab is showing.
 */
package com.vallaren.cloud.service.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.base.MFFragmentPagerAdapter;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>网点顶部排序</p>
 */

public abstract class SiteSortFragment extends BaseFragmentNew {
    /**
     * Argument key under which each tab fragment finds the view type, and
     * RecommandSiteSortFragment reads it back.
     */
    public static final String FROM_ACTIVITY_KEY = "from_activity";
    @BindView(R.id.tablayout_site_sort)
    PagerSlidingTabStrip tablayoutSiteSort;
    @BindView(R.id.viewpager_site_sort)
    MFViewPager viewpagerSiteSort;

    private ArrayList<BaseSiteListFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_site_sort;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initFragments();
    }

    @Override
    protected void initListeners() {

    }

    protected void initFragments() {
        // One Bundle is shared by all three tabs, so they all see the same view type.
        Bundle bundle = new Bundle();
        bundle.putString(FROM_ACTIVITY_KEY, getViewType());
        BaseSiteListFragment recommandSiteSortFragment = new RecommandSiteSortFragment();
        recommandSiteSortFragment.setArguments(bundle);

        BaseSiteListFragment distanceSiteSortFragment = new DistanceSiteSortFragment();
        distanceSiteSortFragment.setArguments(bundle);

        BaseSiteListFragment myCollectionSiteSortFragment = new MyCollectionSiteSortFragment();
        myCollectionSiteSortFragment.setArguments(bundle);

        // Clearing first keeps the list at exactly three entries if initFragments runs again.
        fragments.clear();
        fragments.add(recommandSiteSortFragment);
        fragments.add(distanceSiteSortFragment);
        fragments.add(myCollectionSiteSortFragment);

        // Titles are in the same order as fragments, so tab i is labelled titles[i].
        String[] titles = {getString(R.string.BT_31), getString(R.string.BT_32), getString(R.string.PN_77)};

        // The child fragment manager is used, so the tabs are owned by this fragment.
        MFFragmentPagerAdapter adapter = new MFFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpagerSiteSort.setAdapter(adapter);
        // With the limit equal to the page count of 3, every tab stays created while off screen,
        // so its list survives tab switches.
        viewpagerSiteSort.setOffscreenPageLimit(fragments.size());
        viewpagerSiteSort.setCurrentItem(0);
        viewpagerSiteSort.setScrollable(true);
        tablayoutSiteSort.setViewPager(viewpagerSiteSort);
    }

    public List<BranchesListBean> getCurrentBranchesList(){
        // The pager position indexes fragments directly. This holds because the adapter was built
        // from the same list in the same order.
        int position = viewpagerSiteSort.getCurrentItem();
        BaseSiteListFragment siteListFragment = fragments.get(position);
        return siteListFragment.getBranchesList();
    }

    /**
     * Subclasses return the view type passed to every tab.
     */
    protected abstract String getViewType();
}
