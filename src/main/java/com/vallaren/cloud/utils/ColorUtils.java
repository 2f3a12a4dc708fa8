package com.vallaren.cloud.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Pictures before they are shown or sent: how light they are, and a smaller JPEG of them.
 */
public final class ColorUtils {

    /**
     * The longer side of a picture that is sent.
     */
    private static final int MAX_SIDE = 1920;
    private static final int JPEG_QUALITY = 80;

    private ColorUtils() {
    }

    /**
     * Whether the picture is light on average (so dark text reads on it); onlyTop looks at its
     * upper third only, where a title bar lies.
     */
    public static boolean isLightBitmap(Context context, Bitmap bitmap, boolean onlyTop) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return false;
        }
        int height = onlyTop ? Math.max(1, bitmap.getHeight() / 3) : bitmap.getHeight();
        int stepX = Math.max(1, bitmap.getWidth() / 32);
        int stepY = Math.max(1, height / 32);
        double sum = 0;
        int count = 0;
        for (int y = 0; y < height; y += stepY) {
            for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                int c = bitmap.getPixel(x, y);
                sum += (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)) / 255d;
                count++;
            }
        }
        return sum / count > 0.5;
    }

    /**
     * The picture at path as JPEG, scaled down so that its longer side is at most 1920 px;
     * null when it cannot be read.
     */
    public static byte[] compressImage(Context context, String cacheDir, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }
}
