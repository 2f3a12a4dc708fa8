/*
 * Draws a filled half-disc as a custom view: updateShape turns radius and direction into a size
 * and a rounded-rectangle path, onMeasure reports that size, and onDraw fills the path with the
 * paint. The constructor reads color, direction and radius from XML attributes, then builds the
 * paint and the path. Each setter changes one property and redraws; setDirection and setRadius
 * reset the path first because updateShape only appends to it.
 */
package com.vallaren.cloud.modules.pocket.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;

public class HalfCircleView extends View {

    /**
     * top 位置
     */
    public static final int DIRECTION_TOP = 0;
    /**
     * bottom 位置
     */
    public static final int DIRECTION_BOTTOM = 1;
    /**
     * right 位置
     */
    public static final int DIRECTION_RIGHT = 2;
    /**
     * left 位置
     */
    public static final int DIRECTION_LEFT = 3;
    /**
     * 背景颜色
     */
    private int bgColor = Color.YELLOW;
    /**
     * 绘制一个半圆的半径
     */
    private float radius = 20f;
    /**
     * 绘制半圆的位置：圆在上下左右方向
     * 0：上方绘制
     * 1：下方绘制
     * 2：右方绘制
     * 3：左方绘制
     */
    private int direction = DIRECTION_TOP;
    /**
     * 画笔
     */
    private Paint paint;

    /**
     * Rebuilt by updateShape; shapes accumulate in it, so it must be reset before each rebuild.
     */
    private Path path = new Path();

    /**
     * Corner radii as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, as
     * Path.addRoundRect expects.
     */
    private float[] cornerRadii = new float[8];

    private float shapeWidth;
    private float shapeHeight;

    public HalfCircleView(Context context) {
        this(context, null);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    private void updateShape() {
        // With radius 20 and direction top, the bounds are 40 by 20 and only the two top corners
        // are rounded by 20, which turns the rectangle into a semicircle bulging upward; the
        // bottom branch mirrors this.
        if (direction == DIRECTION_TOP) {
            shapeWidth = 2 * radius;
            shapeHeight = radius ;
            cornerRadii[0] = radius;
            cornerRadii[1] = radius;
            cornerRadii[2] = radius;
            cornerRadii[3] = radius;
            cornerRadii[4] = 0;
            cornerRadii[5] = 0;
            cornerRadii[6] = 0;
            cornerRadii[7] = 0;
        } else if (direction == DIRECTION_BOTTOM) {
            shapeWidth = 2 * radius;
            shapeHeight = radius ;
            cornerRadii[0] = 0;
            cornerRadii[1] = 0;
            cornerRadii[2] = 0;
            cornerRadii[3] = 0;
            cornerRadii[4] = radius;
            cornerRadii[5] = radius;
            cornerRadii[6] = radius;
            cornerRadii[7] = radius;
        } else if (direction == DIRECTION_LEFT) {
            shapeWidth = radius;
            shapeHeight = 2 * radius;
            cornerRadii[0] = radius;
            cornerRadii[1] = radius;
            cornerRadii[2] = 0;
            cornerRadii[3] = 0;
            cornerRadii[4] = 0;
            cornerRadii[5] = 0;
            cornerRadii[6] = radius;
            cornerRadii[7] = radius;
        } else if (direction == DIRECTION_RIGHT) {
            shapeWidth = radius;
            shapeHeight = 2 * radius;
            cornerRadii[0] = 0;
            cornerRadii[1] = 0;
            cornerRadii[2] = radius;
            cornerRadii[3] = radius;
            cornerRadii[4] = radius;
            cornerRadii[5] = radius;
            cornerRadii[6] = 0;
            cornerRadii[7] = 0;
        }
        // A direction outside 0 to 3 matches no branch, so the previous size and radii are reused,
        // which are zero if no branch has run yet.
        RectF rect = new RectF(0, 0, shapeWidth, shapeHeight);
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and reports the shape's bounds truncated to whole
        // pixels; radius 20.6 with direction top gives 41 by 20.
        setMeasuredDimension((int)shapeWidth, (int)shapeHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    public HalfCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleView);
        // styleable indices: 0 background color, 1 direction, 2 radius
        radius = typedArray.getDimension(2, radius);
        bgColor = typedArray.getColor(0, bgColor);
        direction = typedArray.getInt(1, direction);

        typedArray.recycle();
        // The paint is created after bgColor is read, so it starts with the XML color.
        initPaint();
        updateShape();
    }

    /**
     * 设置半圆背景色
     *
     * @param bgColor 背景颜色
     */
    public void setBgColor(int bgColor) {
        // Only the paint changes, so the path and size stay as they are; postInvalidate may be
        // called from any thread.
        this.bgColor = bgColor;
        paint.setColor(bgColor);
        postInvalidate();
    }

    /**
     * 设置绘制半圆的位置
     */
    public void setDirection(int direction) {
        this.direction = direction;
        // Reset first because updateShape appends another rounded rectangle to the path.
        path.reset();
        updateShape();
        postInvalidate();
    }

    /**
     * 设置圆半径
     */
    public void setRadius(float radius) {
        this.radius = radius;
        path.reset();
        updateShape();
        postInvalidate();
    }
}
