/*
 * Hosts three branch-site list pages in a swipeable tab pager and returns the branch data of
 * whichever page is showing. initViews builds the pages once the layout is bound. Each page gets
 * the same argument bundle, keyed by FROM_ACTIVITY, whose value comes from the subclass's
 * getType(). The tab strip is attached to the pager last, after the adapter is set.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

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
 * 服务网点排序
 */
public abstract class SiteSortFragment extends BaseFragmentNew{

    public static final String FROM_ACTIVITY = "from_activity";
    @BindView(R.id.tablayout_site_sort)
    PagerSlidingTabStrip tablayoutSiteSort;
    @BindView(R.id.viewpager_site_sort)
    MFViewPager viewpagerSiteSort;

    private ArrayList<BaseSiteListFragment> fragmentLists=new ArrayList<>();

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
        //服务网点
        Bundle bundle = new Bundle();
        // getType() is read only here, so a type set after the view is created never reaches the
        // pages; the same Bundle instance is shared by all three pages.
        bundle.putString(FROM_ACTIVITY,getType());
        RecommandSiteSortFragment recommandSiteSortFragment = new RecommandSiteSortFragment();
        recommandSiteSortFragment.setArguments(bundle);
        DistanceSiteSortFragment distanceSiteSortFragment = new DistanceSiteSortFragment();
        distanceSiteSortFragment.setArguments(bundle);
        MyCollectionSiteSortFragment myCollectionSiteSortFragment = new MyCollectionSiteSortFragment();
        myCollectionSiteSortFragment.setArguments(bundle);
        // Clearing first keeps the list at exactly three pages if the view is rebuilt, so pager
        // positions 0 to 2 still line up with the three titles in the same order.
        fragmentLists.clear();
        fragmentLists.add(recommandSiteSortFragment);
        fragmentLists.add(distanceSiteSortFragment);
        fragmentLists.add(myCollectionSiteSortFragment);
        String[] titles=new String[]{getString(R.string.BT_31),getString(R.string.BT_32),getString(R.string.PN_77)};

        MFFragmentPagerAdapter adapter = new MFFragmentPagerAdapter(getChildFragmentManager(),fragmentLists,titles);
        viewpagerSiteSort.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive off screen, so swiping never
        // destroys one.
        viewpagerSiteSort.setOffscreenPageLimit(fragmentLists.size());
        viewpagerSiteSort.setCurrentItem(0);
        viewpagerSiteSort.setScrollable(true);
        tablayoutSiteSort.setViewPager(viewpagerSiteSort);

    }

    /**
     * Valid only after initViews, when the pager is bound and the list is filled. The pager's
     * current position indexes fragmentLists directly; for example, position 1 returns the data of
     * the second page.
     */
    public List<BranchesListBean> getCurrentFragmentPageDatas(){
        int currentItem = viewpagerSiteSort.getCurrentItem();
        return fragmentLists.get(currentItem).getBranchesListBeanList();
    }

    /**
     * Value handed to every page under FROM_ACTIVITY; each concrete subclass decides it.
     */
    protected abstract String getType();

}
