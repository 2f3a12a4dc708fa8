package com.vallaren.cloud.modules.zone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import app.config.ThemeManager;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.modules.community.myself.bean.BlockNewUserBean;
import com.vallaren.cloud.system.adapter.BlockUserAdapter;
import com.vallaren.cloud.system.baen.BlockUserBean;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import app.toast2.ToastUtils;
import com.view.loadmore.LoadMoreRecyclerView;
import com.view.refresh.SwipeRefreshLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\r\u0018\0 \u001f2\u00020\u00012\u00020\u00022\u00020\u0003:\u0001\u001fB\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\r\u001a\u00020\u000eH\u0014J\b\u0010\u000f\u001a\u00020\u000eH\u0002J\b\u0010\u0010\u001a\u00020\u000eH\u0002J\b\u0010\u0011\u001a\u00020\fH\u0014J\b\u0010\u0012\u001a\u00020\u0013H\u0014J\b\u0010\u0014\u001a\u00020\nH\u0014J\b\u0010\u0015\u001a\u00020\u000eH\u0014J\b\u0010\u0016\u001a\u00020\u000eH\u0014J\b\u0010\u0017\u001a\u00020\u000eH\u0016J\b\u0010\u0018\u001a\u00020\u000eH\u0016J\b\u0010\u0019\u001a\u00020\u000eH\u0016J\u0012\u0010\u001a\u001a\u00020\u000e2\b\u0010\u001b\u001a\u0004\u0018\u00010\u0013H\u0014J\b\u0010\u001c\u001a\u00020\u000eH\u0014J\b\u0010\u001d\u001a\u00020\u000eH\u0014J\b\u0010\u001e\u001a\u00020\u000eH\u0002R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006 ", d2 = {"Lcom/vallaren/cloud/modules/zone/BlockUserActivity;",
        "Lcom/vallaren/cloud/base/BaseActivityNew;", "Lcom/view/refresh/SwipeRefreshLayout$OnRefreshListener;",
        "Lcom/view/loadmore/LoadMoreRecyclerView$OnLoadMoreListener;", "()V", "adapter",
        "Lcom/vallaren/cloud/system/adapter/BlockUserAdapter;", "isDark", "", "lastId", "", "pageNum", "",
        "clearEventListener", "", "configTheme", "getBlackList", "getContentView", "getStateViewRoot",
        "Landroid/view/View;", "getTitleBarText", "hideEmpty", "initViews", "onBackPressed", "onLoadMore", "onRefresh",
        "onTitleBarRightIconClick", "view", "refresh", "setEventListener", "showEmpty", "Companion",
        "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class BlockUserActivity extends BaseActivityNew implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;
    private final BlockUserAdapter adapter;
    private final boolean isDark;
    private String lastId = "";
    private int loadGeneration;
    private final int pageNum = 10;

    public BlockUserActivity() {
        isDark = ThemeManager.Companion.getInstance().isDarkMode();
        adapter = new BlockUserAdapter(isDark);
    }

    private final void showNoDeviceEmpty() {
        showEmptyState(R.mipmap.icon_no_device, getString(R.string.PN_143));
    }

    @Override
    protected void initViews() {
        super.initViews();
        LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((LoadMoreRecyclerView) findCachedViewById(R.id.recyclerView)).setCanLoadMore(false);
        ((LoadMoreRecyclerView) findCachedViewById(R.id.recyclerView)).setHasFixedSize(true);
        ((LoadMoreRecyclerView) findCachedViewById(R.id.recyclerView)).setAdapter(this.adapter);
        configTheme();
    }

    private final void configTheme() {
    }

    @Override // com.view.refresh.SwipeRefreshLayout.OnRefreshListener
    public void onSwipeRefresh() {
        this.lastId = "";
        this.loadGeneration++;
        getBlackList();
    }

    @Override // com.view.loadmore.LoadMoreRecyclerView.OnLoadMoreListener
    public void onLoadMore() {
        getBlackList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override // com.vallaren.cloud.base.BaseActivityNew
    protected void setEventListener() {
        super.setEventListener();
        ((SwipeRefreshLayout) findCachedViewById(R.id.freshLayout)).setOnRefreshListener(this);
        ((LoadMoreRecyclerView) findCachedViewById(R.id.recyclerView)).setOnLoadmoreListener(this);
    }

    @Override // com.vallaren.cloud.base.BaseActivityNew
    protected void clearEventListener() {
        super.clearEventListener();
        ((SwipeRefreshLayout) findCachedViewById(R.id.freshLayout)).setOnRefreshListener(null);
        ((LoadMoreRecyclerView) findCachedViewById(R.id.recyclerView)).setOnLoadmoreListener(null);
    }

    private final void getBlackList() {
        // the community list counts pages; the page after the rows shown follows the last id
        int page = "".equals(this.lastId) ? 1 : this.adapter.getData().size() / this.pageNum + 1;
        final int generation = this.loadGeneration;
        AccountManager.getBlockList(page, this.pageNum, new RequestCallback<BlockNewUserBean>() {
            @Override
            public void onFailure(@NotNull String msg, int status) {
                if (BlockUserActivity.this.isFinishing()) {
                    return;
                }
                if ("".equals(BlockUserActivity.this.lastId)) {
                    ((SwipeRefreshLayout) BlockUserActivity.this.findCachedViewById(R.id.freshLayout)).finishRefresh();
                } else {
                    ((LoadMoreRecyclerView) BlockUserActivity.this.findCachedViewById(R.id.recyclerView)).stopLoad();
                }
                if (BlockUserActivity.this.isLoadingDialogShowing()) {
                    BlockUserActivity.this.dismissLoading();
                }
                if (BlockUserActivity.this.adapter.getData().size() > 0) {
                    BlockUserActivity.this.hideEmpty();
                } else {
                    BlockUserActivity.this.showNoDeviceEmpty();
                }
                ToastUtils.show(BlockUserActivity.this.getApplicationContext(), msg);
            }

            @Override
            public void onResult(@NotNull ResultSupport<BlockNewUserBean> result) {
                // A page requested before the latest refresh is dropped, so it cannot replace or
                // follow the refreshed list.
                if (BlockUserActivity.this.isFinishing() || generation != BlockUserActivity.this.loadGeneration) {
                    return;
                }
                if (BlockUserActivity.this.isLoadingDialogShowing()) {
                    BlockUserActivity.this.dismissLoading();
                }
                List<BlockUserBean> list = new ArrayList<>();
                if (result.getData() != null) {
                    for (BlockNewUserBean.Items item : result.getData().getItems()) {
                        BlockUserBean user = new BlockUserBean();
                        user.setId(item.getUser_id());
                        user.setUserId(item.getUser_id());
                        user.setName(item.getUser_nick_name());
                        user.setImg(item.getUser_profile_photo());
                        list.add(user);
                    }
                }
                // an empty lastId means the first page was requested
                if ("".equals(BlockUserActivity.this.lastId)) {
                    ((SwipeRefreshLayout) BlockUserActivity.this.findCachedViewById(R.id.freshLayout)).finishRefresh();
                } else {
                    ((LoadMoreRecyclerView) BlockUserActivity.this.findCachedViewById(R.id.recyclerView)).stopLoad();
                }
                if (list != null && !list.isEmpty()) {
                    if ("".equals(BlockUserActivity.this.lastId)) {
                        BlockUserActivity.this.adapter.freshData(list);
                    } else {
                        BlockUserActivity.this.adapter.loadData(list);
                    }
                    BlockUserActivity.this.lastId = ((BlockUserBean) list.get(list.size() - 1)).getId();
                    ((LoadMoreRecyclerView) BlockUserActivity.this.findCachedViewById(R.id.recyclerView))
                            .setCanLoadMore(list.size() >= BlockUserActivity.this.pageNum);
                } else {
                    if ("".equals(BlockUserActivity.this.lastId)) {
                        BlockUserActivity.this.adapter.freshData(list);
                    }
                    ((LoadMoreRecyclerView) BlockUserActivity.this.findCachedViewById(R.id.recyclerView))
                            .setCanLoadMore(false);
                }
                if (BlockUserActivity.this.adapter.getData().size() > 0) {
                    BlockUserActivity.this.hideEmpty();
                } else {
                    BlockUserActivity.this.showNoDeviceEmpty();
                }
            }
        });
    }

    @Override // com.vallaren.cloud.base.BaseActivityNew
    public void hideEmpty() {
        super.hideEmpty();
    }

    @Override // com.vallaren.cloud.base.BaseActivityNew
    protected void onTitleBarRightIconClick(@Nullable View view) {
        onBackPressed();
    }

    @Override // com.vallaren.cloud.base.BaseActivityNew
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.block_user_activity;
    }

    @Override
    protected void refresh() {
        super.refresh();
        showLoadingDialog();
        onSwipeRefresh();
    }

    @Override // com.vallaren.cloud.base.BaseActivityNew
    @NotNull
    protected View getStateViewRoot() {
        return (SwipeRefreshLayout) findCachedViewById(R.id.freshLayout);
    }

    @Override
    @NotNull
    protected String getTitleBarText() {
        return getString(R.string.Text_1115_L);
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(@NotNull Activity activity) {
            activity.startActivity(new Intent(activity, BlockUserActivity.class));
        }
    }
}
