/*
 * Renders its text shifted left by an animated offset, so text wider than its TextView scrolls to
 * show its end and then returns. The first draw measures the text and starts a ValueAnimator. Each
 * animation frame stores the new offset and invalidates the TextView, which calls draw again at
 * the shifted position. An optional listener is told when each sweep repeats.
 */
package com.vallaren.cloud.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * 创建span，加入text可塑造scroll动画
 */

public class EasySpan extends ReplacementSpan {

    private Context context;
    private TextView textView;
    private int offset = 0;
    //执行一次动画的时间，单位：ms
    private int duration = defaultDuration;
    private ValueAnimator animator;
    private EasySpanListener listener;

    private static final int defaultDuration = 2000;


    public EasySpan(Context context, TextView textView) {
        super();
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // The whole text is drawn, not just start..end, moved left by the current offset.
        canvas.drawText(text.toString(), x - offset, y, paint);
        canvas.restore();
        int textWidth = (int) paint.measureText(text, 0, text.length());
        // The animator is created once and kept after it ends, so the scroll plays only once per
        // span. Example: text 500 px wide in a 300 px TextView gives to = 200, so offset runs 0 →
        // 200 → 0. If the text fits, to is 0 and the animation still runs but nothing moves.
        if (animator == null) {
            int to = Math.max(0, textWidth - textView.getWidth());
            startAnimation(to);
        }

    }

    /**
     * Reports the width of the spanned text.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end);
    }


    private void startAnimation(int offset) {
        animator = ValueAnimator.ofInt(0, offset, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                EasySpan.this.offset = (Integer) animation.getAnimatedValue();
                textView.invalidate();
            }
        });

        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onRepeat();
                }
            }
        });
        // A repeat count of 2 plays the 0 → offset → 0 sweep three times, each lasting duration
        // ms, and fires onRepeat twice.
        animator.setRepeatCount(2);
        animator.start();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setListener(EasySpanListener listener) {
        this.listener = listener;
    }

    public interface EasySpanListener {
        void onRepeat();
    }
}
