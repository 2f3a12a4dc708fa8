/*
 * Stand-in for LibVLC's video output of a MediaPlayer (served, but native): the surface the video would be drawn
 * on; plain, nothing is drawn.
 */
package org.videolan.libvlc;

import android.view.SurfaceView;

public class VLCVout {
    public void setVideoView(SurfaceView view) {
    }

    public void setWindowSize(int width, int height) {
    }

    public void attachViews() {
    }

    public void detachViews() {
    }
}
