/*
 * Turns a finger lift on a car image into one of six numbered clicks. Hotspots are fixed points in
 * a 644x360 frame, scaled on the first touch to the view's measured size. Each hotspot accepts
 * touches inside a margin box around it. A matched hotspot is reported through CarOnClickListener
 * with a number that, for hotspots 2 to 5, differs from the hotspot's own index.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vallaren.cloud.utils.Log;

/**
 * 车辆imageView图片
 */
public class CarImageView extends AppCompatImageView {

    protected final static String TAG = "CarImageView";

    /**
     * Hotspot centres in the 644x360 frame; hotspots 1 and 2 share a row, as do 4, 5 and 6.
     */
    protected final static int BUTTON1_X = 178;
    protected final static int BUTTON1_Y = 196;
    protected final static int BUTTON2_X = 250;
    protected final static int BUTTON2_Y = 196;
    protected final static int BUTTON3_X = 422;
    protected final static int BUTTON3_Y = 120;
    protected final static int BUTTON4_X = 158;
    protected final static int BUTTON4_Y = 282;
    protected final static int BUTTON5_X = 330;
    protected final static int BUTTON5_Y = 282;
    protected final static int BUTTON6_X = 482;
    protected final static int BUTTON6_Y = 282;
    /**
     * -1 marks "not yet computed"; onTouchEvent replaces it on the first event of any kind.
     */
    protected float scaleX = -1;// 获取图片的宽高比例
    protected float scaleY = -1;// 获取图片的宽高比例
    /**
     * Per instance, scaled in place on this instance's first touch.
     */
    protected int touchMarginX = 35;
    protected int touchMarginY = 35;
    protected CarOnClickListener clickListener;
    protected int clickState = 0;

    /**
     * Receives 1 to 6: hotspots 1 to 6 report 1, 3, 5, 2, 4 and 6, in that order.
     */
    public interface CarOnClickListener {
        void onCarClick(int position);
    }

    public CarImageView(Context context) {
        super(context);
    }

    public CarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CarOnClickListener getCarOnClickListener() {
        return clickListener;
    }

    public void setCarOnClickListener(CarOnClickListener listener) {
        clickListener = listener;
    }

    /**
     * 以下中的数值，均是针对 644x360的原图来进行尺寸转换，因为图中点击区域都是1-6六个位置，并且和画布宽高无关
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The factors are computed once and kept even if the view is later measured at another
        // size. Example: a 1288x720 view gives scale 2 and margins of 70, so hotspot 1 covers x
        // 286 to 426 and y 322 to 462.
        if (scaleX == -1) {
            //获取图片的宽高比例
            scaleX = ((float) getMeasuredWidth()) / 644f;
            scaleY = ((float) getMeasuredHeight()) / 360f;
            Log.v(TAG, "marginScale=" + scaleX + "=marginScaley=" + scaleY);
            touchMarginX = (int) (touchMarginX * scaleX);
            touchMarginY = (int) (touchMarginY * scaleY);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            Log.v(TAG, "getMeasuredWidth=" + this.getMeasuredWidth() + "=marginScale=" + scaleX);
            Log.v(TAG, "x=" + x + "=y=" + y + "=x左=" + (BUTTON6_X * scaleX - touchMarginX) + "=x右=" + (BUTTON6_X * scaleX+ touchMarginX) + "=y上=" + (BUTTON6_Y * scaleY - touchMarginY) + "=y下=" + (BUTTON6_Y * scaleY + touchMarginY));
            // Bounds are strict and hotspots are tested in order, so the first matching box wins;
            // a touch outside every box reports nothing.
            if (x > BUTTON1_X * scaleX - touchMarginX && x < BUTTON1_X * scaleX + touchMarginX && y > BUTTON1_Y * scaleY - touchMarginY && y < BUTTON1_Y * scaleY + touchMarginY) {
                Log.v(TAG, "onclick=1111");
                if (clickListener != null) {
                    clickListener.onCarClick(1);
                }
            } else if (x > BUTTON2_X * scaleX - touchMarginX && x < BUTTON2_X * scaleX + touchMarginX && y > BUTTON2_Y * scaleY - touchMarginY && y < BUTTON2_Y * scaleY + touchMarginY) {
                Log.v(TAG, "onclick=2222");
                if (clickListener != null) {
                    clickListener.onCarClick(3);
                }
            } else if (x > BUTTON3_X * scaleX - touchMarginX && x < BUTTON3_X * scaleX + touchMarginX && y > BUTTON3_Y * scaleY - touchMarginY && y < BUTTON3_Y  * scaleY + touchMarginY) {
                Log.v(TAG, "onclick=3333");
                if (clickListener != null) {
                    clickListener.onCarClick(5);
                }
            } else if (x > BUTTON4_X * scaleX - touchMarginX && x < BUTTON4_X * scaleX + touchMarginX && y > BUTTON4_Y * scaleY  - touchMarginY && y < BUTTON4_Y  * scaleY + touchMarginY) {
                Log.v(TAG, "onclick=4444");
                if (clickListener != null) {
                    clickListener.onCarClick(2);
                }
            } else if (x > BUTTON5_X * scaleX - touchMarginX && x < BUTTON5_X * scaleX + touchMarginX && y > BUTTON5_Y * scaleY - touchMarginY && y < BUTTON5_Y * scaleY + touchMarginY) {
                Log.v(TAG, "onclick=5555");
                if (clickListener != null) {
                    clickListener.onCarClick(4);
                }
            } else if (x > BUTTON6_X * scaleX - touchMarginX && x < BUTTON6_X * scaleX + touchMarginX && y > BUTTON6_Y * scaleY - touchMarginY && y < BUTTON6_Y * scaleY + touchMarginY) {
                Log.v(TAG, "onclick=6666");
                if (clickListener != null) {
                    clickListener.onCarClick(6);
                }
            }
        }
        // Returning true for every action, ACTION_DOWN included, keeps this view receiving the
        // gesture so that ACTION_UP arrives.
        return true;
    }
}
