package app.map.listener;

import android.view.MotionEvent;

/**
 * A touch on the map view.
 */
public interface MapTouchListener {
    void onMapTouchEvent(MotionEvent motionEvent);
}
