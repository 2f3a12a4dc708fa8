/*
 * Loads nearby service sites for one fixed view type and shows them through BaseSiteListFragment,
 * with its own empty image and tip. It marks itself visible once its activity is created, so the
 * visibility check in refresh passes without an outside setUserVisibleHint call. getNetworkDatas
 * skips the request entirely when there is no network connection.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyNiuListFragment extends BaseSiteListFragment {

    private static String TAG = NearbyNiuListFragment.class.getName();

    @Override
    protected String getType() {
        // This constant type also decides app_type through getParamAppType.
        return "VIEW_TYPE_NEARBY_NIU_NETWORK";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated");
        // onCreateView has already run by this point, so refresh's guards can pass and start the
        // first load while no rows are held.
        setUserVisibleHint(true);
    }

    @Override
    protected void getNetworkDatas() {
        // When offline, the refresh is stopped and the placeholder is shown only if nothing is
        // held, so rows from an earlier load stay on screen.
        if (!NetUtil.isNetworkConnected(getApplicationContext())) {
            finishRefresh(plSitelistLayout);
            if (branchesListBeanList == null || branchesListBeanList.size() <= 0) {
                showEmpty(R.mipmap.nearby_empty, getString(R.string.B82_Text_01_64));
            }
            return;
        }
        double latitude_d = ServiceShare.getInstance().getLatitude();
        double longitude_d = ServiceShare.getInstance().getLongitude();
        // If either stored coordinate is exactly 0, both are taken from SocketShare.
        if (latitude_d == 0 || longitude_d == 0) {
            latitude_d = SocketShare.getInstance().getLatitude();
            longitude_d = SocketShare.getInstance().getLongitude();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("lat", latitude_d);
        param.put("lng", longitude_d);
        param.put("app_type", getParamAppType());
        ServiceManager.searchBranchesV3(param, new RequestDataCallback<List<BranchesListBean>>() {

            @Override
            public void onSuccess(ResultSupport<List<BranchesListBean>> result) {

                if (isAdded()) {
                    branchesListBeanList = result.getData();
                    // A null or empty result skips initData. showEmpty then decides by the count
                    // the adapter already held: 0 shows the placeholder, and earlier rows stay
                    // shown.
                    if (branchesListBeanList != null && branchesListBeanList.size() > 0) {
                        initData();
                    } else {
                        showEmpty(R.mipmap.nearby_empty, getString(R.string.B82_Text_01_64));
                    }
                    finishRefresh(plSitelistLayout);
                }
            }

            @Override
            public void onError(String errorMark, int code) {
                if (isAdded()) {
                    ToastView.showToast(mActivity, errorMark);
                    finishRefresh(plSitelistLayout);
                    showEmpty(R.mipmap.nearby_empty, getString(R.string.B82_Text_01_64));
                }
            }
        });

    }

    @Override
    protected boolean isShowTopHeight() {
        // Keeps the top_height view visible, the same as the base default.
        return true;
    }
}
