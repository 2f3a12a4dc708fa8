/*
 * A pull-to-refresh list that measures itself at full content height and decides, gesture by
 * gesture, whether its parent may intercept touches. dispatchTouchEvent saves the Y of ACTION_DOWN
 * and, when isScrolledToTop() holds, asks the parent not to intercept. On a move, travel within
 * touchSlop keeps the parent out, and larger travel turns the event into ACTION_CANCEL for this
 * list and lets the parent intercept. Both branches of the move case apply the same slop rule.
 */
package com.vallaren.cloud.myinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public class MyCarListView extends PullableListView {
    public static final String TAG = "MyCarListView";

    public MyCarListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyCarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyCarListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure at full content height so every item is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit the lower 30; AT_MOST with that size lets the list grow to its content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Y of the last ACTION_DOWN; each move measures its vertical travel from here.
     */
    private float downY = 0;
    private int touchSlop;
    /**
     * Starts true and is changed only through setScrolledToTop, so it can only narrow what
     * isScrolledToTop returns.
     */
    private boolean scrolledToTop = true;

    public void setScrolledToTop(boolean scrolledToTop) {
        this.scrolledToTop = scrolledToTop;
        Log.d(TAG, "isScrolledToTop = " + this.scrolledToTop);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                Log.d(TAG, "down");
                getParent().requestDisallowInterceptTouchEvent(isScrolledToTop());
                break;

            case MotionEvent.ACTION_MOVE:
                if (isScrolledToTop()) {
                    Log.d(TAG, "move true=" + ev.getY() + "=downY=downY" + downY);
                    if (Math.abs(ev.getY() - downY) < touchSlop) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // Rewriting the action before super.dispatchTouchEvent makes the list end
                        // its own gesture, while the parent is then free to intercept the rest of
                        // it.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    if (Math.abs(ev.getY() - downY) < touchSlop) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                Log.d(TAG, ev.getAction() + " reset");
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isScrolledToTop() {
        // True only when the flag and the superclass check both hold; if either is false,
        // ACTION_DOWN leaves the parent free to intercept.
        return scrolledToTop && super.isScrolledToTop();
    }
}
