/*
 * Stand-in for LibVLC's MediaPlayer (served, but native). A player is a device: this plain stand-in decodes and
 * shows nothing; it keeps the scale type and aspect ratio it is given.
 */
package org.videolan.libvlc;

public class MediaPlayer {
    public enum ScaleType { SURFACE_BEST_FIT, SURFACE_FIT_SCREEN, SURFACE_FILL, SURFACE_ORIGINAL }

    private final VLCVout vout = new VLCVout();
    private ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;
    private String aspectRatio;

    public MediaPlayer(LibVLC libVLC) {
    }

    public VLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
    }

    public void setScale(float scale) {
    }

    public ScaleType getVideoScale() {
        return videoScale;
    }

    public void setVideoScale(ScaleType videoScale) {
        this.videoScale = videoScale;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void play() {
    }

    public void stop() {
    }

    public void release() {
    }
}
