/*
 * Shows the user's theft-report history in a pull-to-refresh list and lets them cancel a report
 * from it. Each pull-down calls loadHistory, which fetches the list through TheftServiceManager,
 * stores it in historyItems and the adapter, then shows either the rows or an empty state. Tapping
 * a row opens LoseDetailActivity with that row's bean. The adapter's operate action opens a
 * two-button dialog whose right button calls cancelReport, which picks the request by the item's
 * type.
 */
package com.vallaren.cloud.modules.losereport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OtherItemBean;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.manager.TheftServiceManager;
import com.vallaren.cloud.service.adapter.OtherRecordAdapter;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报失历史列表
 */
public class ReportLoseHistoryActivity extends BaseActivityNew implements PullToRefreshLayout.OnRefreshListener {

    public static final String TAG = "ReportLoseHistoryActivity";
    @BindView(R.id.rootContentView)
    View rootContentView;
    @BindView(R.id.listview_refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.listview_content_view)
    PullableListView mPullableListView;

    /**
     * Row clicks index into this list by position, so it must stay the same list the adapter was
     * given; only a non-empty server result replaces it.
     */
    List<OtherItemBean> historyItems = new ArrayList<>();

    OtherRecordAdapter adapter;


    @Override
    protected int getContentView() {
        return R.layout.report_lose_history_activity;
    }


    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected void initViews() {
        adapter = new OtherRecordAdapter();
        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set.
        mPullableListView.addFooterView(new ViewStub(getApplicationContext()));
        mPullableListView.setAdapter(adapter);
        // Pull-down refresh is on and load-more is off; onLoadMore applies the same pair again.
        mPullToRefreshLayout.setRefreshControl(true);
        mPullToRefreshLayout.setLoadmoreControl(false);
    }

    @Override
    protected void setEventListener() {
        mPullToRefreshLayout.setOnRefreshListener(this);
        adapter.setListener(new OtherRecordAdapter.OnClickServiceOperationListener() {
            @Override
            public void onOperate(OtherItemBean otherItemBean) {
                // A new dialog is built on each operate tap; only the right button acts, and the
                // left button's handler is empty.
                TwoButtonDialog twoButtonDialog = new TwoButtonDialog(ReportLoseHistoryActivity.this);
                twoButtonDialog.setTitle(R.string.C8_9_Title_01_24);
                twoButtonDialog.swapButtonTexts(); // the cancel of the report is the right button: its word too
                twoButtonDialog.setButtonClickListener(new TwoButtonDialog.DialogBtnClickListener() {
                    @Override
                    public void onRightBtnClick(View v) {
                        cancelReport(otherItemBean);
                    }

                    @Override
                    public void onLeftBtnClick(View v) {

                    }
                });
                twoButtonDialog.show();
            }
        });



        mPullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into historyItems, which matches the
                // adapter because both hold the same list.
                OtherItemBean itemBean = historyItems.get(position);

                Log.d(TAG, itemBean.toString());

                Intent storeIntent = new Intent(getApplicationContext(), LoseDetailActivity.class);
                // The intent is started from the application context, not this activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-activity context.
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                storeIntent.putExtra("revertInfo", itemBean);
                getApplication().startActivity(storeIntent);
            }
        });
    }

    @Override
    protected void refresh() {
        // Does nothing while the layout field is null.
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.autoRefresh();
        }
    }


    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C8_1_Header_01_12);
    }


    void loadHistory() {
        // When offline, the spinner is stopped and a network error is shown, but no request is
        // sent.
        if (!NetUtil.isNetworkConnected(getApplicationContext())) {
            toLoadFinish(mPullToRefreshLayout);
            showNetWorkError();

            // True only when historyItems is null or empty, so earlier rows stay visible offline;
            // with 3 cached items the empty state is not shown.
            if ((historyItems != null && historyItems.size() <= 0) || historyItems == null) {
                showEmptyState(R.mipmap.icon_record, getResources().getString(R.string.C8_8_Text_01));
            }

            return;
        }

        TheftServiceManager.loadTheftHistory(new RequestDataCallback<List<OtherItemBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<OtherItemBean>> results) {
                // A response can arrive after the activity has begun finishing; the guard skips
                // all view work then.
                if (!isFinishing()) {
                    toLoadFinish(mPullToRefreshLayout);
                    List<OtherItemBean> resultItems = results.getData();
                    // A null or empty result keeps the previous rows. If the last load gave 3 rows
                    // and this one gives 0, the 3 rows stay and the empty state stays hidden,
                    // because the check below reads the adapter count.
                    if (resultItems != null && resultItems.size() > 0) {
                        historyItems = resultItems;
                        adapter.setData(historyItems);
                    }
                    if (adapter.getCount() > 0) {
                        hideEmpty();
                    } else {
                        showEmptyState(R.mipmap.icon_record, getResources().getString(R.string.C8_8_Text_01));
                    }
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (!isFinishing()) {
                    toLoadFinish(mPullToRefreshLayout);
                    Log.i(TAG, "request failed");
                    // On failure the current rows are kept, the empty state depends only on the
                    // adapter count, and the server message is toasted.
                    if (adapter.getCount() > 0) {
                        hideEmpty();
                    } else {
                        showEmptyState(R.mipmap.icon_record, getResources().getString(R.string.C8_8_Text_01));
                    }

                    ToastView.showToast(getApplicationContext(), msg);
                }
            }
        });
    }

    public void cancelReport(final OtherItemBean item) {
        Log.i(TAG, "cancelReport");
        //取消防盗
        Log.d(TAG, item.toString());
        // Type 2 goes to cancelVehicleTheftReport and type 3 to cancelBatteryTheftReport, both
        // keyed by the item's number; any other type sends no request.
        if (item.getType() == 2) {
            TheftServiceManager.cancelVehicleTheftReport(item.getNo(), new RequestDataCallback<OtherItemBean>() {
                @Override
                public void onSuccess(ResultSupport<OtherItemBean> results) {
                    if (!isFinishing()) {
                        // On success the bean is set to status 2, the detail screen is opened with
                        // it, and the list is told to redraw.
                        item.setStatus(2);
                        Intent intent = new Intent(ReportLoseHistoryActivity.this, LoseDetailActivity.class);
                        intent.putExtra("revertInfo", item);
                        startActivity(intent);
                        adapter.notifyDataSetChanged();
                    }


                }

                @Override
                public void onError(String msg, int code) {
                    if (!isFinishing()) {
                        ToastView.showToast(ReportLoseHistoryActivity.this, msg);
                    }
                }
            });
        } else if (item.getType() == 3) {
            TheftServiceManager.cancelBatteryTheftReport(item.getNo(), new RequestDataCallback<OtherItemBean>() {
                @Override
                public void onSuccess(ResultSupport<OtherItemBean> results) {
                    if (!isFinishing()) {
                        item.setStatus(2);
                        Intent intent = new Intent(ReportLoseHistoryActivity.this, LoseDetailActivity.class);
                        intent.putExtra("revertInfo", item);
                        startActivity(intent);
                        adapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onError(String msg, int code) {
                    if (!isFinishing()) {
                        ToastView.showToast(ReportLoseHistoryActivity.this, msg);
                    }
                }
            });
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Every pull-down reloads the whole history; there is no paging.
        loadHistory();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more is switched off in initViews; if it still fires, this ends the loading state
        // and applies refresh-on, load-more-off again.
        toLoadFinish(mPullToRefreshLayout);
        mPullToRefreshLayout.setRefreshControl(true);
        mPullToRefreshLayout.setLoadmoreControl(false);
    }
}
