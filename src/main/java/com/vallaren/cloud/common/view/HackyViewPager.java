/*
 * Extends ViewPager with edge dragging on the first or last page: a pull past the end moves the
 * whole view by half the finger distance, and lifting or cancelling slides it back. On each move,
 * onTouchEvent decides whether to call dragBy, shift the view back toward its start, or leave the
 * event to ViewPager. It bases that choice on currentIndex and pagerCount, which the caller must
 * keep current. originalBounds and atOrigin hold the drag state: dragBy fills them, and
 * animateBackToOrigin, reached through resetIfDragged on up or cancel, clears them.
 */
package com.vallaren.cloud.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;

import androidx.viewpager.widget.ViewPager;

import log.Logger2;

/**
 * 首尾页拖动时带回弹效果的 ViewPager
 */
public class HackyViewPager extends ViewPager {
    /**
     * Must match the adapter's page count, set by the caller through setpagerCount. The class
     * never reads it from the adapter.
     */
    private int pagerCount = 3;
    /**
     * Must be updated by the caller through setCurrentIndex whenever the page changes.
     * onTouchEvent relies on it alone to tell whether the first or last page is showing.
     */
    private int currentIndex = 0;
    /**
     * Layout bounds from before the current drag. Empty means no drag is in progress, which is
     * what resetIfDragged checks.
     */
    private final Rect originalBounds = new Rect();
    /**
     * False while the view is shifted from its place. While it is false, move events are consumed
     * and do not reach ViewPager.
     */
    private boolean atOrigin = true;
    /**
     * X of the last touch seen, so each move's offset is the distance since the previous event,
     * not since the finger went down.
     */
    private float lastTouchX = 0;
    /**
     * When false, onTouchEvent passes every event straight to ViewPager with no edge dragging.
     */
    private boolean scrollable = true;
    private static final float DRAG_RATIO = 0.5F;
    private static final float SWIPE_THRESHOLD = 5.0f;

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setpagerCount(int count) {
        pagerCount = count;
    }

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Motion
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 开始拖拽，记录开始位置
     *
     * @param offset 手指水平移动的距离
     */
    private void dragBy(float offset) {
        // save original position to make animation back
        if (originalBounds.isEmpty()) {
            // Saved only on the first drag step, so later steps keep the true starting bounds.
            originalBounds.set(getLeft(), getTop(), getRight(), getBottom());
        }

        atOrigin = false;
        int left = getLeft();
        int right = getRight();
        // Half the finger distance, truncated: an offset of 21 px shifts the view 10 px.
        left += (int) (offset * DRAG_RATIO);
        right += (int) (offset * DRAG_RATIO);

        // Moves the view by laying it out again at the new bounds, keeping its size.
        layout(left, getTop(), right, getBottom());
    }

    /**
     * 手指抬起时恢复初始状态
     */
    private void animateBackToOrigin() {
        // animate back
        TranslateAnimation animation = new TranslateAnimation(getLeft() - originalBounds.left, 0, 0, 0);
        // Starts at the current displacement and slides to zero, for example from 40 px right of
        // the start back to 0 over 300 ms.
        animation.setDuration(300);
        startAnimation(animation);

        // The real layout is restored at once while the animation only draws the view moving back,
        // so the motion looks continuous.
        layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
        // Clearing the bounds marks the drag as finished, so the next drag records fresh bounds.
        originalBounds.setEmpty();
        atOrigin = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event != null) {
            // Recording X here keeps the offset right when the down event passes through
            // interception first.
            lastTouchX = event.getX();
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable) {
            return super.onTouchEvent(event);
        }
        try {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = event.getX();
                    float offset = currentX - lastTouchX;
                    Logger2.log("HackyViewPager", "offset=" + offset);
                    // Edge dragging happens only on the first or last page. On any other page the
                    // view counts as at its origin and ViewPager scrolls normally.
                    if (currentIndex == 0 || currentIndex == pagerCount - 1) {
                        lastTouchX = currentX;
                        if (currentIndex == 0) {
                            // Only a rightward pull of more than 5 px in one event starts or
                            // extends the drag on the first page.
                            if (offset > SWIPE_THRESHOLD) {
                                dragBy(offset);
                            } else if (!atOrigin) {
                                // While shifted, smaller or leftward moves still move the view,
                                // but only if its left edge stays at or right of the start. The
                                // view can return but never pass its origin.
                                int left = getLeft();
                                int tempLeft = left + (int) (offset * DRAG_RATIO);
                                if (tempLeft >= originalBounds.left) {
                                    left = getLeft() + (int) (offset * DRAG_RATIO);
                                    int right = getRight() + (int) (offset * DRAG_RATIO);
                                    layout(left, getTop(), right, getBottom());
                                }

                            }

                            // A single page is both first and last, so a leftward pull is handled
                            // here as well.
                            if (pagerCount == 1) {
                                if (offset < -SWIPE_THRESHOLD) {
                                    dragBy(offset);
                                } else if (!atOrigin) {
                                    int left = getLeft();
                                    int right = getRight();
                                    int tempRight = right + (int) (offset * DRAG_RATIO);
                                    if (tempRight <= originalBounds.right) {
                                        left += (int) (offset * DRAG_RATIO);
                                        right += (int) (offset * DRAG_RATIO);
                                        layout(left, getTop(), right, getBottom());
                                    }
                                }
                            }
                        } else {
                            // On the last page the drag goes leftward, mirroring the first page
                            // with the right edge as the limit.
                            if (offset < -SWIPE_THRESHOLD) {
                                dragBy(offset);
                            } else if (!atOrigin) {
                                int left = getLeft();
                                int right = getRight();
                                int tempRight = right + (int) (offset * DRAG_RATIO);
                                if (tempRight <= originalBounds.right) {
                                    left += (int) (offset * DRAG_RATIO);
                                    right += (int) (offset * DRAG_RATIO);
                                    layout(left, getTop(), right, getBottom());
                                }
                            }
                        }
                    } else {
                        atOrigin = true;
                    }
                    // Consuming the move while shifted stops ViewPager from also scrolling to
                    // another page.
                    if (!atOrigin) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Animates back only if a drag happened; the event still reaches ViewPager
                    // below.
                    resetIfDragged();
                    break;
            }

            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from handling the event is printed and swallowed, and
            // the event is reported as not consumed.
            e.printStackTrace();
            return false;
        }
    }

    private void resetIfDragged() {
        if (!originalBounds.isEmpty()) {
            // 只有拖动过才需要回弹
            animateBackToOrigin();
        }
    }
}
