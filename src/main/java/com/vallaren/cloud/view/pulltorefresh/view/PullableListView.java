package com.vallaren.cloud.view.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.vallaren.cloud.view.pulltorefresh.myinterface.Pullable;

/**
 * ListView that can be pulled down to refresh and up to load more inside a PullToRefreshLayout.
 */
public class PullableListView extends ListView implements Pullable {

    /**
     * Both flags start true, so pulling works until a caller turns it off.
     */
    private boolean refreshControl = true;
    private boolean loadmoreControl = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRefreshControl(boolean refreshControl) {
        this.refreshControl = refreshControl;
    }

    public void setLoadmoreControl(boolean loadmoreControl) {
        this.loadmoreControl = loadmoreControl;
    }

    @Override
    public boolean getRefreshControl() {
        return refreshControl;
    }

    @Override
    public boolean getLoadmoreControl() {
        return loadmoreControl;
    }

    /** Whether the list shows its top, the same check the pull layout makes before a pull down. */
    public boolean isScrolledToTop() {
        return !canScrollVertically(-1);
    }
}
