/*
 * Draws a rotating fan of translucent wedges across the view while running, as a shine effect.
 * start() sets the running flag, builds the paint and geometry once and calls run(), which turns
 * the fan by 1.5 degrees and invalidates. Each onDraw then queues run() again after 30 ms, so
 * drawing and ticking alternate on the UI thread. stop(), also called on detach, clears the flag
 * and the queued tick, so onDraw draws nothing and stops requeueing.
 */
package com.vallaren.cloud.modules.examination.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SmartExamineResultShineImageView extends View implements Runnable {
    private static final String TAG = "SmartExamineResultShineImageView";
    private Paint paint;
    //获取闪光的矩形
    private RectF shineRect = null;
    /**
     * Replaced by half of angleStep (10 degrees) in initShine before anything is drawn.
     */
    private float sweepAngle = 45; //扫过的角度
    private float angleOffset;//定位开始的角度
    private float angleStep;
    private final int beamCount = 18;
    private float translateY = 0;

    private boolean running=false;//启动

    /**
     * The paint check makes this run once, so the rect uses the view size at the first start();
     * for a 300x200 view it is (-300,-100,600,700), with translateY 24.
     */
    private void initShine() {
        if (paint != null) {
            return;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(0x3325425F);

        shineRect = new RectF(-getWidth(), -getHeight() / 2, getWidth() * 2F, getHeight() * 3.5F);
        angleStep = 20F;
        // 18 beams 20 degrees apart cover the full 360, and each spans 10, so half the circle is
        // lit.
        sweepAngle = angleStep / 2F;
        translateY = getHeight() * 0.12f;
    }

    public SmartExamineResultShineImageView(Context context) {
        super(context);
    }

    public SmartExamineResultShineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartExamineResultShineImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        running=true;
        angleOffset = 0;
        initShine();
        run();
    }

    public void stop(){
        running=false;
        removeCallbacks(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!running){
            return;
        }
        canvas.translate(0, translateY);
        for (int i = 0; i < beamCount; i++) {
            canvas.drawArc(shineRect, angleOffset + (angleStep * i), sweepAngle, true, paint);
        }
        // Removing first keeps at most one tick queued, even when other invalidations also cause
        // draws.
        removeCallbacks(this);
        postDelayed(this,30);
    }

    @Override
    public void run() {
        angleOffset += 1.5;

        invalidate();
    }
}
