/*
 * Stacks its children vertically and lets the user drag them, then snaps the scroll offset to one
 * of six spots: a top row 1, 3, 5 and a bottom row 2, 4, 6. dispatchTouchEvent classifies the drag
 * from the touch-down point. onTouchEvent then scrolls with the finger and, on release, chooses a
 * neighbour from that class and currentPosition. scrollToPosition turns a spot into offsets,
 * animated through the Scroller or applied at once, and tells the listener of changes. Call
 * setPositionWithScale first: while currentPosition is -1, releases snap nowhere.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Scroller;

import com.vallaren.cloud.utils.Log;

public class CarShowView extends ViewGroup {
    protected static final String TAG = "CarShowView";

    protected Scroller scroller;
    protected float mLastMotionX = 0.0f;
    protected float mLastMotionY = 0.0f;
    protected int screenWidth;// 屏幕的宽度(像素)
    /**
     * Half of screenWidth; every target puts its spot at this x and at 0.75 of it in y.
     */
    protected int centreX; // 屏幕的中点

    /**
     * Multiplier applied to every spot coordinate; set by setPositionWithScale.
     */
    protected float scale = 1f;// 根据控件设置放大倍数

    protected OnMoveLocationListener moveLocationListener;
    private float mDownPosX = 0.0f;
    private float mDownPosY = 0.0f;
    protected final static int DIRECTION_HORIZONTAL = 1;
    protected final static int DIRECTION_UP = 2;
    protected final static int DIRECTION_DOWN = 3;
    /**
     * Static, so a single value is shared by all instances. dispatchTouchEvent writes it and
     * onTouchEvent reads it; 0 means no direction yet.
     */
    protected static int moveDirection = 0;

    /**
     * Set on ACTION_DOWN; when false, the rest of the gesture neither scrolls nor snaps.
     */
    protected boolean inTouchZone = true;

    /**
     * -1 until the first scrollToPosition; after that, the last position passed to it.
     */
    protected int currentPosition = -1;

    protected int scrollDuration = 600;// 到达终点的滚动时间
    /**
     * A spot lands centreX × yFactor from the top of the view.
     */
    float yFactor=0.75f;
    public interface OnMoveLocationListener {
        public void onLocationChanged(int position);
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setmOnMoveLocationListener(OnMoveLocationListener onMoveLocationListener) {
        moveLocationListener = onMoveLocationListener;
    }

    public CarShowView(Context context) {
        super(context);
        initScroller(context);
    }

    public CarShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public CarShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    private void initScroller(Context context) {
        OvershootInterpolator otInt = new OvershootInterpolator(0.5f);
        // An overshoot tension of 0.5 makes each animated snap pass its target slightly and settle
        // back.
        scroller = new Scroller(context, otInt);

        // 获取屏幕宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The display's pixel width, not this view's width, sets centreX.
        screenWidth = metrics.widthPixels;
        centreX = screenWidth / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int measureWidth = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 非EXACTLY模式下的width和height
        int widthUnSpecified = 0;
        int heightUnSpecified = 0;
        // 测量子view的大小
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 记录子view的个数
        int childCount = getChildCount();

        // 非EXACTLY模式下取子View的最大宽高
        if (measureWidth != MeasureSpec.EXACTLY) {
            // Only the largest child counts, with no padding added; in EXACTLY mode the spec size
            // is kept.
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                if (childWidth > widthUnSpecified) {
                    widthUnSpecified = childWidth;
                }
            }
            width = widthUnSpecified;
        }

        if (measureHeight != MeasureSpec.EXACTLY) {
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                int childHeight = child.getMeasuredHeight();
                if (childHeight > heightUnSpecified) {
                    heightUnSpecified = childHeight;
                }
            }
            height = heightUnSpecified;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int tempTop = 0;
        // Overwriting l and t drops the parent-relative bounds, since children are laid out in
        // this view's own coordinates.
        l = 0;
        t = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // 跳过状态为gone的子view，其余依次纵向排列
            if (childView.getVisibility() != View.GONE) {
                int width = childView.getMeasuredWidth();
                int height = childView.getMeasuredHeight();
                // Children are placed top to bottom from this view's own 0,0.
                childView.layout(l, t, l + width, t + height);
                // GONE children take no space; each visible child starts where the previous one
                // ended.
                tempTop = t + height;
                t = tempTop;
            }
        }
        Log.v("tagtag", "onLayout=" + tempTop);
    }

    @Override
    public void computeScroll() {
        // 判断Scroller是否执行完毕：
        if (scroller.computeScrollOffset()) {
            // Each frame applies the Scroller's current offset and requests another frame, until
            // computeScrollOffset returns false.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // 通知View重绘-invalidate()->onDraw()->computeScroll()
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final float nowX = ev.getX();
        final float nowY = ev.getY();
        // This runs before onTouchEvent, so moveDirection is current when it is read there. It
        // uses total movement from the down point: a drag of 30 right and 10 up counts as
        // horizontal, and equal deltas go to the vertical test.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosX = nowX;
                mDownPosY = nowY;
                moveDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float nowRawY = ev.getY();
                float deltaX = Math.abs(nowX - mDownPosX);
                float deltaY = Math.abs(nowY - mDownPosY);
                if (deltaX > deltaY) {//左右
                    Log.i(TAG, "向左右移动" + "+" + (nowX - mDownPosX));
                    moveDirection = DIRECTION_HORIZONTAL;
                } else {//上下
                    // If y is back exactly at mDownPosY, moveDirection keeps its earlier value.
                    if (nowRawY > mDownPosY) {//向下
                        Log.i(TAG, "向下移动");
                        moveDirection = DIRECTION_DOWN;
                    } else if (nowRawY < mDownPosY) {//向上
                        Log.i(TAG, "向上移动" + "=ev.getAction()=" + ev.getAction() + "mDownPosX=" + mDownPosX + "=mDownPosY=" + mDownPosY + "=x=" + nowX + "=y=" + nowY + "=nowY+" + nowRawY + "=deltaX=" + deltaX + "=deltaY=" + deltaY);
                        moveDirection = DIRECTION_UP;
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running snap keeps the Scroller from moving the view under the new
                // drag.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // 记录下当前x、y的值
                mLastMotionX = event.getX();
                mLastMotionY = event.getY();
                // Only a touch that starts above 1.2 × centreX (0.6 of the screen width) drives
                // scrolling; on a 1080-pixel-wide screen that means y below 648.
                inTouchZone = ((centreX * 1.2) > y);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i(TAG, "y===" + y + "=X=" + x);
                if (inTouchZone) {
                    // deltaX is the movement since the last MOVE. Moving the finger left gives a
                    // positive delta, and scrollBy then moves the content left with it.
                    float deltaX = mLastMotionX - x;
                    mLastMotionX = x;
                    //左右移动
                    if (moveDirection == DIRECTION_HORIZONTAL) {
                        scrollBy((int) deltaX, 0);
                    } else if ((moveDirection == DIRECTION_UP || moveDirection == DIRECTION_DOWN) && ((centreX * 1.2) > y)) {
                        float deltaY = mLastMotionY - y;
                        mLastMotionY = y;
                        scrollBy(0, (int) deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inTouchZone) {
                    // 根据当前位置和滑动方向切换到相邻位置，否则回到当前位置
                    switch (currentPosition) {
                        case 1:
                            if (moveDirection == DIRECTION_HORIZONTAL) {
                                // When x equals mDownPosX exactly, no branch runs and the view is
                                // left where the drag put it.
                                if (x < mDownPosX) {
                                    scrollToPosition(3, true);
                                } else if (x > mDownPosX) {
                                    scrollToPosition(currentPosition, true);
                                }
                            } else if (moveDirection == DIRECTION_UP) {
                                scrollToPosition(2, true);
                            } else if (moveDirection == DIRECTION_DOWN) {
                                scrollToPosition(currentPosition, true);
                            }
                            break;
                        case 2:
                            if (moveDirection == DIRECTION_HORIZONTAL) {
                                if (x < mDownPosX) {
                                    scrollToPosition(4, true);
                                } else if (x > mDownPosX) {
                                    scrollToPosition(currentPosition, true);
                                }
                            } else if (moveDirection == DIRECTION_UP) {
                                scrollToPosition(currentPosition, true);
                            } else if (moveDirection == DIRECTION_DOWN) {
                                scrollToPosition(1, true);
                            }
                            break;
                        case 3:
                            if (moveDirection == DIRECTION_HORIZONTAL) {
                                if (x < mDownPosX) {
                                    scrollToPosition(5, true);
                                } else if (x > mDownPosX) {
                                    scrollToPosition(1, true);
                                }
                            } else if (moveDirection == DIRECTION_UP) {
                                scrollToPosition(4, true);
                            } else if (moveDirection == DIRECTION_DOWN) {
                                scrollToPosition(currentPosition, true);
                            }
                            break;
                        case 4:
                            if (moveDirection == DIRECTION_HORIZONTAL) {
                                if (x < mDownPosX) {
                                    scrollToPosition(6, true);
                                } else if (x > mDownPosX) {
                                    scrollToPosition(2, true);
                                }
                            } else if (moveDirection == DIRECTION_UP) {
                                scrollToPosition(currentPosition, true);
                            } else if (moveDirection == DIRECTION_DOWN) {
                                scrollToPosition(3, true);
                            }
                            break;
                        case 5:
                            if (moveDirection == DIRECTION_HORIZONTAL) {

                                if (x < mDownPosX) {
                                    scrollToPosition(currentPosition, true);
                                } else if (x > mDownPosX) {
                                    scrollToPosition(3, true);
                                }
                            } else if (moveDirection == DIRECTION_UP) {
                                scrollToPosition(6, true);
                            } else if (moveDirection == DIRECTION_DOWN) {
                                scrollToPosition(currentPosition, true);
                            }
                            break;
                        case 6:
                            if (moveDirection == DIRECTION_HORIZONTAL) {

                                if (x < mDownPosX) {
                                    scrollToPosition(currentPosition, true);
                                } else if (x > mDownPosX) {
                                    scrollToPosition(4, true);
                                }
                            } else if (moveDirection == DIRECTION_UP) {
                                scrollToPosition(currentPosition, true);
                            } else if (moveDirection == DIRECTION_DOWN) {
                                scrollToPosition(5, true);
                            }
                            break;
                    }
                    Log.i(TAG, "mLastMotionX=" + mLastMotionX + "=mLastMotionY=" + mLastMotionY + "=getScrollX()+" + getScrollX() + "=getScrollY()=" + getScrollY());
                }
                break;
        }
        // Returning true even for taps keeps MOVE and UP events coming to this view.
        return true;

    }

    /**
     * scale is set before scrolling because every target offset is multiplied by it. The jump is
     * immediate, and the listener fires only if location differs from currentPosition.
     */
    public void setPositionWithScale(int location, float mom) {
        Log.i(TAG, "centreX=" + centreX + "=location=" + location + "=mom=" + mom);
        scale = mom;
        scrollToPosition(location, false);
    }

    protected void scrollToPosition(int position, boolean animate) {
        // These defaults are spot 1's offsets. A position outside 1 to 6 goes there, yet it is
        // still stored as currentPosition.
        int scrollX = getscrollX1();
        int scrollY = getscrollY1();
        // Spot numbers map to the offset methods out of order: 2 uses X4/Y4, 3 uses X2/Y2, 4 uses
        // X5/Y5 and 5 uses X3/Y3.
        switch (position) {
            case 1:
                scrollX = getscrollX1();
                scrollY = getscrollY1();
                break;
            case 2:
                scrollX = getscrollX4();
                scrollY = getscrollY4();
                break;
            case 3:
                scrollX = getscrollX2();
                scrollY = getscrollY2();
                break;
            case 4:
                scrollX = getscrollX5();
                scrollY = getscrollY5();
                break;
            case 5:
                scrollX = getscrollX3();
                scrollY = getscrollY3();
                break;
            case 6:
                scrollX = getscrollX6();
                scrollY = getscrollY6();
                break;
        }

        // Animated moves start from the current offset and last scrollDuration (600 ms);
        // computeScroll applies each step.
        if (animate) {
            int dx = scrollX - getScrollX();
            int dy = scrollY - getScrollY();

            Log.i(TAG, "dx=" + dx + "=dy=" + dy);
            scroller.startScroll(getScrollX(), getScrollY(), scrollX - getScrollX(), scrollY - getScrollY(), scrollDuration);//scrollDuration为滑动到目的地的时间ms
        } else {
            scrollTo(scrollX, scrollY);
        }
        invalidate();// 提示View更新自身，此方法的调用会导致computeScroll()的执行

        // The listener hears only real changes, so snapping back to the same spot is silent.
        if (currentPosition != position) {
            currentPosition = position;
            if (moveLocationListener != null) {
                moveLocationListener.onLocationChanged(position);
            }
        }
    }
    /**
     * Each x offset is the spot's coordinate times scale, minus centreX, which puts the spot at x
     * = centreX. With scale 1 on a 1080-pixel screen, spot 1 gives 432 - 540 = -108.
     */
    protected int getscrollX1() {
        return (int) (432 * scale - centreX);
    }

    /**
     * In y the spot lands centreX × 0.75 from the top: 464 - 405 = 59 in the same example.
     */
    protected int getscrollY1() {
        return (int) (464 * scale - centreX * yFactor);
    }

    protected int getscrollX2() {
        return (int) (608 * scale - centreX);
    }

    protected int getscrollY2() {
        return (int) (464 * scale - centreX * yFactor);
    }

    protected int getscrollX3() {
        return (int) (1036 * scale - centreX);
    }

    /**
     * This target uses 278 in y, where the other top-row spots use 464.
     */
    protected int getscrollY3() {
        return (int) (278 * scale - centreX * yFactor);
    }

    protected int getscrollX4() {
        return (int) (390 * scale - centreX);
    }

    /**
     * The three bottom-row targets share 664 in y, 200 units below the 464 of spots 1 and 3.
     */
    protected int getscrollY4() {
        return (int) (664 * scale - centreX * yFactor);
    }

    protected int getscrollX5() {
        return (int) (806 * scale - centreX);
    }

    protected int getscrollY5() {
        return (int) (664 * scale - centreX * yFactor);
    }

    protected int getscrollX6() {
        return (int) (1186 * scale - centreX);
    }

    protected int getscrollY6() {
        return (int) (664 * scale - centreX * yFactor);
    }

}
