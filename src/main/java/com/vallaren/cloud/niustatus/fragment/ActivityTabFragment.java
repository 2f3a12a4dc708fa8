/*
 * Shows a paged, pull-to-refresh list of messages in one view-pager tab, fetched through
 * MessageManager with "3" as the second argument. A pull down resets offset to "0" and replaces
 * the list; a pull up requests from the offset returned by the last successful page and appends to
 * the list. The offset field is the state shared between loading and display: showMessages reads
 * it to choose between replacing and appending, and the success callback updates it only
 * afterwards. The empty-state view appears whenever the adapter has no rows.
 */
package com.vallaren.cloud.niustatus.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.bean.MessageBean;
import com.vallaren.cloud.bean.MessageListBean;
import com.vallaren.cloud.event.UpdateMsgReadStatusEvent;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.niustatus.adapter.ActivityTabAdapter;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityTabFragment extends BaseViewPagerFragment implements PullToRefreshLayout.OnRefreshListener {

    @BindView(R.id.rootContentView)
    View rootContentView;
    @BindView(R.id.listview_refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.listview_content_view)
    PullableListView mPullableListView;


    public static final String TAG = "CarMessageFragment";
    ActivityTabAdapter adapter;
    List<MessageBean> messages;
    /**
     * Paging cursor kept as a string; "0" means the next load starts from the first page and
     * replaces the list.
     */
    String offset = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_tab;
    }

    @Override
    protected View getStateTargetView(View rootView) {
        return rootContentView;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initAdapter();
        offset = "0";//每次默认刷新offset都是0
    }

    @Override
    protected void initListeners() {
        mPullToRefreshLayout.setOnRefreshListener(this);
    }

    void initAdapter() {
        adapter = new ActivityTabAdapter(mActivity);
        messages = new ArrayList<MessageBean>();
        // Enables pull-up loading, then adds invisible ViewStub header and footer entries before
        // the adapter is set.
        mPullableListView.setLoadmoreControl(true);
        mPullableListView.addFooterView(new ViewStub(getApplicationContext()));
        mPullableListView.addHeaderView(new ViewStub(getApplicationContext()));
        mPullableListView.setAdapter(adapter);
        adapter.setData(messages);
    }


    void showMessages(List<MessageBean> list) {
        // With offset "0", the incoming list becomes the backing list itself, so later pages are
        // appended into that same list object.
        if (offset.equals("0")) {//下拉刷新时
            this.messages = list;
        } else {//上拉加载时
            messages.addAll(list);
        }
        adapter.setData(messages);
        updateEmptyState();
    }

    @Override
    public void onRefresh(PullToRefreshLayout view) {
        offset = "0";
        loadMessages();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        loadMessages();
    }

    public void loadMessages() {
        // Passes the current offset and "3". Both callbacks return early if the fragment is no
        // longer attached, because they touch views and resources.
        MessageManager.getMessageListByOffset(offset, "3", new RequestDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(ResultSupport<MessageListBean> result) {
                if (!isAdded()) {
                    return;
                }
                finishRefresh(mPullToRefreshLayout);
                // 处理数据
                MessageListBean data = result.getData();
                List<MessageBean> list = null;
                if (data != null) {
                    list = data.getItems();
                }
                // A null data object or an empty page changes nothing: the offset stays where it
                // was and the displayed rows are kept.
                if (list != null && list.size() > 0) {
                    showMessages(list);
                    // Updated only after showMessages, which still needs the old offset to tell a
                    // refresh from a load-more. For example, a refresh sends "0", replaces the
                    // list, then stores the offset the server returned for the next page.
                    offset = data.getOffset();
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                if (!isAdded()) {
                    return;
                }
                // On failure, the rows already shown stay and the empty state is re-checked
                // against them.
                ToastView.showToast(getContext(), errorMsg);
                finishRefresh(mPullToRefreshLayout);
                updateEmptyState();
            }
        });

    }

    void updateEmptyState() {
        // The count comes from the adapter, so the ViewStub header and footer added to the list do
        // not count as content.
        if (adapter.getCount() > 0) {
            showContentState();
        } else {
            showEmptyIconWithMsg(R.mipmap.icon_msg, getResources().getString(R.string.B2_6_Text_01));
        }
    }

    @Override
    public void onFirstUserVisible() {
        // The null check covers the case where this callback arrives before views are bound; the
        // event is posted either way.
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.autoRefresh();
        }
        UpdateMsgReadStatusEvent event = new UpdateMsgReadStatusEvent();
        event.position = 2;
        event.mainCate = "activity";
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
