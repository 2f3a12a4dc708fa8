/*
 * A view that fills a closed trapezoid-like path with a vertical linear gradient; GarageItemView
 * uses it behind the card's bottom area. The path is rebuilt on every onDraw from the current
 * size, direction and slope height dh. When dh is still zero, it is set from the width times
 * angleATan on first draw. The gradient shader is created in onSizeChanged, or in
 * setGradientColors once a height is known. The default direction slopes the top edge down by dh
 * and rounds both bottom corners with a 9.5dp radius; directionStraight keeps the top flat, lowers
 * the right bottom corner by dh and has sharp corners.
 */
package com.vallaren.cloud.main.niustatus.garage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallaren.utils.DensityUtil;

/**
 * 梯形VIew
 */
public class TrapezoidView extends View {
    /**正常的朝向*/
    public static int defaultDirection = 0;
    /**
     * Selects the variant with a flat top edge, whose bottom-right corner is raised by dh.
     */
    public static int directionStraight = 1;// 无旋转梯形

    private Paint fillPaint;
    private Path trapezoidPath;
    private int startColor = 0xffffffff;
    private int endColor = 0xffffffff;
    private int direction = defaultDirection;
    /**
     * Ratio of slope height to width, used only while dh is zero. The default of 0.2 gives 200px
     * on a 1000px wide view.
     */
    private float angleATan = 0.2f;
    // 梯形斜边的高度差
    private float dh = 0f;

    public void setAngleATan(float angleATan) {
        this.angleATan = angleATan;
    }

    public TrapezoidView(Context context) {
        this(context, null);
    }
    public TrapezoidView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trapezoidPath = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
    }

    private void buildPath(int height, int width) {
        trapezoidPath.reset();
        // The computed value is stored in dh, so later draws reuse it even if the width changes;
        // only setDh(0) brings back the width-based value.
        if (dh == 0) {
            dh = width * angleATan;
        }
        float dpR = DensityUtil.dp2pxFloat(getContext(), 9.5f);
        if (direction == directionStraight) {
            trapezoidPath.moveTo(0, 0);
            trapezoidPath.lineTo(width, 0);
            trapezoidPath.lineTo(width, height - dh);
            trapezoidPath.lineTo(0, height);
            trapezoidPath.lineTo(0, 0);
        } else {
            // The top edge runs from the top-left corner down to (width, dh). The sides then go
            // down to quarter-circle arcs at both bottom corners, and the path closes back at the
            // origin.
            trapezoidPath.moveTo(0, 0);
            trapezoidPath.lineTo(width, dh);
            trapezoidPath.lineTo(width, height - dpR);
            RectF r = new RectF(width - dpR * 2, height - dpR * 2, width, height);
            trapezoidPath.arcTo(r, 0, 90, false);
            trapezoidPath.lineTo(dpR, height);
            r = new RectF(0, height - dpR * 2, dpR * 2, height);
            trapezoidPath.arcTo(r, 90, 90, false);
            trapezoidPath.lineTo(0, 0);
        }
    }

    public void setGradientColors(int start, int end) {
        startColor = start;
        endColor = end;
        // Before layout the height is 0, so the shader is built later in onSizeChanged from the
        // colours stored here.
        if (getHeight() > 0) {
            fillPaint.setShader(new LinearGradient(0, 0, 0, getHeight(),
                    startColor, endColor,
                    Shader.TileMode.CLAMP));
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildPath(getHeight(), getWidth());
        canvas.drawPath(trapezoidPath, fillPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > 0) {
            // The vertical gradient is built here when the height is positive, using the
            // colours set at that time, and rebuilt when the colours change.
            LinearGradient gradient = new LinearGradient(0, 0, 0, h,
                    startColor, endColor,
                    Shader.TileMode.CLAMP);
            fillPaint.setShader(gradient);
        }
    }

    /**
     * 设置梯形部分高度，改高之后，刷新下
     * @param dh 梯形斜边的高度差
     */
    public void setDh(float dh) {
        this.dh = dh;
        // The new slope takes effect on the next onDraw, which rebuilds the path.
        invalidate();
    }

    public void setDirection(int direction) {
        // The new direction is used the next time onDraw rebuilds the path.
        this.direction = direction;
    }
}
