package com.vallaren.cloud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The three-step mode slider of the anti-theft and alarm screens: modes 1, 2 and 3 from left to
 * right, the chosen one drawn as a knob on the track. A tap picks the step under the finger;
 * setMode picks one from code. Each change of mode reaches the OnModeChangedListener.
 */
public class SwitchLayout extends View {

    public interface OnModeChangedListener {
        void onModeChanged(int mode);
    }

    private static final int STEPS = 3;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private OnModeChangedListener listener;

    public SwitchLayout(Context context) {
        this(context, null);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        knobPaint.setColor(Color.parseColor("#E02020"));
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        invalidate();
        if (listener != null) {
            listener.onModeChanged(mode);
        }
    }

    public void setOnModeChangedListener(OnModeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int step = (int) (event.getX() * STEPS / getWidth()) + 1;
            setMode(Math.max(1, Math.min(STEPS, step)));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        canvas.drawRect(0, h / 2 - h / 8, w, h / 2 + h / 8, trackPaint);
        if (mode >= 1 && mode <= STEPS) {
            float cx = w * (2 * mode - 1) / (2f * STEPS);
            canvas.drawCircle(cx, h / 2, h / 2, knobPaint);
        }
    }
}
