/*
 * Loads nearby sites into the base list fragment and shows them nearest first. loadData takes the
 * current coordinates, falls back to a second stored location when either one is zero, and sends
 * them with the user id and the app type derived from the view type. Both callbacks act only while
 * the fragment is still added; they end the refresh and let showEmpty decide whether the
 * placeholder appears.
 */
package com.vallaren.cloud.service.fragment;

import android.os.Bundle;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近网点---->距离排序
 */
public class DistanceSiteSortFragment extends BaseSiteListFragment {


    private static final String LOG_TAG = DistanceSiteSortFragment.class.getSimpleName();

    @Override
    protected boolean showTopHeight() {
        return false;//不显示状态栏的复用view
    }

    //根据传递的参数,来区分界面
    @Override
    protected String getViewType() {
        // getArguments must carry a from_activity string, and with no arguments this throws
        // NullPointerException. The value drives the adapter, the click extra and getAppType.
        Bundle arguments = getArguments();
        String type = arguments.getString("from_activity");
        Log.d(LOG_TAG, "distancesite--type:" + type);
        return type;
    }

    @Override
    protected void loadData() {
        double lat = 0;
        double lng = 0;
        lat= ServiceShare.getInstance().getLatitude();
        lng= ServiceShare.getInstance().getLongitude();
        Log.i(LOG_TAG,lat + "=="+ lng);

        // If either coordinate is zero, both are replaced: a ServiceShare position of 0, 121.4 is
        // dropped whole for the SocketShare pair.
        if(lat==0||lng==0){
            lat= SocketShare.getInstance().getLatitude();
            lng= SocketShare.getInstance().getLongitude();
        }
        Log.i(LOG_TAG,lat + "="+ lng);

        Map<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("userid", LoginShare.getInstance().getUid());
        map.put("app_type", getAppType());

        ServiceManager.searchBranches(map, new RequestDataCallback<List<BranchesListBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<BranchesListBean>> result) {
                if (isAdded()) {
                    // The result replaces the list object itself and may be null;
                    // updateAdapterData then hands that object to the adapter.
                    branchesList = result.getData();
                    if (branchesList != null) {
                        // Nearest first; a null result is left unsorted.
                        Collections.sort(branchesList, (a, b) -> Float.compare(a.getDistance(), b.getDistance()));
                    }
                    updateAdapterData();
                    finishRefresh(plSitelistLayout);
                    showEmpty(R.mipmap.icon_map_no_dot,getResources().getString(R.string.C3_3_Text_01));
                }
            }

            @Override
            public void onError(String msg, int errorCode) {
                if(isAdded()) {
                    // On error the adapter keeps its previous rows, so showEmpty shows the
                    // placeholder only if nothing was loaded before.
                    ToastView.showToast(mActivity, 0, msg);
                    finishRefresh(plSitelistLayout);
                    showEmpty(R.mipmap.icon_map_no_dot,getResources().getString(R.string.C3_3_Text_01));
                }
            }
        });

    }

}
