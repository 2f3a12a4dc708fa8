/*
 * ViewGroup that stacks its children vertically and pans across them by scrolling, snapping to one
 * of six fixed positions. dispatchTouchEvent records where a gesture starts and classifies it as
 * horizontal, up or down in the shared scrollDirection, which onTouchEvent reads to drag the
 * content and, on release, to choose the neighbouring position. moveToPosition turns a position
 * into scroll offsets from the getscrollX/Y helpers, scaled by scale and centred on half the
 * screen width. It then either jumps there or starts the Scroller, which computeScroll advances
 * frame by frame. A listener is told each time the position changes.
 */
package com.vallaren.cloud.modules.examination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Scroller;

import log.Logger2;

public class CarShowView extends ViewGroup {
    private static final String TAG = "CarShowView";


    public interface OnMoveLocationListener {
        void onMoveLocation(int location);
    }

    //scroll方向
    protected static final int DIRECTION_HORIZONTAL = 1;
    protected static final int DIRECTION_UP = 2;
    protected static final int DIRECTION_DOWN = 3;

    /**
     * Static, so all CarShowView instances share one direction. It is reset to 0 on each
     * ACTION_DOWN, and 0 matches no branch in onTouchEvent, so a tap without movement neither
     * drags nor snaps.
     */
    protected static int scrollDirection = 0;


    /**
     * Width of the whole display taken from the window manager, not the width of this view.
     */
    protected int screenWidth;
    protected Scroller scroller;
    protected float lastMotionX = 0;
    protected float lastMotionY = 0;
    /**
     * Half the screen width, subtracted from every scroll target so that the target point ends up
     * at the horizontal middle of the screen.
     */
    protected int centreX;
    /**
     * Zoom factor applied to all target coordinates; it only takes effect at the next
     * moveToPosition.
     */
    protected float scale = 1;

    //记录是first down时的位置触点
    private float downX = 0;
    private float downY = 0;
    /**
     * Decided on ACTION_DOWN; when false, the whole gesture neither drags nor snaps.
     */
    protected boolean inTouchZone = true;

    /**
     * -1 until the first moveToPosition; while it is -1, releasing a drag matches no case and the
     * view is left where the finger put it.
     */
    protected int currentPosition = -1;
    protected OnMoveLocationListener onMoveLocationListener;
    //animation duration
    protected int scrollDuration = 600;
    private boolean enableTouch = true;


    public CarShowView(Context context) {
        super(context);
        init(context);
    }

