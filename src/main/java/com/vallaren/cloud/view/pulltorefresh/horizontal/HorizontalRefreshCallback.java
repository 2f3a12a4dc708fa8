package com.vallaren.cloud.view.pulltorefresh.horizontal;

/**
 * Told when a horizontal chart is pulled past its start edge and let go: onRefreshStart first, then onRefresh
 * to load the older data; the owner ends it with the layout's finishRefresh.
 */
public interface HorizontalRefreshCallback {
    void onRefreshStart();

    void onRefresh();
}
