/*
 * Shows the user's vehicle transfer records in a pull-to-refresh list and sends a tapped record to
 * either the confirmation or the detail screen. refresh, which is also called for every new
 * intent, goes through the layout's autoRefresh; the layout's onRefresh callback then runs
 * loadHistory. loadHistory stores the server list in transferList and hands it to the adapter. The
 * item click handler later reads records from transferList by position. When the screen is opened
 * with need_get_bind_vehicle_info set, the back icon first fetches the default car and stores it
 * in CarShare. It then either finishes or sends the user to the serial capture screen.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.carbinding.CaptureSNActivity;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.TransferManager;
import com.vallaren.cloud.service.adapter.TransferHistoryAdapter;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;
import com.vallaren.cloud.webapi.ApiClient;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.util.List;

/**
 * 车辆过户进度界面
 */
public class TransferHistoryActivity extends BaseActivityNew implements AdapterView.OnItemClickListener,
        PullToRefreshLayout.OnRefreshListener {
    public static final String TAG = "TransferHistoryActivity";
    @BindView(R.id.rootContentView)
    View rootContentView;

    @BindView(R.id.listview_refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.listview_content_view)
    PullableListView mPullableListView;

    private TransferHistoryAdapter adapter;
    /**
     * Holds the last list received from the server and stays null until the first successful load.
     * The click handler indexes it by list position, so it must match the order of the adapter's
     * data.
     */
    List<TransferBean> transferList;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent delivered to this instance reloads the list.
        refresh();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_transfer_history;
    }

    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected void initViews() {
        mPullableListView.setLoadmoreControl(false);
    }

    @Override
    protected void setEventListener() {
        mPullToRefreshLayout.setOnRefreshListener(this);
        mPullableListView.setOnItemClickListener(this);
    }

    @Override
    protected void clearEventListener(){
        super.clearEventListener();
        mPullToRefreshLayout.setOnRefreshListener(null);
        mPullableListView.setOnItemClickListener(null);
    }

    @Override
    protected void refresh() {
        // Reloads through the layout instead of calling loadHistory directly. The request itself
        // is made in onRefresh.
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        adapter = new TransferHistoryAdapter(this);
        // Load-more is enabled on the list here, but onLoadMore is empty, so a load-more gesture
        // requests nothing.
        mPullableListView.setLoadmoreControl(true);
        //添加一个foot view
        mPullableListView.addFooterView(new ViewStub(getApplicationContext()));
        mPullableListView.setAdapter(adapter);
    }

    @Override
    protected void onTitleBarBackIconClick(View view) {
        Intent intent = getIntent();
        // The extra defaults to false when absent, so a plain launch just finishes on back.
        if (intent != null && intent.getBooleanExtra("need_get_bind_vehicle_info", false)) {
            checkCarBindingAndLoad();
        } else {
            finish();
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C9_1_Header_01_12);
    }

    private void loadHistory() {
        TransferManager.loadTransferList(new RequestDataCallback<List<TransferBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<TransferBean>> result) {
                // A reply can arrive after the activity has started finishing; returning early
                // keeps it from updating a closing screen.
                if (isFinishing()) {
                    return;
                }
                try {
                    transferList = result.getData();
                    adapter.setData(transferList);
                } catch (Exception e) {
                    // If storing or showing the data throws, the list serialized as JSON and the
                    // request path are packed into the reported exception, so Crashlytics shows
                    // the payload that failed.
                    Crashlytics.logException(new NiuException(JSON.toJSONString(transferList) + URLApiConstant.concat("https://api.app.example/", "transfer/lists"), e));
                } finally {
                    // Runs whether or not setData threw, so the refresh indicator stops in every
                    // success case. An empty adapter, including after a failure, then shows the
                    // empty-state icon and text.
                    toLoadFinish(mPullToRefreshLayout);
                    if (adapter.getCount() == 0){
                        showEmptyState(R.mipmap.icon_record, getResources().getString(R.string.C9_9_Text_01));
                    }
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                if (isFinishing()) {
                    return;
                }
                // An error only shows a toast and stops the indicator. The previous adapter data
                // and transferList are kept.
                ToastView.showToast(TransferHistoryActivity.this, errMsg);
                toLoadFinish(mPullToRefreshLayout);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshLayout PullToRefreshLayout) {
        loadHistory();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout PullToRefreshLayout) {
        //do nothing
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try{
            // position is used directly as an index into transferList. Status 1 opens confirmation
            // with the bean itself as an extra; any other status opens the detail screen with the
            // bean's toString form.
            TransferBean bean = transferList.get(position);
            if(bean.getStatus() == 1){
                Intent intent = new Intent(this, TransferConfirmActivity.class);
                intent.putExtra("TRANSFERBEAN_KEY", bean);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, TransferDetailActivity.class);
                intent.putExtra("SERVICE_INFO", bean.toString());
                startActivity(intent);
            }
        } catch (ClassCastException e){
        }
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    /**
     * 获取绑定车辆信息
     */
    private void checkCarBindingAndLoad() {
        // The dialog is shown before the request. Each outcome either dismisses it or finishes the
        // activity.
        showLoadingDialog();
        CarManager.getDefaultCar(new RequestDataCallback<CarManageBean>() {
            @Override
            public void onSuccess(ResultSupport<CarManageBean> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                CarManageBean carManageBean = result.getData();
                // The fetched car is stored in CarShare before any branch is taken, so the shared
                // state is updated whichever screen comes next.
                CarShare.getInstance().setCarManageBean(carManageBean, TAG);

                if (TextUtils.isEmpty(carManageBean.getSn())) { // 当前没有已绑定的车辆, 跳转到扫码界面
                    gotoCaptureSn();
                } else {
                    // CarShare's current serial is compared with the literal "SN". Any other value
                    // drops and reopens the ApiClient connection before this screen closes.
                    if (!CarShare.getInstance().getSn().equals("SN")) {
                        ApiClient.getInstance().disconnect();
                        ApiClient.getInstance().connect(TransferHistoryActivity.this);
                    }
                    finish();
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                if (isFinishing()) {
                    return;
                }
                if (errCode == 1313) { // 无车用户跳转到扫码界面
                    gotoCaptureSn();
                } else {
                    dismissLoading();
                    ToastView.showToast(getApplicationContext(), errMsg);
                }
            }
        });
    }

    private void gotoCaptureSn() {
        // Clears the shared serial, opens the capture screen and finishes this one, so it is not
        // left below capture on the back stack.
        CarShare.getInstance().setSn("");
        startActivity(new Intent(this, CaptureSNActivity.class));
        finish();
    }
}
