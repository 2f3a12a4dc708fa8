/*
 * An ImageView forced square and clipped to a circle. onMeasure shrinks both sides to the smaller
 * one, onSizeChanged rebuilds the circular clip path from the width, and onDraw clips the canvas
 * before ImageView draws.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * <p>
 * 可切圆形的imageView
 */
public class CircleImageView extends AppCompatImageView {

    //用于切圆的Path
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the clip from affecting anything drawn after this view.
        canvas.save();

        canvas.clipPath(clipPath); //裁切
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //使得控件的宽高相等
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // For example, a measured size of 200x120 becomes 120x120.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The path is cleared so circles do not accumulate across resizes. The radius is half the
        // width, which the square measure makes equal to half the height.
        clipPath.reset();

        //获取半径
        float radius = w / 2f;
        //添加圆形路径
        clipPath.addCircle(radius, radius, radius, Path.Direction.CW);
    }
}
