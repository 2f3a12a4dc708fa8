/*
 * Shows an image as a circle. onMeasure forces a square of the smaller measured side.
 * onSizeChanged rebuilds a circular path that fills that square. onDraw clips the canvas to that
 * path before the normal image drawing. For example, a 120×80 measure becomes 80×80, with radius
 * 40 centered at (40, 40).
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * descrip: 用户头像
 * <p>
 */

public class UserHeadPortraitImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private float radius;
    private boolean bitmapSet = false;

    public UserHeadPortraitImageView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // save/restore limits the circular clip to this view's own image drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // Using only the width is enough because onMeasure makes the view square.
        radius = ((float) w) / 2f;
        clipPath.addCircle(radius, radius, radius, Path.Direction.CCW);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        bitmapSet = false;
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageResource(int resId) {
        bitmapSet = false;
        super.setImageResource(resId);
    }

    public void setBgColor(int color) {

    }



    public UserHeadPortraitImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserHeadPortraitImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
