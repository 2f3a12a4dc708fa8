/*
 * A ViewPager whose first and last pages can be pulled past their edge with a rubber-band feel.
 * Once a move exceeds a small threshold, the whole view is shifted by half the finger movement
 * using layout(). Lifting the finger or cancelling snaps it back to the bounds saved when the drag
 * began, with a 300 ms slide. The owner must keep setpagerCount and setCurrentIndex in step with
 * the adapter and the selected page, because the edge logic reads only these fields. Interior
 * pages, and any touch while scrollable is false, go straight to ViewPager.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;

import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.exception.NiuException;

/***
 * A ViewPager that handles horizontal pull and drag.
 *
 */
public class HackyViewPager extends ViewPager {

    /**
     * Threshold in pixels per move event, because lastX is updated on each move, so it is not
     * measured from the start of the drag.
     */
    private static final float SWIPE_THRESHOLD = 5.0f;
    /** The factor by which the user's swipe is dampened (simulating friction) */
    private static final float DAMPING = 0.5f;

    /**
     * The layout rectangle saved at the start of a drag; while it is empty, no drag is in
     * progress.
     */
    private Rect pageBounds = new Rect();
    private int pageCount = 3;
    private int currentIndex = 0;
    /**
     * True while not dragging; small damped moves below the threshold are applied only once a drag
     * is underway.
     */
    private boolean resetPending = true;
    private float lastX = 0;
    private boolean scrollable = true;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable){
        this.scrollable = scrollable;
    }

    public void setpagerCount(int count) {
        this.pageCount = count;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            if(scrollable==false) {
                ret = super.onInterceptTouchEvent(ev);
                return ret;
            }

            ret=super.onInterceptTouchEvent(ev);
            if(ev.getAction()==MotionEvent.ACTION_DOWN){
                lastX=ev.getX();
                Log.i("HackyViewPager","preX="+lastX);
            }
        } catch (Exception e) {
            Crashlytics.logException(new NiuException("自定义ViewPager",e));
            return false;
        }

        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if(scrollable==false) {
            ret = super.onTouchEvent(ev);
            return ret;
        }
        try {
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    lastX=ev.getX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // After restoring the view, the up or cancel event still reaches ViewPager.
                    resetPosition();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float curX =ev.getX();
                    float deltaX = curX-lastX;
                    Log.d("HackyViewPager","offset="+deltaX);
                    // On interior pages lastX is not updated, so the first move after reaching an
                    // edge page may give a large delta.
                    if (currentIndex != 0 && currentIndex!=(pageCount-1)) {//中间页不做边界拖动处理
                        resetPending = true;
                        break;
                    }
                    lastX = curX;// move跳出，保存上此打印的值
                    if (currentIndex == 0) {//右滑处理
                        // Example on page 0: a deltaX of 12 exceeds 5, so the view moves 6 px
                        // right; a later deltaX of -3 moves it by -1 (1.5 truncated), and only
                        // while its left edge stays at or right of the saved left.
                        if (deltaX > SWIPE_THRESHOLD) {
                            dragBy(deltaX);
                        } else if (!resetPending) {
                            if (getLeft() + (int) (deltaX * DAMPING) >= pageBounds.left) {//避免滑动最大值后左滑
                                layout(getLeft() + (int) (deltaX * DAMPING), getTop(), getRight() + (int) (deltaX * DAMPING), getBottom());
                            }
                        }
                        // With one page, the first page is also the last, so left pulls are
                        // handled from the same branch.
                        if (pageCount == 1) {//左滑处理
                            if (deltaX < -SWIPE_THRESHOLD) {
                                dragBy(deltaX);
                            } else if (!resetPending) {
                                if (getRight() + (int) (deltaX * DAMPING) <= pageBounds.right) {//避免滑动最大值后右滑
                                    layout(getLeft() + (int) (deltaX * DAMPING), getTop(), getRight() + (int) (deltaX * DAMPING), getBottom());
                                }
                            }
                        }
                    } else {//左滑处理
                        // Mirrors the first-page case on the last page: left pulls beyond the
                        // threshold drag, and drifting back right stops at the saved right edge.
                        if (deltaX < -SWIPE_THRESHOLD) {
                            dragBy(deltaX);
                        } else if (!resetPending) {
                            if (getRight() + (int) (deltaX * DAMPING) <= pageBounds.right) {//避免滑动最大值后右滑
                                layout(getLeft() + (int) (deltaX * DAMPING), getTop(), getRight() + (int) (deltaX * DAMPING), getBottom());
                            }
                        }
                    }
                    // 拖动中时自行消费事件，不交给ViewPager
                    if (!resetPending) {
                        // While dragging, the move is consumed here so ViewPager does not also
                        // scroll the page.
                        return true;
                    }
                    break;
            }
            ret=super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ret=false;
        }
        return ret;
    }

    /**
     * The bounds are saved only on the first drag step, so every later step still measures from
     * the original rectangle; the offset is half of deltaX, truncated toward zero.
     */
    private void dragBy(float deltaX) {
        if (pageBounds.isEmpty()) {
            pageBounds.set(getLeft(), getTop(), getRight(), getBottom());
        }
        resetPending = false;
        layout(getLeft() + (int) (deltaX * DAMPING), getTop(), getRight() + (int) (deltaX * DAMPING), getBottom());
    }

    private void resetPosition() {
        if (!pageBounds.isEmpty()) {
            animateBack();
        }
    }

    /**
     * Layout snaps to the saved bounds at once, while the animation starts at the old offset and
     * slides to 0, so a view left 40 px to the right appears to slide back over 40 px.
     */
    private void animateBack() {
        TranslateAnimation anim = new TranslateAnimation(getLeft() - pageBounds.left, 0, 0, 0);
        anim.setDuration(300);
        startAnimation(anim);
        layout(pageBounds.left, pageBounds.top, pageBounds.right, pageBounds.bottom);
        pageBounds.setEmpty();
        resetPending = true;
    }
}
