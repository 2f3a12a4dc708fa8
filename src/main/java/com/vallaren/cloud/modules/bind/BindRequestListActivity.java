/*
 * Lists the bind requests for the serial number in the "sn" extra, loading them through
 * CarBindingRelateManager.getBindRequestList into a BindRequestListAdapter and switching between
 * the list and an empty state. Pull-down and refresh() both reload through loadBindRequestList.
 * refresh() also calls BindStore.resetBindRequests(serialNumber, 0) and posts a
 * BindManagerRefreshEvent with bindRequestCount set. Tapping a request opens
 * BindRequestHandleActivity. A later BindRequestChangedEvent updates the matching row in place,
 * and status "1" sets statusChanged so finish() posts a user-list refresh event. The activity
 * registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.vallaren.cloud.modules.bind;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.modules.bind.adapter.BindRequestListAdapter;
import com.vallaren.cloud.bean.BindRequestBean;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.BindStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import com.vallaren.cloud.event.BindManagerRefreshEvent;

import com.vallaren.cloud.event.BindRequestChangedEvent;

import app.toast2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import log.Logger2;

// 绑定请求列表
public class BindRequestListActivity extends BaseActivityNew implements PullToRefreshLayout.OnRefreshListener, BindRequestListAdapter.HandleRequestListener {
    private final static String TAG = "BindRequestListActivity";
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private BindRequestListAdapter adapter;
    /**
     * Replaced in initViews by the "sn" extra, which is null if the caller did not put it.
     */
    private String serialNumber = "";
    /**
     * Only the value "push" changes behaviour, in finish().
     */
    private String fromPage = "";
    /**
     * Visible while the adapter has rows; INVISIBLE, so it keeps its layout space, when the list
     * is empty.
     */
    private View emptyLine;
    // 是否修改了数据，返回上一页时需要进行刷新
    private boolean statusChanged = false;

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The load callback passes refreshLayout to toLoadFinish on both success and error, so the
        // pull gesture always gets ended.
        loadBindRequestList();
        Logger2.d(TAG,"------onRefresh--------");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Does nothing because setEventListener turns the load-more control off, so the list has
        // no paging.
        Logger2.d(TAG,"------onLoadMore--------");

    }

    @Override
    protected void refresh() {
        Logger2.d(TAG,"------refresh--------");
        // Runs before the reload, so the stored request count for this serial is reset even if
        // loading fails.
        BindStore.resetBindRequests(serialNumber, 0);
        // 通知重置
        BindManagerRefreshEvent event = new BindManagerRefreshEvent();
        event.bindRequestCount =true;
        EventBus.getDefault().post(event);
        loadBindRequestList();
    }

    @Override
    protected void setEventListener() {
        refreshLayout.setOnRefreshListener(this);
        listView.setRefreshControl(true);
        listView.setLoadmoreControl(false);
        // Row taps on the adapter call back into handleRequest below.
        adapter.setHandleRequestListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        refreshLayout.setOnRefreshListener(null);
        // Detaches the listeners that setEventListener attached, so refresh and row callbacks stop
        // after teardown.
        adapter.setHandleRequestListener(null);
    }

    @Override
    public View getRootView() {
        return findViewById(R.id.rootView);
    }

    @Override
    protected int getContentView() {
        initTitleBar();
        return R.layout.car_bind_request_list_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();

        refreshLayout = (PullToRefreshLayout)findViewById(R.id.pullRefreshLayout);
        listView = (PullableListView)findViewById(R.id.listview);
        emptyLine = findViewById(R.id.line1);

        // Registration is needed for the @Subscribe method to receive BindRequestChangedEvent, and
        // it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        statusChanged = false;
        serialNumber = getIntent().getStringExtra("sn");
        fromPage = getIntent().getStringExtra("from");
        adapter = new BindRequestListAdapter();
        listView.setAdapter(adapter);
        setTitleBarRightAlpha(0.7f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightText) {
        // 看黑名单
        Intent intent = new Intent(getApplicationContext(), BindBlackListActivity.class);
        intent.putExtra("sn", serialNumber);
        startActivity(intent);
        // 黑名单列表
        StatisticReporter.instance.reportBlackListClick();
    }

    @Override
    @NonNull
    protected String getTitleBarRightText() {
        return getString(R.string.E2_9_Header_01_20);
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E2_5_Title_02_20);
    }

    @Override
    public void finish() {
        // Runs before the refresh event and super.finish(), so NavigationUtils.openMainTab(this,
        // 1) happens on every exit of a page opened with "from" = "push".
        if ("push".equals(fromPage)) {
            NavigationUtils.openMainTab(this, 1);
        }
        if (statusChanged) {
            // 需要刷新消息 和绑定列表
            BindManagerRefreshEvent event = new BindManagerRefreshEvent();
            event.bindUserList =true;
            EventBus.getDefault().post(event);
        }
        super.finish();
    }

    /**
     * 重新刷新状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindRequestChangedEvent eventBus) {
        // Ignores events that arrive while the page is closing, so no views are touched after
        // finish.
        if (eventBus==null || isFinishing()) {
            return;
        }
        Logger2.d(TAG, "onEventMainThread, id=" + eventBus.id + " , status=" + eventBus.status);
        // A match needs both an id to find the row and a status to write into it.
        if (TextUtils.isEmpty(eventBus.id) || TextUtils.isEmpty(eventBus.status)) {
            return;
        }
        // This is set before the list check, so it stays true even if the id is not in the loaded
        // data. Other statuses still update the row but do not trigger the refresh on exit.
        if ("1".equals(eventBus.status)) {
            statusChanged = true;
        }
        List<BindRequestBean> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        BindRequestBean obj;
        // Does a linear scan that stops at the first row whose id matches, skipping null entries.
        // For example, an event with id "42" that matches the third row sets that row's status,
        // redraws the list and returns.
        for(int i=0,j=data.size();i<j;i++) {
            obj = data.get(i);
            if (obj != null && eventBus.id.equals(obj.getId())) {
                // 处理完请求，需要把状态更改
                obj.setStatus(eventBus.status);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void handleRequest(BindRequestBean data) {
        // 进入处理详情页
        Intent intent = new Intent(getApplicationContext(), BindRequestHandleActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
        // 处理点击
        StatisticReporter.instance.reportHandleBindRecord();
    }

    /**
     * 获取绑定请求列表
     */
    private void loadBindRequestList() {
        Logger2.d(TAG, "getBindRequestList");
        // Both callbacks dismiss this dialog unless the activity is already finishing.
        showLoadingDialog();
        CarBindingRelateManager.getBindRequestList(serialNumber, "1", new HttpCallback<List<BindRequestBean>>() {
            @Override
            public void onSuccess(@NonNull ResultSupport<List<BindRequestBean>> result) {
                // If the page is closing, the result is dropped without touching any views.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toLoadFinish(refreshLayout);

                List<BindRequestBean> value = result.getData();
                // A null payload becomes an empty list, so the adapter is cleared and the empty
                // state is shown instead of the old rows.
                if (value == null) {
                    value = new ArrayList<>(1);
                }
                Logger2.d(TAG, "getBindRequestList, success: "+value.size());
                adapter.setData(value);
                updateEmptyView();
            }

            @Override
            public void onError(@NonNull String msg, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toLoadFinish(refreshLayout);
                // On error the adapter keeps its previous rows, so the empty state depends on what
                // was loaded before, not on this failed call.
                updateEmptyView();

                Logger2.e(TAG, "getBindRequestList, fail:" + msg);
                ToastUtils.showToast(msg);
            }

            // Chooses by the adapter's count. With 3 rows it shows the divider and hides the empty
            // state. With 0 rows it hides the divider and shows the record icon with the
            // E2_9_Text_01 message.
            private void updateEmptyView(){
                if (adapter.getCount() > 0) {
                    emptyLine.setVisibility(View.VISIBLE);
                    hideEmpty();
                } else {
                    emptyLine.setVisibility(View.INVISIBLE);
                    showEmptyState(R.mipmap.icon_record, getResources().getString(R.string.E2_9_Text_01));
                }
            }
        });
    }
}
