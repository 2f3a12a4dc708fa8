/*
 * Lists the user's submitted feedback in pages of 10, using pull-to-refresh and load-more. The
 * server's maxid acts as a cursor: "0" asks for the first page, and each non-empty response stores
 * the next cursor. onRefresh resets the cursor; onLoadMore keeps it. A first page replaces
 * feedbackItems, later pages append to it, and the adapter gets the full list each time. Tapping a
 * row opens MyCRDetailActivity with that row's id.
 */
package com.vallaren.cloud.system.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.api.FeedbackApi;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.APPFeedBackDetailsBean;
import com.vallaren.cloud.bean.MyFeedbackListBean;
import com.vallaren.cloud.store.LoginShare;
import log.Logger2;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;
import app.toast2.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCRListActivity extends BaseActivityNew implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    public static final String TYPE = "my_crlist_activity_type";
    private static final String TAG = "MyCRListActivity";

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    private View stateRootView;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private MyCRListAdapter adapter;

    @Override
    protected void initViews() {
        stateRootView = findViewById(R.id.fl_state_root_view);
        refreshLayout = findViewById(R.id.listview_refresh_view);
        listView = findViewById(R.id.listview_content_view);
        setupList();
    }

    private void setupList() {
        adapter = new MyCRListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The first load runs through this auto refresh and onRefresh, not through refresh(),
        // which is empty.
        refreshLayout.autoRefresh();
    }

    /**
     * Holds every page loaded since the last refresh; the adapter is always given this whole list.
     */
    protected List<APPFeedBackDetailsBean> feedbackItems;
    /**
     * Paging cursor sent as "maxid": "0" means the first page, and after a non-empty page it holds
     * the server's returned value.
     */
    private String maxId = "0";

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        maxId = "0";
        request();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The cursor is left as it is, so the server returns the page after the last one loaded.
        request();
    }

    void request() {
        Map<String, String> params = new HashMap<>();
        params.put("maxid", maxId);
        // Page size sent to the server.
        params.put("pageLimit", "" + 10);
        params.put("uid", LoginShare.getInstance().getUid());

        Logger2.i(TAG, "params=" + params.toString());
        HttpCallback<MyFeedbackListBean> httpCallback = new HttpCallback<MyFeedbackListBean>() {

            @Override
            public void onError(String msg, int code) {
                if (isFinishing()) {
                    return;
                }

                toLoadFinish(refreshLayout);
                // On the first page with nothing shown yet, the error appears as the empty-state
                // record view instead of a toast.
                if (maxId.equals("0")) {
                    if (feedbackItems == null || feedbackItems.size() < 1) {
                        showEmptyState(R.mipmap.icon_record, getResources().getString(R.string.E4_6_Text_01));
                        return;
                    }
                }
                ToastUtils.show(MyCRListActivity.this, msg);
            }

            @Override
            public void onSuccess(ApiResponse<MyFeedbackListBean> res) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();

                MyFeedbackListBean bean = res.getResult();

                List<APPFeedBackDetailsBean> list = bean.getItems();

                if (list != null && list.size() > 0) {
                    if (maxId.equals("0")) {
                        // The first page replaces the list object itself, so the pages loaded
                        // before the refresh are dropped.
                        feedbackItems = list;
                        adapter.setData(feedbackItems);
                    } else {
                        if (feedbackItems == null) {
                            feedbackItems = new ArrayList<>();
                        }
                        feedbackItems.addAll(list);
                        adapter.setData(feedbackItems);
                    }

                    // The cursor moves only when items came back. Example: refresh sends "0", and
                    // the reply gives items with maxid X; the next load-more sends X and appends.
                    maxId = bean.getMaxid();
                } else if (maxId.equals("0")) {
                    feedbackItems = new ArrayList<>();
                    adapter.setData(feedbackItems);
                }
                listView.setLoadmoreControl(true);
                toLoadFinish(refreshLayout);

                // This check runs after the cursor update, so a non-empty first page that returned
                // a maxid other than "0" never shows the empty state.
                if (maxId.equals("0")) {
                    if (feedbackItems == null || feedbackItems.size() < 1) {
                        showEmptyState(R.mipmap.icon_record, getResources().getString(R.string.E4_6_Text_01));
                    }
                }
            }
        };

        FeedbackApi.getMyFeedbackList(params, httpCallback);
    }

    @Override
    protected void setEventListener() {
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        // Detaches this activity from the list and refresh layout, so the views stop calling back
        // into it.
        listView.setOnItemClickListener(null);
        refreshLayout.setOnRefreshListener(null);
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected View getStateViewRoot() {
        return stateRootView;
    }

    @Override
    protected int getContentView() {
        return R.layout.cr_list_activity;
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E4_1_Header_01_12);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The instanceof check makes sure the row's item can be read as a feedback record before
        // its id is used.
        if (parent.getAdapter() instanceof MyCRListAdapter) {
            Intent intent = new Intent();
            // The id goes under the key that MyCRDetailActivity reads in initValue().
            intent.putExtra(MyCRDetailActivity.CR_DETAIL_ID, ((MyCRListAdapter) parent.getAdapter()).getItem(position).getId());
            intent.setClass(this, MyCRDetailActivity.class);
            startActivity(intent);
        }
    }
}
