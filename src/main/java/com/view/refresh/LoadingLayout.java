/*
 * Abstract base for pull-to-refresh headers. It keeps the context and resources in two pairs of
 * fields that hold the same objects, and has subclasses build their views in initViews. It maps
 * the RefreshHeader callbacks onto overridable hooks: refresh start goes to startLoading, refresh
 * end to onReset, and pull updates to onMove, each empty by default.
 */
package com.view.refresh;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * <p>
 * Description: 下拉刷新头<br>
 */
public abstract class LoadingLayout extends FrameLayout implements RefreshHeader {
    
    /**
     * Both pairs are assigned the same context and resources in the constructor, so either name
     * can be used.
     */
    protected Context context;
    protected Resources resources;
    protected Context mContext;
    protected Resources mResources;

    public LoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadingLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resources = context.getResources();
        mContext = context;
        mResources = resources;
        // initViews runs inside this constructor, before any subclass field initializers have run,
        // so implementations cannot rely on their own initialized fields.
        initViews();
    }

    /**
     * The style arguments are dropped; both longer constructors behave like the two-argument one.
     */
    public LoadingLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public LoadingLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    public abstract void initViews();

    /** The header's own forms of the refresh steps: the layout's calls arrive here. */
    public void startLoading() {
    }

    public void onReset() {
    }

    public void onMove(float offset, boolean isComplete) {
    }

    @Override
    public void onRefreshStarted() {
        startLoading();
    }

    @Override
    public void onRefreshFinished() {
        onReset();
    }

    /**
     * In this document's only caller, moveSpinner, the flag is isRefreshing() read inside a
     * !isRefreshing() branch, so it arrives as false.
     */
    @Override
    public void updatePull(float offsetHeight, boolean isOffsetChanged) {
        onMove(offsetHeight, isOffsetChanged);
    }

    
}
