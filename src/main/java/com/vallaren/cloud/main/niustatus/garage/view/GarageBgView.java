/*
 * Draws a card background: a 10 dp rounded rectangle with a top-to-bottom gradient over the whole
 * view, plus a thick stroked ring centred near the top-right corner. onSizeChanged stores the
 * size, then rebuilds the gradient and the rectangle bounds. The colour setters replace a paint's
 * shader or colour and request a redraw.
 */
package com.vallaren.cloud.main.niustatus.garage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.vallaren.utils.DensityUtil;

public class GarageBgView extends View {
    private Paint strokePaint;
    private Paint fillPaint;
    /**
     * Last width seen in onSizeChanged, 0 until then; it places the ring's centre.
     */
    private int width = 0;
    /**
     * Used both as the ring centre's y and as its inset from the right edge.
     */
    private int circleY;
    private int circleRadius;
    /**
     * Empty until onSizeChanged fills it, so no rectangle is visible before the first size change.
     */
    RectF bounds;

    private int startColor = 0xfff5f7f9;
    private int endColor = 0xffdae0ea;
    private int circleColor = 0x77ffffff;

    /**
     * Height the gradient spans, 0 until the first non-zero size change.
     */
    private int gradientHeight = 0;



    public GarageBgView(Context context) {
        // Delegates so that all paint setup lives in the two-argument constructor.
        this(context, null);
    }

    /**
     * Uses the current gradientHeight, which is 0 before layout; onSizeChanged later rebuilds the
     * shader from the stored colours.
     */
    public void setGradientColors(@ColorInt int startColor, @ColorInt int endColor){
        this.startColor = startColor;
        this.endColor = endColor;
        //图层填充
        Shader gradient = new LinearGradient(0, 0, 0, gradientHeight, startColor, endColor, Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);
        postInvalidate();
    }
    public void setCircleColor(@ColorInt int circleColor){
        this.circleColor = circleColor;
        strokePaint.setColor(circleColor);
        postInvalidate();
    }

    public GarageBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A 33 dp stroke centred on an 88.5 dp radius draws a ring from 72 dp to 105 dp out from
        // the centre.
        int circleWidth = DensityUtil.dp2px(context, 33);
        circleY = DensityUtil.dp2px(context, 48);
        circleRadius = DensityUtil.dp2px(context, 88.5f);

        bounds = new RectF();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(circleColor);
        strokePaint.setStrokeWidth(circleWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = DensityUtil.dp2pxFloat(getContext(), 10);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);

        // With width 1000 px at density 3, the centre is (856, 144) and the radius 265.5 px, so
        // the circle reaches past the top and right edges.
        canvas.drawCircle(width - circleY, circleY, circleRadius, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips a zero height, and skips a change where both the height and the width stay the
        // same.
        if(h==0 || (gradientHeight == h && width == w))
            return;
        gradientHeight = h;
        width = w;
        //图层填充
        Shader gradient = new LinearGradient(0, 0, 0, gradientHeight, startColor, endColor, Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);

        bounds.top = 0;
        bounds.left = 0;
        bounds.right = w;
        bounds.bottom = h;
    }
}
