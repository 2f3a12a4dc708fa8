/*
 * Shows the users blocked from binding to one car, whose sn comes from the launching intent, and
 * lets each be removed from that block list. initViews reads the sn and attaches the adapter, and
 * setEventListener wires pull-to-refresh and the adapter's remove callback to this activity. Both
 * refresh and onRefresh fetch the list through loadBlackList. A removal does not refetch;
 * removeBlackList only flags the entry and redraws. clearEventListener detaches the two listeners
 * that setEventListener attached.
 */
package com.vallaren.cloud.myinfo.activity.bind;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.BindBlackUserBean;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.myinfo.adapter.BindBlackListAdapter;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/*
* 绑定黑名单列表
*/

public class BindBlackListActivity extends BaseActivityNew implements  BindBlackListAdapter.RemoveBlackListListener,PullToRefreshLayout.OnRefreshListener {

    @BindView(R.id.rootView)
    View rootView;

    @BindView(R.id.pullRefreshLayout)
    PullToRefreshLayout pullLayout;

    @BindView(R.id.listview)
    PullableListView listview;

    @BindView(R.id.line1)
    View line1;

    private BindBlackListAdapter adapter;

    private static final String TAG = "BindBlackListActivity";

    /**
     * Starts as an empty string, but initViews overwrites it with the intent's "sn" extra, which
     * is null when the extra is absent.
     */
    private String sn = "";

    @Override
    protected int getContentView() {
        return R.layout.car_bind_black_list_activity;
    }

    @Override
    protected View getStateViewRoot() {
        return rootView;
    }

    /**
     * The adapter is created here, before setEventListener runs, because that method registers
     * this activity on the adapter.
     */
    @Override
    protected void initViews() {
        super.initViews();
        Intent data = getIntent();
        sn = data.getStringExtra("sn");
        adapter = new BindBlackListAdapter();
        listview.setAdapter(adapter);

    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_9_Header_01_20);
    }

    @Override
    protected void setEventListener() {

        pullLayout.setOnRefreshListener(this);
        // Only pull-down refresh is enabled, so onLoadMore is never needed beyond its log line.
        listview.setRefreshControl(true);
        listview.setLoadmoreControl(false);
        adapter.setRemoveBlackListListener(this);
    }


    /**
     * Detaches both listeners so neither pull events nor adapter callbacks reach this activity
     * after teardown.
     */
    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        pullLayout.setOnRefreshListener(null);
        adapter.setRemoveBlackListListener(null);

    }


    @Override
    protected void refresh() {
        Log.i(TAG,"------refresh--------");
        loadBlackList();

    }



    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadBlackList();
        Log.i(TAG,"------onRefresh--------");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Log.i(TAG,"------onLoadMore--------");
    }

    /**
     * Called by the adapter when a row asks to be removed. The request is sent by user id. On
     * success the bean is flagged as removed and the list is redrawn, so the row stays in the
     * adapter's data instead of being deleted or refetched.
     */
    @Override
    public void removeBlackList(final BindBlackUserBean bean) {
        Log.i(TAG,"------removeBlackList--------"+bean.getUserId());
        showLoadingDialog();
        CarBindingRelateManager.removeBindBlackList(bean.getUserId(),
                new RequestDataCallback() {

                    @Override
                    public void onSuccess(ResultSupport resultSupport) {
                        // Each callback checks isFinishing first so no dialog, view or adapter is
                        // touched once the activity is closing.
                        if(!isFinishing()){
                            dismissLoading();
                            Log.e(TAG, "removeBlackList, success");
                            bean.removed = true;
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int id) {
                        if(!isFinishing()){
                            dismissLoading();
                            Log.e(TAG, "removeBlackList, fail:" + msg);
                            // The failure message from the server is shown as it stands, and the
                            // bean keeps its current state.
                            ToastView.showToast(getApplicationContext(), msg);
                        }
                    }
                });
    }


    /**
     * Fetches the block list for sn. Both outcomes end the pull indicator and dismiss the loading
     * dialog, then update the empty state.
     */
    private void loadBlackList(){
        Log.i(TAG, "getBindBlacktList");
        showLoadingDialog();
        CarBindingRelateManager.getBindBlackList(sn, new RequestDataCallback< List<BindBlackUserBean>>() {
                    @Override
                    public void onSuccess(ResultSupport< List<BindBlackUserBean>> resultSupport) {
                        if(!isFinishing()){
                            dismissLoading();
                            toLoadFinish(pullLayout);

                            List<BindBlackUserBean> data = resultSupport.getData();
                            // A null payload is treated as an empty list, so setData and the
                            // empty-state check both see zero rows.
                            if (data == null) {
                                data = new ArrayList<BindBlackUserBean>(1);
                            }
                            Log.i(TAG, "getBindBlacktList, success: " + data.size());
                            adapter.setData(data);
                            refreshEmptyState();
                        }
                    }
                    @Override
                    public void onFailure(String msg, int id) {
                        if(!isFinishing()){
                            dismissLoading();
                            toLoadFinish(pullLayout);
                            // On failure the adapter keeps whatever rows it already held, so the
                            // empty state reflects that older data.
                            refreshEmptyState();
                            Log.e(TAG, "getBindBlacktList, fail:" + msg);
                            ToastView.showToast(getApplicationContext(), msg);
                        }
                    }
                    // Declared inside the anonymous callback so that onSuccess and onFailure share
                    // it. One or more rows shows the divider and hides the empty view; zero rows
                    // shows the no-request icon and text instead.
                    private void refreshEmptyState() {
                        if (adapter.getCount() > 0) {
                            line1.setVisibility(View.VISIBLE);
                            hideEmpty();
                        } else {
                            // INVISIBLE rather than GONE keeps the divider's space in the layout.
                            line1.setVisibility(View.INVISIBLE);
                            showEmptyState(R.mipmap.icon_no_request,
                            getResources().getString(R.string.E2_13_Text_01)
                            );
                        }
                    }
                });
    }

}
