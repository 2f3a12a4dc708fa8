/*
 * List tab for search results. loadData sends the host activity's current search text as the
 * keyword to SpecificServiceManager.searchNearbyBranches and shows the result in the list from
 * BaseSiteListFragment. The host must implement SearchShopHistoryFragment.DataUpdate. The empty
 * view depends on fromMode, which getViewType reads from the arguments. Retrying reopens
 * PriorSiteSelectActivity in place of the host.
 */
package com.vallaren.cloud.service.fragment;

import android.app.Activity;
import android.content.Intent;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.SpecificServiceManager;
import com.vallaren.cloud.modules.servicestore.PriorSiteSelectActivity;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 搜索后的查询列表
 * </p>
 */
public class SearchShopListHistoryFragment extends BaseSiteListFragment {
    private static final String TAG = "SearchShopListHistoryFragment";
    SearchShopHistoryFragment.DataUpdate dataUpdateListener;
    /**
     * Set as a side effect of getViewType. Until that runs it stays empty, and showEmptyView falls
     * to the search-icon branch.
     */
    private String fromMode="";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataUpdateListener = (SearchShopHistoryFragment.DataUpdate) activity;
    }

    @Override
    protected String getViewType() {
        fromMode=getArguments().getString("search_from_mode_activity");
        Log.d(TAG, "distancesite--from_mode:" + fromMode);
        return fromMode;
    }

    @Override
    protected String getSiteType() {
        // The site type here is the raw search text from the host, not a fixed type string.
        return dataUpdateListener.getSearchData();
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("kw", dataUpdateListener.getSearchData());
        // Only the first page is requested, since the page is fixed at 1.
        params.put("page", "1");
        params.put("app_type", getAppType() );
        SpecificServiceManager.getInstance().searchNearbyBranches(params, new RequestDataCallback<List<BranchesListBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<BranchesListBean>> data) {
                if (isAdded()) {
                    branchesList = data.getData();
                    updateAdapterData();
                    finishRefresh(plSitelistLayout);
                    showEmptyView();
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (isAdded()) {
                    finishRefresh(plSitelistLayout);
                    showEmptyView();
                }
            }

        });
    }

    void showEmptyView(){
        // Searches opened from VIEW_TYPE_NEARBY_NIU_NETWORK get the four-argument empty state with
        // its own texts. Any other mode, including an empty fromMode, gets the search icon and
        // text.
        if("VIEW_TYPE_NEARBY_NIU_NETWORK".equals(fromMode)){
            showEmptyState(R.mipmap.icon_map_no_dot,
                    getResources().getString(R.string.B82_Text_01_64),"",
                    getResources().getString(R.string.C11_1_Title_04_38));
        }else{
            showEmpty(R.mipmap.icon_search ,getResources().getString(R.string.C2_8_Text_01));
        }
    }

    @Override
    protected void onRetry() {
        // Any open PriorSiteSelectActivity is finished first, so only the new one, started with
        // activity_from set to 1, remains.
        ActivityListUtils.getInstance().finishActivity( PriorSiteSelectActivity.class);
        Intent i = new Intent(getContext(), PriorSiteSelectActivity.class);
        i.putExtra("activity_from", 1);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application context,
        // not an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().getApplicationContext().startActivity(i);
        // The host activity closes after the new screen is launched.
        mActivity.finish();
    }
}
