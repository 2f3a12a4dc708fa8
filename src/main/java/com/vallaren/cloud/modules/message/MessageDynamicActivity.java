package com.vallaren.cloud.modules.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import app.config.ThemeManager;
import com.vallaren.cloud.api.DynamicApi;
import com.vallaren.cloud.modules.rideblog.RideBlogApi;
import com.vallaren.cloud.modules.message.adapter.MessageDynamicAdapter;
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

import java.util.HashMap;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 我的动态
 */

@Metadata(bv = {1, 0, 3}, d1 = "\0U\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\b*\u0001\b\u0018\0 '2\u00020\u00012\u00020\u00022\u00020\u0003:\u0001'B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0011\u001a\u00020\u0012H\u0014J\u0010\u0010\u0013\u001a\u00020\u00122\u0006\u0010\u0014\u001a\u00020\u0015H\u0002J\b\u0010\u0016\u001a\u00020\u0010H\u0014J\b\u0010\u0017\u001a\u00020\u0012H\u0002J\b\u0010\u0018\u001a\u00020\u0019H\u0014J\b\u0010\u001a\u001a\u00020\u000bH\u0014J\b\u0010\u001b\u001a\u00020\u0012H\u0014J\b\u0010\u001c\u001a\u00020\u0012H\u0016J\b\u0010\u001d\u001a\u00020\u0012H\u0016J\u0010\u0010\u001e\u001a\u00020\u00122\u0006\u0010\u001f\u001a\u00020 H\u0014J\b\u0010!\u001a\u00020\u0012H\u0014J\b\u0010\"\u001a\u00020\u0012H\u0014J\u001a\u0010#\u001a\u00020\u00122\u0006\u0010$\u001a\u00020\u00102\b\u0010%\u001a\u0004\u0018\u00010\u000bH\u0014J\u0010\u0010&\u001a\u00020\u00122\u0006\u0010\u001f\u001a\u00020 H\u0014R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\tR\u000e\u0010\n\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006(", d2 = {"Lcom/vallaren/cloud/modules/message/MessageDynamicActivity;",
        "Lcom/vallaren/cloud/base/BaseActivityNew;", "Lcom/view/refresh/SwipeRefreshLayout$OnRefreshListener;",
        "Lcom/view/loadmore/LoadMoreRecyclerView$OnLoadMoreListener;", "()V", "adapter",
        "Lcom/vallaren/cloud/modules/message/adapter/MessageDynamicAdapter;", "deleteClick",
        "com/vallaren/cloud/modules/message/MessageDynamicActivity$deleteClick$1",
        "Lcom/vallaren/cloud/modules/message/MessageDynamicActivity$deleteClick$1;", "from", "", "isDark", "", "lastId",
        "pageSize", "", "clearEventListener", "", "doDelete", "dynamicBean",
        "Lcom/vallaren/cloud/modules/zone/bean/ZoneDynamicBean;", "getContentView", "getPraiseData", "getStateViewRoot",
        "Landroid/view/View;", "getTitleBarText", "initViews", "onLoadMore", "onRefresh", "readArgument", "bundle",
        "Landroid/os/Bundle;", "refresh", "setEventListener", "showEmpty", "emptyIcon", "emptyMsg", "writeArgument",
        "Companion", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class MessageDynamicActivity extends BaseActivityNew implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreRecyclerView.OnLoadMoreListener {
    @NotNull
    public static final String          fromComment            = "comment";
    @NotNull
    public static final String          fromPraise             = "praise";
    @NotNull
    public static final String          fromSystem             = "system";
    public static final Launcher Companion = new Launcher(null);
    private             HashMap         viewCache;
    private final       boolean         isDark = ThemeManager.Companion.getInstance().isDarkMode();
    private final       MessageDynamicAdapter adapter        = new MessageDynamicAdapter(isDark);
    private             String          lastId                 = "";
    private             int             refreshSeq;
    private final       int             pageSize               = 20;
    private             String          from = "";
    private final       MessageDynamicAdapter.DeleteClickListener deleteClick            = (                               new MessageDynamicAdapter.DeleteClickListener() {
        @Override
        public void onDelete(@NotNull ZoneDynamicBean dynamicBean) {
            Intrinsics.checkParameterIsNotNull(dynamicBean, "dynamicBean");
            if (!ClickUtils.isFastClick()) {
                MessageDynamicActivity.this.doDelete(dynamicBean);
            }

        }
    }

            );

    private final void doDelete(final ZoneDynamicBean dynamicBean) {
        this.showLoadingDialog();
        RideBlogApi.INSTANCE.deleteDynamic(dynamicBean.getId(), new HttpCallback<String>(
                ) {
            @Override
            public void onError(@NotNull String msg, int errorType) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                if (!MessageDynamicActivity.this.isFinishing()) {
                    MessageDynamicActivity.this.dismissLoading();
                    ToastUtils.showToast(MessageDynamicActivity.this.getApplicationContext(), msg);
                }

            }

            @Override
            public void onSuccess(@NotNull ApiResponse<String> result) {
                Intrinsics.checkParameterIsNotNull(result, "result");
                if (!MessageDynamicActivity.this.isFinishing()) {
                    MessageDynamicActivity.this.dismissLoading();
                    MessageDynamicActivity.this.adapter.removeItem(dynamicBean);
                    if (MessageDynamicActivity.this.adapter.getData().size() == 0) {
                        MessageDynamicActivity activity = MessageDynamicActivity.this;
                        activity.showEmptyState(R.mipmap.icon_no_device, MessageDynamicActivity.this.getString(R.string.PN_143));
                    }

                }

            }
        });
    }

    private final void getPraiseData() {
        final boolean fresh = Intrinsics.areEqual(this.lastId, "");
        final int seq = this.refreshSeq;
        HttpCallback callback = (                new HttpCallback() {
            @Override
            public void onSuccess(@NotNull ApiResponse result) {
                Intrinsics.checkParameterIsNotNull(result, "result");
                if (!MessageDynamicActivity.this.isFinishing()) {
                    if (fresh) {
                        ((SwipeRefreshLayout) MessageDynamicActivity.this.findCachedViewById(R.id.freshLayout)).finishRefresh();
                    } else {
                        ((LoadMoreRecyclerView) MessageDynamicActivity.this.findCachedViewById(R.id.recyclerView)).stopLoad();
                    }
                    // A page asked for before the latest refresh belongs to the old list.
                    if (seq != MessageDynamicActivity.this.refreshSeq) {
                        return;
                    }

                    List data = (List) result.getData();
                    if (data != null && data.size() > 0) {
                        if (fresh) {
                            MessageDynamicActivity.this.adapter.freshData(data);
                        } else {
                            MessageDynamicActivity.this.adapter.loadData(data);
                        }

                        MessageDynamicActivity activity = MessageDynamicActivity.this;
                        String lastItemId = ((ZoneDynamicBean) data.get(data.size() - 1)).getId();
                        Intrinsics.checkExpressionValueIsNotNull(lastItemId, "data[data.size - 1].id");
                        activity.lastId = lastItemId;
                    }

                    if (MessageDynamicActivity.this.adapter.getData().isEmpty()) {
                        MessageDynamicActivity activity = MessageDynamicActivity.this;
                        activity.showEmptyState(R.mipmap.icon_no_device, MessageDynamicActivity.this.getString(R.string.PN_143));
                    } else {
                        MessageDynamicActivity.this.hideEmpty();
                    }

                    ((LoadMoreRecyclerView) MessageDynamicActivity.this.findCachedViewById(R.id.recyclerView)).setCanLoadMore(
                            data != null && data.size() >= MessageDynamicActivity.this.pageSize);
                }

            }

            @Override
            public void onError(@NotNull String msg, int errorType) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                if (!MessageDynamicActivity.this.isFinishing()) {
                    if (fresh) {
                        ((SwipeRefreshLayout) MessageDynamicActivity.this.findCachedViewById(R.id.freshLayout)).finishRefresh();
                    } else {
                        ((LoadMoreRecyclerView) MessageDynamicActivity.this.findCachedViewById(R.id.recyclerView)).stopLoad();
                    }

                    ToastUtils.showToast(MessageDynamicActivity.this.getApplicationContext(), msg);
                }

            }
        });
        int type = 1;
        if (Intrinsics.areEqual(this.from, "praise")) {
            type = 1;
        } else if (Intrinsics.areEqual(this.from, "comment")) {
            type = 2;
        } else if (Intrinsics.areEqual(this.from, "system")) {
            type = 4;
        }

        DynamicApi.getMessageDynamics(this.lastId, 20, type, callback);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        ((SwipeRefreshLayout) this.findCachedViewById(R.id.freshLayout)).setOnRefreshListener
                (null);
        ((LoadMoreRecyclerView) this.findCachedViewById(R.id.recyclerView)).setOnLoadmoreListener
                (null);
        this.adapter
                .setDeleteClick((MessageDynamicAdapter.DeleteClickListener) null);
    }

    @Override
    protected int getContentView() {
        this.translucentStatusBar();
        return R.layout.message_dynamic_activity;
    }

    @Override
    @NotNull
    protected View getStateViewRoot() {
        SwipeRefreshLayout freshLayout = (SwipeRefreshLayout) this.findCachedViewById(R.id.freshLayout);
        Intrinsics.checkExpressionValueIsNotNull(freshLayout, "freshLayout");
        return freshLayout;
    }

    @Override
    @NotNull
    protected String getTitleBarText() {
        String title;
        switch (this.from) {
            case "comment":
                title = this.getString(R.string.Text_1024_L);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.Text_1024_L)");
                return title;
            case "system":
                title = this.getString(R.string.Text_1026_L);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.Text_1026_L)");
                return title;
            case "praise":
                title = this.getString(R.string.Text_1023_L);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.Text_1023_L)");
                return title;
        }

        title = "";
        return title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        RecyclerView recyclerView = (LoadMoreRecyclerView) this.findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter.setFrom(this.from);
        recyclerView = (LoadMoreRecyclerView) this.findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(this.adapter);
        if (this.isDark) {
            ((LinearLayout) this.findCachedViewById(R.id.contentViewLayout)).setBackgroundColor
                    (ClickUtils.getColor(this, R.color.app_bg_dark));
        }

    }

    @Override
    public void onLoadMore() {
        this.getPraiseData();
    }

    @Override
    public void onSwipeRefresh() {
        this.refreshSeq++;
        this.lastId = "";
        this.getPraiseData();
    }

    @Override
    protected void restoreState(@NotNull Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        super.restoreState(bundle);
        String fromArg = bundle.getString("from", "");
        Intrinsics.checkExpressionValueIsNotNull(fromArg, "bundle.getString(Constants.EXTRA_FROM, \"\")");
        this.from = fromArg;
    }

    @Override
    protected void refresh() {
        super.refresh();
        ((SwipeRefreshLayout) this.findCachedViewById(R.id.freshLayout)).setRefresh(true);
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        ((SwipeRefreshLayout) this.findCachedViewById(R.id.freshLayout)).setOnRefreshListener
                (this);
        ((LoadMoreRecyclerView) this.findCachedViewById(R.id.recyclerView)).setOnLoadmoreListener
                (this);
        this.adapter.setDeleteClick(this.deleteClick);
    }

    @Override
    public void showEmptyState(int emptyIcon, @Nullable String emptyMsg) {
        super.showEmptyState(emptyIcon, emptyMsg);
        if (this.isDark) {
            TextView stateEmptyMsg = getStateViewHelper().getStateView().findViewById(R.id.stateEmptyMsg);
            if (stateEmptyMsg != null) {
                stateEmptyMsg.setTextColor(ClickUtils.getColor(this.getApplicationContext(), R.color.d_gray_100));
            }
        }

    }

    @Override
    protected void saveState(@NotNull Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        super.saveState(bundle);
        bundle.putString("from", this.from);
    }

    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(@NotNull Context context, @NotNull String from) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(from, "from");
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            context.startActivity(NavigationUtils.createIntent(context, MessageDynamicActivity.class, bundle));
        }

        public Launcher(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
