/*
 * Loads the default nearby station list page by page and shows it, or an empty state, in the views
 * inherited from ListModeFragment. loadData first checks connectivity. When offline, it only stops
 * the refresh indicator and shows the empty state if nothing is listed yet. When online, it sends
 * the current page with the shared parameters and no explicit order, and the callback replaces or
 * appends rows according to loadMoreFlag. Load-more is not toggled here, and the choice between
 * initData and the empty state depends on the total row count.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceApi;
import log.Logger2;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.NetworkUtils;
import app.toast2.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认为离我最近
 */
public class NearbyNiuListModeFragment extends ListModeFragment {
    /**
     * Tag for debug logging, using the fully qualified class name.
     */
    private static String logTag = NearbyNiuListModeFragment.class.getName();

    public NearbyNiuListModeFragment() {
        // The page type is set as soon as the fragment object exists, before any lifecycle
        // callback runs.
        setPageType("serviceStoreNearby");
    }


    @Override
    protected void loadData() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // This check runs before finishRefresh, which touches views that exist only while
            // attached.
            if (!isAdded()) return;
            finishRefresh(refreshLayout);
            // Rows already listed stay visible while offline. The empty state appears only if the
            // list is null or empty.
            if (branches == null || branches.size() <= 0) {
                showEmptyState(R.mipmap.nearby_empty, getString(R.string.B82_Text_01_64));
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The page is put in before the shared parameters, so if buildRequestParams also sets a
        // page key, its value wins.
        params.put("page", String.valueOf(page));
        buildRequestParams(params, serviceStoreType);
        ServiceApi.searchStations(params, new RequestCallback<List<BranchesListBean>>() {
            @Override
            public void onFailure(String err, int errorCode) {
                // A failed load-more gives its page back so the next attempt requests it again.
                if (loadMoreFlag != 0) page--;
                if (!isAdded()) return;
                ToastUtils.show(mActivity, err);
                finishRefresh(refreshLayout);
                showEmptyState(R.mipmap.nearby_empty, getString(R.string.B82_Text_01_64));
            }

            @Override
            public void onResult(ResultSupport<List<BranchesListBean>> response) {
                if (!isAdded()) return;
                // loadMoreFlag 0 replaces the list; otherwise results are appended.
                if (loadMoreFlag == 0) {
                    branches.clear();
                }

                List<BranchesListBean> dataList = response.getData();
                // A null data list is skipped and an empty one adds nothing, so on a fresh load
                // either case leads to the empty state below.
                if (dataList != null) {
                    branches.addAll(dataList);
                }

                // The check covers the whole list, not just this page, so an empty appended page
                // after earlier results still calls initData.
                if (branches != null && branches.size() > 0) {
                    initData();
                } else {
                    showEmptyState(R.mipmap.nearby_empty, getString(R.string.B82_Text_01_64));
                }

                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.debug(logTag, "onActivityCreated");
        // Forces the user-visible hint to true once the activity exists, so this fragment counts
        // as visible even without a pager setting the hint.
        setUserVisibleHint(true);
    }

    @Override
    protected boolean isTopHeightVisible() {
        return true;
    }

}
