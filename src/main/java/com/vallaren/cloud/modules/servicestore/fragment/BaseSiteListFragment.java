/*
 * Shows a pull-to-refresh list of service sites and leaves the fetching to subclasses. Each
 * subclass fills branchesListBeanList in getNetworkDatas, then calls initData, finishRefresh and
 * showEmpty. Loads are asked for through autoRefresh, from refresh (when the fragment becomes
 * visible) and from onHiddenChanged. onRefresh, the layout's listener, resets the page to 1 before
 * fetching. The list field is shared state: the adapter renders it and item clicks index into it,
 * so each new list must reach the adapter through initData. The host activity must implement the
 * shop item click listener, which initAdapter passes to the adapter.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.modules.servicestore.WebDotDetailActivity;
import com.vallaren.cloud.modules.servicestore.adapter.PriorSiteMapModeAdapter;
import com.vallaren.cloud.modules.servicestore.adapter.ServiceNetworkAdaper;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSiteListFragment extends BaseFragmentNew implements PullToRefreshLayout.OnRefreshListener {

    private static final String TAG = BaseSiteListFragment.class.getSimpleName();

    @BindView(R.id.pl_sitelist_layout)
    protected PullToRefreshLayout plSitelistLayout;

    @BindView(R.id.pl_sitelist_listview)
    PullableListView plSitelistListview;

    @BindView(R.id.emptySeatView)
    View emptySeatView;

    @BindView(R.id.rootContentView)
    View rootContentView;

    @BindView(R.id.top_height)
    View top_height;

    /**
     * Starts empty so the size check in refresh lets the first load through. Subclasses replace
     * the reference itself with each result.
     */
    protected List<BranchesListBean> branchesListBeanList = new ArrayList<>();

    /**
     * Page counter: onRefresh sets it to 1 and onLoadMore raises it by one before each fetch.
     */
    protected int mCurrentPage;

    /**
     * Last value given to setUserVisibleHint; refresh only loads while it is true.
     */
    protected boolean isVisibleToUser;

    protected ServiceNetworkAdaper mServiceNetworkAdaper;

    /**
     * Set in onCreateView and never reset, so refresh can tell whether the view has been created
     * at least once.
     */
    private boolean isViewCreated;

    private PriorSiteMapModeAdapter.OnShopItemClickListener mOnShopItemClickListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host activity implements OnShopItemClickListener.
        // It runs before initViews, so the listener is in place when initAdapter hands it to the
        // adapter.
        mOnShopItemClickListener = (PriorSiteMapModeAdapter.OnShopItemClickListener) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        Log.d(TAG, "setUserVisibleHint: " + getUserVisibleHint());
        // Becoming visible loads only if the guards in refresh pass. Becoming hidden ends a
        // running refresh, but only once the layout is bound, since this hint can arrive before
        // any view exists.
        if (isVisibleToUser) {
            refresh();
        } else {
            if (plSitelistLayout != null) {
                finishRefresh(plSitelistLayout);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the base class inflates the layout; refresh still checks plSitelistLayout
        // separately for the views themselves.
        isViewCreated = true;
        Log.d(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_site_list;
    }


    @Override
    protected View getStateTargetView(View rootView) {
        // Returns the content container as the view that the base class's state displays work on.
        return rootContentView;
    }

    /**
     * Read once in initViews; subclasses return false to hide the top_height view.
     */
    protected boolean isShowTopHeight() {
        return true;
    }


    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        if (isShowTopHeight()) {
            top_height.setVisibility(View.VISIBLE);
        } else {
            top_height.setVisibility(View.GONE);
        }
        initAdapter();
    }

    protected String getSearchContent() {
        return "";
    }

    protected void initAdapter() {
        // The type and search text are fixed at creation here; onHiddenChanged later pushes a
        // fresh search text.
        mServiceNetworkAdaper = new ServiceNetworkAdaper(getType(), getSearchContent());
        mServiceNetworkAdaper.setRepairButtonClickListener(mOnShopItemClickListener);
        plSitelistListview.setAdapter(mServiceNetworkAdaper);
        plSitelistListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent log = new Intent(getContext(), WebDotDetailActivity.class);
                // position indexes branchesListBeanList directly, so that list must be the one
                // last given to the adapter. The site id is sent under the key
                // webdot_detail_POSITION.
                log.putExtra("webdot_detail_POSITION", branchesListBeanList.get(position).getId());
                // The constant is on the left, so a null type just skips the extra.
                if ("VIEW_TYPE_FIRST_SERVICE_NETWORK".equals(getType())) {
                    log.putExtra("WEBDOT_FROM", "from_prior_site");
                }
                startActivity(log);
            }
        });

    }

    public List<BranchesListBean> getBranchesListBeanList() {
        return branchesListBeanList;
    }

    @Override
    protected void initListeners() {
        // Makes this fragment the layout's listener, so pulls arrive at onRefresh and onLoadMore
        // below.
        plSitelistLayout.setOnRefreshListener(this);
        plSitelistListview.setRefreshControl(true);
        plSitelistListview.setLoadmoreControl(false);
    }

    protected abstract String getType();

    protected void refresh() {
        Log.i(TAG, "" + "isVisibleToUser=" + isVisibleToUser + "=isViewCreated=" + isViewCreated + "=plSitelistLayout=" + (plSitelistLayout == null));
        // Loads only when visible, created, bound and holding no rows. Returning to a tab that
        // holds 12 rows does nothing; one holding 0 rows calls autoRefresh.
        if (isVisibleToUser && isViewCreated && plSitelistLayout != null && branchesListBeanList != null
                && branchesListBeanList.size() <= 0) {
            plSitelistLayout.autoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.v(TAG, "onHiddenChanged=" + hidden);
        // On becoming shown, drops the old rows and gives the adapter the emptied list and the
        // current search text before forcing a reload, so old rows are not shown during the
        // reload.
        if (!hidden) {
            if (null != branchesListBeanList) {
                branchesListBeanList.clear();
            }
            if (null != mServiceNetworkAdaper) {
                mServiceNetworkAdaper.setData(branchesListBeanList);
                mServiceNetworkAdaper.setSearchContent(getSearchContent());
            }
            if (plSitelistLayout != null) {
                plSitelistLayout.autoRefresh();
            }
        }
    }

    protected String getParamAppType() {
        // Maps the view type to the category value that the subclasses send as app_type.
        return ServiceManager.toServiceCategory(getType());
    }

    public void initData() {
        // Gives the adapter the current list reference; subclasses call it after replacing
        // branchesListBeanList.
        mServiceNetworkAdaper.setData(branchesListBeanList);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        Log.d(TAG, "------onRefresh-------");
        // Every refresh starts again at page 1.
        mCurrentPage = 1;
        getNetworkDatas();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Log.d(TAG, "------onLoadMore-------");
        mCurrentPage++;
        getNetworkDatas();
    }

    /**
     * 从网络获取数据
     */
    protected abstract void getNetworkDatas();


    protected void showEmpty(int resId, String tip) {
        // Decides by what the adapter holds, not by branchesListBeanList. Any row hides the
        // placeholder and shows content; zero rows, or no adapter, shows the given image and tip.
        if (null != mServiceNetworkAdaper && mServiceNetworkAdaper.getCount() > 0) {
            emptySeatView.setVisibility(View.GONE);
            showContentState();
        } else {
            emptySeatView.setVisibility(View.VISIBLE);
            // Calls the base implementation directly, skipping the override below, and passes no
            // extra texts.
            super.showEmptyState(resId, tip, null, null);
        }
    }

    @Override
    protected void showEmptyState(int resId, String tip, String tv, String ftv) {
        // Same count check as showEmpty, so callers of this method also get the content shown
        // whenever the adapter has rows.
        if (null != mServiceNetworkAdaper && mServiceNetworkAdaper.getCount() > 0) {
            emptySeatView.setVisibility(View.GONE);
            showContentState();
        } else {
            emptySeatView.setVisibility(View.VISIBLE);
            super.showEmptyState(resId, tip, tv, ftv);
        }
    }
}
