package com.vallaren.cloud.utils;

import android.graphics.Bitmap;

/**
 * Decodes a picture for upload at most 1280 pixels on its longer side, so that a camera photo is
 * sent at a size the server takes.
 */
public class ImageCompresser {
    private static final int MAX_SIDE = 1280;

    public Bitmap compress(String filePath) {
        return BitmapUtils.decodeSampledBitmap(filePath, MAX_SIDE, MAX_SIDE);
    }
}
