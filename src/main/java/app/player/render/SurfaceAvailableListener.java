/*
 * Single-method callback that receives a Surface once it is available.
 */
package app.player.render;

import android.view.Surface;

public interface SurfaceAvailableListener {
    void onSurfaceAvailable(Surface value);
}
