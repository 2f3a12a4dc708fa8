/*
 * Draws three equal squares along the bottom edge of a horizontal LinearLayout to mark which of
 * two sides is selected. init sets the square size to 10dp, loads the two colors and enables
 * drawing. setCurrentLeft changes leftSelected and asks for a redraw, and onDraw reads that flag
 * on every pass. The centre square and the selected side's square use leftColor, and the other
 * side's square uses rightColor.
 */
package com.vallaren.cloud.modules.battery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

public class DoubleBatteryTabLayout extends LinearLayout
{
    private Rect clipRect;
    private int indicatorSize;
    private int leftColor;
    private int rightColor;
    private boolean leftSelected = true;    //默认是选中左边的电池

    public DoubleBatteryTabLayout(Context context) {
        super(context);
        init();
    }

    public DoubleBatteryTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoubleBatteryTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // A LinearLayout skips onDraw unless this flag is cleared, so without it no squares would
        // appear.
        setWillNotDraw(false);
        indicatorSize = DensityUtil.dpToPx(getContext(), 10f);
        leftColor = getContext().getResources().getColor(R.color.color_1E2D3F);
        rightColor = getContext().getResources().getColor(R.color.color_18222D);
        // Reused by every onDraw call instead of allocating a rectangle per frame.
        clipRect = new Rect();
    }

    public void setCurrentLeft(boolean currLeft){
        // Redraws only on a real change; passing the current side does nothing.
        if (leftSelected != currLeft) {
            leftSelected = currLeft;
            invalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        // Centred square, for example with width 300px and a 30px size, spans x 135 to 165 over
        // the bottom 30px.
        clipRect.set((width-indicatorSize)/2, height-indicatorSize, (width+indicatorSize)/2, height);
        // Each save/restore pair undoes the clip before the next square; clipRect intersects with
        // the current clip, so without restore the next square would be clipped away.
        canvas.save();
        canvas.clipRect(clipRect);
        canvas.drawColor(leftColor);
        canvas.restore();
        if(leftSelected){
            //绘制左边的选中态
            canvas.save();
            clipRect.set(0, height-indicatorSize, indicatorSize, height);
            canvas.clipRect(clipRect);
            canvas.drawColor(leftColor);
            canvas.restore();
            //绘制右边的默认状态
            canvas.save();
            clipRect.set(width-indicatorSize, height-indicatorSize, width, height);
            canvas.clipRect(clipRect);
            canvas.drawColor(rightColor);
            canvas.restore();
        }else{
            //绘制右边的选中态
            canvas.save();
            clipRect.set(width-indicatorSize, height-indicatorSize, width, height);
            canvas.clipRect(clipRect);
            canvas.drawColor(leftColor);
            canvas.restore();
            //绘制左边的默认状态
            canvas.save();
            clipRect.set(0, height-indicatorSize, indicatorSize, height);
            canvas.clipRect(clipRect);
            canvas.drawColor(rightColor);
            canvas.restore();
        }
    }
}
