/*
 * Drives a footer view through idle, loading, click-to-load, failed and complete states and calls
 * an OnLoadMoreListener when the next page should be fetched. State lives in loadMoreStatus,
 * loading, canLoadMore, pendingLoad and scrollState, all read by the footer's attach listener and
 * the scroll listener. When the footer attaches to the window, it either shows complete, or starts
 * a load through prepareLoading, or waits for a tap. prepareLoading fires the listener at once
 * only when scrolling is idle and the last item is visible; otherwise it sets pendingLoad so the
 * scroll listener fires it later. The caller ends a load with stopLoad, setFailed or
 * setCanLoadMore(false).
 */
package com.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 上拉加载更多RecyclerView
 * 上拉加载自动，点击加载，失败重试，加载完毕
 */
public class LoadMoreRecyclerView extends RecyclerView {
    private static final String TAG = "LoadMoreRecyclerView";

    public static final int STATUS_NONE = -1;//空闲，无加载状态
    public static final int STATUS_LOADING = 0;//加载中
    public static final int STATUS_CLICK_LOAD = 1;//点击加载
    public static final int STATUS_COMPLETE = 2;//加载完毕
    public static final int STATUS_FAIL = 3;//请求失败


    /**
     * When true, the footer attaching in the idle state starts a load by itself; when false, it
     * asks for a tap instead.
     */
    private boolean autoLoad = true;
    private int loadMoreStatus = STATUS_NONE;
    /**
     * True from startLoading until setIdle, setFailed or showComplete; while true, the scroll
     * listener will not start another load.
     */
    private boolean loading = false;
    private boolean canLoadMore = true;//是否可以继续加载更多
    private String completeText = "";
    private String clickLoadText = "";
    private String failText = "";
    private String loadingText = "";
    private OnLoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView;
    /**
     * Set when prepareLoading could not start at once; the scroll listener starts the load when
     * scrolling settles with the last item visible, and startLoading clears it.
     */
    private boolean pendingLoad = false;
    /**
     * Copied from every scroll state change so prepareLoading can tell whether the list is still
     * moving.
     */
    private int scrollState = SCROLL_STATE_IDLE;


    public LoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public boolean getAutoLoad() {
        return autoLoad;
    }

    public boolean getLoading() {
        return loading;
    }

    /**
     * item是否处于底部
     */
    private boolean isAtBottom() {
        LayoutManager layoutMgr = getLayoutManager();
        if (layoutMgr == null) {
            return false;
        }
        int childCount = layoutMgr.getChildCount();
        if (childCount == 0) {
            return false;
        }
        int itemCount = layoutMgr.getItemCount();
        if (itemCount == 0) {
            return false;
        }
        // Example: with itemCount 20, a last visible position of 19 counts as the bottom and 18
        // does not.
        int lastVisibleItemPos = findLastVisiblePosition(layoutMgr);
        return lastVisibleItemPos == itemCount - 1;
    }

