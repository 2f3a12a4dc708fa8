/*
 * Shows a pull-to-refresh list of service records merged from two histories, and lets the user
 * open or cancel them. The first time the page becomes visible, autoRefresh fires onRefresh, which
 * runs loadData. ServiceManager.loadOtherServiceHistory returns a map whose STOLEN_HISTORY and
 * TRANSFER_HISTORY lists applyServiceData copies, in that order, into mItems and the adapter.
 * Tapping a row opens a detail screen chosen by the record's type. The adapter's operation button
 * asks for confirmation in a TipDialog, then cancelReport sends a cancel request for types 2 and
 * 3. Loading more is switched off, so each refresh replaces the whole list.
 */
package com.vallaren.cloud.myinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.bean.OtherItemBean;
import com.vallaren.cloud.dialog.TipDialog;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.manager.TheftServiceManager;
import com.vallaren.cloud.myinfo.adapter.OtherRecordAdapter;
import com.vallaren.cloud.modules.losereport.LoseDetailActivity;
import com.vallaren.cloud.service.activity.TransferDetailActivity;
import com.vallaren.cloud.utils.AsyncBarrier;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的服务-丢失找回Fragment
 */
public class OtherServiceFragment extends BaseViewPagerFragment implements PullToRefreshLayout.OnRefreshListener{
    public static final String TAG = "OtherServiceFragment";

    @BindView(R.id.rootContentView)
    View rootContentView;
    /* 下拉刷新和上拉加载 */
    @BindView(R.id.listview_refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.listview_content_view)
    PullableListView mPullableListView;
    OtherRecordAdapter mAdapter;
    /**
     * Backing list handed to the adapter. Row clicks index into it by position, so it must stay in
     * the adapter's order.
     */
    List<OtherItemBean> mItems = new ArrayList<OtherItemBean>();

