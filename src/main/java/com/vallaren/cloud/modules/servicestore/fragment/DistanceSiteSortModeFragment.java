/*
 * Loads the service station list sorted by distance, one page at a time, into the list state
 * inherited from ListModeFragment. loadData builds the shared request parameters, adds the
 * distance order and the current page, and the callback replaces or appends rows depending on
 * loadMoreFlag before redrawing through initData. Load-more is switched on in initListeners and on
 * each fresh load. It is switched off when an appended page comes back with fewer than 30 entries.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import app.toast2.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务站、经销商列表排序方式: 离我最近
 */
public class DistanceSiteSortModeFragment extends ListModeFragment {

    @Override
    protected void loadData() {
        Map<String, Object> params = new HashMap<>();
        buildRequestParams(params, serviceStoreType);
        params.put("order", "distance");
        params.put("page", String.valueOf(page));
        ServiceApi.searchStations(params, new RequestCallback<List<BranchesListBean>>() {
            @Override
            public void onFailure(@NonNull String err, int errorCode) {
                // A failed load-more gives its page back so the next attempt requests it again.
                if (loadMoreFlag != 0) page--;
                // The page rollback runs before this check, so it applies even after detaching.
                // Everything after it touches views or resources.
                if (!isAdded()) return;
                ToastUtils.show(mActivity, err);
                finishRefresh(refreshLayout);
                showEmptyState(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C_42_L));
            }

            @Override
            public void onResult(@NonNull ResultSupport<List<BranchesListBean>> response) {
                if (!isAdded()) return;
                // A fresh load (flag 0) drops the old rows and re-enables load-more, which a short
                // earlier page may have turned off.
                if (loadMoreFlag == 0) {
                    branches.clear();
                    listView.setLoadmoreControl(true);
                }

                List<BranchesListBean> dataList = response.getData();
                if (dataList != null && dataList.size() > 0) {
                    branches.addAll(dataList);
                }

                initData();
                finishRefresh(refreshLayout);
                showEmptyState(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C_42_L));
                // A short appended page is taken as the last one. For example, 12 rows on page 3
                // disable further load-more, while a full 30 leave it on. A null list leaves it
                // unchanged.
                if (loadMoreFlag != 0
                        && dataList != null
                        && dataList.size() < 30) {
                    listView.setLoadmoreControl(false);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setLoadmoreControl(true);
    }

    @Override
    protected boolean isTopHeightVisible() {
        // Tells ListModeFragment that the top-height area is not visible for this sort mode.
        return false;
    }
}
