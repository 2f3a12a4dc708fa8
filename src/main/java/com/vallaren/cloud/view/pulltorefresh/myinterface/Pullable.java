package com.vallaren.cloud.view.pulltorefresh.myinterface;

/**
 * A content view of PullToRefreshLayout says through this whether it may be pulled down to refresh
 * and up to load more; the layout also checks that the view is scrolled to that end.
 */
public interface Pullable {
    boolean getRefreshControl();

    boolean getLoadmoreControl();
}
