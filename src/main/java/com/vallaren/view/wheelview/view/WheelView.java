package com.vallaren.view.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.picker.PickerData;
import app.picker.item.PickerItem;
import app.wheel.WheelFlingTask;
import app.wheel.WheelHandler;
import app.wheel.WheelSmoothScrollTask;
import app.wheelview.listener.OnItemSelectedListener;
import app.wheelview.listener.WheelFlingListener;

/**
 * A scrolling wheel of items (the pickers' columns): the middle row, between two divider lines, is the chosen
 * item. A drag moves the wheel, a fling runs on (WheelFlingTask), and when it stops it snaps onto the nearest
 * item (WheelSmoothScrollTask) and tells its OnItemSelectedListener. The tasks run on a timer thread and reach
 * the view through its WheelHandler.
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public enum DividerType {
        FILL, WRAP
    }

    private final Handler handler;
    private final GestureDetector gestureDetector;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    private PickerData adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean centerLabel = true;
    private boolean isOptions;
    private boolean isLoop = true;
    private DividerType dividerType = DividerType.FILL;
    private int gravity = Gravity.CENTER;
    private int textXOffset;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private float lineSpacingMultiplier = 1.6f;
    private int textSize;
    private int fixedItemHeight;
    private int visibleCount = 5;

    private volatile float totalScrollY;
    private volatile int initPosition;
    private int selectedItem;
    private float previousY;
    private long startTime;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = (int) (18 * context.getResources().getDisplayMetrics().scaledDensity);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paintIndicator.setStrokeWidth(1f);
        applyPaints();
    }

    private void applyPaints() {
        paintOuterText.setColor(textColorOut);
        paintOuterText.setTextSize(textSize);
        paintCenterText.setColor(textColorCenter);
        paintCenterText.setTextSize(textSize);
        paintIndicator.setColor(dividerColor);
    }

    // ---- settings ----

    public final void setAdapter(PickerData adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final PickerData getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setIsOptions(boolean options) {
        isOptions = options;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    /** The text size in sp. */
    public final void setTextSize(float size) {
        if (size > 0f) {
            textSize = (int) (getContext().getResources().getDisplayMetrics().scaledDensity * size);
            applyPaints();
            requestLayout();
        }
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        applyPaints();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        applyPaints();
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        applyPaints();
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier != 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
        }
    }

    /** A fixed row height in px; 0 takes it from the text size and the line spacing. */
    public void setItemHeight(int itemHeight) {
        fixedItemHeight = itemHeight;
        requestLayout();
    }

    /** How many rows show; an even count shows one more so the chosen row stays in the middle. */
    public void setVisibleCount(int visibleCount) {
        if (visibleCount > 0) {
            this.visibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
            requestLayout();
        }
    }

    public final void setCurrentItem(int currentItem) {
        cancelFuture();
        selectedItem = currentItem;
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        int change = Math.round(totalScrollY / getItemHeight());
        int index = initPosition + change % count;
        if (isLoop) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        selectedItem = index;
        return index;
    }

    // ---- used by the scroll tasks and the handler ----

    @Override
    public Handler getHandler() {
        return handler;
    }

    /** Stops the running scroll task. */
    public void a() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    private void cancelFuture() {
        a();
    }

    /** Whether the wheel runs round (cyclic). */
    public boolean h() {
        return isLoop;
    }

    /** The wheel has stopped on an item: tells the listener. */
    public void m() {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    /** Snaps onto the nearest item after a drag or a fling. */
    public void r(ACTION action) {
        cancelFuture();
        if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            float itemHeight = getItemHeight();
            int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
            if (offset > itemHeight / 2.0f) {
                offset = (int) (itemHeight - offset);
            } else {
                offset = -offset;
            }
            startSmoothScroll(offset);
        }
    }

    private void startSmoothScroll(int offset) {
        future = executor.scheduleWithFixedDelay(new WheelSmoothScrollTask(this, offset), 0, 10,
                TimeUnit.MILLISECONDS);
    }

    /** Flings the wheel with the given vertical velocity. */
    public final void scrollBy(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new WheelFlingTask(this, velocityY), 0, 5,
                TimeUnit.MILLISECONDS);
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        if (fixedItemHeight > 0) return fixedItemHeight;
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        return Math.max(1f, (fm.descent - fm.ascent) * lineSpacingMultiplier);
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    // ---- measuring, drawing and touch ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (getItemHeight() * visibleCount);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item == null) return "";
        if (item instanceof PickerItem) return ((PickerItem) item).getPickerViewText();
        if (item instanceof Integer) return String.format("%02d", (Integer) item);
        return item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        float left = 0, right = getWidth();
        if (dividerType == DividerType.WRAP && count > 0) {
            String text = textOf(getCurrentItem());
            float w = paintCenterText.measureText(text) + 2 * itemHeight / 3;
            left = (getWidth() - w) / 2f;
            right = left + w;
        }
        canvas.drawLine(left, top, right, top, paintIndicator);
        canvas.drawLine(left, bottom, right, bottom, paintIndicator);
        if (count == 0) return;

        int change = (int) (totalScrollY / itemHeight);
        int current = initPosition + change % count;
        if (!isLoop) {
            if (current < 0) current = 0;
            if (current > count - 1) current = count - 1;
        } else {
            current = ((current % count) + count) % count;
        }
        float offset = totalScrollY % itemHeight;
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index > count - 1) {
                continue;
            }
            String text = textOf(index);
            float rowCenter = centerY + i * itemHeight - offset;
            boolean isCenter = Math.abs(rowCenter - centerY) < itemHeight / 2f;
            Paint paint = isCenter ? paintCenterText : paintOuterText;
            if (!TextUtils.isEmpty(label) && (!centerLabel || isCenter) && !isOptions) {
                text = text + label;
            }
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float textWidth = paint.measureText(text);
            float x;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = getPaddingLeft();
                    break;
                case Gravity.RIGHT:
                    x = getWidth() - getPaddingRight() - textWidth;
                    break;
                default:
                    x = (getWidth() - textWidth) / 2f;
            }
            x += textXOffset;
            float baseline = rowCenter + textBounds.height() / 2f;
            canvas.drawText(text, x, baseline, paint);
            if (isCenter && isOptions && !TextUtils.isEmpty(label)) {
                canvas.drawText(label, x + textWidth + textSize / 4f, baseline, paintCenterText);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        float itemHeight = getItemHeight();
        int count = getItemsCount();
        float top = -initPosition * itemHeight;
        float bottom = (count - 1 - initPosition) * itemHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                cancelFuture();
                previousY = event.getRawY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    if (totalScrollY < top) totalScrollY = top;
                    if (totalScrollY > bottom) totalScrollY = bottom;
                }
                break;
            default:
                if (!flung) {
                    float y = event.getY();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 120) {
                        r(ACTION.DAGGLE);
                    } else {
                        // A tap on a row turns the wheel so that row comes to the middle.
                        int rows = Math.round((y - getHeight() / 2f) / itemHeight);
                        float target = (float) (Math.round(totalScrollY / itemHeight) + rows) * itemHeight;
                        if (!isLoop) target = Math.max(top, Math.min(bottom, target));
                        cancelFuture();
                        startSmoothScroll((int) (target - totalScrollY));
                    }
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
    }
}
