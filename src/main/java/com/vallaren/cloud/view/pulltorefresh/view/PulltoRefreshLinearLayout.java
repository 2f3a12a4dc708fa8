package com.vallaren.cloud.view.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallaren.cloud.view.pulltorefresh.myinterface.Pullable;

/**
 * A plain linear layout as the content of a PullToRefreshLayout: pulling down refreshes and pulling up loads
 * more until a caller turns either off.
 */
public class PulltoRefreshLinearLayout extends LinearLayout implements Pullable {
    private boolean refreshControl = true;
    private boolean loadmoreControl = true;

    public PulltoRefreshLinearLayout(Context context) {
        super(context);
    }

    public PulltoRefreshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PulltoRefreshLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
}
