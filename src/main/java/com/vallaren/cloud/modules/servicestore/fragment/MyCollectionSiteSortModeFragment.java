/*
 * Lists the user's collected stations page by page and reloads them whenever an EventBus event
 * reports a change to the collection. It registers for events in initViews and unregisters in
 * onDestroy. A fresh load replaces the list and a load-more appends to it, and load-more is
 * switched off once a page comes back short.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.modules.servicestore.StoreTypeHolder;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import app.toast2.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionSiteSortModeFragment extends ListModeFragment {

    @Override
    protected void initViews(@NonNull View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        // 注册eventbus
        EventBus.getDefault().register(this);

    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void loadData() {
        Map<String, Object> map = new HashMap<>();
        // The page number is sent along with the shared parameters built for the current store
        // type.
        map.put("page", page);
        buildRequestParams(map, serviceStoreType);

        ServiceApi.fetchCollectedStations(map, new RequestCallback<List<BranchesListBean>>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                // A failed load-more gives its page back so the next attempt requests it again.
                if (loadMoreFlag != 0) page--;
                if (isAdded()) {
                    ToastUtils.show(msg);

                    //记得刷新完成
                    finishRefresh(refreshLayout);
                    showEmptyState(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C_43_L));
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<List<BranchesListBean>> result) {
                // The callback can arrive after the fragment is detached, when its views and
                // resources are no longer usable.
                if (!isAdded()) {
                    return;
                }

                // A load-more flag of 0 marks a fresh load: the old rows are dropped and load-more
                // is switched back on.
                if (loadMoreFlag == 0) {
                    branches.clear();
                    //开启加载更多
                    listView.setLoadmoreControl(true);
                }

                List<BranchesListBean> d = result.getData();
                if (d != null && d.size() > 0) {
                    branches.addAll(d);
                }

                initData();
                finishRefresh(refreshLayout);

                showEmptyState(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C_43_L));

                // A load-more page with fewer than 20 entries turns load-more off; a fresh load
                // never does, and null data leaves it as it is.
                if (loadMoreFlag != 0 && d != null && d.size() < 20) {
                    listView.setLoadmoreControl(false);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        //开启加载更多
        listView.setLoadmoreControl(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionChanged(StoreTypeHolder holder) {
        // Only the "freshCollection" type triggers a reload; every other StoreTypeHolder event is
        // ignored.
        if (!holder.getType().equals("freshCollection")) {
            return;
        }

        //重新请求数据
        refreshList();
    }

    @Override
    public void onDestroy() {
        //解初始化eventbus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
