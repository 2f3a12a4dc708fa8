/*
 * Scrolls its stacked children vertically between 0 and maxScroll, which onMeasure derives from
 * the content and screen heights. The content can be pulled past the end at half the finger
 * distance and springs back on release; flings run through a Scroller. Touches pass
 * dispatchTouchEvent first, which drops gestures that start on the first child and sets
 * stretchLocked when the finger pulls down at the top. onInterceptTouchEvent then takes a gesture
 * once it moves past the touch slop or lands on a running fling, and onTouchEvent moves the
 * content and feeds the GestureDetector. onScrollChanged reports a 0 to 1 alpha.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;

/**
 * 车辆状态页面 -> 卡片拉伸布局
 */

public class NiuStatusCardStretchLayout extends LinearLayout implements GestureDetector.OnGestureListener {

    static final String TAG = "NiuStatusCardStretchLayout";

    Context context;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = STATE_IDLE + 1;


    /**
     * IDLE leaves touches to the children; DRAGGING makes onInterceptTouchEvent take them.
     */
    private int scrollState = STATE_IDLE;
    /**
     * Y of the last handled event; it is set on DOWN in both onInterceptTouchEvent and
     * onTouchEvent, and moved forward on each single-pointer MOVE.
     */
    private float lastY;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    private int touchSlop;
    /**
     * Set in onFinishInflate, so it stays null when the layout is built in code; with null, no
     * gesture is dropped.
     */
    private View firstChild;
    private OnAlphaListener alphaListener;
    /**
     * Logical scroll position, kept within 0..maxScroll; it excludes the pull past the end, which
     * is held in overScrollTop.
     */
    int scrollOffset = 0;
    /**
     * 50 only until the first measure replaces it.
     */
    int maxScroll = 50;

    /**
     * Holds how far the content is pulled past maxScroll; ACTION_UP scrolls back by this amount.
     */
    int overScrollTop = 0;  //回弹距离
    int overScrollBottom = 0;

    /*拖动限制*/
    final int[] location = new int[2];
    /**
     * Where the current gesture went down, in this view's coordinates; set in dispatchTouchEvent.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Last vertical scroll reported by onScrollChanged, used to tell whether the content is at the
     * top.
     */
    private int scrollY = 0;
    /**
     * While true, onInterceptTouchEvent and onTouchEvent return false, so the pull is left to
     * others; an upward move or ACTION_UP clears it.
     */
    boolean stretchLocked = false;

    /**
     * Interface definition for a callback to be invoked when a view's alpha changed.
     */
    public interface OnAlphaListener {
        /**
         * Called when a view's alpha changed.
         *
         * @param alpha
         */
        void onAlphaChanged(float alpha);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns reporting
     * off.
     */
    public void setmOnAlphaListener(OnAlphaListener l) {
        this.alphaListener = l;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is remembered, for the hit test in dispatchTouchEvent.
        final int childCount = getChildCount();
        if (childCount > 0) {
            firstChild = getChildAt(0);
        }
    }

    public NiuStatusCardStretchLayout(Context context) {
        super(context);
        init(context);
    }

