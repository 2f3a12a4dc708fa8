/*
 * A slide-to-activate control that draws a centered text, whose alpha can pulse, and a thumb
 * bitmap the user drags to the right. On ACTION_DOWN over the thumb a drag starts, and each move
 * sets slidePosition from the finger's clamped travel plus margin. On release past 70% of the
 * travel the thumb snaps to the end and SlideFinishListener is notified. A shorter release, or a
 * cancel, animates the thumb back to margin through slideAnimator. Styled attributes are read in
 * the constructor before initDrawing, which depends on them, and the pulse starts there when
 * autoPulse is set.
 */
package com.vallaren.cloud.view.myswitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

/**
 * 激活的滑动按钮
 */

public class SlideActiveButton extends View {
    // 滑块图片
    private Bitmap bitmap;

    /**
     * Resource id of the thumb image, read from the styled attributes with -1 as the default.
     */
    private int bitmapResId;

    // 滑块图片高度
    private int bitmapHeight;

    // 滑块图片宽度
    private int bitmapWidth;

    //滑块距离最左侧局
    private int margin;

    //当前滑块的位置
    private float slidePosition;

    //自动闪动
    private boolean autoPulse;

    private String text;

    private int textColor;

    private float textSize;

    /**
     * Cached text width used for horizontal centering; setText and setTextSize recompute it.
     */
    private float textWidth;

    /**
     * Cached metrics used to place the text baseline at the vertical center.
     */
    private Paint.FontMetricsInt fontMetrics;

    /**
     * Padded drawing area, built lazily on the first onDraw and kept afterwards.
     */
    private RectF viewBounds;

    private Paint bitmapPaint;

    private Paint textPaint;

    /**
     * Text alpha applied on each draw; the pulse moves it between 255 and 33, and it stays at 255
     * without a pulse.
     */
    private float alpha = 255.0f;

    private ValueAnimator pulseAnimator;

    private ValueAnimator slideAnimator;

    /**
     * Coordinates of the last ACTION_DOWN; the X value is the baseline from which drag travel is
     * measured.
     */
    private float touchDownY;
    private float touchDownX;

    /**
     * True only after a down landed on the thumb; move, up and cancel events are ignored while it
     * is false.
     */
    private boolean dragging = false;

    public SlideActiveButton(Context context) {
        this(context, null);
    }

    public SlideActiveButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideActiveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their position in the SlideActiveView styleable: 0 autoPulse, 1
        // thumb image, 2 margin, 3 text, 4 text color, 5 text size.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideActiveView, defStyleAttr, 0);
        bitmapResId = ta.getResourceId(1, -1);
        // Read as a plain integer with a default of 2, then passed through DensityUtil.dp2px
        // below, so the attribute is given in dp.
        margin = ta.getInteger(2, 2);
        text = ta.getString(3);
        margin = DensityUtil.dp2px(context, margin);
        textColor = ta.getColor(4, 0xffffffff);
        textSize = ta.getDimensionPixelSize(5, 0);
        autoPulse = ta.getBoolean(0, true);
        ta.recycle();

        // An unset or zero text size falls back to 17sp.
        if(textSize == 0f){
            textSize = DensityUtil.sp2px(getContext(), 17.0f);
        }

        // Must follow the attribute reads, since it uses text, textColor, textSize, bitmapResId
        // and margin.
        initDrawing(context);

