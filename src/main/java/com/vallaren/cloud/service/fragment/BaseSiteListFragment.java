package com.vallaren.cloud.service.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.niustatus.activity.WebDotDetailActivity;
import com.vallaren.cloud.service.adapter.PriorSiteMapModeAdapter;
import com.vallaren.cloud.service.adapter.ServiceNetworkAdaper;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for pull-to-refresh site lists; subclasses supply the view type and loadData, and must call
 * updateAdapterData then toLoadFinish when a request ends.
 */
public abstract class BaseSiteListFragment extends BaseFragmentNew implements PullToRefreshLayout.OnRefreshListener{

    protected List<BranchesListBean> branchesList = new ArrayList<>();

    private PriorSiteMapModeAdapter.OnShopItemClickListener shopItemClickListener;

    protected ServiceNetworkAdaper adapter;

    private static final String LOG_TAG = BaseSiteListFragment.class.getSimpleName();

    @BindView(R.id.pl_sitelist_listview)
    PullableListView plSitelistListview;

    @BindView(R.id.pl_sitelist_layout)
    protected PullToRefreshLayout plSitelistLayout;

    @BindView(R.id.emptySeatView)
    View emptySeatView;

    @BindView(R.id.top_height)
    View top_height;

    @BindView(R.id.rootContentView)
    View rootContentView;

    protected int page;


    protected abstract String getViewType();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement OnShopItemClickListener, otherwise this cast throws
        // ClassCastException on attach.
        shopItemClickListener = (PriorSiteMapModeAdapter.OnShopItemClickListener) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Cached so refresh() can check visibility without asking the framework.
        userVisible = isVisibleToUser;
        Log.d(LOG_TAG, "setUserVisibleHint: "+isVisibleToUser);
        if(isVisibleToUser) {
            refresh();
        }else if(plSitelistLayout != null) {
            // Hiding the page ends any refresh or load-more still spinning; the layout is null
            // before the view is bound.
            finishRefresh(plSitelistLayout);
        }
    }

    protected boolean userVisible;
    private boolean viewCreated;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the super call so refresh() knows the list view exists; it is never reset to
        // false.
        viewCreated = true;
        Log.d(LOG_TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_site_list;
    }

    @Override
    protected View getStateTargetView(View rootView) {
        return rootContentView;
    }

    protected boolean showTopHeight() {
        return true;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Subclasses return false to drop the status-bar spacer view.
        if(showTopHeight()) {
            top_height.setVisibility(View.VISIBLE);
        } else {
            top_height.setVisibility(View.GONE);
        }
        setupListView();
    }

    protected String getSiteType() {
        return "";
    }

    protected void setupListView() {
        adapter = new ServiceNetworkAdaper(getViewType(), getSiteType());
        adapter.setClickListener(shopItemClickListener);
        plSitelistListview.setAdapter(adapter);
        plSitelistListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), WebDotDetailActivity.class);
                //传递网点id,请求网点详情
                intent.putExtra("webdot_detail_POSITION", branchesList.get(position).getId());
                if("VIEW_TYPE_FIRST_SERVICE_NETWORK".equals(getViewType())) {
                    //请求的是最优网点
                    intent.putExtra("WEBDOT_FROM", "from_prior_site");
                }
                startActivity(intent);
            }
        });
    }

    public List<BranchesListBean> getBranchesList() {
        return branchesList;
    }

    @Override
    protected void initListeners() {
        plSitelistLayout.setOnRefreshListener(this);
        // Pull-down refresh is enabled but load-more is disabled, so onLoadMore does not fire from
        // this list as configured.
        plSitelistListview.setRefreshControl(true);
        plSitelistListview.setLoadmoreControl(false);
    }

    protected void refresh() {
        // Auto-refresh only when visible, created, bound and the list is empty; a filled list is
        // kept as it is when the page is shown again.
        if(userVisible && viewCreated && plSitelistLayout != null && (branchesList != null && branchesList.size() <=0)) {
            plSitelistLayout.autoRefresh();
        }
    }

    //页面重新显示时,清空数据并重新刷新界面
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.v(LOG_TAG, "onHiddenChanged="+hidden);
        // Unlike refresh(), showing the page always clears the list and reloads, even when data is
        // present.
        if(!hidden) {
            if(branchesList != null) {
                branchesList.clear();
            }
            if(adapter != null) {
                adapter.setData(branchesList);
                adapter.setKeyword(getSiteType());
            }
            if(plSitelistLayout != null) {
                plSitelistLayout.autoRefresh();
            }
        }
    }


    protected String getAppType() {
        // Maps the view type to the server app_type; the nearby view type gives "OFFICIAL", and
        // any other or null type gives "SERVICE".
        String viewType = getViewType();
        if("VIEW_TYPE_SERVICE_NETWORK".equals(viewType)){
            return "SERVICE";
        } else if("VIEW_TYPE_FIRST_SERVICE_NETWORK".equals(viewType)) {
            return "SERVICE";
        } else if("VIEW_TYPE_NEARBY_NIU_NETWORK".equals(viewType)) {
            return "OFFICIAL";
        }
        return "SERVICE";//默认为服务网点
    }

    //子类获取到网络数据后,首先更新adapter数据
    public void updateAdapterData() {
        // Subclasses replace branchesList with the response list, so the adapter must be given the
        // new reference here; adapter is null until initViews has run.
        adapter.setData(branchesList);
    }

    //子类实现网络请求
    protected abstract void loadData();

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        Log.d(LOG_TAG, "------onRefresh-------");
        // A pull-down always restarts at page 1.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Log.d(LOG_TAG, "------onLoadMore-------");
        page++;
        loadData();
    }

    protected void showEmpty(int iconRes, String message) {
        // Whatever message is passed, the empty placeholder is shown only when the adapter has no
        // rows.
        if(adapter != null && adapter.getCount() > 0) {
            emptySeatView.setVisibility(View.GONE);
            showContentState();
        } else {
            emptySeatView.setVisibility(View.VISIBLE);
            super.showEmptyIconWithMsg(iconRes,message);
        }
    }

    @Override
    protected void showEmptyState(int iconRes, String message, String actionText, String url) {
        if(adapter != null && adapter.getCount() > 0) {
            emptySeatView.setVisibility(View.GONE);
            showContentState();
        } else {
            emptySeatView.setVisibility(View.VISIBLE);
            super.showEmptyState(iconRes, message, actionText, url);
        }
    }


}
