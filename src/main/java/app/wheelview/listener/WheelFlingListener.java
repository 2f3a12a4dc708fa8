/*
 * Turns a fling gesture into a scroll of the WheelView given at construction.
 */
package app.wheelview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vallaren.view.wheelview.view.WheelView;

/**
 * Listener responsible for processing the fling action.
 */

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only the vertical velocity is passed on, so horizontal flings do nothing; returning true
        // marks the fling as consumed.
        wheelView.scrollBy(velocityY);
        return true;
    }
}
