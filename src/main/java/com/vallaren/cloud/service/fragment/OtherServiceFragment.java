/*
 * Lists a user's stolen-vehicle, stolen-battery and transfer records in a pull-to-refresh list,
 * and lets the user open a record or cancel a theft report. A refresh, which runs automatically
 * the first time the page becomes visible, calls loadRecords. loadRecords checks the network and
 * hands a callback to ServiceManager. processRecords merges the two returned lists into items,
 * feeds the adapter and stops the refresh spinner. updateEmptyView then picks the content or empty
 * state from the adapter's count. Tapping a row's operation button opens a confirm dialog whose
 * right button calls cancelReport. On success, cancelReport updates that row in place.
 */
package com.vallaren.cloud.service.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.bean.OtherItemBean;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.manager.TheftServiceManager;
import com.vallaren.cloud.modules.losereport.LoseDetailActivity;
import com.vallaren.cloud.modules.transfer.TransferDetailActivity;
import com.vallaren.cloud.service.adapter.OtherRecordAdapter;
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
 * 其他服务
 */

public class OtherServiceFragment extends BaseViewPagerFragment implements PullToRefreshLayout.OnRefreshListener {

    public static final String TAG = "OtherServiceFragment";

    @BindView(R.id.rootContentView)
    View rootContentView;
    @BindView(R.id.listview_refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.listview_content_view)
    PullableListView mPullableListView;

    /**
     * Created in initViews, so initListeners and the load callbacks rely on initViews having run
     * first.
     */
    OtherRecordAdapter adapter;
    /**
     * Row data shared by the adapter and the item-click handler: a click position indexes straight
     * into this list.
     */
    List<OtherItemBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId()
    {
        return R.layout.service_other_fragment;
    }

    @Override
    protected View getStateTargetView(View rootView) {
        return rootContentView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        adapter = new OtherRecordAdapter();
        // Android's ListView requires a footer to be added before setAdapter on older releases,
        // which is why this comes first.
        mPullableListView.addFooterView(new ViewStub(getApplicationContext()));
        mPullableListView.setAdapter(adapter);
        // Only pull-to-refresh is enabled; load-more stays off because the whole history arrives
        // in one request.
        mPullToRefreshLayout.setRefreshControl(true);
        mPullToRefreshLayout.setLoadmoreControl(false);
    }

    @Override
    protected void initListeners() {
        mPullToRefreshLayout.setOnRefreshListener(this);
        adapter.setListener(new OtherRecordAdapter.OnClickServiceOperationListener() {
            @Override
            public void onOperate(final OtherItemBean item) {
                final TwoButtonDialog dialog = new TwoButtonDialog(mActivity);
                dialog.setTitle(R.string.C8_9_Title_01_24);
                // Puts the cancel-report wording on the right button, which is the one wired to
                // cancelReport below.
                dialog.swapButtonTexts(); // the cancel of the report is the right button: its word too
                dialog.setButtonClickListener(new TwoButtonDialog.DialogBtnClickListener() {
                    @Override
                    public void onRightBtnClick(View v) {
                        cancelReport(item);
                    }

                    @Override
                    public void onLeftBtnClick(View v) {

                    }
                });
                dialog.show();
            }
        });
        mPullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OtherItemBean bean = (OtherItemBean)items.get(position);
                Intent intent = new Intent();
                // Needed because the activity is started from the application context rather than
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Types 2 and 3 open the loss detail with the whole bean; type 4 opens the
                // transfer detail with only its number; any other type returns, and the tap does
                // nothing.
                switch (bean.getType()) {
                    case 2:
                    case 3:
                        intent.setClass(mActivity, LoseDetailActivity.class);
                        intent.putExtra("revertInfo", bean);
                        break;
                    case 4:
                        intent.setClass(mActivity, TransferDetailActivity.class);
                        intent.putExtra("number", bean.getNo());
                        break;
                    default:
                        return;
                }
                getApplicationContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // Guards against this callback arriving before the views are bound.
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadRecords();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more is disabled, so a stray call only stops the indicator and restates the control
        // flags.
        finishRefresh(mPullToRefreshLayout);
        mPullToRefreshLayout.setRefreshControl(true);
        mPullToRefreshLayout.setLoadmoreControl(false);
    }