    public CarShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A tension of 0.5 makes each animated snap pass slightly beyond its target and then
        // settle back.
        OvershootInterpolator interpolator = new OvershootInterpolator(0.5f);
        scroller = new Scroller(context, interpolator);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        centreX = screenWidth / 2;
    }

    @Override
    public void computeScroll() {
        //通过判断scroller.computeScrollOffset()的返回值，来作出相应的操作
        if (scroller.computeScrollOffset()) {
            //将当前得到的值传递到scrollTo()方法中，完成连续滑动
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Requesting another frame keeps computeScroll running until computeScrollOffset
            // reports the animation is done.
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!enableTouch) {
            // When touch is disabled, the direction is no longer updated, but events are still
            // dispatched, so onTouchEvent keeps acting on the last stored direction.
            return super.dispatchTouchEvent(ev);
        }
        final float x = ev.getX();
        final float y = ev.getY();
        // This runs before the event reaches onTouchEvent, so the direction is already classified
        // when onTouchEvent reads it for the same event.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                scrollDirection = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                float nowY = ev.getY();
                // Both distances are measured from the down point rather than the previous move,
                // so the direction reflects the whole gesture so far and can change mid-drag. For
                // example, down at (100,100) and a move to (130,110) gives 30 > 10, which is
                // horizontal.
                float deltaX = Math.abs(x - downX);
                float deltaY = Math.abs(y - downY);
                if (deltaX > deltaY) {
                    Logger2.debug(TAG, "向左右移动" + "+" + (x - downX));
                    scrollDirection = DIRECTION_HORIZONTAL;
                } else {
                    // When the two distances are equal and the finger is back at the down height,
                    // neither branch fires and the direction keeps its earlier value.
                    if (nowY > downY) {
                        Logger2.debug(TAG, "向下移动");
                        scrollDirection = DIRECTION_DOWN;
                    } else if (nowY < downY) {
                        Logger2.debug(TAG, "向上移动" + "=ev.getAction()=" + ev.getAction() + "mDownPosX=" + downX + "=mDownPosY=" + downY
                         + "=x=" + x + "=y=" + y + "=nowY+" + nowY  + "=deltaX=" + deltaX + "=deltaY=" + deltaY );
                        scrollDirection = DIRECTION_UP;
                    }
                }
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    protected int getscrollX1() {
        // Each X target is a content coordinate times scale, minus centreX. With scale 1 on a
        // 1080-pixel screen, this gives 432 - 540 = -108.
        return (int) (scale * 432 - centreX);
    }

    protected int getscrollX2() {
        return (int) (scale * 608 - centreX);
    }

    protected int getscrollX3() {
        return (int) (scale * 1036 - centreX);
    }

    protected int getscrollX4() {
        return (int) (scale * 390 - centreX);
    }

    protected int getscrollX5() {
        return (int) (scale * 806 - centreX);
    }

    protected int getscrollX6() {
        return (int) (scale * 1186 - centreX);
    }

    /**
     * The vertical targets subtract 0.75 × centreX, which puts the target point at 0.375 of the
     * screen width from the top; on a 1080 screen, that is 405 pixels, so getscrollY1 at scale 1
     * is 464 - 405 = 59.
     */
    float heightRatio = 0.75f;

    protected int getscrollY1() {
        return (int) (scale * 464 - centreX * heightRatio);
    }

    protected int getscrollY2() {
        return (int) (scale * 464 - centreX * heightRatio);
    }

    protected int getscrollY3() {
        return (int) (scale * 278 - centreX * heightRatio);
    }

    protected int getscrollY4() {
        return (int) (scale * 664 - centreX * heightRatio);
    }

    protected int getscrollY5() {
        return (int) (scale * 664 - centreX * heightRatio);
    }

    protected int getscrollY6() {
        return (int) (scale * 664 - centreX * heightRatio);
    }

    /**
     * 重写的方法
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int tempBottom = 0;
        // The given bounds are ignored: visible children are placed from (0,0) downward at their
        // measured sizes, and GONE children take no space.
        l = 0;
        t = 0;
        int tempRight = l;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                tempRight = l + child.getMeasuredWidth();
                tempBottom = t + child.getMeasuredHeight();
                child.layout(l, t, tempRight, tempBottom);
                t = tempBottom;
            }
        }
        Logger2.info("tagtag","onLayout=" + tempBottom);
    }

    /**
     * 重写的方法
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpaceSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpaceSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured with this view's own specs, so each may be as large as the parent
        // allows.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int viewWidth = widthSpaceSize;
        int viewHeight = heightSpaceSize;
        // Outside EXACTLY mode, the width and height are taken from the widest and tallest single
        // child rather than from a sum, while onLayout stacks the children, so content beyond that
        // height is reached only by scrolling.
        if (widthMode != MeasureSpec.EXACTLY) {
            viewWidth = 0;
            int childWidth = 0;
            for (int i = 0; i < childCount; i++) {
                childWidth = getChildAt(i).getMeasuredWidth();
                if (childWidth > viewWidth) {
                    viewWidth = childWidth;
                }
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            viewHeight = 0;
            int childHeight = 0;
            for (int i = 0; i < childCount; i++) {
                childHeight = getChildAt(i).getMeasuredHeight();
                if (childHeight > viewHeight) {
                    viewHeight = childHeight;
                }
            }
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        // The raw action is compared here, unlike the masked value in dispatchTouchEvent, so
        // pointer-down and pointer-up events of extra fingers match no case.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    // Stops a running snap so that the finger takes over from the current offset
                    // instead of fighting the animation.
                    scroller.abortAnimation();
                }
                lastMotionX = ev.getX();
                lastMotionY = ev.getY();
                // Only gestures that start above 1.2 × centreX, which is 0.6 of the screen width,
                // can drag or snap; on a 1080-pixel screen, that means y below 648.
                inTouchZone = centreX * 1.2 > y;
                break;
            case MotionEvent.ACTION_MOVE:
                Logger2.debug(TAG, "y===" + y + "=X=" + x );
                if (inTouchZone) {
                    float deltaX = lastMotionX - x;
                    // lastMotionX advances on every move, but lastMotionY only in the vertical
                    // branch. When a gesture turns vertical, its first vertical step covers the
                    // whole distance since the last vertical update or the down point.
                    lastMotionX = x;
                    float deltaY = 0;
                    if (scrollDirection == DIRECTION_HORIZONTAL) {
                        // A finger moving left gives a positive deltaX, which scrolls the content
                        // toward higher X, the way a drag moves it.
                        scrollBy((int) deltaX, 0);
                    } else if ((scrollDirection == DIRECTION_UP || scrollDirection == DIRECTION_DOWN)
                            && centreX * 1.2 > y) {
                        deltaY = lastMotionY - y;
                        lastMotionY = y;
                        scrollBy(0, (int) deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inTouchZone) {
                    // The six positions form a 2x3 grid: 1,3,5 on top and 2,4,6 below. A drag to
                    // the left moves one column further, to the right moves one column back, up
                    // goes to the lower row, and down goes to the upper row. At an edge,
                    // the view snaps back to the current position.
                    switch (currentPosition) {
                        case 1:
                            if (scrollDirection == DIRECTION_HORIZONTAL) {
                                // A release at exactly the down X matches neither branch, so the
                                // view stays at its dragged offset.
                                if (x < downX) {
                                    moveToPosition(3, true);
                                } else if (x > downX) {
                                    moveToPosition(currentPosition, true);
                                }
                            } else if (scrollDirection == DIRECTION_UP) {
                                moveToPosition(2, true);
                            } else if (scrollDirection == DIRECTION_DOWN) {
                                moveToPosition(currentPosition, true);
                            }
                            break;
                        case 2:
                            if (scrollDirection == DIRECTION_HORIZONTAL) {
                                if (x < downX) {
                                    moveToPosition(4, true);
                                } else if (x > downX) {
                                    moveToPosition(currentPosition, true);
                                }
                            } else if (scrollDirection == DIRECTION_UP) {
                                moveToPosition(currentPosition, true);
                            } else if (scrollDirection == DIRECTION_DOWN) {
                                moveToPosition(1, true);
                            }
                            break;
                        case 3:
                            if (scrollDirection == DIRECTION_HORIZONTAL) {
                                if (x < downX) {
                                    moveToPosition(5, true);
                                } else if (x > downX) {
                                    moveToPosition(1, true);
                                }
                            } else if (scrollDirection == DIRECTION_UP) {
                                moveToPosition(4, true);
                            } else if (scrollDirection == DIRECTION_DOWN) {
                                moveToPosition(currentPosition, true);
                            }
                            break;
                        case 4:
                            if (scrollDirection == DIRECTION_HORIZONTAL) {
                                if (x < downX) {
                                    moveToPosition(6, true);
                                } else if (x > downX) {
                                    moveToPosition(2, true);
                                }
                            } else if (scrollDirection == DIRECTION_UP) {
                                moveToPosition(currentPosition, true);
                            } else if (scrollDirection == DIRECTION_DOWN) {
                                moveToPosition(3, true);
                            }
                            break;
                        case 5:
                            if (scrollDirection == DIRECTION_HORIZONTAL) {
                                if (x < downX) {
                                    moveToPosition(currentPosition, true);
                                } else if (x > downX) {
                                    moveToPosition(3, true);
                                }
                            } else if (scrollDirection == DIRECTION_UP) {
                                moveToPosition(6, true);
                            } else if (scrollDirection == DIRECTION_DOWN) {
                                moveToPosition(currentPosition, true);
                            }
                            break;
                        case 6:
                            if (scrollDirection == DIRECTION_HORIZONTAL) {
                                if (x < downX) {
                                    moveToPosition(currentPosition, true);
                                } else if (x > downX) {
                                    moveToPosition(4, true);
                                }
                            } else if (scrollDirection == DIRECTION_UP) {
                                moveToPosition(currentPosition, true);
                            } else if (scrollDirection == DIRECTION_DOWN) {
                                moveToPosition(5, true);
                            }
                            break;
                    }
                    Logger2.debug(TAG, "mLastMotionX=" + lastMotionX + "=mLastMotionY=" + lastMotionY + "=getScrollX()+" + getScrollX() + "=getScrollY()=" + getScrollY());
                }
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what lets this view receive the
        // following moves and the release.
        return true;
    }

    /**
     * This flag is read only in dispatchTouchEvent, to skip classifying the direction;
     * onTouchEvent still runs.
     */
    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    public void setMom(float scale) {
        // Sets the zoom without moving; the new value is used by the next moveToPosition.
        this.scale = scale;
    }

    public void setmOnMoveLocationListener(OnMoveLocationListener onMoveLocationListener) {
        this.onMoveLocationListener = onMoveLocationListener;
    }

    /**
     * 移动到指定位置
     *
     * @param location 位置（1-6）
     * @param scale    缩放系数
     */
    public void moveToPositionWithScale(int location, float scale) {
        // Jumps straight to the target with no animation, using the new scale.
        Logger2.debug(TAG, "centreX=" + centreX + "=location=" + location + "=mom=" + scale);
        this.scale = scale;
        moveToPosition(location, false);
    }

    /**
     * 移动到指定位置
     *
     * @param location 位置（1-6）
     */
    public void moveToPositionAnimated(int location) {
        Logger2.debug(TAG, "centreX=" + centreX + "=location=" + location + "=mom=" + scale);
        moveToPosition(location, true);
    }

    protected void moveToPosition(int location, boolean animated) {
        // These defaults remain when the location is not 1–6, yet currentPosition is still set to
        // that value, after which releases match no case.
        int dx = getscrollX1();
        int dy = getscrollY1();
        switch (location) {
            // Positions map to helper pairs as 1→1, 2→4, 3→2, 4→5, 5→3, 6→6, so the odd positions
            // use the upper targets (Y 464 and 278) and the even ones the lower targets (Y 664).
            case 1:
                dx = getscrollX1();
                dy = getscrollY1();
                break;
            case 2:
                dx = getscrollX4();
                dy = getscrollY4();
                break;
            case 3:
                dx = getscrollX2();
                dy = getscrollY2();
                break;
            case 4:
                dx = getscrollX5();
                dy = getscrollY5();
                break;
            case 5:
                dx = getscrollX3();
                dy = getscrollY3();
                break;
            case 6:
                dx = getscrollX6();
                dy = getscrollY6();
                break;
        }

        if (animated) {
            Logger2.debug(TAG, "dx=" + (dx - getScrollX()) + "=dy=" + (dy - getScrollY()));
            // Scroller expects a start point and a distance, so the distance is the target minus
            // the current offset; from scrollX 0 to a target of -108, it moves by -108.
            // computeScroll then applies each step.
            scroller.startScroll(getScrollX(), getScrollY(), dx - getScrollX(), dy - getScrollY(), scrollDuration);
        } else {
            scrollTo(dx, dy);
        }
        // Invalidating starts the redraw that makes computeScroll run for an animated move.
        invalidate();

        // The listener hears only real changes; snapping back to the same position does not notify
        // it.
        if (currentPosition != location) {
            currentPosition = location;
            if (onMoveLocationListener != null) {
                onMoveLocationListener.onMoveLocation(location);
            }
        }
    }
}
