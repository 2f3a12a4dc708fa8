/*
 * Draws a vertical dashed line down its left edge, with the color and dash length read from XML
 * attributes.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.vallaren.cloud.R;

public class VerticalDottedLineView extends View {

    private int lineColor = Color.RED;

    private int dashLength = 3;

    public VerticalDottedLineView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public VerticalDottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public VerticalDottedLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.VerticalDottedLineView, defStyle, 0);

        // Attribute index 0 is the line color, falling back to a color resource; index 1 is the
        // dash length in pixels, falling back to 3.
        lineColor = a.getColor(
                0,
                getResources().getColor(R.color.vehicle_trajectory_line));

        dashLength = a.getInteger(1, dashLength);

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas); //绘制父元素

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);  //设置颜色
        Path path = new Path();
        // The path runs along x = 0 from y 0 to a fixed 1920 px, whatever the view's height.
        path.moveTo(0, 0);
        path.lineTo(0, 1920);
        // Dashes and gaps have the same length, so dashLength 3 gives 3 px on and 3 px off; the
        // 0.5 phase shifts where the pattern starts. A new Paint and Path are built on every draw.
        PathEffect effects = new DashPathEffect(new float[]{dashLength, dashLength, dashLength, dashLength}, 0.5f);  //定义虚线 ，数组中的数字是用于控制虚线长度的
        paint.setPathEffect(effects);    //绑定虚线效果
        canvas.drawPath(path, paint);      // 绘图

    }

}
