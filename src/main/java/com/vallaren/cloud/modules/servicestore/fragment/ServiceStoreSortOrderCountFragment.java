/*
 * Loads the station list ordered by the serve criterion, page by page, into the list inherited
 * from ListModeFragment. loadData adds order=serve and the current page to the shared parameters.
 * The callback replaces rows on a fresh load or appends them on load-more, redraws through
 * initData, and turns load-more off when an appended page has fewer than 30 rows. A small
 * id-to-view cache, filled lazily by findCachedViewById, is emptied in onDestroyView so that views
 * from a destroyed layout are not returned later.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.view.View;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import app.toast2.ToastUtils;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceStoreSortOrderCountFragment extends ListModeFragment {
    /**
     * Maps view ids to views found in the current root view. It is created on the first lookup.
     */
    private HashMap viewCache;

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Checks the cache first and falls back to findViewById on the root view. With no root view it
     * returns null without caching. A null result for a missing id is stored but reads back as
     * null, so a later call for that id searches again.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    protected boolean isTopHeightVisible() {
        return false;
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new HashMap<>();
        buildRequestParams(params, serviceStoreType);
        params.put("order", "serve");
        params.put("page", String.valueOf(this.page));
        ServiceApi.searchStations(params, new RequestCallback<List<BranchesListBean>>() {
            @Override
            public void onFailure(@NotNull String msg, int errorCode) {
                if (!isAdded()) return;
                ToastUtils.show(getApplicationContext(), msg);
                finishRefresh(refreshLayout);
                showEmptyState(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C_42_L));
            }

            @Override
            public void onResult(@NotNull ResultSupport<List<BranchesListBean>> result) {
                if (!isAdded()) return;
                // A fresh load clears the rows and re-enables load-more, which an earlier short
                // page may have disabled.
                if (loadMoreFlag == 0) {
                    branches.clear();
                    listView.setLoadmoreControl(true);
                }

                List<BranchesListBean> list = result.getData();
                if (list != null && list.size() > 0) {
                    branches.addAll(list);
                }

                initData();
                finishRefresh(refreshLayout);
                showEmptyState(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C_42_L));
                // For example, an appended page of 30 rows keeps load-more on, while 29 or fewer,
                // including 0, switch it off. A null list leaves it unchanged.
                if (loadMoreFlag != 0 && list != null && list.size() < 30) {
                    listView.setLoadmoreControl(false);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Load-more is enabled on the refresh layout before any page loads. The response handler
        // later toggles it on listView.
        this.refreshLayout.setLoadmoreControl(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base class tears down the view, so references to the old layout are
        // dropped.
        clearFindViewByIdCache();
    }
}
