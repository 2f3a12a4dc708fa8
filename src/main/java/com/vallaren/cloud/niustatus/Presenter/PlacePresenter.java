/*
 * Loads nearby branches for a map position and passes the result to a PlaceView. The constructor
 * registers itself with the view. loadBranches then sends the latitude, longitude, logged-in user
 * id and a fixed app type through ServiceManager, and the asynchronous callback updates the view.
 * The page field carries across calls: it is reset on refresh, raised on each success, and read on
 * error to choose between an empty state and ending a load-more.
 */
package com.vallaren.cloud.niustatus.Presenter;

import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BasePresenter;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.niustatus.ui.PlaceView;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店附近  分页 控制类
 */
public class PlacePresenter implements BasePresenter {

    private static final String TAG = PlacePresenter.class.getName();
    /**
     * Starts at 1; after a refresh and one successful load it is 2, and 2 is the value refreshView
     * receives.
     */
    int page = 1;
    PlaceView view;

    public PlacePresenter(PlaceView mview) {
        this.view = mview;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    public void loadBranches(double latitude, double longitude, boolean isrefresh) {
        if (isrefresh) {
            page = 1;
        }
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("lat", latitude);
        mHashMap.put("lng", longitude);
        mHashMap.put("userid", LoginShare.getInstance().getUid());
        mHashMap.put("app_type","ALL");
        ServiceManager.loadNearbyBranches(mHashMap, new RequestDataCallback<List<BranchesListBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<BranchesListBean>> resultSupport) {
                page++;
                if (view != null) {
                    view.refreshView(resultSupport.getData(), page);
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                // Page 1 means nothing has loaded since the last refresh, so the view shows its
                // empty state; otherwise only the loading indicator is ended and the rows already
                // shown stay.
                if (view != null && page <= 1) {
                    view.loadNull();
                } else if (view != null) {
                    view.toLoadFinish();
                }
                ToastView.showToast(MyApplication.mContext, 0, message);
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLowMemory() {

    }
}
