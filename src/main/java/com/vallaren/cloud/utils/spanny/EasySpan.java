/*
 * Draws its text shifted left by scrollOffset. On the first draw it starts a ValueAnimator that
 * moves the offset from 0 to the overflow width and back. Each frame it invalidates the TextView,
 * so draw runs again with the new offset. The listener hears each of the three repeats.
 */
package com.vallaren.cloud.utils.spanny;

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
 * 滚动文字效果
 */

public class EasySpan extends ReplacementSpan {
    private ValueAnimator animator;
    private Context context;
    private TextView textView;
    private int scrollOffset = 0;
    /**
     * Read only when startAnimation runs, so setDuration takes effect only if called before the
     * first draw.
     */
    private int duration = DEFAULT_DURATION;
    private EasySpanListener listener;
    private static final int DEFAULT_DURATION = 2000;

    /**
     * 创建EasySpan
     *
     * @param context 应用上下文
     * @param textView 显示的文本框
     */
    public EasySpan(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * 绘制文字
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        canvas.drawText(text.toString(), x - scrollOffset, y, paint);
        canvas.restore();

        // Measures the whole text against the view width. For example, 500 px of text in a 300 px
        // view gives totalOffset 200. Text narrower than the view gives 0, so the animation runs
        // but nothing moves.
        int textWidth = (int) paint.measureText(text, 0, text.length());
        int viewWidth = textView.getWidth();
        // The animator is built once and the field is never reset, so scrolling does not restart
        // after the repeats end.
        if (animator == null) {
            startAnimation(Math.max(0, textWidth - viewWidth));
        }
    }

    /**
     * 获取文本宽度
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width reported to layout is the plain text width and does not depend on the scroll
        // offset.
        return (int) paint.measureText(text, start, end);
    }

    /**
     * 滚动到最右端, 滚动到最左端
     */
    private void startAnimation(int totalOffset) {

        // Three values make one cycle run 0 → totalOffset → 0 within duration ms, for example
        // 0→200→0 over 2000 ms.
        animator = ValueAnimator.ofInt(0, totalOffset, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                scrollOffset = value;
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

        // A repeat count of 3 gives four cycles in total, so onRepeat fires three times.
        animator.setRepeatCount(3);
        animator.start();
    }

    /**
     * 获取滚动的时间
     */
    public int getDuration() {
        return duration;
    }

    /**
     * 设置滚到时时间
     *
     * @param duration 毫秒
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 设置EasySpan监听
     */
    public void setListener(EasySpanListener l) {
        this.listener = l;
    }

    /**
     * 监听
     */
    public interface EasySpanListener {
        void onRepeat();
    }
}
