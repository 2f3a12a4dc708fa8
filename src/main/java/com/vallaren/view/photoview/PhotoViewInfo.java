package com.vallaren.view.photoview;

/** A PhotoView's layout state: the zoom, pan and rotation on top of the fitted image. */
public class PhotoViewInfo {
    public final float scale;
    public final float transX;
    public final float transY;
    public final float degrees;

    public PhotoViewInfo(float scale, float transX, float transY, float degrees) {
        this.scale = scale;
        this.transX = transX;
        this.transY = transY;
        this.degrees = degrees;
    }
}
