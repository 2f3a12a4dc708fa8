package com.vallaren.cloud.view.pulltorefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import refresh.RefreshHeaderView;

/**
 * Pull-to-refresh sideways, for the charts that scroll horizontally (battery, tyre pressure): when the chart
 * shows its start and is dragged further right, it follows the finger with the header beside it; let go past
 * the header's width, the layout stays open and tells its HorizontalRefreshCallback until finishRefresh.
 */
public class HorizontalRefreshLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_REFRESHING = 2;

    private final int touchSlop;
    private RefreshHeaderView header;
    private View headerView;
    private HorizontalRefreshCallback callback;
    private boolean refreshEnabled = true;
    private boolean noMoreData;
    private int state = STATE_IDLE;
    private float downX, downY;
    private float offset;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts the header at the start edge (the only edge used, whatever startOrEnd says). */
    public void setRefreshHeader(RefreshHeaderView header, int startOrEnd) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        headerView = header.createView(this);
        ViewGroup.LayoutParams given = headerView.getLayoutParams();
        LayoutParams params = given instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) given)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        addView(headerView, params);
        headerView.setTranslationX(-headerWidth());
        header.onReset(headerView);
    }

    public void setRefreshCallback(HorizontalRefreshCallback callback) {
        this.callback = callback;
    }

    public void setRefreshEnable(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** With no more data there is nothing older to load: the pull is off until this is set false. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public int getState() {
        return state;
    }

    public void finishRefresh() {
        state = STATE_IDLE;
        moveTo(0);
        if (header != null && headerView != null) header.onReset(headerView);
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    private float headerWidth() {
        if (headerView == null) return 0;
        int w = headerView.getWidth();
        if (w == 0) w = headerView.getLayoutParams() != null && headerView.getLayoutParams().width > 0
                ? headerView.getLayoutParams().width : (int) (40 * getResources().getDisplayMetrics().density);
        return w;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) return getChildAt(i);
        }
        return null;
    }

    private boolean canPull() {
        View content = content();
        return refreshEnabled && !noMoreData && state != STATE_REFRESHING && headerView != null
                && content != null && !content.canScrollHorizontally(-1);
    }

    private void moveTo(float x) {
        offset = x;
        View content = content();
        if (content != null) content.setTranslationX(x);
        if (headerView != null) headerView.setTranslationX(x - headerWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (dx > touchSlop && Math.abs(dx) > Math.abs(dy) && canPull()) {
                    state = STATE_DRAGGING;
                    downX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != STATE_DRAGGING) return super.onTouchEvent(ev);
        float width = headerWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float pulled = Math.max(0, (ev.getX() - downX) / 2);
                moveTo(Math.min(pulled, width * 2));
                if (header != null) header.onDragging(offset, width > 0 ? offset / width : 1f, headerView);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= width && width > 0) {
                    state = STATE_REFRESHING;
                    moveTo(width);
                    if (header != null) header.onRefreshing(headerView);
                    if (callback != null) {
                        callback.onRefreshStart();
                        callback.onRefresh();
                    }
                } else {
                    finishRefresh();
                }
                return true;
        }
        return true;
    }
}
