package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Three-position mode switch (1, 2, 3 from left to right) of the alarm-area and anti-theft screens: a tap picks the
 * position under the finger; a change of mode, by tap or by setMode, reaches the listener.
 */
public class SwitchLayout extends FrameLayout {

    public interface OnModeChangedListener {
        void onModeChanged(int mode);
    }

    private static final int MODES = 3;

    private int mode;
    private OnModeChangedListener listener;

    public SwitchLayout(Context context) {
        this(context, null);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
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
            setMode(1 + Math.min(MODES - 1, Math.max(0, (int) (event.getX() * MODES / getWidth()))));
        }
        return super.onTouchEvent(event);
    }
}
