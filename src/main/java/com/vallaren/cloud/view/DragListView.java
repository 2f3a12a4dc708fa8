/*
 * Lets the user reorder list rows by dragging them. On touch-down, dispatchTouchEvent asks the
 * listener whether a drag may start and copies the row into a bitmap, which dispatchDraw paints
 * over the list so it follows the finger. Each move goes through moveDragView, which steps through
 * the positions between the last slot and the one under the finger and reports each change to the
 * listener through swapDragPosition. When the finger is near the top or bottom, autoScroll scrolls
 * the list and schedules a runnable that repeats the move. stopDrag recycles the bitmap and
 * reports the drop; the view itself never changes the adapter.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;

public class DragListView extends ListView {

    /**
     * Minimum gap in milliseconds between two auto-scroll steps, enforced when autoScroll
     * schedules the next step.
     */
    public static final int MIN_AUTO_SCROLL_DELAY = 15;
    /**
     * Distance in dp that each auto-scroll step moves the list, converted with dpToPx.
     */
    public static final int MIN_AUTO_SCROLL_OFFSET = 6;

    /**
     * Callbacks in drag order: canStartDrag decides on touch-down and onPrepareDrag runs before
     * the row is copied. decorateDragImage may return a replacement bitmap, or null to keep the
     * copy. onDragStarted runs on the first move, canSwap and onItemSwap run each time the target
     * slot changes, and onDrop runs when the drag ends.
     */
    public interface DragItemListener2 {

        boolean canStartDrag(View item, int x, int y);

        void onPrepareDrag(View item);

        Bitmap decorateDragImage(View item, Bitmap source);

        void onDragStarted(int positon, View item);

        void onItemSwap(int srcPosition, int position, View srcItemView, View itemView);

        boolean canSwap(int srcPosition, int position);

        void onDrop(int positon, View item, int itemViewY, int x, int y);
    }

    /**
     * Supplies the visual side of a drag: it hides the row under the floating image, slides the
     * released row back in on each swap and flashes the row on drop. Subclasses still supply
     * canStartDrag, onPrepareDrag, decorateDragImage and canSwap.
     */
    public static abstract class DragItemListener implements DragItemListener2 {

        @Override
        public void onDrop(int positon, View item, int itemViewY, int x, int y) {
            item.setVisibility(View.VISIBLE);

            // itemViewY is the top of the floating image at release. The flash plays only if that
            // top is off the row's real top by more than a fifth of the row height: with height
            // 100, image top 230 and row top 200, 30 > 20, so it plays.
            if (Math.abs(itemViewY-item.getTop()) > item.getHeight()/5) {
                AlphaAnimation shake = new AlphaAnimation(0.5f, 1f);
                shake.setDuration(150);
                item.clearAnimation();
                item.startAnimation(shake);
            }
        }

        @Override
        public void onItemSwap(int srcPosition, int position, View srcItemView, View itemView) {
            if (srcItemView != null) {
                // The released row starts one row height toward the new slot and slides home. For
                // example, with srcPosition 5 and position 4, yDirection is -1, so it starts one
                // height above.
                int yDirection = srcPosition > position ? -1 : 1;
                TranslateAnimation ta = new TranslateAnimation(0, 0, yDirection * srcItemView.getHeight(), 0);
                ta.setDuration(200);
                srcItemView.clearAnimation();
                srcItemView.startAnimation(ta);
                srcItemView.setVisibility(View.VISIBLE);
            }
            if (itemView != null) {
                // The row now under the finger is hidden so the floating bitmap stands in for it.
                itemView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onDragStarted(int position, View item) {
            if (item != null) {
                item.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Latest finger coordinates. dispatchDraw uses dragY, and both values are passed to onDrop.
     */
    private int dragX;
    private int dragY;
    /**
     * 开始拖拽的y坐标
     */
    private int downY;
    private int downX;
    /**
     * 上次滚动时间
     */
    private long lastScrollTime;
    /**
     * 容许拖拽滚动的上部距离
     */
    private int scrollAreaTop;
    /**
     * 容许拖拽滚动的底部距离
     */
    private int scrollAreaBottom;

    /**
     * Clamped Y of the latest move, kept so autoScrollRunnable can repeat moveDragView with no new
     * touch event.
     */
    private float dragRawY;
    /**
     * 上次拖动的位置，用于判断是否已经经已移动过
     */
    private int lastDragPosition;

    /**
     * Distance from the row's top to the touch point at touch-down, so the bitmap keeps the same
     * grab point under the finger.
     */
    private int dragOffset;
    /**
     * The row currently hidden under the drag. It is replaced at each swap and can be null if that
     * row is off-screen.
     */
    private View dragView;

    /**
     * A non-null value means a drag is in progress; touch handling, drawing and the auto-scroll
     * runnable all check it.
     */
    private Bitmap dragBitmap;
    private DragItemListener2 dragItemListener;
    private int dragPosition;

    /**
     * Ensures onDragStarted runs once, on the first move, so a tap with no move never triggers it.
     */
    private boolean dragNotified = false;
    /**
     * True while an auto-scroll step is posted, so at most one step is pending at a time.
     */
    private boolean autoScrolling = false;
    /**
     * 是否不限制高度
     */
    private boolean maxHeightMode = false;

    public DragListView(Context context) {
        this(context, null);
    }


    /**
     * 移动item,只会发生在listview View区域内
     * @param dragY view.top
     */
    private void swapDragPosition(int dragY) {
        // A refused swap leaves lastDragPosition unchanged, so a later move tries the same swap
        // again.
        if (dragPosition != lastDragPosition && dragItemListener != null && dragItemListener.canSwap(lastDragPosition, dragPosition)) {
            View srcItem = dragView;
            // getChildAt takes an index among the visible children, hence the subtraction. It
            // yields null for an off-screen position, which the default onItemSwap tolerates.
            dragView = getChildAt(dragPosition-getFirstVisiblePosition());

            dragItemListener.onItemSwap(lastDragPosition, dragPosition, srcItem, dragView);
            lastDragPosition = dragPosition;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null && !dragBitmap.isRecycled()) {
            // Drawn after the children so it floats above them. x is fixed at 0, so the image
            // moves only vertically, with its top at finger Y minus the grab offset.
            canvas.drawBitmap(dragBitmap, 0, dragY - dragOffset, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ends any earlier drag, with its onDrop, before a new one can begin.
                stopDrag();

                downX = (int) ev.getX();
                downY = (int) ev.getY();



                int position = pointToPosition(downX, downY);
                if (position == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }

                dragPosition = position;
                lastDragPosition = position;

                // Rows must be ViewGroups; for any other row type this cast throws.
                ViewGroup item = (ViewGroup) getChildAt(position - getFirstVisiblePosition());

                if (item == null || dragItemListener == null || !dragItemListener.canStartDrag(item, downX, downY)) {
                    return super.dispatchTouchEvent(ev);
                }

                // Example: a touch at y 250 on a row whose top is 200 gives an offset of 50, so
                // the bitmap is drawn with its top at dragY - 50.
                dragOffset = downY - item.getTop();

                dragItemListener.onPrepareDrag(item);

                item.setDrawingCacheEnabled(true);
                Bitmap dragImageBitmap = Bitmap.createBitmap(item.getDrawingCache());
                item.setDrawingCacheEnabled(false);

                Bitmap bmOrig = dragItemListener.decorateDragImage(item, dragImageBitmap);
                dragImageBitmap = (bmOrig != null) ? bmOrig : dragImageBitmap;

                dragBitmap = dragImageBitmap;
                dragNotified = false;
                dragY = downY;
                dragX = downX;

                dragView = item;
                invalidate();
                // The touch-down is consumed and not passed to super, so the list does not start
                // its own scroll or click handling for this gesture.
                return true;

            case MotionEvent.ACTION_MOVE:
                if (dragBitmap != null){
                    if(!dragNotified){
                        // A bitmap exists only after canStartDrag passed, so the listener was set
                        // at that point.
                        dragItemListener.onDragStarted(dragPosition, dragView);
                        dragNotified = true;
                    }

                    int moveY = (int) ev.getY();
                    // Clamps Y to the view: with height 800, -30 becomes 0 and 900 becomes 800.
                    // This keeps the image and position lookups in range.
                    moveY = moveY < 0 ? 0 : moveY > getHeight() ? getHeight() : moveY;

                    dragRawY = moveY;

                    moveDragView(moveY);
                    dragY = moveY;
                    dragX = (int) ev.getX();
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (dragBitmap != null){
                    // Release coordinates are stored before stopDrag so onDrop receives the drop
                    // point. Unlike moves, these values are not clamped.
                    dragX = (int) ev.getX();
                    dragY = (int) ev.getY();

                    stopDrag();
                    invalidate();

                    return true;
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Scrolls only when the finger is within the top or bottom band and has moved at least
     * touchSlop past the touch-down point in that direction, so a drag that starts inside a band
     * does not scroll at once. The top band gives a positive offset, which pulls content down; the
     * bottom band gives a negative one. setSelectionFromTop shifts the dragged row's top by that
     * offset, which scrolls the list.
     */
    public void autoScroll(int moveY) {
        int autoScrollOffset = 0;
        if (moveY < scrollAreaTop) {
            if (moveY<=downY-touchSlop)
                autoScrollOffset = dpToPx(getContext(), MIN_AUTO_SCROLL_OFFSET);
        } else if (moveY > scrollAreaBottom) {
            if (moveY>=downY+touchSlop)
                autoScrollOffset = -dpToPx(getContext(), MIN_AUTO_SCROLL_OFFSET);
        }
        if (autoScrollOffset!=0) {
            View item = getChildAt(dragPosition - getFirstVisiblePosition());
            if (item != null) {
                setSelectionFromTop(dragPosition, item.getTop() + autoScrollOffset);
                if (!autoScrolling) {
                    autoScrolling = true;
                    long currentTime = System.currentTimeMillis();
                    long sleep;
                    // Keeps steps at least MIN_AUTO_SCROLL_DELAY apart: if the last step ran 5 ms
                    // ago, the wait is 10 ms; otherwise it is the full 15 ms.
                    if (currentTime - lastScrollTime <= MIN_AUTO_SCROLL_DELAY) {
                        sleep = MIN_AUTO_SCROLL_DELAY - (currentTime - lastScrollTime);
                    } else {
                        sleep = MIN_AUTO_SCROLL_DELAY;
                    }
                    postDelayed(autoScrollRunnable, sleep);
                }
            }
        }
    }

    /**
     * 检测落点，并交换位置
     * @param moveY
     */
    public void moveDragView(int moveY) {
        // Probes at the horizontal centre, so the finger's X does not matter. An invalid result (a
        // divider, a gap or space past the last row) skips swapping and only auto-scrolls.
        int movePos = pointToPosition(getWidth()/2, moveY);

        if(movePos == AdapterView.INVALID_POSITION){
            autoScroll(moveY);
            return;
        }

        // Steps one position at a time from the last slot to the one under the finger, so a fast
        // move across several rows becomes a chain of single-row swaps; for example, from 2 to 5
        // it visits 2, 3, 4 and 5. Positions that are not on screen are skipped.
        int step = lastDragPosition > movePos ? -1 : 1;
        for (int i = lastDragPosition; step > 0 ? i <= movePos : i >= movePos;) {
            int listItemIdx = i - getFirstVisiblePosition();
            if (listItemIdx < getChildCount() && listItemIdx >= 0) {
                int itemTop2 = getChildAt(listItemIdx).getTop();
                // The target is read back from the point at the row's top edge, not taken from i
                // directly.
                int itemMovePos = pointToPosition(getWidth()/2, itemTop2);
                if(itemMovePos != AdapterView.INVALID_POSITION){
                    dragPosition = itemMovePos;
                }
                //最顶部位置
                if (itemTop2 < getChildAt(0).getTop()) {
                    dragPosition = 0;
                } else if(itemTop2 > getChildAt(getChildCount()-1).getBottom()){
                    //最底部,放在尾部
                    dragPosition = getAdapter().getCount() - 1;
                }
                // Each step may trigger one swap, and that swap updates lastDragPosition.
                swapDragPosition(itemTop2);
            }

            i += step;
        }

        // Auto-scroll is checked after every move, whether or not a swap happened.
        autoScroll(moveY);
    }

    /**
     * Recycles the bitmap before onDrop is called, so listeners must not use the drag image in
     * onDrop. A second call only clears the scroll state and removes the pending callback.
     */
    public void stopDrag() {
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
            if (dragItemListener != null) {
                dragItemListener.onDrop(dragPosition, dragView, dragY - dragOffset, dragX, dragY);
            }
        }
        if (dragView != null) {
            dragView = null;
        }
        autoScrolling = false;
        removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In max-height mode, height is measured AT_MOST with a huge size so the list can measure
        // at its full content height. The shift keeps the size inside the bits MeasureSpec
        // reserves for size.
        if(!maxHeightMode){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            super.onMeasure(widthMeasureSpec, MeasureSpec
                    .makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bands are 80 dp at each end. For example, with h 1000 and density 2, the band is 160 px,
        // so the top band is y < 160 and the bottom band is y > 840.
        int scrollHeight = dpToPx(getContext(), 80);
        scrollAreaTop = scrollHeight;
        scrollAreaBottom = h - scrollHeight;
    }

    public DragListView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    private int touchSlop;
    public DragListView(Context context, AttributeSet attr, int defaultStyle) {
        super(context, attr, defaultStyle);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The platform touch-slop distance; autoScroll requires this much travel before it
        // scrolls.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5, truncated to 17.
        return (int) (dp * density + 0.5f);
    }

    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared first so that moveDragView, through autoScroll, can post the next step.
            // lastScrollTime sets the spacing for that step.
            autoScrolling = false;
            if (dragBitmap != null) {
                lastScrollTime = System.currentTimeMillis();
                moveDragView((int) dragRawY);
                invalidate();
            }
        }
    };



    public void setDragItemListener(DragItemListener2 dragItemListener) {
        this.dragItemListener = dragItemListener;
    }

    public void setIsMaxHeight(boolean isMaxHeight) {
        this.maxHeightMode = isMaxHeight;
    }
}