        if (autoPulse) {
            startPulse();
        }
    }

    private void initDrawing(Context context) {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setDither(true);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);

        // A null text measures as 0 so centering still works.
        textWidth = text == null ? 0f : textPaint.measureText(text);
        fontMetrics = textPaint.getFontMetricsInt();


        // The thumb is decoded once here, and its width and height are cached for layout and hit
        // testing.
        bitmap = BitmapFactory.decodeResource(context.getResources(), bitmapResId);

        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        //默认初始位置
        slidePosition = margin;
    }

    /**
     * 启动取消滑动动画
     */
    private void animateSlideBack() {
        // automatically slide back
        if (slideAnimator != null) {
            // Ending a running animator applies its final value first, and removing its listeners
            // stops it from writing slidePosition afterwards, so only the new animator moves the
            // thumb.
            if (slideAnimator.isRunning()) {
                slideAnimator.end();
            }
            slideAnimator.removeAllUpdateListeners();
            slideAnimator = null;
        }

        //setDuration: 控制滑动复原的反应速度--控制滑动动画时的速度
        slideAnimator = ValueAnimator.ofFloat(slidePosition, margin);
        slideAnimator.setDuration(300);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slidePosition = ((float) animation.getAnimatedValue());
                invalidate();
            }
        });
        slideAnimator.start();
    }

    /**
     * 滑动过程中不断修改滑块位置
     *
     * @param touchDownX 按住时手指X坐标
     * @param eventX 滑动中的当前X坐标
     * @param maxPosition 滑块的最大右移能达到的位置---此时手指应该还要继续往右移动才能抬起手
     */
    private void updateSlidePosition(float touchDownX, float eventX, float maxPosition) {
        // The position is margin plus the finger's travel since ACTION_DOWN, the travel clamped to
        // 0..maxPosition. For example, down at 40 and now at 140 with max 508 gives margin + 100.
        slidePosition = eventX - touchDownX;
        if (slidePosition < 0) {
            slidePosition = 0;
        } else if (slidePosition >= maxPosition) {
            slidePosition = maxPosition;
        }
        slidePosition += margin;
    }

    /**
     * 启动文字闪动动画效果
     */
    public void startPulse() {
        // With linear timing and infinite REVERSE repeats, alpha goes 255 to 33 and back every 4
        // seconds.
        pulseAnimator = ValueAnimator.ofFloat(255f, 33f);

        pulseAnimator.setDuration(2000);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = ((float) animation.getAnimatedValue());
                // The clamp keeps the value inside the 0..255 range that setAlpha takes.
                if (alpha > 255) {
                    alpha = 255;
                }
                invalidate();
            }
        });
        pulseAnimator.start();
    }

    /**取消所有动画---释放动画资源*/
    public void cancelAnimations() {
        // After this call, startPulse must be called again for the text to pulse.
        if (pulseAnimator != null) {
            if (pulseAnimator.isRunning()) {
                pulseAnimator.end();
            }
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator = null;
        }
        if (slideAnimator != null) {
            if (slideAnimator.isRunning()) {
                slideAnimator.end();
            }
            slideAnimator.removeAllUpdateListeners();
            slideAnimator = null;
        }
    }

    /**
     * Slides the thumb back and stops a running pulse; the pulse only resumes if startPulse is
     * called again.
     */
    public void resetSlide() {
        animateSlideBack();

        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.end();
            pulseAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(viewBounds == null) {
            //获取view的实际绘制范围---去掉内边距---view的可绘制范围
            viewBounds = new RectF(getPaddingLeft(),0, getWidth() - getPaddingRight(),getHeight());
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }

        if (text != null) {
            // Applies the current pulse alpha, then centers the text: x is paddingLeft plus half
            // the free width, so with 500 px bounds and 200 px of text it is paddingLeft + 150.
            // With a height of 100, top -40 and bottom 10, the baseline y is 50 + 25 - 10 = 65.
            textPaint.setAlpha((int) alpha);

            // y坐标居中
            canvas.drawText(text, getPaddingLeft() + Math.max(viewBounds.width()-textWidth,0)/2f, getHeight()/2f + (fontMetrics.bottom - fontMetrics.top)/2f - fontMetrics.bottom, textPaint);
        }

        // The thumb's left edge is kept between margin and slideEndX. With width 600, thumb 80 and
        // margin 6 the end is 514, which equals margin plus the 508 px of full travel in
        // onTouchEvent.
        int slideEndX = getWidth()-bitmapWidth-margin;
        if (slidePosition < 0) {
            canvas.drawBitmap(bitmap, margin, (getHeight() - bitmapHeight) / 2f, bitmapPaint);
        } else if (slidePosition > slideEndX) {
            canvas.drawBitmap(bitmap, slideEndX, (getHeight() - bitmapHeight) / 2f, bitmapPaint);
        } else {
            canvas.drawBitmap(bitmap, slidePosition, (getHeight() - bitmapHeight) / 2f, bitmapPaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The travel limit is width - bitmapWidth - 2*margin. For example, 600 - 80 - 12 = 508.
        int maxPosition = getWidth() - bitmapWidth - margin * 2;

        // Uses the unmasked getAction(), so secondary-pointer events match no case and go straight
        // to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                // A down is always consumed, so the view keeps receiving the gesture; a hit on the
                // thumb also resets it to margin.
                if (isTouchInside(touchDownX, touchDownY)) {
                    slidePosition = margin;
                    dragging = true;
                } else {
                    dragging = false;
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (!dragging) return true;

                updateSlidePosition(touchDownX, event.getX(), maxPosition);
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
                if (!dragging) return true;

                // slidePosition includes margin; with maxPosition 508 the threshold is 355.6, so a
                // travel of 356 (position 362 with margin 6) activates.
                if (slidePosition >= maxPosition * 0.7 ) {//滑动达设定成功激活范围
                    // A finger position exactly one full travel away makes updateSlidePosition
                    // clamp to maxPosition, which leaves the thumb at margin plus maxPosition.
                    float eventX = touchDownX + maxPosition;
                    updateSlidePosition(touchDownX, eventX, maxPosition);
                    // Cleared so that further events are ignored until a new down on the thumb.
                    // The thumb stays at the end until resetSlide or setVisibility moves it.
                    dragging = false;
                    invalidate();
                    if (slideFinishListener != null) {
                        slideFinishListener.onSlideFinished();
                    }
                } else {
                    animateSlideBack();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return true;

                animateSlideBack();
                break;
        }

        // Up and cancel events that follow a drag also reach View.onTouchEvent after the break.
        return super.onTouchEvent(event);
    }

    private boolean isTouchInside(float downX, float downY) {
        // The hit area runs horizontally from the thumb's current left edge to that edge plus its
        // width, with both edges excluded.
        float x = slidePosition, y = 0;
        float rangeX = x + bitmapWidth, rangeY = y + bitmapWidth;
        return downX < rangeX && downX > x && downY <= rangeY && downY > y;
    }

    public void setFakeBoldText(boolean fakeBoldText){
        textPaint.setFakeBoldText(fakeBoldText);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        // Width and metrics are recomputed so the next draw re-centers the new text.
        textWidth = text == null ? 0f : textPaint.measureText(text);
        fontMetrics = textPaint.getFontMetricsInt();
        invalidate();
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setTextSize(float textSize) {
        // An unchanged size returns at once without remeasuring or redrawing.
        if(this.textSize == textSize){
            return ;
        }
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        textWidth = text == null ? 0f : textPaint.measureText(text);
        fontMetrics = textPaint.getFontMetricsInt();
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Any hidden state puts the thumb straight back at margin, without animation, so it
        // reappears at the start.
        if(visibility != VISIBLE){
            slidePosition = margin;
        }
        super.setVisibility(visibility);
    }

    /**
     * May be null; onTouchEvent checks for null before notifying it.
     */
    private SlideFinishListener slideFinishListener;

    public interface SlideFinishListener {
        void onSlideFinished();
    }

    /**
     * Passing null removes the listener.
     */
    public void setOnSlideFinishListener(SlideFinishListener activeListener) {
        this.slideFinishListener = activeListener;
    }
}
