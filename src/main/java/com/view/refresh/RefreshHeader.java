package com.view.refresh;

/**
 * <p>
 * Description:刷新头 <br>
 */
public interface RefreshHeader {

    /**
     * 刷新已经开始
     */
    void onRefreshStarted();

    /**
     * 刷新已经结束
     */
    void onRefreshFinished();

    /**
     * 手指下拉时更新刷新头
     * @param offsetHeight 头部偏移高度
     * @param isOffsetChanged 是否正在刷新
     */
    void updatePull(final float offsetHeight, final boolean isOffsetChanged);

    /**
     * 滚动后的高度，下拉刷新Head的高度
     * @return 高度
     */
    int getLoadingOffsetHeight();

    /**
     * Scrollable 内容高度
     * @param height 内容高度
     */
    void setTargetViewHeight(int height);

    /**
     * SwipeRefreshLayout 引用
     * @param reference 所属的刷新布局
     */
    void setRefreshLayoutInstance(SwipeRefreshLayout reference);
    
    
}
