/*
 * A ScrollView that tracks whether it rests at the top or bottom and reports this to one listener.
 * It also refuses touches that land inside the first child of its inner LinearLayout. The edge
 * flags come from onOverScrolled, and onScrollChanged computes them itself only before API 9. The
 * first child must be a LinearLayout, or inflation ends with a ClassCastException.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vallaren.cloud.utils.Log;

public class MyScrollView extends ScrollView {

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();

        void onScrolled(int scrollY);
    }

    private boolean atTop = true;
    private boolean atBottom = false;

    /**
     * 内部第一个LinearLayout的第一个子控件，触摸落在该控件范围内时交给控件自行处理，
     * 外部不接收Touch事件
     */
    private View contentView;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断事件是否在某个View的内部
     */
    private boolean isInsideView(View view, int x, int y) {
        if (view != null) {
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);

            int left   = viewLocation[0];
            int top    = viewLocation[1];
            int right  = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();

            if (y < top || y > bottom || x < left || x > right) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if(this.getChildCount() > 0){
            LinearLayout layout = (LinearLayout) this.getChildAt(0);
            contentView = layout.getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here means this view does not handle that event; for a down event, the
        // rest of that gesture is not delivered to this onTouchEvent.
        if (isInsideView(contentView, (int) ev.getRawX(), (int) ev.getRawY())) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    private ISmartScrollChangedListener listener;

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At offset 0 the view counts as at the top only when clampedY is set; at any other
        // offset, clampedY means the bottom, and a false clampedY clears both flags.
        if (scrollY == 0) {
            atTop = clampedY;
            atBottom = false;
        } else {
            atTop = false;
            atBottom = clampedY;
        }

        Log.d("BatteryHealthActivity", "scrollY: " + scrollY);
        notifyScroll(scrollY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The bottom is reached when the offset plus the visible content height equals the child's
        // height, e.g. child 1500, view 600 and no padding gives a bottom at 900.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            if (getScrollY() == 0) {
                atTop = true;
                atBottom = false;
            } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
                atBottom = true;
                atTop = false;
            } else {
                atTop = false;
                atBottom = false;
            }
            notifyScroll(t);
        }
    }

    /**
     * At most one of the top or bottom callbacks fires, then onScrolled always fires; with no
     * listener, nothing happens.
     */
    private void notifyScroll(int scrollY) {
        if (atTop) {
            if (listener != null)
                listener.onScrolledToTop();
        } else if (atBottom) {
            if (listener != null)
                listener.onScrolledToBottom();
        }
        if (listener != null)
            listener.onScrolled(scrollY);
    }

    /**
     * Returns the flag set by the most recent scroll callback, not a fresh measurement.
     */
    public boolean isAtTop() {
        return atTop;
    }

    public boolean isAtBottom() {
        return atBottom;
    }
}
