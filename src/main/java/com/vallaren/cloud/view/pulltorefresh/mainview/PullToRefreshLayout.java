package com.vallaren.cloud.view.pulltorefresh.mainview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.vallaren.cloud.view.pulltorefresh.myinterface.Pullable;

/**
 * Wraps one scrolling content view (a PullableListView and the like). Pulled down at the top of
 * the content, it refreshes; pulled up at the bottom, it loads more. Past the trigger distance a
 * release starts the refresh (or load) and calls the listener; the owner ends it with
 * refreshFinish (or loadmoreFinish), and the content slides back.
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * Results handed to refreshFinish and loadmoreFinish.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final long BACK_DURATION_MS = 200;

    private final ProgressBar headerView;
    private final ProgressBar footerView;
    private final int triggerDistance;
    private final int touchSlop;

    private OnRefreshListener listener;
    private int state = INIT;
    private boolean refreshControl = true;
    private boolean loadmoreControl = true;

    /**
     * Positive while pulled down, negative while pulled up.
     */
    private float offset;
    private float lastY;
    private float downY;
    private boolean dragging;
    private ValueAnimator backAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        triggerDistance = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = (int) (30 * density);

        headerView = new ProgressBar(context);
        headerView.setIndeterminate(true);
        headerView.setVisibility(View.INVISIBLE);
        addView(headerView, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        footerView = new ProgressBar(context);
        footerView.setIndeterminate(true);
        footerView.setVisibility(View.INVISIBLE);
        addView(footerView, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Whether pulling down refreshes.
     */
    public void setRefreshControl(boolean refreshControl) {
        this.refreshControl = refreshControl;
    }

    /**
     * Whether pulling up loads more.
     */
    public void setLoadmoreControl(boolean loadmoreControl) {
        this.loadmoreControl = loadmoreControl;
    }

    public int getState() {
        return state;
    }

    /**
     * The content view: the last child that is not the header or the footer.
     */
    private View getContentView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = getContentView();
        if (state != INIT || !refreshControl || content == null) {
            return false;
        }
        if (content instanceof Pullable && !((Pullable) content).getRefreshControl()) {
            return false;
        }
        return !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContentView();
        if (state != INIT || !loadmoreControl || content == null) {
            return false;
        }
        if (content instanceof Pullable && !((Pullable) content).getLoadmoreControl()) {
            return false;
        }
        return !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return true;
                }
                // Half the finger's travel, so the pull feels resisted.
                float next = offset + (event.getY() - lastY) / 2;
                lastY = event.getY();
                if (offset >= 0) {
                    setOffset(Math.max(0, next));
                    state = offset >= triggerDistance ? RELEASE_TO_REFRESH : INIT;
                } else {
                    setOffset(Math.min(0, next));
                    state = -offset >= triggerDistance ? RELEASE_TO_LOAD : INIT;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void release() {
        if (state == RELEASE_TO_REFRESH) {
            startRefresh();
        } else if (state == RELEASE_TO_LOAD) {
            startLoadMore();
        } else {
            state = INIT;
            animateOffsetTo(0);
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        headerView.setVisibility(View.VISIBLE);
        animateOffsetTo(triggerDistance);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        footerView.setVisibility(View.VISIBLE);
        animateOffsetTo(-triggerDistance);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * Starts a refresh as if the user had pulled, when nothing is running.
     */
    public void autoRefresh() {
        if (state != INIT) {
            return;
        }
        startRefresh();
    }

    /**
     * Starts loading more as if the user had pulled up, when nothing is running.
     */
    public void autoLoadMore() {
        if (state != INIT) {
            return;
        }
        startLoadMore();
    }

    /**
     * Ends a refresh; the content slides back. Does nothing unless a refresh is running.
     *
     * @param result SUCCEED or FAIL
     */
    public void refreshFinish(int result) {
        if (state != REFRESHING) {
            return;
        }
        finishRunning();
    }

    /**
     * Ends loading more; the content slides back. Does nothing unless a load is running.
     *
     * @param result SUCCEED or FAIL
     */
    public void loadmoreFinish(int result) {
        if (state != LOADING) {
            return;
        }
        finishRunning();
    }

    private void finishRunning() {
        state = DONE;
        headerView.setVisibility(View.INVISIBLE);
        footerView.setVisibility(View.INVISIBLE);
        animateOffsetTo(0);
    }

    private void animateOffsetTo(float target) {
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        backAnimator = ValueAnimator.ofFloat(offset, target);
        backAnimator.setDuration(BACK_DURATION_MS);
        backAnimator.addUpdateListener(animation -> setOffset((float) animation.getAnimatedValue()));
        backAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (target == 0 && (state == DONE || state == INIT)) {
                    state = INIT;
                }
            }
        });
        backAnimator.start();
    }

    private void setOffset(float value) {
        offset = value;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(value);
        }
        headerView.setVisibility(value > 0 ? View.VISIBLE : View.INVISIBLE);
        footerView.setVisibility(value < 0 ? View.VISIBLE : View.INVISIBLE);
        headerView.setTranslationY(Math.max(0, value - headerView.getHeight()) / 2);
        footerView.setTranslationY(Math.min(0, value + footerView.getHeight()) / 2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (backAnimator != null) {
            backAnimator.cancel();
        }
    }
}