    void loadRecords() {
        // When offline, no request is made: the spinner stops, the no-network state shows, and
        // then the empty state if the adapter has no rows.
        if (!NetUtil.isNetworkConnected(MyApplication.mContext)) {
            finishRefresh(mPullToRefreshLayout);
            showNoNetworkState();
            updateEmptyView();
            return;
        }
        AsyncBarrier.TaskCompleteCallback callback = new AsyncBarrier.TaskCompleteCallback() {
            @Override
            public void onSuccess(Map<String, Object> resultMap) {
                // The isAdded check skips any view work if the fragment left its activity before
                // the request finished.
                if (isAdded()) {
                    Log.i(TAG, "do tasks success things");
                    // No finishRefresh here, because processRecords stops the spinner in its
                    // finally block.
                    processRecords(resultMap);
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
        // The result map handed to onSuccess is read by processRecords under the TRANSFER_HISTORY
        // and STOLEN_HISTORY keys.
        ServiceManager.loadOtherServiceHistory(getActivity(), callback);
    }

    /**
     * Rebuilds items from scratch. For example, 2 stolen records and 1 transfer record give the
     * rows stolen0, stolen1, transfer0, so tapping position 2 opens the transfer detail if that
     * bean's type is 4.
     */
    void processRecords(Map<String, Object> result) {
        try {
            items.clear();
            List transfer = null;
            List stolen = null;
            // instanceof is false for a missing key or a null value, so an absent history just
            // leaves its list null and is skipped.
            if (result.get("TRANSFER_HISTORY") instanceof List) {
                transfer = (List) result.get("TRANSFER_HISTORY");
            }

            if (result.get("STOLEN_HISTORY") instanceof List) {
                stolen = (List) result.get("STOLEN_HISTORY");
            }

            // Stolen records are added before transfer records, which fixes the display order.
            if (stolen != null && stolen.size() > 0) {
                items.addAll(stolen);
            }

            if (transfer != null && transfer.size() > 0) {
                items.addAll(transfer);
            }

            // When there are no records, the adapter is given the empty list so no old rows remain.
            // The finally block still stops the spinner.
            if (items.size() <= 0) {
                adapter.setData(items);
                return;
            }

            adapter.setData(items);
        }catch (Exception e) {
            // Any failure while merging is reported to Crashlytics wrapped with this class's name,
            // rather than crashing the page.
            Crashlytics.logException(new NiuException(OtherServiceFragment.class.toString(), e));
        } finally {
            // Runs on every path, including the early return and the catch, so the spinner always
            // stops.
            finishRefresh(mPullToRefreshLayout);
        }
    }

    void updateEmptyView(){
        // Reads the adapter's count, not items, so it reflects whatever setData last received.
        if (adapter.getCount() > 0) {
            showContentState();
        } else {
            showEmptyIconWithMsg(R.mipmap.icon_record, getResources().getString(R.string.C10_1_Text_01));
        }
    }


    /**
     * Only types 2 (vehicle) and 3 (battery) send a cancel request; any other type does nothing.
     */
    public void cancelReport(final OtherItemBean item) {
        Log.i(TAG, "cancelReport");
        Log.v(TAG, item.toString());
        if (item.getType() == 2) {
            TheftServiceManager.cancelVehicleTheftReport(item.getNo(), new RequestDataCallback<OtherItemBean>() {
                @Override
                public void onSuccess(ResultSupport<OtherItemBean> support) {
                    if (isAdded()) {
                        OtherItemBean bean = support.getData();
                        // Copies the returned status and type onto the row object already in
                        // items, then opens the detail with the returned bean and redraws the list
                        // so the row shows its new state.
                        item.setStatus(bean.getStatus());
                        item.setType(bean.getType());
                        Intent intent = new Intent(mActivity, LoseDetailActivity.class);
                        intent.putExtra("revertInfo", bean);
                        startActivity(intent);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String error, int code) {
                    if (isAdded()) {
                        // The server's error text is shown as a toast, and the row is left
                        // unchanged.
                        ToastView.showToast(mActivity, error);
                    }
                }
            });
        } else if (item.getType() == 3) {
            TheftServiceManager.cancelBatteryTheftReport(item.getNo(), new RequestDataCallback<OtherItemBean>() {
                @Override
                public void onSuccess(ResultSupport<OtherItemBean> support) {
                    if (isAdded()) {
                        OtherItemBean bean = support.getData();
                        item.setStatus(bean.getStatus());
                        item.setType(bean.getType());
                        Intent intent = new Intent(mActivity, LoseDetailActivity.class);
                        intent.putExtra("revertInfo", bean);
                        startActivity(intent);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String error, int code) {
                    if (isAdded()) {
                        ToastView.showToast(mActivity, error);
                    }
                }
            });
        }
    }
}
