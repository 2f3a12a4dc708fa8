package com.vallaren.cloud.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * A list row whose menu (the children after the content view, laid out to its right) is shown by
 * swiping the row left. Only one row's menu is open at a time.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static WeakReference<SwipeMenuLayout> openedMenu;

    private final int touchSlop;
    private int contentViewIndex;
    private boolean swipeEnable = true;
    private float downX;
    private float lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Closes the menu that is open, if any.
     */
    public static void closeOpenedMenu() {
        SwipeMenuLayout layout = openedMenu == null ? null : openedMenu.get();
        if (layout != null) {
            layout.resetMenu();
        }
        openedMenu = null;
    }

    /**
     * Which child is the row's content; the others form the menu.
     */
    public void setContentViewIndex(int index) {
        contentViewIndex = index;
        requestLayout();
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
        if (!enable) {
            resetMenu();
        }
    }

    private int getMenuWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i != contentViewIndex && child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    public boolean isMenuOpen() {
        return getScrollX() > 0;
    }

    public void openMenu() {
        SwipeMenuLayout current = openedMenu == null ? null : openedMenu.get();
        if (current != null && current != this) {
            current.resetMenu();
        }
        openedMenu = new WeakReference<>(this);
        smoothScrollTo(getMenuWidth());
    }

    /**
     * Closes this row's menu at once.
     */
    public void resetMenu() {
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
        if (openedMenu != null && openedMenu.get() == this) {
            openedMenu = null;
        }
    }

    private void smoothScrollTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(a -> scrollTo((int) a.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = getChildAt(contentViewIndex);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
            width = Math.max(content.getMeasuredWidth(), MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : 0);
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i != contentViewIndex) {
                LayoutParams lp = child.getLayoutParams();
                int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, menuHeightSpec);
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View content = getChildAt(contentViewIndex);
        if (content != null) {
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        int x = width;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i != contentViewIndex && child.getVisibility() != GONE) {
                child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                dragging = false;
                SwipeMenuLayout current = openedMenu == null ? null : openedMenu.get();
                if (current != null && current != this) {
                    current.resetMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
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
        if (!swipeEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || Math.abs(event.getX() - downX) > touchSlop;
                int next = (int) (getScrollX() + lastX - event.getX());
                lastX = event.getX();
                scrollTo(Math.max(0, Math.min(getMenuWidth(), next)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && getScrollX() > getMenuWidth() / 2) {
                    openMenu();
                } else {
                    smoothScrollTo(0);
                    if (openedMenu != null && openedMenu.get() == this) {
                        openedMenu = null;
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (openedMenu != null && openedMenu.get() == this) {
            openedMenu = null;
        }
        super.onDetachedFromWindow();
    }
}
