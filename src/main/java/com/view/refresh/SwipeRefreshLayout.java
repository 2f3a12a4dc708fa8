/*
 * Pull-to-refresh container that keeps a header laid out just above its top edge and moves that
 * header together with one content child by translationY. A pull can come either from direct
 * touch, which is intercepted only when the content cannot scroll up and is scaled by dragRatio,
 * or from nested scrolling, where overscroll past the list top builds up pullDistance. On release,
 * onPullRelease starts a refresh when the translation has reached the header's loading height, and
 * animateOffsetBack then settles at that height or at 0. Callers end a refresh with finishRefresh,
 * or drive the state through setRefresh. As a nested child, the layout also passes scroll and
 * fling to its own parent.
 */
package com.view.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.vallaren.cloud.widget.R;
import com.view.refresh.ext.DefaultRefreshLayout;
import com.view.refresh.ext.NiuRedRefreshLayout;
import com.view.refresh.ext.NiuWhiteRefreshLayout;

/**
 * <p>
 * Description: 自定义下拉刷新<br>
 */
public class SwipeRefreshLayout extends ViewGroup implements NestedScrollingParent, NestedScrollingChild {

    private static final String logTag = "SwipeRefreshLayout";
    
    /**
     * 减速加速因子 调节头部的滚动隐藏的加速过程
     */
    private static final float decelerateFactor = 2.0f;

    /**
     * 默认无效指针ID
     */
    private static final int invalidPointer = -1;

    /**
     * 拖动阻力，拖动距离乘以该系数为实际的滚动量
     */
    private static final float dragRatio = 0.5f;

    /**
     * Reused output buffer for the parent's share of a pre-scroll; index 1 is the vertical part.
     */
    private final int[] parentConsumed = new int[2];
    /**
     * Filled by dispatchNestedScroll; onNestedScroll adds its vertical entry to the unconsumed dy.
     */
    private final int[] parentOffsetInWindow = new int[2];

    /**
     * 触摸标识
     */
    private boolean isBeingDragged;

    /**
     * 当前触摸 ID
     */
    private int activePointerId = invalidPointer;

    /**
     * 是否在刷新中
     */
    protected boolean refreshing = false;

    /**
     * 是否已经被触摸，尚未确定是否已经是拖拽操作
     */
    private boolean touchActive = false;

    /**
     * 是否可刷新
     */
    protected boolean canRefresh = true;

    /**
     * Touch 最后触摸Y
     */
    private float lastMotionY;
    /**
     * 初次Touch Y坐标
     */
    private float initialMotionY;

    /**
     * 拖动纵向偏移，设置拖动过程/或fling时的可拖动距离 基数 用于 在移动时计算实际要移动的距离
     */
    private float dragOffset = 0.0f;

    /**
     * 嵌套滚动时累计的下拉距离
     */
    private float pullDistance;

    /**
     * 刷新类型
     */
    protected int refreshType = 0;//0 红色刷新头，1 白色刷新头，2 默认刷新头

    /**
     * 列表目标View，对应XML中直接子View 滚动内容View
     */
    protected View targetView;

    /**
     * 回弹动画
     */
    private ValueAnimator returnAnimator;

    /**
     * Created once in the constructor and added as a child; ensureTarget skips it when choosing
     * the content view.
     */
    protected LoadingLayout loadingLayout;

    /**
     * Receives every translation passed through moveSpinner, whether from a drag, a nested scroll
     * or an animation.
     */
    @Nullable
    private HeaderScrollListener headerScrollListener = null;

    /**
     * Minimum downward travel from the first touch before a drag is intercepted.
     */
    private int touchSlop;

    @NonNull
    private final DecelerateInterpolator decelerateInterpolator;

    private final NestedScrollingParentHelper parentHelper;
    private final NestedScrollingChildHelper childHelper;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * refreshType must be read from the attributes before createLoadingLayout runs, because it
     * selects which header class is built.
     */
    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        decelerateInterpolator = new DecelerateInterpolator(decelerateFactor);

        // The styleable holds the header type and the enabled flag; any attribute left unset falls
        // back to type 0 and enabled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeRefreshLayout);

        refreshType = a.getInteger(R.styleable.SwipeRefreshLayout_fresh_type, 0);

