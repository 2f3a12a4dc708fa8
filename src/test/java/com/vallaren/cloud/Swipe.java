package com.vallaren.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

/** What a finger does before it taps a row below the window's edge: it scrolls the page until the row shows. */
public final class Swipe {

    private Swipe() {
    }

    /** Scrolls the view's scrolling parents until the whole view lies inside the window, as a swipe would; returns it. */
    public static View into(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }
}
