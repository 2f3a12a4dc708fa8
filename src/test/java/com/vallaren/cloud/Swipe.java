package com.vallaren.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vallaren.view.wheelview.view.WheelView;

import java.time.Duration;

/** What a finger does before it taps a row below the window's edge: it scrolls the page until the row shows; and its drag. */
public final class Swipe {

    private Swipe() {
    }

    /** Scrolls the view's scrolling parents until the whole view lies inside the window, as a swipe would; returns it. */
    public static View into(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** A finger's drag on the view through its window: down near the edge it moves from (the top edge for a pull down, the
     * bottom one for a swipe up, the start for a pull to the right), dx and dy pixels in twenty moves, then up. */
    public static void drag(View view, int dx, int dy) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = dx > 0 ? at[0] + 10 : dx < 0 ? at[0] + view.getWidth() - 10 : at[0] + view.getWidth() / 2f;
        float y = dy > 0 ? at[1] + 10 : dy < 0 ? at[1] + view.getHeight() - 10 : at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + i * dx / 20f, y + i * dy / 20f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** A finger's tap on the wheel, rows below its middle row (above it when negative), then the wheel's turn to that
     * row (on its timer thread). */
    public static void tapWheelRow(WheelView wheel, int rows) throws InterruptedException {
        Rect shown = new Rect();
        wheel.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.top + wheel.getHeight() / 2f + rows * wheel.getItemHeight();
        long t = SystemClock.uptimeMillis();
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
