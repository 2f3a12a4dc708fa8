/*
 * Shows station search results as a list. search() stores the keyword and calls loadData, which
 * builds the shared store-type parameters plus name and page and sends them through
 * ServiceApi.searchStations. The reply refills the inherited branches list and updates the empty
 * view. The keyword lives only in searchContent, and the overridden getSearchContent reads it back
 * for both the request and the result check. goBack unwinds the activity stack to the service
 * store main activity, opens its default page and finishes the host.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.modules.servicestore.ServiceStoreMainActivity;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.DisplayViewUtils;

import app.config.AppConfig;
import app.config.ThemeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchShopListFragment extends ListModeFragment {
    /**
     * Starts empty rather than null so getSearchContent() and its isEmpty() check in onResult never see
     * null.
     */
    private String searchContent = "";

    @Override
    protected void initViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base views must exist before the root content view is looked up and styled.
        super.initViews(view, savedInstanceState);
        FrameLayout rootView = (FrameLayout) view.findViewById(R.id.rootContentView);
        if (ThemeManager.Companion.getInstance().isLightMode()) {
            rootView.setBackgroundColor(DisplayViewUtils.getColor(R.color.app_bg_light));
        }
        Context context = getContext();
        // Padding is applied only when the fragment has a context; only the left and right sides
        // get it.
        if (context != null) {
            int padding = DensityUtil.dp2px(context, 10.0F);
            rootView.setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new HashMap<>();
        BaseServiceStoreListFragment.buildRequestParams(params, serviceStoreType);
        params.put("name", getSearchContent());
        // Always sends startPage; search() never moves to another page.
        params.put("page", startPage);
        ServiceApi.searchStations(params, new RequestCallback<List<BranchesListBean>>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                // A reply can arrive after the fragment is detached, and updateEmptyView reads
                // resources, which needs an attached fragment.
                if (!isAdded()) {
                    return;
                }
                finishRefresh(refreshLayout);
                updateEmptyView();
            }

            @Override
            public void onResult(@NonNull ResultSupport<List<BranchesListBean>> result) {
                if (!isAdded()) {
                    return;
                }
                // With loadMoreFlag at 0 the reply replaces the current items; any other value
                // appends them after the existing ones.
                if (loadMoreFlag == 0) {
                    branches.clear();
                }

                List<BranchesListBean> list = result.getData();
                // Null data skips initData, so the list keeps its previous items, or stays empty
                // if it was cleared just above.
                if (list != null) {
                    branches.addAll(list);
                    initData();
                }
                finishRefresh(refreshLayout);
                updateEmptyView();

                // On domestic builds an empty keyword discards whatever arrived, so an empty
                // search always ends on the empty view.
                if (AppConfig.isDomestic && getSearchContent().isEmpty()) {
                    showNoSearchResult();
                }
            }
        });
    }

    public void search(String keyword) {
        // Store the keyword before calling loadData, because the request reads it through
        // getSearchContent().
        searchContent = keyword;
        loadData();
    }

    protected void goBack() {
        // The main activity must be on top of the stack before it is opened again, and the host
        // finishes last.
        com.vallaren.cloud.ActivityStack.INSTANCE.backToActivity(ServiceStoreMainActivity.class);
        NavigationUtils.openServiceStoreMainDefault(getContext());
        mActivity.finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the fragment as visible to the user as soon as its activity exists.
        setUserVisibleHint(true);
    }

    @Override
    protected String getSearchContent() {
        return searchContent;
    }

    /**
     * Empties the list, so that the no-result view shows.
     */
    private void showNoSearchResult() {
        branches.clear();
        initData();
        updateEmptyView();
    }

    /**
     * Called after every reply, success or failure, with the search icon and text for this screen.
     */
    void updateEmptyView() {
        showEmptyState(R.mipmap.icon_search, getResources().getString(R.string.C2_8_Text_01));
    }
}
