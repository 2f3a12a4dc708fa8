package com.vallaren.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * A nested scroll view that leaves a gesture that starts on the first child of its content (a map, a
 * horizontal list or banner at the top of the page) to that child, and scrolls for the rest of the page.
 */
public class IgnoreFirstChildNestedScrollView extends NestedScrollView {
    private final Rect childRect = new Rect();
    private boolean ignoring;

    public IgnoreFirstChildNestedScrollView(Context context) {
        super(context);
    }

    public IgnoreFirstChildNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreFirstChildNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ignoring = isOnFirstChild(ev);
        }
        return !ignoring && super.onInterceptTouchEvent(ev);
    }

    private boolean isOnFirstChild(MotionEvent ev) {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) return false;
        ViewGroup content = (ViewGroup) getChildAt(0);
        if (content.getChildCount() == 0) return false;
        View first = content.getChildAt(0);
        if (first.getVisibility() != View.VISIBLE) return false;
        first.getHitRect(childRect);
        childRect.offset(content.getLeft(), content.getTop() - getScrollY());
        return childRect.contains((int) ev.getX(), (int) ev.getY());
    }
}
