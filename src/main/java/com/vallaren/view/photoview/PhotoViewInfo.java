package com.vallaren.view.photoview;

import android.graphics.RectF;

/** A PhotoView's layout state: the image's fitted rect and the zoom, pan and rotation on top of it. */
public class PhotoViewInfo {
    public final RectF imageRect;
    public final float scale;
    public final float transX;
    public final float transY;
    public final float degrees;

    public PhotoViewInfo(RectF imageRect, float scale, float transX, float transY, float degrees) {
        this.imageRect = imageRect;
        this.scale = scale;
        this.transX = transX;
        this.transY = transY;
        this.degrees = degrees;
    }
}
