/*
 * Base for pages that show service stores as a pull-to-refresh list. initViews finds the views and
 * builds a ServiceStoreListModeAdapter from the pick mode, the selected id, the search text and
 * the host activity's SiteSelectionListener. Pulling down resets to page 1 and pulling up moves to
 * the next page; both then call the subclass's loadData, and initData hands the branches list and
 * search text to the adapter. The empty-state overrides show the placeholder only when the adapter
 * holds no rows.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.modules.servicestore.adapter.ServiceStoreListModeAdapter;
import com.vallaren.cloud.modules.servicestore.adapter.SiteSelectionListener;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;
import com.vallaren.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import log.Logger2;

public abstract class ListModeFragment extends BaseServiceStoreListFragment implements PullToRefreshLayout.OnRefreshListener{
    private static final String TAG = ListModeFragment.class.getSimpleName();

    private static final int FIRST_PAGE = 1;
    protected final int startPage = 0;
    protected int page = FIRST_PAGE;
    protected List<BranchesListBean> branches = new ArrayList<>();
    /**
     * Set to 0 by onRefresh and to 1 by onLoadMore before loadData runs, so loadData can tell a
     * refresh from a load-more.
     */
    protected int loadMoreFlag = 0;

    private SiteSelectionListener listener;

    protected ServiceStoreListModeAdapter adapter;
    protected PullToRefreshLayout refreshLayout;
    protected PullableListView listView;
    protected View emptyView;
    protected View topHeightView;


    @Override
    protected void initViews(@NonNull View rootView, Bundle savedInstanceState) {
        emptyView = rootView.findViewById(R.id.emptySeatView);
        listView = rootView.findViewById(R.id.pl_sitelist_listview);
        this.refreshLayout = rootView.findViewById(R.id.pl_sitelist_layout);
        this.topHeightView = rootView.findViewById(R.id.top_height);
        // Subclasses hide the top spacer by overriding isTopHeightVisible.
        if (isTopHeightVisible()) {
            topHeightView.setVisibility(View.VISIBLE);
        } else {
            topHeightView.setVisibility(View.GONE);
        }
        setupListAdapter();
    }

    protected void setupListAdapter() {
        // The adapter's pick mode is fixed here, so calling setPickMode on the fragment later does
        // not reach an adapter that already exists.
        adapter = new ServiceStoreListModeAdapter(pickMode, getSearchContent(), serviceStoreType);
        adapter.setSelectStoreId(selectStoreId);
        adapter.setListener(listener);
        listView.setAdapter(adapter);
        listView.setDividerHeight(DensityUtil.dp2px(getContext(), 12.0F));

    }

    @Override
    protected void loadInitialData(){
        // Does nothing until initViews has found the refresh layout.
        if (this.refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 上报查找附近门店事件
     */
    protected void reportSurroundingStores(){
        String tag = TAG;
        Logger2.info(tag, "updateUserPrivacyCollect " + page);
        //仅上报第一页，其它分页忽略
        if (page > 1){
            return;
        }
        final double[] latLng = LocationStore.getInstance().getLatLng();
        // The location is sent only when UnitUtils.isInsideRegion accepts the coordinates;
        // otherwise they are only logged.
        if (UnitUtils.isInsideRegion(latLng[0], latLng[1])){
            HashMap paramsMap = new HashMap<>();
            paramsMap.put("phone_location", latLng[0]+ "," + latLng[1]);
            AccountManager.collectPrivacyEvent("find_surrounding_stores", paramsMap);
        } else {
            Logger2.info(tag, " " + latLng[0] + " " + latLng[1]);
        }
    }

    @Override
    protected void refreshList() {
        super.refreshList();
        if (null != refreshLayout && branches != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initListeners() {
        this.refreshLayout.setOnRefreshListener(this);
        listView.setRefreshControl(true);
        listView.setLoadmoreControl(true);
    }

    protected void showEmptyState(int emptyIcon, String msg) {
        // The placeholder shows only when there are no rows. If the adapter holds any item, the
        // content stays visible and the message is dropped.
        if (null != adapter && adapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
            showContentState();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            super.showEmptyState(emptyIcon, msg, null, null);
        }
    }

    @Override
    protected void showEmptyState(int emptyIcon, String emptyMsg, String emptyDesc, String retryBtn) {
        if (null != adapter && adapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
            showContentState();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            super.showEmptyState(emptyIcon, emptyMsg, emptyDesc, retryBtn);
        }

    }

    protected String getSearchContent(){
        return "";
    }

    protected boolean isTopHeightVisible() {
        return true;
    }

    protected abstract void loadData();

    /**
     * Call this after branches changes: it updates the adapter's search text, then hands it the
     * branches list.
     */
    public void initData() {
        adapter.setSearchContent(getSearchContent());
        adapter.setItems(branches);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        listener = (SiteSelectionListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateView");

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Logger2.debug(TAG, "------onLoadMore-------");
        loadMoreFlag = 1;
        page += 1;
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        Logger2.debug(TAG, "------onRefresh-------");
        loadMoreFlag = 0;
        page = FIRST_PAGE;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_store_list_mode_fragment;
    }

    @Nullable
    @Override
    protected View getStateTargetView(@NonNull View rootView) {
        // Names rootContentView as the view the base class uses for its state display.
        return rootView.findViewById(R.id.rootContentView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Returns the field itself, so callers see and can change the same list this fragment fills.
     */
    public List<BranchesListBean> getBranches() {
        return branches;
    }

}
