/*
 * Loads service sites around the current location, asks for them in distance order and shows them
 * in BaseSiteListFragment's list. getNetworkDatas picks the coordinates and sends one search
 * request. On either result it stops the refresh, and showEmpty chooses between the list and the
 * placeholder.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistanceSiteSortFragment extends BaseSiteListFragment {

    private final static String TAG = DistanceSiteSortFragment.class.getSimpleName();


    @Override
    protected boolean isShowTopHeight() {
        return false;
    }

    @Override
    protected String getType() {
        // Throws NullPointerException if the fragment was created without arguments.
        String type = getArguments().getString("from_activity");
        Log.d(TAG, "distancesite--type:" + type);
        return type;
    }

    @Override
    protected void getNetworkDatas() {
        double latitude_d = ServiceShare.getInstance().getLatitude();
        double longitude_d = ServiceShare.getInstance().getLongitude();
        // If either stored coordinate is exactly 0, both are taken from SocketShare. For example,
        // lat 31.2 with lng 0 is replaced as a pair.
        if (latitude_d == 0 || longitude_d == 0) {
            latitude_d = SocketShare.getInstance().getLatitude();
            longitude_d = SocketShare.getInstance().getLongitude();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("lat", latitude_d);
        param.put("lng", longitude_d);
        param.put("app_type", getParamAppType());
        // The only request among these fragments with an order parameter; apart from it, the call
        // matches RecommandSiteSortFragment.
        param.put("order", "distance");
        ServiceManager.searchBranchesV3(param, new RequestDataCallback<List<BranchesListBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<BranchesListBean>> result) {
                // The callback can arrive after the fragment has left its activity; isAdded guards
                // the use of resources and views.
                if (isAdded()) {
                    branchesListBeanList = result.getData();
                    // initData runs before showEmpty, so the adapter count that showEmpty checks
                    // reflects this result.
                    initData();
                    finishRefresh(plSitelistLayout);
                    showEmpty(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C3_3_Text_01));
                }

            }

            @Override
            public void onError(String message, int code) {
                if (isAdded()) {
                    ToastView.showToast(mActivity, message);
                    finishRefresh(plSitelistLayout);
                    showEmpty(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C3_3_Text_01));
                }
            }
        });

    }

}
