/*
 * Lists the user's collected service sites in BaseSiteListFragment's list. It reloads them
 * whenever a BranchesListBean event is posted on the default EventBus. It is subscribed from
 * onViewCreated until onDestroy, and each event received in that window calls autoRefresh on the
 * list layout. Requests send the location, a fixed page and the login token.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionSiteSortFragment extends BaseSiteListFragment {

    private final static String TAG = MyCollectionSiteSortFragment.class.getSimpleName();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with unregister in onDestroy, so a second onViewCreated before
        // destroy finds the subscriber already registered and skips it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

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
        Log.i(TAG, "" + latitude_d + "==" + latitude_d);
        // If either stored coordinate is exactly 0, both are taken from SocketShare, as in the
        // other site lists.
        if (latitude_d == 0 || longitude_d == 0) {
            latitude_d = SocketShare.getInstance().getLatitude();
            longitude_d = SocketShare.getInstance().getLongitude();
        }
        Log.i(TAG, "" + latitude_d + "=" + latitude_d);

        // Every value is sent as a string; a latitude of 31.2 becomes "31.2". page is fixed at "1"
        // with pageLimit "50", so mCurrentPage is not sent.
        Map param = new HashMap<>();
        param.put("lat", "" + latitude_d);
        param.put("lng", "" + longitude_d);
        param.put("page", "1");
        param.put("pageLimit", "50");
        // Sends the stored login token with the request.
        param.put("token", LoginShare.getInstance().getToken());
        ServiceManager.loadCollectedBranches(param, new RequestDataCallback<List<BranchesListBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<BranchesListBean>> result) {
                // The callback can come after the fragment has left its activity; isAdded guards
                // resources and views.
                if (isAdded()) {
                    branchesListBeanList = result.getData();
                    initData();
                    finishRefresh(plSitelistLayout);
                    Log.d(TAG, "MyCollectionSortFragment-> getNetworkDatas");
                    // showEmpty follows initData so that its adapter count check sees the new
                    // rows. The tip text here differs from the one the distance and recommended
                    // lists use.
                    showEmpty(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C3_3_Text_02));
                }
            }

            @Override
            public void onError(String errorMark, int code) {
                if (isAdded()) {
                    ToastView.showToast(mActivity, errorMark);
                    finishRefresh(plSitelistLayout);
                    showEmpty(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C3_3_Text_02));
                }
            }
        });

    }

    /**
     * Delivered on the main thread, so autoRefresh can touch the layout directly. A null event is
     * ignored, and any non-null one triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectWebDotEvent(BranchesListBean event) {
        if (event != null) {
            Log.d(TAG, "----LineReportMaintain->onCollectWebDotEvent--------:" + event.toString());
            plSitelistLayout.autoRefresh();
        }
    }
}
