/*
 * A two-line, horizontally centred text view that can draw a small filled red dot in its top-right
 * corner. setNotifyVisible flips a flag and redraws only when it changes. onDraw draws the text
 * first, then, when the flag is set, creates the dot paint on first use and draws the circle
 * inside the padding.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallaren.cloud.R;

/**
 * func : 主页服务item 带红点提示
 */
public class ServiceItemTextView extends AppCompatTextView {

    private Paint dotPaint;// 小红点画笔
    private float dotRadius = 0; // 小红点半径
    private boolean notifyVisible = false; // 是否显示小红点
    public ServiceItemTextView(Context context) {
        super(context);
        init();
    }

    public ServiceItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ServiceItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void initDot() {
        // The paint and radius are created once, and dotRadius stays 0 until the dot is first
        // drawn.
        if(null != dotPaint ) return;

        dotRadius = getContext().getResources().getDimension(R.dimen.main_serviceItemDotR);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(getContext().getResources().getColor(R.color.red_lipstick));
        dotPaint.setDither(true);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void init() {
        // Every constructor calls this, fixing the view at two lines.
        setLines(2);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if( notifyVisible ) {
            initDot();
            // The centre sits one radius inside the right and top padding. For example, a width of
            // 100, right padding of 8 and radius of 4 give x = 88.
            canvas.drawCircle( getWidth() - getPaddingRight() - dotRadius , getPaddingTop() + dotRadius, dotRadius, dotPaint);
        }

    }

    public void setNotifyVisible(boolean visible) {
        boolean oldDraw = notifyVisible;
        notifyVisible = visible;
        // Repainting is skipped when the value is unchanged.
        if( oldDraw != notifyVisible ) {
            invalidate();
        }
    }
}
