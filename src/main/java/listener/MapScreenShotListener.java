package listener;

import android.graphics.Bitmap;

/**
 * The map's screenshot, handed to the screen that asked for it; null when the map could not take one.
 */
public interface MapScreenShotListener {
    void onMapScreenShot(Bitmap bitmap);
}
