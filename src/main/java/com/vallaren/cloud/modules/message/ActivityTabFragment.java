/*
 * Shows a pull-to-refresh list of activities fetched for the device's current location, and opens
 * an activity's link when its row is tapped. The list is filled lazily: lazyLoad, refreshData and
 * both pull gestures all go through requestActivities, whose callback replaces the adapter's items
 * and then switches between content and an empty-state message. Listeners are attached in
 * initListeners and removed in onClearViews, and callbacks that arrive after the fragment is
 * detached are ignored.
 */
package com.vallaren.cloud.modules.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.modules.message.adapter.ActivityAdapter;
import com.vallaren.cloud.modules.message.bean.ActivityBean;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityTabFragment extends BaseViewPagerFragment implements PullToRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {

    private ActivityAdapter adapter;
    private PullableListView listView;
    private PullToRefreshLayout refreshLayout;
    private List<ActivityBean> activityList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_tab;
    }

    @Override
    protected void onClearViews() {
        super.onClearViews();
        // Unhooks both listeners set in initListeners, so the views stop calling back into this
        // fragment once its views are cleared.
        refreshLayout.setOnRefreshListener(null);
        listView.setOnItemClickListener(null);
    }


    @Override
    protected void initViews(@NonNull View view, Bundle saveInstanceState) {
        refreshLayout = view.findViewById(R.id.listview_refresh_view);
        listView = view.findViewById(R.id.listview_content_view);
        setupListView();
    }

    /**
     * autoRefresh leads to onRefresh, which starts the request; the null check covers a call made
     * before initViews has found the layout.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * Load-more sends the same request as refresh, with no page argument, so the result replaces
     * the list rather than appending to it.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        requestActivities();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        requestActivities();
    }


    @Nullable
    @Override
    protected View getStateTargetView(@NonNull View rootView) {
        return rootView.findViewById(R.id.rootContentView);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the list has a header view, so positions are shifted by one
        ActivityBean activity = adapter.getItem(position - 1);
        // A tap with no item or an empty link does nothing; otherwise the link is handed to
        // AppLinkRouter for navigation.
        if (activity == null || TextUtils.isEmpty(activity.getLinkStr())) {
            return;
        }
        AppLinkRouter.INSTANCE.navigate(getSafeContext(), activity.getLinkStr(), "", true);
    }

    public void refreshData() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }


    /**
     * The ViewStub header is what shifts click positions by one in onItemClick, and the footer
     * sits after the last row; the adapter starts with an empty list until the first response
     * arrives.
     */
    private void setupListView() {
        adapter = new ActivityAdapter(getContext());
        activityList = new ArrayList<>();
        listView.setLoadmoreControl(true);
        listView.addFooterView(new ViewStub(getSafeContext()));
        listView.addHeaderView(new ViewStub(getSafeContext()));

        listView.setAdapter(adapter);
        adapter.setItems(activityList);
    }

    private void refreshEmptyState() {
        // Decides from the adapter's current count, so after a failed request any previously shown
        // items stay visible, and only an empty adapter shows the icon and message.
        if (adapter.getCount() > 0) {
            showContentState();
        } else {
            showEmptyIconWithMsg(R.mipmap.icon_msg, getResources().getString(R.string.B2_6_Text_01));
        }
    }

    private void requestActivities() {
        // The first and second elements are passed as the two coordinate arguments, so getLatLng
        // must return at least two values.
        double[] latLng = LocationStore.getInstance().getLatLng();

        MessageManager.getActivityList(latLng[0], latLng[1], new RequestCallback<List<ActivityBean>>() {
            @Override
            public void onFailure(@NonNull String message, int code) {
                // The response can arrive after the fragment is detached, and returning here
                // avoids touching views or calling getResources, which throws
                // IllegalStateException when not attached.
                if (!isAdded()) {
                    return;
                }
                finishRefresh(refreshLayout);
                refreshEmptyState();
            }

            @Override
            public void onResult(@NonNull ResultSupport<List<ActivityBean>> result) {
                if (!isAdded()) {
                    return;
                }
                List<ActivityBean> activities = result.getData();
                // A null data payload leaves the current items in place instead of clearing them.
                if (activities != null) {
                    adapter.setItems(activities);
                }
                refreshEmptyState();
                finishRefresh(refreshLayout);
            }
        });
    }
}
