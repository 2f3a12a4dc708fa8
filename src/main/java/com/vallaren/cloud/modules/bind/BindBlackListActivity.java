package com.vallaren.cloud.modules.bind;

import android.view.View;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import app.config.ThemeManager;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.bind.adapter.BindBlackListAdapter;
import com.vallaren.cloud.bean.BindBlackUserBean;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import app.toast2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import log.Logger2;

/**
 * 车绑定黑名单列表
 */
public class BindBlackListActivity extends BaseActivityNew implements PullToRefreshLayout.OnRefreshListener,
        BindBlackListAdapter.RemoveBlackListListener {
    private static final String TAG = "BindBlackListActivity";
    private View rootView;
    private PullToRefreshLayout refreshLayout;//刷新控制器
    private PullableListView listView;
    private BindBlackListAdapter adapter;
    /**
     * Comes from the "sn" intent extra and is sent as-is to the blacklist request. It can be null
     * if the extra is missing.
     */
    private String serialNumber = "";

    private View dividerView;

    @Override
    protected void initViews() {
        super.initViews();
        initTitleBar();
        rootView = findViewById(R.id.rootView);
        refreshLayout = findViewById(R.id.pullRefreshLayout);
        listView = findViewById(R.id.listview);
        dividerView = findViewById(R.id.line1);
        // Overwrites the empty-string default, possibly with null.
        serialNumber = getIntent().getStringExtra("sn");
        adapter = new BindBlackListAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void refresh() {
        Logger2.debug(TAG, "------refresh--------");
        loadBlackList();
    }

    @Override
    protected void setEventListener() {
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled. Load-more is off, so onLoadMore only logs.
        listView.setRefreshControl(true);
        listView.setLoadmoreControl(false);
        adapter.setRemoveBlackListListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        refreshLayout.setOnRefreshListener(null);
        adapter.setRemoveBlackListListener(null);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadBlackList();
        Logger2.debug(TAG, "------onRefresh--------");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Logger2.debug(TAG, "------onLoadMore--------");
    }

    private void loadBlackList() {
        Logger2.debug(TAG, "getBindBlacktList");
        showLoadingDialog();

        //获取请求
        CarBindingRelateManager.getBindBlackList(serialNumber, new HttpCallback<List<BindBlackUserBean>>() {
            @Override
            public void onSuccess(@NonNull ResultSupport<List<BindBlackUserBean>> result) {
                // The response can arrive after the activity is closing. Returning early avoids
                // touching views that are being torn down.
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                toLoadFinish(refreshLayout);
                List<BindBlackUserBean> list = result.getData();
                // A null payload is treated as an empty list, so the empty view is shown instead
                // of failing.
                if (list == null) {
                    list = new ArrayList<>(1);
                }
                Logger2.debug(TAG, "getBindBlacktList, success: " + list.size());
                adapter.setData(list);
                updateEmptyView();
            }

            @Override
            public void onError(@NonNull String msg, int status) {
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                toLoadFinish(refreshLayout);
                // On failure the adapter keeps its previous data, so the empty view reflects what
                // is already listed.
                updateEmptyView();
                Logger2.info(TAG, "getBindBlacktList, fail:" + msg);
                ToastUtils.showToast(msg);
            }

            private void updateEmptyView() {
                // Hides the list and shows a placeholder when no entries remain, and shows the
                // list otherwise.
                if (adapter.getCount() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    hideEmptyView();
                } else {
                    listView.setVisibility(View.GONE);
                    showEmptyView(R.mipmap.icon_no_request, getResources().getString(R.string.E2_13_Text_01));
                }
            }
        });

    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_9_Header_01_20);
    }

    @Override
    protected View getEmptyParentView() {
        return findViewById(R.id.rootView);
    }

    @Override
    protected int getContentView() {
        // The theme is applied here because the base class reads the layout id before inflating,
        // so styles must be set first.
        setDarkMode(ThemeManager.Companion.getInstance().isDarkMode());
        return R.layout.car_bind_black_list_activity;
    }

    @Override
    public void removeBlackList(final BindBlackUserBean user) {
        Logger2.debug(TAG, "------removeBlackList--------" + user.getUserId());
        showLoadingDialog();

        CarBindingRelateManager.removeBindBlackList(user.getUserId(), new HttpCallback<String>() {
            @Override
            public void onSuccess(@NonNull ResultSupport<String> result) {
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                Logger2.info(TAG, "removeBlackList, success");
                user.removed = true;
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(@NonNull String msg, int status) {
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                Logger2.info(TAG, "removeBlackList, fail:" + msg);
                ToastUtils.showToast(msg);
            }
        });

    }
}
