/*
 * Callbacks for a Surface's lifecycle: available, destroyed with a boolean returned to the caller,
 * resized to width and height, and updated.
 */
package app.player.render;

import android.view.Surface;

public interface SurfaceListener {
    void onSurfaceAvailable(Surface value);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    void onSurfaceUpdated(Surface surface);
}
