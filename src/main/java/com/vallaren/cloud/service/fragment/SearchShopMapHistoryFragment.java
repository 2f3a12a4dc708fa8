/*
 * Map page for search results. loadSites sends the host's current search text as the keyword to
 * SpecificServiceManager.searchNearbyBranches, then puts the returned branches on the map and in
 * the list below it. The page type comes from the search_from_mode_activity argument. The keyword
 * comes from the host activity, which is cast to SearchShopHistoryFragment.DataUpdate on attach
 * and released in onDestroy.
 */
package com.vallaren.cloud.service.fragment;

import android.app.Activity;

import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.SpecificServiceManager;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>搜索的网点地图展示</p>
 */

public class SearchShopMapHistoryFragment extends MapModeFragment {
    private static final String TAG = SearchShopMapHistoryFragment.class.getSimpleName();
    SearchShopHistoryFragment.DataUpdate dataUpdateListener;

    @Override
    protected String getPageType() {
        String type= getArguments().getString("search_from_mode_activity");
        Log.d(TAG, "distancesite--type:" + type);
        return type;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataUpdateListener = (SearchShopHistoryFragment.DataUpdate) activity;
    }

    @Override
    protected String getSiteType() {
        // Returns an empty string once onDestroy has cleared the listener, so a late call sends an
        // empty keyword instead of throwing.
        return dataUpdateListener !=null? dataUpdateListener.getSearchData():"";
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        dataUpdateListener =null;
    }

    @Override
    protected void loadSites(double currentLat, double currentLng) {
        Log.i(TAG,"getNetworkSiteDatas");
        Map<String, Object> params = new HashMap<>();
        params.put("kw", getSiteType());
        params.put("page", "1");
        SpecificServiceManager.getInstance().searchNearbyBranches(params, new RequestDataCallback<List<BranchesListBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<BranchesListBean>> data) {
                if (isAdded()) {
                    // A non-empty previous result has its markers cleared and is passed to the
                    // presenter before the list is emptied, so the new results replace the old
                    // ones rather than being appended to them.
                    if (branchesList != null && branchesList.size() > 0) {
                        if (presenter!=null){
                            presenter.clearMarkers();
                            presenter.setBranches(branchesList);
                        }
                        branchesList.clear();
                    }
                    branchesList.addAll(data.getData());
                    presenter.showBranches(branchesList, -1, false);
                    initRecyclerView();
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (isAdded()) {
                    // On error the old markers and list stay as they were, and only a toast is
                    // shown.
                    ToastView.showIconToast(mActivity, 0, msg);
                }
            }

        });
    }
}
