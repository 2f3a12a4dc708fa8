/*
 * Shows stations matching a search keyword on the map and offers a way back to the full station
 * screen when nothing is found. The caller sets the keyword through setKeyword. loadData sends it
 * as the kw parameter for page 1 only, and the callback hands the results to setBranches. Both
 * success and failure then update the empty view, which is toggled only for the serviceStoreNearby
 * page type. The empty view's button restarts ServiceStoreMainActivity and closes the current
 * activity.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vallaren.cloud.ActivityStack;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.modules.servicestore.ServiceStoreMainActivity;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务站、经销商地图
 */
public class SearchShopMapFragment extends MapModeFragment {

    /**
     * Starts empty, so a search made before setKeyword sends an empty kw.
     */
    private String keyword = "";
    private View emptyView;

    @Override
    protected void loadData(double latitude, double longitude) {
        Map<String, Object> params = new HashMap<>();
        buildRequestParams(params, serviceStoreType);
        params.put("kw", getSearchText());
        // Only the first page is fetched, so the map shows a single batch of results.
        params.put("page", "1");
        ServiceApi.searchStations(params, new RequestCallback<List<BranchesListBean>>() {
            @Override
            public void onFailure(String err, int errorCode) {
                if (!isAdded()) return;
                // The branch list is not changed on failure, so the empty view is re-evaluated
                // against whatever hasBranches already reports.
                updateEmptyView();
            }

            @Override
            public void onResult(ResultSupport<List<BranchesListBean>> response) {
                if (!isAdded()) return;
                        List<BranchesListBean> data = response.getData();
                setBranches(data);
                updateEmptyView();
            }
        });
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected String getSearchText() {
        return keyword;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        emptyView = rootView.findViewById(R.id.serviceStoreEmptyLayout);
        emptyView.findViewById(R.id.goAllServiceStoreBtn).setOnClickListener(v -> {
            // Any existing ServiceStoreMainActivity is finished first, so a fresh one replaces it.
            ActivityStack.getInstance().finishActivity(ServiceStoreMainActivity.class);
            Intent intent = new Intent(getContext(), ServiceStoreMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
            // The current screen closes itself, so pressing back does not return to it.
            mActivity.finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_store_map_mode_search_fragment;
    }

    private void updateEmptyView() {
        // For any other page type, the empty view keeps whatever visibility the layout gave it.
        if (!"serviceStoreNearby".equals(pageType)) return;
        if (hasBranches()) {
            ClickUtils.setVisibility(emptyView, View.GONE);
        } else {
            ClickUtils.setVisibility(emptyView, View.VISIBLE);
        }
    }

}
