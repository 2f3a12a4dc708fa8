/*
 * Shows a pull-to-refresh list of battery tips fetched through CarManager.getBatteryTips.
 * initViews starts the adapter on an empty list, setEventListener registers this activity as the
 * refresh listener, and each onRefresh runs request. request either reports no network or sends
 * the request. Its callback ends the refresh indicator, then fills the adapter or shows an empty
 * state with a message.
 */
package com.vallaren.cloud.niustatus.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.battery.bean.BatteryTipBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.niustatus.adapter.BattertTipAdapter;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池提示activity
 */
public class BatteryTipActivity extends BaseActivityNew implements PullToRefreshLayout.OnRefreshListener {


    @BindView(R.id.listview_content_view)
    PullableListView mPullableListView;

    @BindView(R.id.listview_refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.rootContentView)
    View rootContentView;

    BattertTipAdapter adapter;
    List<BatteryTipBean> batteryTips;


    @Override
    protected int getContentView() {
        return R.layout.niu_state_battery_tip_activity;
    }

    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected void initViews() {
        adapter = new BattertTipAdapter(this);
        // Until the first successful response the adapter holds this empty list, so the list shows
        // nothing.
        batteryTips = new ArrayList<>();

        // Both added views are empty stubs built from the application context, attached before
        // setAdapter is called.
        mPullableListView.addFooterView(new ViewStub(getApplicationContext()));
        mPullableListView.addHeaderView(new ViewStub(getApplicationContext()));

        adapter.setData(batteryTips);
        mPullableListView.setAdapter(adapter);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
    }

    @Override
    protected void setEventListener() {
        mPullToRefreshLayout.setOnRefreshListener(this);
        mPullableListView.setLoadmoreControl(false);
        mPullableListView.setRefreshControl(false);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        // Unregisters the listener set in setEventListener so the layout stops calling back into
        // this activity.
        mPullToRefreshLayout.setOnRefreshListener(null);
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.B21_Header_01_32);
    }

    @Override
    protected void refresh() {
        // The null check covers a call made before the views are bound.
        if(mPullToRefreshLayout != null){
            mPullToRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        request();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * With no network connection it only shows the network error and makes no request. Any refresh
     * already showing is finished here.
     */
    public void request(){
        if (!NetUtil.isNetworkConnected(getApplicationContext())){
            toLoadFinish(mPullToRefreshLayout);
            showNetWorkError();
        } else {
            //拉取列表数据
            CarManager.getBatteryTips(new RequestDataCallback<List<BatteryTipBean>>() {
                @Override
                public void onSuccess(ResultSupport<List<BatteryTipBean>> result) {
                    // The response can arrive after the activity has started finishing; all UI
                    // work is skipped then.
                    if(isFinishing()){
                        return;
                    }

                    // Ended before the data check, so the indicator stops whether the list is
                    // filled or shown as empty.
                    toLoadFinish(mPullToRefreshLayout);

                    batteryTips = result.getData();
                    // For null or empty data the adapter keeps the list it held before and the
                    // empty state shows instead, although batteryTips already holds the response
                    // value.
                    if(batteryTips != null && batteryTips.size()>0){
                        adapter.setData(batteryTips);
                    } else {
                        showEmptyState(0,getString(R.string.E1_2_Text_03));
                    }
                }

                @Override
                public void onError(String msg, int code) {
                    if(isFinishing()){
                        return;
                    }
                    toLoadFinish(mPullToRefreshLayout);
                    Log.e("BatteryTipActivity", "onError, msg = " + msg);
                    // On failure the message passed to onError becomes the empty-state text.
                    showEmptyState(0,msg);
                }
            });
        }
    }

}
