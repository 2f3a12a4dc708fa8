package com.vallaren.cloud.modules.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallaren.cloud.R;
import com.vallaren.cloud.api.DynamicApi;
import com.vallaren.cloud.modules.rideblog.RideBlogApi;
import com.vallaren.cloud.api.FeedbackApi;
import com.vallaren.cloud.base.BaseActivityNew;
import app.config.ThemeManager;
import com.vallaren.cloud.dialog.BaseDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.modules.message.adapter.MessageNewFansAdapter;
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import app.toast2.ToastUtils;
import com.view.loadmore.LoadMoreRecyclerView;
import com.view.refresh.SwipeRefreshLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = {"\0I\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\f*\u0001\f\u0018\0 %2\u00020\u00012\u00020\u00022\u00020\u0003:\u0001%B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0002J\b\u0010\u0014\u001a\u00020\u000fH\u0014J\u0010\u0010\u0015\u001a\u00020\u000f2\u0006\u0010\u0016\u001a\u00020\u0011H\u0002J\b\u0010\u0017\u001a\u00020\bH\u0014J\b\u0010\u0018\u001a\u00020\u000fH\u0002J\b\u0010\u0019\u001a\u00020\u001aH\u0014J\b\u0010\u001b\u001a\u00020\nH\u0014J\b\u0010\u001c\u001a\u00020\u000fH\u0014J\b\u0010\u001d\u001a\u00020\u000fH\u0016J\b\u0010\u001e\u001a\u00020\u000fH\u0016J\b\u0010\u001f\u001a\u00020\u000fH\u0014J\b\u0010 \u001a\u00020\u000fH\u0014J\u001a\u0010!\u001a\u00020\u000f2\u0006\u0010\"\u001a\u00020\b2\b\u0010#\u001a\u0004\u0018\u00010\nH\u0014J\u0010\u0010$\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011H\u0002R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010\r\u00a8\u0006&"}, d2 = {"Lcom/vallaren/cloud/modules/message/MessageNewFansActivity;", "Lcom/vallaren/cloud/base/BaseActivityNew;", "Lcom/view/refresh/SwipeRefreshLayout$OnRefreshListener;", "Lcom/view/loadmore/LoadMoreRecyclerView$OnLoadMoreListener;", "()V", "adapter", "Lcom/vallaren/cloud/modules/message/adapter/MessageNewFansAdapter;", "freshType", "", "lastId", "", "onAdapterClickListener", "com/vallaren/cloud/modules/message/MessageNewFansActivity$onAdapterClickListener$1", "Lcom/vallaren/cloud/modules/message/MessageNewFansActivity$onAdapterClickListener$1;", "changeFollowStatus", "", "userFollowBean", "Lcom/vallaren/cloud/modules/zone/bean/ZoneDynamicBean;", "add", "", "clearEventListener", "doDelete", "zoneDynamicBean", "getContentView", "getFollowData", "getStateViewRoot", "Landroid/view/View;", "getTitleBarText", "initViews", "onLoadMore", "onRefresh", "refresh", "setEventListener", "showEmpty", "emptyIcon", "emptyMsg", "showRemoveFollowDialog", "Companion", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class MessageNewFansActivity extends BaseActivityNew implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final MessageNewFansAdapter adapter = new MessageNewFansAdapter(ThemeManager.Companion.getInstance().isLightMode());
    /* 0: refresh, 1: load more */
    private int freshType;
    private String lastId = "";
    private int refreshSeq;
    private boolean refreshing;
    private MessageNewFansAdapter.FollowAdapterClickListener onAdapterClickListener = new MessageNewFansAdapter.FollowAdapterClickListener() {
        @Override
        public void onDeleteClick(int position) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            List<ZoneDynamicBean> data = adapter.getData();
            if (position >= 0 && position < data.size()) {
                ZoneDynamicBean bean = data.get(position);
                doDelete(bean);
            }
        }

        @Override
        public void onFollowStateClick(int position) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            ZoneDynamicBean bean = adapter.getData().get(position);
            showRemoveFollowDialog(bean);
        }

        @Override
        public void onFollowClick(int position) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            ZoneDynamicBean bean = adapter.getData().get(position);
            changeFollowStatus(bean, true);
        }

        @Override
        public void onItemClick(int position) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            ZoneDynamicBean bean = adapter.getData().get(position);
            NavigationUtils.openNiutronZoneMain(MessageNewFansActivity.this, bean.getOpuserid());
        }
    };
    private HashMap viewCache;

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.message_new_fans_activity;
    }

    @Override
    @NotNull
    protected String getTitleBarText() {
        return String.valueOf(getString(R.string.Text_1025_L));
    }

    @Override
    @NotNull
    protected View getStateViewRoot() {
        return getRootView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        LoadMoreRecyclerView loadMoreRcv = (LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv);
        loadMoreRcv.setLayoutManager(new LinearLayoutManager(this));
        ((LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv)).setHasFixedSize(true);
        ((LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv)).setAdapter(this.adapter);
        ((LinearLayout) findCachedViewById(R.id.rootContentView)).setBackgroundColor(ThemeManager.Companion.getInstance().isLightMode() ? ClickUtils.getColor(this, R.color.app_bg_light) : ClickUtils.getColor(this, R.color.app_bg_dark));
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        ((SwipeRefreshLayout) findCachedViewById(R.id.freshLayout)).setOnRefreshListener(this);
        ((LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv)).setOnLoadmoreListener(this);
        this.adapter.setFollowAdapterClickListener(this.onAdapterClickListener);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        ((SwipeRefreshLayout) findCachedViewById(R.id.freshLayout)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) null);
        ((LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv)).setOnLoadmoreListener((LoadMoreRecyclerView.OnLoadMoreListener) null);
        this.adapter.setFollowAdapterClickListener((MessageNewFansAdapter.FollowAdapterClickListener) null);
    }

    @Override
    public void onLoadMore() {
        if (this.refreshing) {
            ((LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv)).stopLoad();
            return;
        }
        this.freshType = 1;
        getFollowData();
    }

    @Override
    public void onSwipeRefresh() {
        this.refreshSeq++;
        this.refreshing = true;
        this.lastId = "";
        this.freshType = 0;
        getFollowData();
    }

    @Override
    protected void refresh() {
        super.refresh();
        showLoadingDialog();
        onSwipeRefresh();
    }

    @Override
    public void showEmptyState(int emptyIcon, @Nullable String emptyMsg) {
        super.showEmptyState(emptyIcon, emptyMsg);
        if (ThemeManager.Companion.getInstance().isDarkMode()) {
            TextView textView = getStateViewHelper().getStateView().findViewById(R.id.stateEmptyMsg);
            if (textView != null) {
                textView.setTextColor(ClickUtils.getColor(getApplicationContext(), R.color.d_gray_100));
            }
        }
    }

    private final void doDelete(final ZoneDynamicBean zoneDynamicBean) {
        showLoadingDialog();
        RideBlogApi.INSTANCE.deleteDynamic(zoneDynamicBean.getId(), new HttpCallback<String>() {
            @Override
            public void onError(@NotNull String msg, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(@NotNull ApiResponse<String> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                adapter.removeItem(zoneDynamicBean);
                if (adapter.getData().size() == 0) {
                    showEmptyState(R.mipmap.icon_no_device, getString(R.string.PN_143));
                }
            }
        });
    }

    private final void showRemoveFollowDialog(final ZoneDynamicBean zoneDynamicBean) {
        TwoButtonMsgDialog twoButtonMsgDialog = new TwoButtonMsgDialog(this);
        twoButtonMsgDialog.setTitleVisibility(View.GONE);
        twoButtonMsgDialog.setMessage(MessageFormat.format(getString(R.string.E_317_L), TextUtils.isEmpty(zoneDynamicBean.getOpusername()) ? getResources().getString(R.string.B26_Title_02_36) : zoneDynamicBean.getOpusername()));
        twoButtonMsgDialog.setLeftButtonText(R.string.BT_01);
        twoButtonMsgDialog.setRightButtonText(R.string.BT_02);
        twoButtonMsgDialog.setOnButtonClickListener(new BaseDialog.OnButtonClickListener() {
            @Override
            public void onLeftBtnClick(@Nullable View view) {
                changeFollowStatus(zoneDynamicBean, false);
            }

            @Override
            public void onRightBtnClick(@Nullable View view) {
            }
        });
        twoButtonMsgDialog.show();
    }

    private final void getFollowData() {
        final int type = this.freshType;
        final int seq = this.refreshSeq;
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onError(@NotNull String msg, int code) {
                if (isFinishing()) {
                    return;
                }
                if (seq != refreshSeq) {
                    if (type == 1) {
                        ((LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv)).stopLoad();
                    }
                    return;
                }
                dismissLoading();
                if (type == 0) {
                    refreshing = false;
                    ((SwipeRefreshLayout) findCachedViewById(R.id.freshLayout)).finishRefresh();
                } else {
                    ((LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv)).setFailed();
                }
                ToastUtils.show(getBaseContext(), msg);
            }

            @Override
            public void onSuccess(@NotNull ApiResponse result) {
                if (isFinishing()) {
                    return;
                }
                if (seq != refreshSeq) {
                    if (type == 1) {
                        ((LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv)).stopLoad();
                    }
                    return;
                }
                dismissLoading();
                List list = (List) result.getData();
                if (type == 0) {
                    refreshing = false;
                    ((SwipeRefreshLayout) findCachedViewById(R.id.freshLayout)).finishRefresh();
                } else {
                    ((LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv)).stopLoad();
                }
                if (list != null) {
                    if (type == 0) {
                        adapter.freshData(list);
                    } else {
                        adapter.loadMoreData(list);
                    }
                    ((LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv)).setCanLoadMore(list.size() >= 20);
                    if (!list.isEmpty()) {
                        lastId = ((ZoneDynamicBean) list.get(list.size() - 1)).getId();
                    }
                } else {
                    ((LoadMoreRecyclerView) findCachedViewById(R.id.loadMoreRcv)).setCanLoadMore(false);
                }
                if (adapter.getData().isEmpty()) {
                    showEmptyState(R.mipmap.icon_no_device, getString(R.string.PN_143));
                } else {
                    hideEmpty();
                }
            }
        };
        DynamicApi.getMessageDynamics(this.lastId, 20, 3, callback);
    }

    private final void changeFollowStatus(final ZoneDynamicBean zoneDynamicBean, boolean add) {
        showLoadingDialog();
        FeedbackApi.toggleFollow(zoneDynamicBean.getOpuserid(), new HttpCallback<Integer>() {
            @Override
            public void onError(@NotNull String msg, int code) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(getApplicationContext(), msg);
                dismissLoading();
            }

            @Override
            public void onSuccess(@NotNull ApiResponse<Integer> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                Integer status = result.getData();
                if (status != null && (status.intValue() >= 0 && status.intValue() <= 2)) {
                    zoneDynamicBean.setIsfollow(status);
                    adapter.notifyItemChanged(adapter.getData().indexOf(zoneDynamicBean));
                }
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public final void launch(@NotNull Context context) {
            context.startActivity(NavigationUtils.createIntent(context, MessageNewFansActivity.class));
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