    @Override
    public void onFirstUserVisible() {
        // Views may not be bound yet when visibility is first reported, so the automatic refresh
        // is skipped in that case.
        if (mPullToRefreshLayout!=null) {
            mPullToRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onFirstUserInvisible() {
        //Do Nothing
    }

    @Override
    public void onUserInvisible() {
        //Do Nothing
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_other_fragment;
    }

    @Override
    protected View getStateTargetView(View rootView) {
        return rootContentView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mAdapter = new OtherRecordAdapter();
        // An empty ViewStub is added as a footer. Load-more is disabled and only pull-down refresh
        // is enabled.
        mPullableListView.addFooterView(new ViewStub(getApplicationContext()));
        mPullableListView.setAdapter(mAdapter);
        mPullToRefreshLayout.setRefreshControl(true);
        mPullToRefreshLayout.setLoadmoreControl(false);
    }

    @Override
    protected void initListeners() {
        mPullToRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnClickServiceOperationListener(new OtherRecordAdapter.OnClickServiceOperationListener() {
            @Override
            public void onServiceOperationClick(final OtherItemBean item) {
                // Confirming the dialog cancels the report for this row's item; cancelling the
                // dialog does nothing.
                TipDialog dialog = new TipDialog(mActivity);
                dialog.setTitle(getString(R.string.PN_99));
                dialog.setContentColor(getResources().getColor(R.color.xiaoniu_buttom_black));
                dialog.setContent(getString(R.string.C8_9_Title_01_24));
                dialog.setConfirmText(getString(R.string.BT_01));
                dialog.setCancelText(getString(R.string.BT_02));
                dialog.setHandleListener(new TipDialog.HandleListener() {
                    @Override
                    public void onConfirm() {
                        cancelReport(item);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
        });
        mPullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Types 2 and 3 open LoseDetailActivity with the item as the revertInfo extra.
                // Type 4 opens TransferDetailActivity with the item as a JSON string under
                // SERVICE_INFO. Any other type builds the intent but starts nothing.
                OtherItemBean item = mItems.get(position);
                Log.v("tag", item.toString());
                Intent intent = new Intent();
                switch (item.getType()){
                    case 2:
                    case 3:
                        intent.setClass(mActivity, LoseDetailActivity.class);
                        intent.putExtra("revertInfo", item);
                        startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(mActivity, TransferDetailActivity.class);
                        intent.putExtra("SERVICE_INFO", JSON.toJSONString(item));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more is disabled in initViews, so if it is triggered anyway the layout is just
        // finished and the controls are set back to refresh-only.
        finishRefresh(mPullToRefreshLayout);
        mPullToRefreshLayout.setRefreshControl(true);
        mPullToRefreshLayout.setLoadmoreControl(false);
    }

    void loadData(){
        // Without a network, the refresh indicator is stopped at once and no request is sent.
        if (!NetUtil.isNetworkConnected(MyApplication.mContext)) {
            finishRefresh(mPullToRefreshLayout);
            showNoNetworkState();
            updateEmptyView();
        } else {
            AsyncBarrier.TaskCompleteCallback callback = new AsyncBarrier.TaskCompleteCallback() {
                @Override
                public void onSuccess(Map<String, Object> datamap) {
                    // Callbacks can arrive after the fragment is detached, so they are dropped
                    // unless it is still added. On success, applyServiceData stops the refresh in
                    // its finally block. On error, the refresh is stopped here and the list is
                    // left as it was.
                    if (isAdded()) {
                        Log.i(TAG,"do tasks success things");
                        applyServiceData(datamap);
                        updateEmptyView();
                    }
                }
                @Override
                public void onError() {
                    if (isAdded()) {
                        updateEmptyView();
                        finishRefresh(mPullToRefreshLayout);
                    }
                }
            };
            ServiceManager.loadOtherServiceHistory(getActivity(), callback);
        }
    }

    /**
     * 解析数据,更新服务
     */
    void applyServiceData(Map<String, Object> datamap) {
        try {
            mItems.clear();
            // Each map value is used only if it is a List. instanceof cannot check element types,
            // so the elements are assumed to be OtherItemBean.
            List<OtherItemBean> otherItems = null;
            List<OtherItemBean> findItems = null;
            if (datamap.get("TRANSFER_HISTORY") instanceof List<?>) {
                otherItems = (List<OtherItemBean>) datamap.get("TRANSFER_HISTORY");
            }
            if(datamap.get("STOLEN_HISTORY") instanceof List<?>){
                findItems = (List<OtherItemBean>)datamap.get("STOLEN_HISTORY");
            }
            // Stolen records go first, then transfers; for example, 2 stolen and 1 transfer give
            // [s1, s2, t1]. A missing or empty list adds nothing, and when both are empty the
            // adapter gets an empty list.
            if (findItems != null && findItems.size() > 0) {
                mItems.addAll(findItems);
            }
            if (otherItems != null && otherItems.size() > 0) {
                mItems.addAll(otherItems);
            }
            if (mItems.size() <= 0){
                mAdapter.setData(mItems);
                return;
            }
            mAdapter.setData(mItems);
        }catch (Exception e){
            Crashlytics.logException(new NiuException(OtherServiceFragment.class.toString(),e));
        } finally {
            finishRefresh(mPullToRefreshLayout);
        }
    }

    void updateEmptyView(){
        // Picks the page state from the adapter's count rather than from mItems, so it reflects
        // what the adapter was last given.
        if (mAdapter.getCount() > 0) {
            showContentState();
        }else {
            showEmptyIconWithMsg(R.mipmap.icon_record, getResources().getString(R.string.C10_1_Text_01));
        }
    }

    /**
     * 取消上报
     */
    public void cancelReport(final OtherItemBean item) {
        Log.i(TAG,"cancelReport");
        Log.d(TAG,item.toString());
        // Type 2 goes to cancelVehicleTheftReport and type 3 to cancelBatteryTheftReport, both
        // keyed by item.getNo(); any other type sends nothing.
        if (item.getType() == 2) {
            TheftServiceManager.cancelVehicleTheftReport(item.getNo(), new RequestDataCallback<OtherItemBean>() {
                @Override
                public void onSuccess(ResultSupport<OtherItemBean> resultSupport) {
                    if (isAdded()) {
                        // The returned record's status and type are copied into the existing list
                        // item, so the row redraws after notifyDataSetChanged. The detail screen
                        // gets the returned record itself.
                        OtherItemBean newItem = resultSupport.getData();
                        item.setStatus(newItem.getStatus());
                        item.setType(newItem.getType());
                        Intent intent = new Intent(mActivity, LoseDetailActivity.class);
                        intent.putExtra("revertInfo", newItem);
                        startActivity(intent);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String code, int status) {
                    if (isAdded()) {
                        // The error's code string is shown to the user as the toast text.
                        ToastView.showToast(mActivity, code);
                    }
                }
            });
        } else if (item.getType() == 3) {
            TheftServiceManager.cancelBatteryTheftReport(item.getNo(), new RequestDataCallback<OtherItemBean>() {
                @Override
                public void onSuccess(ResultSupport<OtherItemBean> resultSupport) {
                    if (isAdded()) {
                        OtherItemBean newItem = resultSupport.getData();
                        item.setStatus(newItem.getStatus());
                        item.setType(newItem.getType());
                        Intent intent = new Intent(mActivity, LoseDetailActivity.class);
                        intent.putExtra("revertInfo", newItem);
                        startActivity(intent);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String code, int status) {
                    if (isAdded()) {
                        ToastView.showToast(mActivity, code);
                    }
                }
            });
        }
    }
}