    private void initListeners() {
        if (loadMoreView == null) {
            // Created here so loadMoreView is non-null for the rest of the view's life, which the
            // text style setters rely on.
            loadMoreView = new LoadMoreView(getContext());
        }
        loadMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = getLoadMoreStatus();
                // Only the failed and click-to-load states react to taps; taps while loading or
                // complete do nothing.
                if (status == STATUS_FAIL) {
                    retryLoad();
                }

                if (status == STATUS_CLICK_LOAD) {
                    loadByClick();
                }
            }
        });
        loadMoreView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!canLoadMore) {
                    showComplete();
                } else {
                    // Only the idle state is acted on, so a failed, complete or click-load footer
                    // keeps its state when it scrolls out and attaches again.
                    if (loadMoreStatus == STATUS_NONE) {
                        if (getAutoLoad() && !loading) {
                            prepareLoading();
                        } else {
                            showClickLoad();
                        }
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    private void setIdle() {
        Log.d(TAG, "onIdle: ");
        loadMoreStatus = STATUS_NONE;
        loading = false;
        if (getAdapter() != null && loadMoreView != null) {
            // The footer is updated only once an adapter is set; the state fields change either
            // way.
            loadMoreView.non();
        }
    }

    private void startLoading() {
        Log.d(TAG, "onLoading: " + pendingLoad);
        // The state is set before the listener runs, so a setFailed or stopLoad called
        // synchronously from onLoadMore is not overwritten.
        loadMoreStatus = STATUS_LOADING;
        loading = true;
        loadMoreListener.onLoadMore();
        pendingLoad = false;
    }

    public String getClickLoadText() {
        return clickLoadText;
    }

    public String getCompleteText() {
        return completeText;
    }

    public String getFailText() {
        return failText;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public LoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public String getLoadingText() {
        return loadingText;
    }


    /**
     * Returns silently when there is no listener or no more data. The footer shows the loading
     * text even when the request is only deferred.
     */
    public void prepareLoading() {
        Log.d(TAG, "onPendingLoading: " + getLoadMoreStatus());
        if (loadMoreListener == null) {
            return;
        }
        if (!canLoadMore) {
            return;
        }
        if (getAdapter() != null && loadMoreView != null) {
            loadMoreView.loading(loadingText);
        }
        if (scrollState == SCROLL_STATE_IDLE && isAtBottom()) {
            startLoading();
        } else {
            pendingLoad = true;
        }
    }

    /**
     * 加载失败
     */
    public void setFailed() {
        Log.d(TAG, "onFail: ");
        loadMoreStatus = STATUS_FAIL;
        loading = false;
        if (getAdapter() != null && loadMoreView != null) {
            loadMoreView.fail(failText);
        }
    }

    public void stopLoad() {
        Log.d(TAG, "stopLoad: ");
        // pendingLoad is left as it is.
        setIdle();
    }

    public void setAdapter(@Nullable LoadMoreAdapter adapter) {
        // Overload taking the LoadMoreAdapter type; it just hands the adapter to the base class.
        super.setAdapter(adapter);
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setCanLoadMore(boolean enable) {
        // true resets to idle and hides the footer; false turns the footer into the complete state
        // until this is called with true.
        canLoadMore = enable;
        if (enable) {
            setIdle();
        } else {
            showComplete();
        }
    }

    public void setClickLoadText(String clickLoadText) {
        this.clickLoadText = clickLoadText;
    }

    public void setCompleteText(String completeText) {
        this.completeText = completeText;
    }

    public void setFailText(String failText) {
        this.failText = failText;
    }

    public void setLoadMoreTextBold(boolean loadMoreTextBold) {
        // Only stored in the footer; it takes effect on the next state change that restyles the
        // label.
        loadMoreView.setLoadMoreTextBold(loadMoreTextBold);
    }

    public void setLoadMoreTextSize(float loadMoreTextSize) {
        loadMoreView.setLoadMoreTextSize(loadMoreTextSize);
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public void setNeedEndDamp(boolean needEndDamp) {

    }

    public void setNeedStartDamp(boolean needStartDamp) {

    }

    public void setOnLoadmoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initListeners();
        setNeedStartDamp(false);
        setNeedEndDamp(false);
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recorded before the early returns so prepareLoading always sees the latest
                // scroll state.
                scrollState = newState;
                if (loadMoreListener == null) {
                    return;
                }
                if (!canLoadMore) {
                    return;
                }
                if (loading) {
                    return;
                }
                // A load starts here only if prepareLoading deferred it earlier; simply scrolling
                // to the bottom starts nothing.
                if (pendingLoad && newState == SCROLL_STATE_IDLE && isAtBottom()) {
                    startLoading();
                }
            }
        });
    }

    public void showClickLoad() {
        Log.d(TAG, "onClickLoadShow: ");
        // The loading flag is left unchanged, so this does not cancel a load already in progress.
        loadMoreStatus = STATUS_CLICK_LOAD;
        if (getAdapter() != null && loadMoreView != null) {
            loadMoreView.clickLoad(clickLoadText);
        }
    }

    /**
     * 加载完毕
     */
    public void showComplete() {
        Log.d(TAG, "onComplete: ");
        loadMoreStatus = STATUS_COMPLETE;
        loading = false;
        if (getAdapter() != null && loadMoreView != null) {
            loadMoreView.complete(completeText);
        }
    }

    public void retryLoad() {
        Log.d(TAG, "onFailClick: ");
        // Goes through prepareLoading, so a tap while the list is still scrolling only sets
        // pendingLoad.
        prepareLoading();
    }

    public void loadByClick() {
        Log.d(TAG, "onLoadClick: ");
        prepareLoading();
    }

    private int findLastVisiblePosition(LayoutManager layoutMgr) {
        if (layoutMgr instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutMgr).findLastVisibleItemPosition();
        } else if (layoutMgr instanceof StaggeredGridLayoutManager) { //交错布局判断所有列的最后位置
            // Every span slot is read and the largest last visible position is used.
            int[] posArray = ((StaggeredGridLayoutManager) layoutMgr).findLastVisibleItemPositions(null);
            int maxPos = RecyclerView.NO_POSITION;
            for (int pos : posArray) {
                maxPos = Math.max(maxPos, pos);
            }
            return maxPos;
        }
        // Any other layout manager gives 0, so isAtBottom is true only when there is exactly one
        // item.
        return 0;
    }


    public interface OnLoadMoreListener {
        /**
         * 加载更多
         */
        void onLoadMore();
    }

    public boolean getCanLoadMore() {
        return canLoadMore;
    }
}
