/*
 * Lists the binding requests for one vehicle serial number and opens a handling screen for each.
 * initViews registers with EventBus and reads "sn" and "from" from the intent. refresh resets the
 * stored request count, posts a BindManagerRefreshEvent and loads the list; pull-to-refresh only
 * reloads. Tapping a row starts BindRequestHandleActivity, and its BindRequestChangedEvent comes
 * back to onEventMainThread, which updates the matching row without a reload. The right title
 * action opens the blacklist for the same serial number, and finishing after a "push" launch also
 * opens MessageActivity.
 */
package com.vallaren.cloud.myinfo.activity.bind;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.BindRequestBean;
import com.vallaren.cloud.event.BindManagerRefreshEvent;
import com.vallaren.cloud.event.BindRequestChangedEvent;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.myinfo.adapter.BindRequestListAdapter;
import com.vallaren.cloud.modules.message.MessageActivity;
import com.vallaren.cloud.store.PushDataShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindRequestListActivity extends BaseActivityNew implements BindRequestListAdapter.HandleRequestListener, PullToRefreshLayout.OnRefreshListener {
    private static final String TAG = "BindRequestListActivity";
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.pullRefreshLayout)
    PullToRefreshLayout pullLayout;
    @BindView(R.id.listview)
    PullableListView listview;
    @BindView(R.id.line1)
    View line1;

    private BindRequestListAdapter adapter;
    /**
     * The initial "" is replaced in initViews; getStringExtra gives null if the intent has no
     * "sn".
     */
    private String serialNumber = "";//车辆sn
    /**
     * Read in finish, where the value "push" triggers the redirect to the message screen.
     */
    private String source = "";//跳转源


    @Override
    protected int getContentView() {
        return R.layout.car_bind_request_list_activity;
    }

    @Override
    protected View getStateViewRoot() {
        return rootView;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Paired with the unregister in onDestroy, so events posted while this activity exists
        // reach onEventMainThread.
        EventBus.getDefault().register(this);

        serialNumber = getIntent().getStringExtra("sn");
        source = getIntent().getStringExtra("from");

        adapter = new BindRequestListAdapter();
        listview.setAdapter(adapter);
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E2_5_Title_02_20);
    }

    @Override
    @NonNull
    protected String getTitleBarRightText() {
        return getString(R.string.E2_9_Header_01_20);//黑名单
    }

    @Override
    protected void setEventListener() {
        pullLayout.setOnRefreshListener(this);

        // Only pull-down refresh is enabled; onLoadMore does nothing but log.
        listview.setRefreshControl(true);
        listview.setLoadmoreControl(false);
        // The adapter calls handleRequest on this activity when a row is chosen.
        // clearEventListener removes the link so the adapter stops holding the activity.
        adapter.setHandleRequestListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        pullLayout.setOnRefreshListener(null);
        adapter.setHandleRequestListener(null);
    }

    @Override
    protected void refresh() {
        Log.d(TAG, "------refresh--------");
        //1.清除内存状态
        PushDataShare.getInstance().setBindRequestCount(0);
        //2.刷新状态
        BindManagerRefreshEvent event = new BindManagerRefreshEvent();
        event.bindRequestCount = true; //绑定请求标志
        EventBus.getDefault().post(event);
        // Loading follows the counter reset and the event, so each refresh clears the count and
        // then fetches the current list.
        loadBindRequests();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Unlike refresh, a pull reloads without resetting the counter or posting a
        // BindManagerRefreshEvent.
        loadBindRequests();
        Log.d(TAG, "------onRefresh--------");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Log.d(TAG, "------onLoadMore--------");
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView titleView) {
        Intent intent = new Intent(getApplicationContext(), BindBlackListActivity.class);
        // The serial number is passed on so the blacklist screen shows the same vehicle.
        intent.putExtra("sn", serialNumber);
        startActivity(intent);
    }


    @Override
    public void handleRequest(BindRequestBean bean) {
        Intent intent = new Intent(getApplicationContext(), BindRequestHandleActivity.class);
        // The bean travels as a Serializable extra under "data", the key BindRequestHandleActivity
        // reads.
        intent.putExtra("data", bean);
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindRequestChangedEvent event) {
        if (event == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        Log.d(TAG, "onEventMainThread, id=" + event.id + " , status=" + event.status);

        // Both fields are needed to find and update a row, so an event missing either is ignored.
        if (TextUtils.isEmpty(event.id)
                || TextUtils.isEmpty(event.status)) {
            return;
        }

        List<BindRequestBean> reqList = adapter.getData();
        if (reqList == null || reqList.isEmpty()) {
            return;
        }

        // Linear scan that stops at the first bean with an equal id, so later duplicates keep
        // their old status. Example: with ids [a, b], the event (b, "3") sets the second bean's
        // status to "3" and redraws.
        for (int i = 0, size = reqList.size(); i < size; i++) {
            BindRequestBean bean = reqList.get(i);
            if (bean == null) {
                continue;
            }

            if (event.id.equals(bean.getId())) {
                bean.setStatus(event.status);

                // Redraws the rows so the new status shows without another network request.
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }


    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    /******************
     * 有关车辆业务的网络请求
     *******************/
    /**
     * 刷新绑定请求
     */
    private void loadBindRequests() {
        Log.d(TAG, "getBindRequestList");
        showLoadingDialog();

        // Requests the list for this screen's serial number; the callback's result data is a list
        // of beans.
        CarBindingRelateManager.getBindRequestList(serialNumber, "1", new RequestDataCallback<List<BindRequestBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<BindRequestBean>> result) {
                if (!isFinishing()) {
                    dismissLoading();
                    // Both callbacks end the pull animation, whichever path started the load.
                    toLoadFinish(pullLayout);

                    List<BindRequestBean> list = result.getData();
                    // Null data becomes an empty list, so the adapter count is 0 and
                    // updateEmptyView shows the empty state.
                    if (list == null) {
                        list = new ArrayList<BindRequestBean>(1);
                    }
                    Log.d(TAG, "getBindRequestList, success: " + list.size());
                    adapter.setData(list);
                    updateEmptyView();
                }

            }

            @Override
            public void onError(String errorMsg, int error_code) {
                if (!isFinishing()) {
                    dismissLoading();
                    toLoadFinish(pullLayout);
                    // On error the adapter keeps its previous rows, and the empty view reflects
                    // those rows.
                    updateEmptyView();
                    Log.e(TAG, "getBindRequestList, fail:" + errorMsg);
                    ToastView.showToast(getApplicationContext(), errorMsg);
                }
            }

            private void updateEmptyView() {
                // line1 is set INVISIBLE rather than GONE, so it keeps its space while the empty
                // state shows.
                if (adapter.getCount() > 0) {//有数据时显示表头，否则显示空页面
                    line1.setVisibility(View.VISIBLE);
                    hideEmpty();
                } else {
                    line1.setVisibility(View.INVISIBLE);
                    showEmptyState(R.mipmap.icon_record, getResources().getString(R.string.E2_9_Text_01));
                }
            }
        });


    }


    @Override
    public void finish() {
        // When opened from a push, closing this screen also starts MessageActivity with index 1.
        // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application context rather
        // than an activity.
        if ("push".equals(source)) {
            Intent intent = new Intent(getApplicationContext(), MessageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("index", 1);
            getApplicationContext().startActivity(intent);
        }
        super.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initViews, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
