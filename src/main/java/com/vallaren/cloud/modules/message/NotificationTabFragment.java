/*
 * Shows notification messages in a pull-to-refresh list, paged with an offset string returned by
 * the server. initData starts an automatic refresh. onRefresh resets the offset to "0" while
 * onLoadMore keeps it, and both fetch one page through requestMessages. onMessagesLoaded either
 * replaces the list with a non-empty page or appends the page to it. Every response, failure
 * included, ends the refresh and switches between content and empty state by the adapter's item
 * count.
 */
package com.vallaren.cloud.modules.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.modules.message.adapter.NotificationAdapter;
import com.vallaren.cloud.modules.message.bean.MessageBean;
import com.vallaren.cloud.modules.message.bean.MessageListBean;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class NotificationTabFragment extends BaseFragmentNew implements PullToRefreshLayout.OnRefreshListener {
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private NotificationAdapter adapter;
    /**
     * Offset for the next request; "0" asks for the first page and makes onMessagesLoaded replace
     * the list instead of appending.
     */
    private String pageOffset = "0";
    private List<MessageBean> messageList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_tab;
    }

    @Nullable
    @Override
    protected View getStateTargetView(@NonNull View parentView) {
        return parentView.findViewById(R.id.rootContentView);
    }

    @Override
    protected void initViews(@NonNull View rootView, Bundle bundle) {
        refreshLayout = rootView.findViewById(R.id.listview_refresh_view);
        listView = rootView.findViewById(R.id.listview_content_view);
        setupAdapter();
        this.pageOffset = "0";
    }


    private void setupAdapter() {
        adapter = new NotificationAdapter(getContext());
        messageList = new ArrayList<>();
        listView.setLoadmoreControl(true);
        // Added before setAdapter, which older ListView versions require; a ViewStub draws nothing
        // and takes no space.
        listView.addFooterView(new ViewStub(getContext()));
        listView.addHeaderView(new ViewStub(getContext()));
        listView.setAdapter(adapter);
        adapter.setItems(messageList);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }

    }

    @Override
    public void onRefresh(PullToRefreshLayout container) {
        this.pageOffset = "0";
        requestMessages(container);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout container) {
        requestMessages(container);
    }


    private void requestMessages(final PullToRefreshLayout container) {

        MessageManager.getMessageListV2(this.pageOffset, new RequestCallback<MessageListBean>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {

                // A late response after the fragment is detached is dropped, since getResources in
                // updateEmptyView would throw.
                if (!isAdded()) return;
                finishRefresh(refreshLayout);
                updateEmptyView();
            }

            @Override
            public void onResult(@NonNull ResultSupport<MessageListBean> result) {

                if (!isAdded()) return;
                finishRefresh(refreshLayout);
                MessageListBean bean = result.getData();
                if (bean != null) {
                    List<MessageBean> items = bean.getItems();
                    // An empty or missing page leaves the list and pageOffset unchanged.
                    if (items != null && items.size() > 0) {
                        // This must run before pageOffset is reassigned, because it reads the
                        // offset of the request that produced these items. For example, the first
                        // page arrives while the offset is still "0" and replaces the list.
                        // pageOffset then takes the returned value, say "20", and the next
                        // load-more appends.
                        onMessagesLoaded(items);
                        pageOffset = bean.getOffset();
                    }
                }
                updateEmptyView();
            }
        });
    }

    private void onMessagesLoaded(List<MessageBean> data) {

        if (this.pageOffset.equals("0")) {
            // The list from the response becomes the backing list, so later pages are appended
            // into it.
            this.messageList = data;
        } else {
            this.messageList.addAll(data);
        }
        adapter.setItems(messageList);
        updateEmptyView();
    }

    private void updateEmptyView() {

        if (adapter.getCount() > 0) {
            showContentState();
        } else {
            showEmptyState(R.mipmap.icon_msg, getResources().getString(R.string.B2_5_Text_01), null, null);
        }

    }
}
