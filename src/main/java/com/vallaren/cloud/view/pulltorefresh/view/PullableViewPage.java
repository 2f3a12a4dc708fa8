/*
 * A CustomViewPage that tells the pull-to-refresh code, through Pullable, whether a pull-down
 * refresh or a pull-up load-more may start. Both flags start true and change only through the two
 * setters.
 */
package com.vallaren.cloud.view.pulltorefresh.view;

import android.content.Context;
import android.support.v4.view.CustomViewPage;
import android.util.AttributeSet;

import com.vallaren.cloud.view.pulltorefresh.myinterface.Pullable;

/**
 * 可以下拉刷新的ViewPage
 */
public class PullableViewPage extends CustomViewPage implements Pullable {

    public PullableViewPage(Context context) {
        super(context);
    }

    public PullableViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting either flag false blocks only that pull, and the other keeps its value.
     */
    boolean refreshControl = true;
    boolean loadmoreControl = true;
    public void setRefreshControl(boolean refreshControl) {
        this.refreshControl = refreshControl;
    }
    public void setLoadmoreControl(boolean isControl) {
        this.loadmoreControl = isControl;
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