        //默认支持操作
        setEnabled(a.getBoolean(R.styleable.SwipeRefreshLayout_enabled, true));

        a.recycle();

        //添加Head头
        addView(createLoadingLayout()); //添加HeaderView

        // The helpers are created after addView. The nested-scrolling overrides forward to
        // childHelper, so they only work once it exists.
        parentHelper = new NestedScrollingParentHelper(this);
        childHelper = new NestedScrollingChildHelper(this);

        // This must come after childHelper is assigned, because the override forwards straight to
        // it.
        setNestedScrollingEnabled(true);
    }

    /**
     * Other methods write the flag only through this method; each reader reads the field directly
     * or through isRefreshing.
     */
    private synchronized void setRefreshing(boolean _refreshing) {
        refreshing = _refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Caches the first child that is not the header. The header is added in the constructor,
     * before any inflated children, so the target is the first child that comes after it. The
     * result is never rechecked once set, and it stays null if the header is the only child.
     */
    private void ensureTarget() {
        if (targetView != null)
            return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // 判断不为刷新头即可
            if (!child.equals(loadingLayout)) {
                targetView = child;
                break;
            }
        }
    }

    /**
     * Depth-first search. It returns the view itself if nested scrolling is enabled on it,
     * otherwise the first descendant that has it enabled, and otherwise the view it was given. For
     * example, a FrameLayout wrapping a RecyclerView yields the RecyclerView.
     */
    @Nullable
    private View findNestedScrollingChild(View view) {
        if (view == null) {
            return null;
        }

        // 判断指定视图是否支持 嵌套滚动 前置过滤
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }

        // 判断组合系View
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0, count = viewGroup.getChildCount(); i < count; ++i) {
                View child = findNestedScrollingChild(viewGroup.getChildAt(i));
                // The recursion falls back to returning the child itself, so the result is checked
                // again; a child with nested scrolling off is then passed over and the search goes
                // on to the next sibling.
                if (child != null && ViewCompat.isNestedScrollingEnabled(child)) {
                    return child;
                }
            }
        }

        return view;
    }

    /**
     * Returns -1 when the pointer is no longer in the event; both callers treat -1 as "stop
     * handling".
     */
    private float getPointerY(MotionEvent event, int pointerId) {
        final int pointerIndex = event.findPointerIndex(pointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return event.getY(pointerIndex);
    }

    /**
     * Header and content get the same translation. Because the header's bottom edge sits at this
     * view's top, a distance of 120 reveals 120px of header. The header only hears pull updates
     * while no refresh is running. The return value, true for any distance of 0 or more, is what
     * onTouchEvent reports as consumed.
     */
    private boolean moveSpinner(float distance) {

        loadingLayout.setTranslationY(distance);
        targetView.setTranslationY(distance);

        if (!isRefreshing()) {
            loadingLayout.updatePull(distance, isRefreshing());
        }

        if (headerScrollListener != null) {
            headerScrollListener.onHeaderScroll(distance);
        }

        return distance >= 0;
    }

    /**
     * Animates over 400ms from the current content translation to the header's loading height.
     * This animator is not kept in returnAnimator, so animateOffsetBack does not cancel it.
     */
    private void animateToRefreshPosition() {
        ensureTarget();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(targetView.getTranslationY(), loadingLayout.getLoadingOffsetHeight());
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(decelerateInterpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float offset = (Float) animation.getAnimatedValue();
                moveSpinner(offset);
            }
        });
        valueAnimator.start();
    }

    /**
     * Reports the scrollability of the innermost nested-scrolling view, such as a list inside a
     * wrapper, so that ancestors see the list's state rather than the wrapper's.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        View targetChild = findNestedScrollingChild(targetView);

        // 获取ScrollView 、ListView 、WebView等等内部嵌套滚动的View，触发进入到ScrollView内部滚动范围
        if (targetChild != null) {
            return targetChild.canScrollVertically(direction);
        }

        return null != targetView && targetView.canScrollVertically(direction);
    }

    /**
     * Type 1 and type 2 each pick their own header class, and any other value, including the
     * default 0, picks the third. An existing header is returned unchanged, and each new header is
     * given this layout as its owner.
     */
    protected LoadingLayout createLoadingLayout() {
        if (refreshType == 1) {
            if (loadingLayout == null) {
                loadingLayout = new NiuWhiteRefreshLayout(getContext());
                loadingLayout.setRefreshLayoutInstance(this);
            }
        } else if (refreshType == 2) {
            if (loadingLayout == null) {
                loadingLayout = new DefaultRefreshLayout(getContext());
                loadingLayout.setRefreshLayoutInstance(this);
            }
        } else {
            if (loadingLayout == null) {
                loadingLayout = new NiuRedRefreshLayout(getContext());
                loadingLayout.setRefreshLayoutInstance(this);
            }
        }
        return loadingLayout;
    }


    /**
     * 手指拖拽释放
     */
    protected void onPullRelease() {
        // Example: with a loading height of 200, a release at translation 240 starts a refresh,
        // while one at 150 only springs back. The flag is set first, so the listener already sees
        // isRefreshing() true and animateOffsetBack targets 200 instead of 0.
        if (targetView.getTranslationY() >= loadingLayout.getLoadingOffsetHeight() && refreshListener != null && !isRefreshing()) {
            setRefreshing(true);
            refreshListener.onSwipeRefresh();
            loadingLayout.onRefreshStarted();
        }
        // This runs on every release, so the content always settles either at the loading height
        // or at 0.
        animateOffsetBack();
    }

    /**
     * 释放后的回弹动画
     */
    protected void animateOffsetBack() {

        // Cancels a running return animation first, so that two animators never write the
        // translation at once.
        if (returnAnimator != null && returnAnimator.isRunning()) {
            returnAnimator.cancel();
        }

        // A refresh in progress settles at the header's loading height; otherwise the content
        // settles at 0.
        float end = isRefreshing() ? loadingLayout.getLoadingOffsetHeight() : 0.0f;

        // 刷新中回到刷新位置，否则回到顶部
        returnAnimator = ValueAnimator.ofFloat(targetView.getTranslationY(), end);
        returnAnimator.setDuration(400);
        returnAnimator.setInterpolator(decelerateInterpolator);
        returnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float offsetH = (float) animation.getAnimatedValue();
                moveSpinner(offsetH);
            }
        });

        returnAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // touchActive is cleared only when no refresh is running; during a refresh it stays
            // true, and the next touch DOWN sets it again in any case.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isRefreshing()) {
                    touchActive = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        returnAnimator.start();
    }

    /**
     * Set the listener to be notified when a refresh is triggered via the swipe
     * gesture.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        // A null listener is allowed for the swipe path, since onPullRelease checks it, but
        // setRefresh(true) calls it unchecked.
        refreshListener = listener;
    }

    /**
     * 下拉刷新回调接口
     */
    protected OnRefreshListener refreshListener;

    public interface OnRefreshListener {
        void onSwipeRefresh();
    }

    /**
     * Does nothing unless a refresh is running. The flag is cleared before the animation, so
     * animateOffsetBack targets 0 and moveSpinner resumes sending pull updates to the header.
     */
    public void finishRefresh() {

        if (isRefreshing()) {
            setRefreshing(false);
            loadingLayout.onRefreshFinished();
            animateOffsetBack();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // targetView must be resolved first, because canChildScrollUp reads it directly.
        ensureTarget();

        final int action = ev.getActionMasked();

        // No interception while the content can still scroll toward its top, while refreshing is
        // switched off, or while a nested scroll is active; in that last case the nested callbacks
        // move the header.
        if (canChildScrollUp() || !canRefresh || nestedScrollActive) {
            return false;
        }

        switch (action) {
            // While refreshing, dragOffset starts at the current translation, so a new drag
            // continues from the header's position instead of snapping it to 0.
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                isBeingDragged = false;
                final float initialDown = getPointerY(ev, activePointerId);
                if (initialDown == -1)
                    return false;
                touchActive = true;

                if (refreshing) {
                    dragOffset = targetView.getTranslationY();
                } else {
                    dragOffset = 0.0f;
                }
                lastMotionY = initialDown;
                initialMotionY = initialDown;

                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == invalidPointer)
                    return false;
                final float y = getPointerY(ev, activePointerId);

                if (y == -1)
                    return false;

                // Only downward travel counts. With a touch slop of 24, a move 30px below the
                // first touch starts the drag, while any upward move never does.
                final float yDiff = y - initialMotionY;

                if (yDiff > touchSlop && !isBeingDragged) {
                    isBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = invalidPointer;
                break;
        }

        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return isBeingDragged;
    }

    /**
     * Positions the target view and the refresh header
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any exception during layout is printed and swallowed, so a failed pass leaves the
        // children where they were.
        try {
            final int width = this.getMeasuredWidth();
            final int height = this.getMeasuredHeight();

            if (getChildCount() == 0) {
                return;
            }

            if (null == targetView) {
                ensureTarget();
            }

            if (null == targetView) {
                return;
            }

            // The content fills the padded area exactly.
            final int childLeft = this.getPaddingLeft();
            final int childTop = this.getPaddingTop();
            final int childWidth = width - this.getPaddingLeft() - this.getPaddingRight();
            final int childHeight = height - this.getPaddingTop() - this.getPaddingBottom();
            targetView.layout(childLeft, childTop, childWidth + childLeft, childHeight + childTop);

            // 处理 HeaderView的布局
            int heardViewWidth = loadingLayout.getMeasuredWidth();
            int headerViewHeight = loadingLayout.getMeasuredHeight();
            // The header is centred horizontally and placed wholly above the top edge (from minus
            // its height down to 0). Example: at width 1080 with 20px side padding, the header
            // measures 1040 wide and spans 20 to 1060.
            loadingLayout.layout(width / 2 - heardViewWidth / 2, -headerViewHeight,
                    width / 2 + heardViewWidth / 2, 0);

            // Hands the header the content's measured height on every layout pass.
            loadingLayout.setTargetViewHeight(targetView.getMeasuredHeight());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base call sets this view's own size from the specs; both children are then measured
        // exactly against it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The content gets the padded width and height. The header gets the padded width but the
        // full unpadded height of this view, which is the height onLayout then places above the
        // top edge.
        if (null == targetView) {
            ensureTarget();
        }

        if (null == targetView) {
            return;
        }

        // 测量目标控件
        targetView.measure(
                // 获取控件的布局约束信息
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                // 获取控件的布局约束信息
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
        );

        // 测量刷新头
        loadingLayout.measure(
                // 获取控件的布局约束信息
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                // 获取控件的布局约束信息
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
        );

    }

    /**
     * An upward scroll during a refresh ends the refresh at once. Any pull that remains is then
     * taken back before the list scrolls. Example: with pullDistance at 100, dy 30 consumes 30 and
     * leaves 70, for a translation of 35; dy 150 consumes only 100 and brings everything to 0.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, @NonNull int[] consumed) {

        // 向上滑动时隐藏刷新头
        if (dy > 0 && refreshing) {
            finishRefresh();
        }

        // 向上滑动时残留的拖拽头，向上重置
        if (dy > 0 && pullDistance > 0) {
            if (dy > pullDistance) {
                consumed[1] = (int) pullDistance;
                pullDistance = 0.0f;
            } else {
                pullDistance -= dy;
                consumed[1] = dy;
            }
            moveSpinner(pullDistance * dragRatio);
        }

        final int[] parentConsumed = this.parentConsumed;
        // Whatever this layout did not consume goes to its own nested parent, and the parent's
        // share is added onto consumed.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        // The scroll is reported upward first, so that the parent's window offset is known before
        // the leftover is judged.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, parentOffsetInWindow);

        // A negative dy means the finger is still pulling down after the list has reached its top.
        // Example: two leftovers of -40 bring pullDistance to 80, which gives a translation of 40.
        final int dy = dyUnconsumed + parentOffsetInWindow[1];
        // 列表已到顶部仍继续下拉时，拖出刷新头
        if (dy < 0 && !canChildScrollUp()) {
            pullDistance += Math.abs(dy);
            moveSpinner(pullDistance * dragRatio);
        }
    }

    /**
     * Starts this layout's own nested scroll toward its parent on the vertical axis only, clears
     * any earlier pull, and sets nestedScrollActive, which stops onInterceptTouchEvent from taking
     * the gesture.
     */
    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
        pullDistance = 0;

        nestedScrollActive = true;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, and only while refreshing is allowed.
        return canRefresh && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(View target) {
        // A nested pull is released the same way as a touch pull: onPullRelease compares the
        // resulting translation, half of pullDistance, against the loading height.
        parentHelper.onStopNestedScroll(target);

        nestedScrollActive = false;

        if (pullDistance > 0) {
            //触发刷新回调
            onPullRelease();
            pullDistance = 0;
        }

        stopNestedScroll();
    }

    /**
     * Returns false early when the view is disabled or the content can scroll up, so the gesture
     * is left to the child.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        final int action = ev.getActionMasked();
        int activePointerIndex;

        if (!isEnabled() || canChildScrollUp()) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                // Reached when no child took the DOWN, so the drag starts at once without waiting
                // for the slop.
                isBeingDragged = true;
                touchActive = true;
                break;
            case MotionEvent.ACTION_MOVE:
                activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex < 0) {
                    return false;
                }

                if (!touchActive) {
                    return false;
                }

                final float y = ev.getY(activePointerIndex);
                // Example: lastMotionY 500 and y 540 give an offset of 40, which adds 20 to
                // dragOffset. The floor of 0 means pushing back up never translates the content
                // above its rest position.
                float offset = y - lastMotionY;
                dragOffset = Math.max(0.0f, dragOffset + offset * dragRatio);
                lastMotionY = y;

                if (isBeingDragged) {
                    return moveSpinner(dragOffset);
                }
                break;
            // touchActive is kept true, and the release goes through onPullRelease, which decides
            // on refreshing and always animates back.
            case MotionEvent.ACTION_UP:
                activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (activePointerIndex < 0) {
                    return false;
                }
                isBeingDragged = false;
                touchActive = true;
                onPullRelease();
                activePointerId = invalidPointer;
                return false;
            // The new finger takes over, and lastMotionY resets to its Y so that the next move
            // does not jump.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                if (index < 0) {
                    return false;
                }
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                lastMotionY = MotionEventCompat.getY(ev, index);
                break;
            }
            // When the active finger lifts, the other of the first two pointers, at index 0 or 1,
            // takes over.
            case MotionEvent.ACTION_POINTER_UP: {
                final int index = ev.getActionIndex();
                if (ev.getPointerId(index) == activePointerId) {
                    final int newIndex = index == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                    lastMotionY = ev.getY(newIndex);
                }
                break;
            }
            // A cancel only animates back; unlike ACTION_UP, it never starts a refresh.
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = invalidPointer;
                animateOffsetBack();
                return false;
        }

        // All other handled events are reported as consumed, so the gesture keeps arriving here.
        return true;
    }

    /**
     * Flings are passed to the parent unchanged, and this layout never consumes them itself.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * These child-side methods let this layout pass nested scrolls on to its own parent through
     * childHelper.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * 是否正在嵌套滚动
     */
    private boolean nestedScrollActive;

    /**
     * When the content has nested scrolling off, its requests to block interception are ignored,
     * so the layout can still take a downward pull at the top.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {

        // 目标View不支持嵌套滚动时，忽略子View禁止拦截的请求
        if (targetView == null || ViewCompat.isNestedScrollingEnabled(targetView)) {
            super.requestDisallowInterceptTouchEvent(b);
        }
    }

    /**
     * The listener receives each translation that moveSpinner applies.
     */
    public void setIHeaderScroll(HeaderScrollListener headerScrollListener) {
        this.headerScrollListener = headerScrollListener;
    }

    /**
     * This flag is checked in onInterceptTouchEvent and in onStartNestedScroll.
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public interface HeaderScrollListener {
        void onHeaderScroll(float offsetH);
    }

    /**
     * 手动调用设置刷新
     * <p>
     * 目前仅仅支持刷新的状态的设置
     *
     * @param refreshing 是否刷新
     */
    public void setRefresh(boolean refreshing) {
        // There is no check for a refresh already running, and the listener must be set. The flag
        // is set before the animation and the callbacks, so moveSpinner sends no pull updates
        // while the content moves to the loading height.
        if (refreshing) {
            setRefreshing(true);
            animateToRefreshPosition();
            refreshListener.onSwipeRefresh();
            loadingLayout.onRefreshStarted();
        } else {
            finishRefresh();
        }

    }

    /**
     * 目标View是否还能向上滚动
     */
    public boolean canChildScrollUp() {
        // Direction -1 asks whether the content can still scroll toward its top; targetView must
        // already be resolved.
        return targetView.canScrollVertically(-1);
    }
}
