package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * The map container of the riding screens: as the panel below is pulled up, the map inside slides smoothly so
 * that its centre stays in the part left visible.
 */
public class ScrollerFrameLayout extends FrameLayout {
    private final Scroller scroller;

    public ScrollerFrameLayout(Context context) {
        this(context, null);
    }

    public ScrollerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    /** Slides the content smoothly so that it is scrolled by y pixels (positive moves it up). */
    public void scrollMapTo(int y) {
        if (!scroller.isFinished()) scroller.abortAnimation();
        scroller.startScroll(getScrollX(), getScrollY(), 0, y - getScrollY(), 300);
        invalidate();
    }

    /** Slides the content so that it sits offsetY pixels below its place (negative moves it up). */
    public void setOffsetY(int offsetY) {
        scrollMapTo(-offsetY);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
