/*
 * Shows the signed-in user's feedback records in a pull-to-refresh list and pages through them
 * with a cursor kept in maxId. A refresh resets the cursor to "0", and loadList then replaces the
 * list. A load-more keeps the cursor, and loadList appends to the list. Each non-empty page moves
 * the cursor to the maxid the server returns. feedbackItems is the one list handed to the adapter,
 * and tapping a row opens MyCRDetailActivity with that record's id.
 */
package com.vallaren.cloud.myinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.APPFeedBackDetailsBean;
import com.vallaren.cloud.bean.MyFeedbackListBean;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.myinfo.adapter.MyCRListAdapter;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCRListActivity extends BaseActivityNew implements AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {
    private static final String logTag = "MyCRListActivity";

    public static final String TYPE = "my_crlist_activity_type";

    @BindView(R.id.rootContentView)
    View rootContentView;

    @BindView(R.id.listview_refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.listview_content_view)
    PullableListView mPullableListView;

    private MyCRListAdapter adapter;
    /**
     * Backing list for the adapter. After the first page it is the very list object from the
     * response, and later pages are appended to it in place.
     */
    protected List<APPFeedBackDetailsBean> feedbackItems;

    /**
     * Paging cursor sent as "maxid". "0" means the next response is treated as the first page; any
     * other value was taken from an earlier response.
     */
    private String maxId = "0";


    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_cr_list;
    }

    @Override
    protected void initViews() {
        setupListView();
    }

    private void setupListView() {
        adapter = new MyCRListAdapter(this);
        mPullableListView.setAdapter(adapter);
        mPullableListView.setOnItemClickListener(this);
        mPullToRefreshLayout.setOnRefreshListener(this);
        //手动调用刷新来获取数据
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void setEventListener() {

    }

    /**
     * Removes the two listeners that setupListView registered, in addition to the base cleanup.
     */
    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        mPullableListView.setOnItemClickListener(null);
        mPullToRefreshLayout.setOnRefreshListener(null);
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E4_1_Header_01_12);
    }

    /**
     * Builds the request from the current cursor, a page size of 10 and the stored uid. The
     * callback chooses between replace and append by whether maxId is still "0". For example, a
     * refresh that returns 10 rows with maxid "57" shows 10 rows and sets maxId to "57". A
     * load-more then sends "57", and if 10 more rows come back the adapter holds 20.
     */
    void loadList() {
        final Map<String, Object> params = new HashMap();
        params.put("maxid", maxId);
        params.put("pageLimit", "10");
        params.put("uid", LoginShare.getInstance().getUid());
        com.vallaren.cloud.utils.Log.i(logTag, "params=" + params.toString());

        RequestDataCallback callback = new RequestDataCallback<MyFeedbackListBean>() {
            @Override
            public void onSuccess(ResultSupport<MyFeedbackListBean> result) {
                // Responses can arrive after the activity has begun finishing, and in that case
                // nothing touches the views.
                if (!isFinishing()) {
                    dismissLoading();
                    MyFeedbackListBean data = result.getData();
                    List<APPFeedBackDetailsBean> items = data.getItems();
                    if (items != null && items.size() > 0) {
                        if (maxId.equals("0")) {
                            feedbackItems = items;
                            adapter.setData(feedbackItems);
                        } else {
                            if (feedbackItems == null) {
                                feedbackItems = new ArrayList<>();
                            }
                            feedbackItems.addAll(items);
                            adapter.setData(feedbackItems);
                        }
                        // Only a non-empty page advances the cursor. An empty later page leaves
                        // maxId where it was, so the next load-more asks again from the same
                        // point.
                        maxId = data.getMaxid();
                    } else if (maxId.equals("0")) {
                        feedbackItems = new ArrayList<>();
                        adapter.setData(feedbackItems);
                    }

                    mPullableListView.setLoadmoreControl(true);
                    toLoadFinish(mPullToRefreshLayout);

                    // The empty state shows only when the first page came back empty; an empty later page
                    // keeps the rows already on screen.
                    if (maxId.equals("0") && (feedbackItems == null || feedbackItems.size() < 1)) {
                        showEmptyState(R.mipmap.icon_record, getResources().getString(R.string.E4_6_Text_01));
                    }
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (!isFinishing()) {
                    toLoadFinish(mPullToRefreshLayout);
                    // Uses the same empty-state rule as the success path. When rows are already
                    // shown, they stay and the error text appears as a toast.
                    if (maxId.equals("0") && (feedbackItems == null || feedbackItems.size() < 1)) {
                        showEmptyState(R.mipmap.icon_record, getResources().getString(R.string.E4_6_Text_01));
                    } else {
                        ToastView.showToast(MyCRListActivity.this, msg);
                    }

                }
            }
        };
        UserManager.getFeedbackList(params, callback);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets the cursor so the callback replaces the list instead of appending to it.
        maxId = "0";
        loadList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the list's own adapter and passes its id under the "cr_detail_id"
        // extra.
        if (parent.getAdapter() instanceof MyCRListAdapter) {
            MyCRListAdapter adapter = (MyCRListAdapter) parent.getAdapter();
            Intent intent = new Intent();
            intent.putExtra("cr_detail_id", adapter.getItem(position).getId());
            intent.setClass(this, MyCRDetailActivity.class);
            this.startActivity(intent);
        }
    }
}
