/*
 * Stacks its children vertically and scrolls the whole stack with touch drags and flings, limited
 * to the range 0 to maxScroll. dispatchTouchEvent sees every event first: it refuses gestures that
 * start over the first child and sets isRefresh when a downward drag begins while the view is
 * scrolled to the top. That makes onInterceptTouchEvent and onTouchEvent step aside so the
 * children handle the gesture. Otherwise onInterceptTouchEvent takes over drags that pass the
 * touch slop, onTouchEvent moves the scroll position and records elastic overscroll, and the
 * GestureDetector turns flings into Scroller animations that computeScroll plays. onMeasure
 * derives maxScroll from content and screen height, and onScrollChanged reports a fade alpha to a
 * listener.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.content.res.Resources;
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

public class MyViewGroup extends LinearLayout implements GestureDetector.OnGestureListener {
    static final String TAG = "MyViewGroup";
    /**
     * State when there is no touch interaction.
     */
    private static final int TOUCH_STATE_REST = 0;

    /**
     * State indicating we are running on the up-scroll gesture and shouldn't pass touchEvents to our
     * children.
     */
    private static final int TOUCH_STATE_SCROLLING = 1;

    /**
     * Scroll position the touch code tracks, kept between 0 and maxScroll. It can differ from
     * getScrollY() while overscroll is applied or while a fling is still animating.
     */
    int currentScroll = 0;
    /**
     * Replaced on every measure pass by the range computed in onMeasure.
     */
    int maxScroll = 50;
    /**
     * Extra scroll in pixels applied past maxScroll when dragging up at the end; it is undone on
     * ACTION_UP.
     */
    int topOverscroll = 0;
    int bottomOverscroll = 0;
    private Scroller scroller;
    private GestureDetector gestureDetector;

    private int touchState = TOUCH_STATE_REST;

    private float lastMotionY;

    private int touchSlop;

    Context context;

    private float mDownPosX = 0;
    private float mDownPosY = 0;

    private OnAlphaListener alphaListener;

    public void setmOnAlphaListener(OnAlphaListener alphaListener) {
        this.alphaListener = alphaListener;
    }

    /**
     * Captured after inflation; gestures that start inside its on-screen bounds are not
     * dispatched.
     */
    private View firstChild;

    public MyViewGroup(Context context) {
        super(context);
        init(context);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            firstChild = getChildAt(0);
        }
    }

    private void init(Context context) {
        this.context = context;
        scroller = new Scroller(context);
        // The detector only receives the events that onTouchEvent passes on, and onFling is the
        // only callback that acts on them.
        gestureDetector = new GestureDetector(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void computeScroll() {
        // Advances the Scroller started in onFling. Each frame moves to the next Y and posts
        // another redraw until computeScrollOffset reports the fling done.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }


    /**
     * 判断事件是否位于指定View内部
     */
    private boolean isPointInView(View view, int x, int y) {
        boolean isinView = false;
        if (view != null) {
            int[] viewLocation = new int[2];
            // Compares raw screen coordinates with the view's screen rectangle built from its
            // measured size. Edges count as inside, and a null view is never hit.
            view.getLocationOnScreen(viewLocation);
            int mLeft = viewLocation[0];
            int mTop = viewLocation[1];
            int mRight = viewLocation[0] + view.getMeasuredWidth();
            int mBottom = viewLocation[1] + view.getMeasuredHeight();
            if (y < mTop || y > mBottom || x < mLeft || x > mRight) {
                isinView = false;
            } else {
                isinView = true;
            }
        }
        return isinView;
    }

    /**
     * Set while a downward drag starts at the top. While it is true, both onInterceptTouchEvent
     * and onTouchEvent return false, so the gesture goes to the children. It is cleared on
     * ACTION_UP and on upward moves.
     */
    boolean isRefresh = false;
    /**
     * Latest vertical scroll from onScrollChanged, used to tell whether the content is at its top.
     */
    private int scrollTop = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        Log.d(TAG, "dispatchTouchEvent=isRefresh=" + isRefresh + "=top=" + scrollTop);
        int xPosition = (int) ev.getRawX();
        int yPosition = (int) ev.getRawY();

        // 在firstChild范围内按下的手势不分发
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && isPointInView(this.firstChild, xPosition, yPosition)) {
            // An ACTION_DOWN over firstChild is refused, so neither children nor this view
            // receive a gesture that starts there.
            return false;
        }

        // These are the current event coordinates in this view's space, not the down position;
        // mDownPosX/Y keep the ACTION_DOWN point for comparison.
        float downPosX = ev.getX();
        float downPosY = ev.getY();
        switch (ev.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "dispatchTouchEvent==ACTION_DOWN");
                mDownPosX = downPosX;
                mDownPosY = downPosY;

                break;
            case MotionEvent.ACTION_UP:
                isRefresh = false;
                Log.d(TAG, "dispatchTouchEvent==ACTION_UP");

                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "dispatchTouchEvent==ACTION_MOVE");
                float moveY = ev.getY();
                // The larger axis decides the direction; a mostly horizontal move leaves isRefresh
                // as it was.
                float deltaX = Math.abs(downPosX - mDownPosX);
                float deltaY = Math.abs(downPosY - mDownPosY);

                // 向左右移动
                if (deltaX > deltaY) {
                    Log.d(TAG, "向左右移动");
                } else {
                    // moveY holds the same value as downPosY, so this compares the current Y with
                    // the down Y. Example: down at y = 100 and now at 140 with scrollTop 0 sets
                    // isRefresh to true.
                    if (moveY > mDownPosY) {
                        if (scrollTop == 0) {
                            isRefresh = true;
                        } else {
                            isRefresh = false;
                        }
                        Log.d(TAG, "向下移动");
                    } else if (moveY < mDownPosY) {
                        isRefresh = false;
                        Log.d(TAG, "向上移动=ev.getAction()=" + ev.getAction() + "mDownPosX=" + mDownPosX + "=mDownPosY=" + mDownPosY
                                + "=x=" + downPosX + "=y=" + downPosY + "=nowY+" + moveY + "=deltaX=" + deltaX + "=deltaY="
                                + deltaY);

                    }

                }

                break;

            default:
                break;

        }

        Log.d(TAG, "dispatchTouchEvent=mTouchState=" + touchState + "==y=" + downPosY);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d(TAG, "onInterceptTouchEvent=isRefresh=" + isRefresh);
        if (isRefresh) {
            return false;
        }

        final int action = ev.getAction();
        final float y = ev.getY();

        // Compared with the unmasked action, so multi-pointer actions that carry a pointer index
        // match no case and leave touchState unchanged.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;

                // A touch that lands while a fling is still running is intercepted at once, so
                // onTouchEvent can stop the fling.
                touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;

                break;
            case MotionEvent.ACTION_UP:
                touchState = TOUCH_STATE_REST;
                break;
            case MotionEvent.ACTION_MOVE:

                final int yDiff = (int) Math.abs(y - lastMotionY);
                // Only vertical travel beyond the system touch slop counts as a drag; smaller
                // moves stay with the children.
                boolean yMoved = yDiff > touchSlop;

                if (yMoved) {
                    touchState = TOUCH_STATE_SCROLLING;
                }

                break;
        }

        Log.d(TAG, "onInterceptTouchEvent=mTouchState=" + touchState + "==y=" + y);
        // Returning true takes the rest of the gesture away from the children.
        return touchState != TOUCH_STATE_REST;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent=isRefresh=" + isRefresh);
        if (isRefresh) {
            return false;
        }

        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If being flinged and user touches, stop the fling. isFinished
                // will be false if being flinged.
                if (!scroller.isFinished()) {
                    // forceFinished freezes the Scroller where it is. onFling had already set
                    // currentScroll to the fling's final Y, so it is pulled back to the frozen
                    // position here.
                    scroller.forceFinished(true);
                    currentScroll = scroller.getCurrY();
                }

                // Remember where the motion event started
                lastMotionY = y;

                break;
            case MotionEvent.ACTION_UP:
                // clean up our overscroll values, appropriately
                if (topOverscroll > 0) {
                    // Snaps back any overscroll built up past the end in a single jump, without
                    // animation.
                    scrollBy(0, -topOverscroll);
                    this.invalidate();
                    topOverscroll = 0;
                }

                if (bottomOverscroll > 0) {
                    scrollBy(0, bottomOverscroll);
                    this.invalidate();
                    bottomOverscroll = 0;
                }

                touchState = TOUCH_STATE_REST;

                if (currentScroll == 0) {
                    Log.i(TAG, "move 顶结束");
                } else if (currentScroll == maxScroll) {
                    Log.i(TAG, "move 底结束");
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // don't care about the device if there's more
                // then one pointer down.
                if (event.getPointerCount() > 1)
                    break;

                // A positive deltaY means the finger moved up, which raises the scroll value and
                // shows lower content. lastMotionY is updated on every move, so each delta covers
                // one event.
                int deltaY = (int) (lastMotionY - y);
                lastMotionY = y;

                Log.d(TAG, "move=" + currentScroll + "=deltaY=" + deltaY + "=up_excess_move=" + topOverscroll);

                if (deltaY < 0) { // 向下滑动
                    if (topOverscroll == 0) { // 顶部过滚值等于0
                        // Scrolls back toward the top but not past 0. With currentScroll 30 and
                        // deltaY -50, realDeltaY is max(-30, -50) = -30 and currentScroll ends at
                        // 0.
                        if (currentScroll > 0) {
                            final int availableToScroll = -currentScroll;

                            final int realDeltaY = Math.max(availableToScroll, deltaY);
                            currentScroll += realDeltaY;
                            scrollBy(0, realDeltaY);

                        } else if (currentScroll == 0) {
                            // Already at the top, we don't scroll.
                            Log.v("down_excess_move", bottomOverscroll + "");
                            // Pulling down at the top hands the gesture over: later events skip
                            // this view's scrolling until dispatchTouchEvent clears isRefresh on
                            // ACTION_UP.
                            isRefresh = true;

                        }
                    } else if (topOverscroll > 0) { // 区域顶部大于0，向上滑动,需要变小
                        // Dragging down while overscrolled uses up the overscroll first. With
                        // topOverscroll 20, deltaY -8 leaves 12, while deltaY -30 removes only the
                        // 20.
                        if (topOverscroll >= -deltaY) {
                            // Reduce top overscroll by deltaY.
                            topOverscroll += deltaY;
                            scrollBy(0, deltaY);
                        } else { // deltaY为负值，此时deltaY的绝对值大于topOverscroll,则需要直接scrollBy(0,
                            // -topOverscroll);
                            final int realDeltaY = -topOverscroll;
                            // Reduce top overscroll to 0.
                            topOverscroll = 0;
                            scrollBy(0, realDeltaY);
                        }
                    }

                } else if (deltaY > 0) { // 正常上滑

                    if (bottomOverscroll == 0) {
                        // Scrolls toward maxScroll but not past it. With maxScroll 400,
                        // currentScroll 380 and deltaY 50, realDeltaY is 20 and currentScroll
                        // becomes 400.
                        if (maxScroll - currentScroll > 0) {
                            final int availableToScroll = maxScroll - currentScroll;

                            final int realDeltaY = Math.min(availableToScroll, deltaY);

                            currentScroll += realDeltaY;
                            scrollBy(0, realDeltaY);

                        } else if (maxScroll - currentScroll == 0) {
                            // At the end, each move adds half its distance as overscroll, which
                            // makes the drag feel resistant. Growth stops once topOverscroll
                            // passes 100; because the check comes before the add, it can end
                            // slightly above 100. Example: deltaY 30 adds 15.
                            if (topOverscroll <= 100) {
                                topOverscroll += deltaY / 2;
                                scrollBy(0, deltaY / 2);
                            }
                        }
                    } else if (bottomOverscroll > 0) {
                        // If the user happens to be overscrolling and then
                        // does a touch scroll,
                        // need to adjust bottomOverscroll
                        if (bottomOverscroll >= deltaY) {
                            // Reduce bottom overscroll by deltaY.
                            bottomOverscroll -= deltaY;
                            scrollBy(0, deltaY);
                        } else {
                            // Reduce bottom overscroll to 0.
                            bottomOverscroll = 0;
                            scrollBy(0, bottomOverscroll);
                        }
                    }
                }
                break;
        }

        Log.d(TAG, "onTouchEvent=mTouchState=" + touchState + "==y=" + y);
        // onDown returns true, so the detector accepts the event stream and can report a fling at
        // ACTION_UP; its result is what this method returns.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // stubbed
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // stubbed
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                           final float velocityY) {
        Log.v("onFling", "onFling");
        // Flings only start when no overscroll is applied.
        if (topOverscroll == 0 && bottomOverscroll == 0) {
            // velocityY is negative when the finger moves up, so it is negated to match the scroll
            // direction and then scaled to three quarters. Example: velocityY -2000 gives a fling
            // velocity of 1500, kept between 0 and maxScroll.
            final int velocity = -(int) velocityY;

            scroller.fling(0, currentScroll, 0, (velocity * 3) / 4, 0, 0, 0, maxScroll);

            // currentScroll jumps to the fling's end at once while the view animates there through
            // computeScroll; a touch during the fling corrects it in onTouchEvent.
            currentScroll = scroller.getFinalY();
            // Calling computeScroll directly applies the first step and schedules the frames that
            // follow.
            computeScroll();
        }

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass runs first, and the setMeasuredDimension call below replaces its
        // result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = 0;
        int measureHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                LayoutParams lp = (LayoutParams) child
                        .getLayoutParams();
                // Each child is measured against the full height spec with no height counted as
                // used, so children may be taller than this view; their heights are summed with
                // their vertical margins.
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        heightMeasureSpec, 0);
                measureWidth = Math.max(measureWidth, child.getMeasuredWidth()
                        + lp.leftMargin + lp.rightMargin);
                measureHeight += child.getMeasuredHeight() + lp.topMargin
                        + lp.bottomMargin;
            }
        }
        measureWidth += getPaddingLeft() + getPaddingRight();
        measureHeight += getPaddingTop() + getPaddingBottom();
        measureWidth = Math.max(measureWidth, getSuggestedMinimumWidth());
        measureHeight = Math.max(measureHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(measureWidth, widthMeasureSpec),
                resolveSize(measureHeight, heightMeasureSpec));
        Log.d(TAG, "measuredHeight=" + measureHeight + "===" + Configure.Dimens.screenHeight + "==" + getStatusBarHeight());
        // maxScroll is content height minus screen height, plus the status bar height, plus 49dp.
        // Example: content 2400, screen 1920, status bar 72 and 49dp = 147 px gives 699. Short
        // content can make it negative, and then upward drags do not scroll.
        maxScroll = measureHeight - Configure.Dimens.screenHeight + getStatusBarHeight() + DensityUtil.dip2px(MyApplication.mContext, 49.0F);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int leftTop = getPaddingTop();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                LayoutParams lp = (LayoutParams) child
                        .getLayoutParams();

                int cWidth = child.getMeasuredWidth();
                int cHeight = child.getMeasuredHeight();
                // Children are stacked top to bottom starting at the top padding, each placed at
                // the left padding at its measured size; left and right margins do not shift them.
                int cl = paddingLeft;
                int ct = leftTop + lp.topMargin;
                child.layout(cl, ct, cl + cWidth, ct + cHeight);
                leftTop = ct + cHeight + lp.bottomMargin;
            }
        }
        Log.d(TAG, "onLayout");
    }

    private int getStatusBarHeight() {

        Resources resources = context.getResources();
        // Looks up the platform's status bar height dimension by name.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);

        Log.d("dbw", "Status height:" + height);
        return height;

    }

    public interface OnAlphaListener {

        void onAlphaChanged(float alpha);

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Stored for dispatchTouchEvent, which only allows the pull-down hand-off when this is 0.
        this.scrollTop = t;
        Log.d(TAG, "onScrollChanged=l=" + l + "=" + t + "=" + oldl + "=" + oldt + "=" + t / 200.0f);
        if (alphaListener != null) {
            // Alpha rises linearly over the first 200 px of scroll and is clamped to 0..1: t = 50
            // gives 0.25, and t = 300 gives 1.
            float alphaValue = t / 200.0f;

            if (alphaValue < 0) {
                alphaValue = 0;
            } else if (alphaValue > 1) {
                alphaValue = 1;
            }

            alphaListener.onAlphaChanged(alphaValue);
        }
    }

    // 公开方法--------------------------------------------

    /**
     * 复位
     */
    public void reset() {
        bottomOverscroll = 0;
        topOverscroll = 0;
        currentScroll = 0;

        // Jumps straight to the top and clears all tracked scroll state, without animation.
        scrollTo(0, 0);
        invalidate();
    }
}
