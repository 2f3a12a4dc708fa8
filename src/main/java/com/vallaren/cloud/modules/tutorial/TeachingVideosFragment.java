/*
 * Shows the tutorial video list in a pull-to-refresh ListView and opens the detail screen for a
 * tapped video. The first time the page becomes visible to the user it triggers autoRefresh, which
 * reaches onRefresh and so requestVideos; later pulls take the same path. Loading more is switched
 * off, so onLoadMore only logs. The request callback ends the refresh animation and replaces the
 * adapter items when data arrives.
 */
package com.vallaren.cloud.modules.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.manager.ServiceApiManager;
import com.vallaren.cloud.modules.tutorial.adapter.TeachingVideoListAdapter;
import com.vallaren.cloud.bean.TechingVideoListBean;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import app.toast2.ToastUtils;

import java.util.List;

public class TeachingVideosFragment extends BaseViewPagerFragment implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    private static final String TAG = "TeachingVideosFragment";

    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private TeachingVideoListAdapter adapter;

    @Override
    protected void onClearViews() {
        super.onClearViews();
        // Detaches the listeners that initListeners installed.
        refreshLayout.setOnRefreshListener(null);
        listView.setOnItemClickListener(null);
    }

    @Override
    protected void initViews(@NonNull View view, Bundle savedInstanceState) {
        Logger2.info(TAG, "initViews");

        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.listview_refresh_view);
        listView = (PullableListView) view.findViewById(R.id.listview_content_view);
        adapter = new TeachingVideoListAdapter();
        // Load-more is disabled on both the layout and the list, leaving pull-down refresh as the
        // only gesture.
        refreshLayout.setLoadmoreControl(false);
        listView.setLoadmoreControl(false);

        listView.setAdapter(adapter);
    }

    @Override
    protected void onVisible(boolean isFirstShow, boolean isViewDestroyed) {
        super.onVisible(isFirstShow, isViewDestroyed);
        // Reports the switch to this page every time onVisible runs, not only the first time.
        StatisticReporter.instance.reportSwitchToTeachVideo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tutorial_teaching_videos_fragment;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks whose position yields no bean are ignored.
        TechingVideoListBean bean = adapter.getItem(position);
        if (bean != null) {
            Intent intent = new Intent(getSafeContext(), TutorialVideoDetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onFirstUserVisible() {
        Logger2.info(TAG, "onFirstUserVisible");
        // refreshLayout is assigned only in initViews, so the refresh is skipped if that has not
        // run yet.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        Logger2.info(TAG, "onRefresh");
        requestVideos();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Logger2.info(TAG, "onLoadMore");
    }

    private void requestVideos() {
        ServiceApiManager.INSTANCE.getTutorialVideoList(new RequestCallback<List<TechingVideoListBean>>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                // The fragment may have been detached while the request was running, so both
                // callbacks stop unless it is still added.
                if (!isAdded()) {
                    return;
                }
                Logger2.error(TAG, "requestTeachingVideos onError: " + msg);
                // The refresh indicator is finished on both failure and success.
                finishRefresh(refreshLayout);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<List<TechingVideoListBean>> result) {
                if (!isAdded()) {
                    return;
                }

                Logger2.info(TAG, "requestTeachingVideos onSuccess");
                finishRefresh(refreshLayout);

                // Null data keeps the previous items on screen.
                if (result.getData() != null) {
                    // ListView添加空白脚部
                    if (listView.getFooterViewsCount() == 0 && result.getData().size() > 0) {
                        listView.addFooterView(new ViewStub(getSafeContext()));
                    }

                    adapter.setItems(result.getData());
                }
            }
        });
    }

    @Nullable
    @Override
    protected View getStateTargetView(@NonNull View view) {
        return view.findViewById(R.id.rootContentView);
    }
}