    public NiuStatusCardStretchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NiuStatusCardStretchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(this);
        // The system distance a finger must travel before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current Y and requests another frame until the fling
        // ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Compares screen coordinates, using the shared location array, against the view's measured
     * size with inclusive edges; a null view always gives false.
     */
    private boolean isPointInView(View lv, int x, int y) {
        boolean result = false;
        if(lv != null){
            lv.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + lv.getMeasuredWidth();
            int bottom = top + lv.getMeasuredHeight();
            if (y < top || y > bottom || x < left || x > right) {
                result = false;
            }else{
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        // A gesture that starts on the first child is refused (false), so neither this layout nor
        // its children get it.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN || !isPointInView(firstChild, rawX, rawY)) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // DOWN and MOVE use view coordinates here, while the first-child test above
                    // uses raw screen coordinates.
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = ev.getX();
                    float y = ev.getY();
                    float disX = Math.abs(x - downX);
                    float disY = Math.abs(y - downY);
                    // Mostly horizontal moves leave the lock as it is.
                    if (disX > disY) {
                        Log.d("NiuStatusCardStretchLayout", "向左右移动");

                    } else if (y > downY) {
                        Log.d("NiuStatusCardStretchLayout", "向下移动");

                        // A downward pull while scrollY is 0 locks stretching, so this layout
                        // neither intercepts nor scrolls the move.
                        if (scrollY == 0) {
                            stretchLocked = true;
                        } else {
                            stretchLocked = false;
                        }

                    } else if (y < downY) {
                        //手指向上移动
                        stretchLocked = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Cleared on every release so that a lock never carries into the next gesture.
                    stretchLocked = false;
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (stretchLocked) {
            return false;
        }
        boolean intercept = false;
        final int action = event.getAction();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                // A DOWN while a fling is still running starts in DRAGGING, so the tap is taken
                // from the children and onTouchEvent stops the fling.
                scrollState = scroller.isFinished() ? STATE_IDLE : STATE_DRAGGING;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the DOWN point, since lastY is not updated here; once
                // it passes touchSlop, the rest of the gesture is intercepted.
                int dy = (int) Math.abs(y - lastY);
                if (dy > touchSlop) {
                    scrollState = STATE_DRAGGING;
                }
                break;
            case MotionEvent.ACTION_UP:
                scrollState = STATE_IDLE;
                break;
        }
        intercept = scrollState == STATE_IDLE ? false : true;
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stretchLocked) {
            return false;
        }
        boolean handled = false;


        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //if finger hit the fling animation ,stop the animation
                if (!scroller.isFinished()) {
                    // Syncing scrollOffset with the real scroll keeps later clamping correct when
                    // a fling is cut short.
                    scroller.forceFinished(true);
                    scrollOffset = getScrollY();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // On release, the pull past the end is undone in one step, without animation.
                if (overScrollTop > 0) {
                    scrollBy(0, -overScrollTop);
                    invalidate();
                    overScrollTop = 0;
                }
                if (overScrollBottom > 0) {
                    scrollBy(0, overScrollBottom);
                    invalidate();
                    overScrollBottom = 0;
                }
                scrollState = STATE_IDLE;
                if (scrollOffset == 0) {
                    Log.w(TAG, "move 顶结束");
                }
                if (scrollOffset == maxScroll) {
                    Log.w(TAG, "move 底结束");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int pointCount = event.getPointerCount();
                // Moves with more than one pointer are ignored.
                if (pointCount == 1) {
                    float moveY = event.getY();
                    // A positive d means the finger moved up and the scroll position grows: lastY
                    // 500 and moveY 480 give d = 20.
                    int d = (int) (lastY - moveY);
                    lastY = moveY;
                    if (d < 0) {
                        //  顶部还没越界
                        if (overScrollTop == 0) {
                            // With scrollOffset 15 and d −40, d becomes −15, so the content stops
                            // exactly at the top.
                            if (scrollOffset > 0) {
                                //避免超出顶部
                                d = Math.max(-scrollOffset, d);
                                scrollOffset += d;
                                scrollBy(0, d);
                            } else if (scrollOffset == 0) {
                                Log.i("down_excess_move", "" + overScrollBottom);
                                // Pulling down at the top locks the rest of the gesture, leaving
                                // it to whatever lies behind this layout.
                                stretchLocked = true;
                            }
                            //  顶部越界了
                        } else if (overScrollTop > 0) {
                            // With overScrollTop 30 and d −10, the pull drops to 20; with d −40,
                            // only 30 is scrolled back and the remaining 10 are dropped.
                            if (overScrollTop >= -d) {
                                overScrollTop += d;
                                scrollBy(0, d);
                            } else {
                                scrollBy(0, -overScrollTop);
                                overScrollTop = 0;
                            }
                        }
                    } else if (d > 0) {
                        if (overScrollBottom == 0) {
                            // Clamped so that scrollOffset never passes maxScroll; when maxScroll
                            // is below scrollOffset, as with content shorter than the screen,
                            // neither branch moves anything.
                            if (maxScroll - scrollOffset > 0) {
                                d = Math.min(maxScroll - scrollOffset, d);
                                scrollOffset += d;
                                scrollBy(0, d);
                            } else if (maxScroll - scrollOffset == 0) {

                                // Past the end, the content follows the finger at half speed, and
                                // further pulls stop once the pull exceeds 100 px.
                                if (overScrollTop <= 100) {
                                    d = d / 2;
                                    overScrollTop += d;
                                    scrollBy(0, d);
                                }
                            }
                        } else if (overScrollBottom > 0) {
                            if (overScrollBottom >= d) {
                                overScrollBottom -= d;
                                scrollBy(0, d);
                            } else {
                                overScrollBottom = 0;
                                scrollBy(0, overScrollBottom);
                            }
                        }
                    }
                }
            default:
                break;
        }
        // Every event goes to the GestureDetector; because onDown returns true, a DOWN is consumed
        // and the rest of the gesture keeps coming here.
        handled = gestureDetector.onTouchEvent(event);
        return handled;

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.i("onFling", "onFling");
        // Flings start only when nothing is pulled past the end, so a release with overscroll just
        // springs back.
        if (overScrollTop == 0 && overScrollBottom == 0) {
            int velocityY1 = (int) velocityY;
            // Velocity is reversed and scaled by three quarters, and the end Y is clamped to
            // 0..maxScroll: velocityY −2000 scrolls further in at 1500 px/s. scrollOffset becomes
            // the end position at once, not the current one.
            scroller.fling(0, scrollOffset, 0, -3 * velocityY1 / 4, 0, 0, 0, maxScroll);
            scrollOffset = scroller.getFinalY();
            computeScroll();
        }
        return true;
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // LinearLayout measures first; the children are then measured again here and their heights
        // summed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int childCount = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;
        LayoutParams lp;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                lp = (LayoutParams) child.getLayoutParams();
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

        final int widthSizeAndState = resolveSize(maxWidth, widthMeasureSpec);
        final int heightSizeAndState = resolveSize(maxHeight, heightMeasureSpec);

        // maxScroll is the content height minus the screen, plus the status bar and 49 dp. For
        // example, content 2400 px, screen 1920, status bar 72, and 49 dp at density 3 (147 px)
        // give 2400 − 1920 + 72 + 147 = 699 px of scroll.
        setMeasuredDimension(widthSizeAndState, heightSizeAndState);

        //可滚动的最大距离
        maxScroll = maxHeight - Configure.Dimens.screenHeight + Configure.Dimens.statusBarHeight + DensityUtil.dp2px(MyApplication.mContext, 49f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are stacked top to bottom at the left padding, whatever the orientation or
        // gravity; only vertical margins affect their placement.
        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int childCount = this.getChildCount();
        LinearLayout.LayoutParams lp; //子view的布局参数
        int childLeft;
        int childTop;
        int childWidth;
        int childHeight;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                // 计算child的四个顶点
                childLeft = paddingLeft;
                childWidth = child.getMeasuredWidth();
                childTop = paddingTop + lp.topMargin;
                childHeight = child.getMeasuredHeight();
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                paddingTop += childHeight + lp.topMargin + lp.bottomMargin;
            }
        }
        Log.d(TAG, "onLayout");
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Feeds the top check in dispatchTouchEvent.
        this.scrollY = t;
        if (alphaListener != null) {
            // Alpha grows over the first 200 px of scroll and is clamped: a scroll of 50 gives
            // 0.25, and 200 or more gives 1.
            float alpha = t / 200f;
            if (alpha < 0)
                alpha = 0;
            if (alpha > 1)
                alpha = 1;
            alphaListener.onAlphaChanged(alpha);
        }
    }

    /**
     * Clears both pull amounts and the offset, then jumps straight to the top.
     */
    public void reset() {
        overScrollBottom = 0;
        overScrollTop = 0;
        scrollOffset = 0;
        scrollTo(0, 0);
        invalidate();
    }

}
