/*
 * Draws QR codes as bitmaps and reads codes back from images. Encoding runs the content through
 * ZXing's QRCodeWriter into a bit matrix and paints it black on white. It then trims the white
 * border to the caller's margin; the two alias methods only forward to that path. Decoding loads a
 * Bitmap from a content Uri or a file path and passes its pixels to one shared decoder, which
 * returns null when no code is found.
 */
package com.vallaren.cloud.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class QRCodeUtils {

    /**
     * 返回二维码图片
     */
    public static Bitmap encodeToBitmap(String content, int size, int margin) {
        Bitmap bitMap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // The UTF-8 hint makes non-ASCII content be written into the code as UTF-8 bytes.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The matrix is size by size, so the code is square; a WriterException leaves bitMap
            // null, and null is returned.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hst);
            bitMap = matrixToBitmap(matrix, margin);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitMap;
    }

    private static Bitmap matrixToBitmap(BitMatrix matrix, int margin){
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int color;
        int[] pixels = new int[width*height];
        // Columns are the outer loop, so the first dark module found is the topmost one in the
        // leftmost dark column, which is the code's top-left corner.
        boolean rowSet = false;
        int minX = 0, minY = 0;
        for (int x = 0; x < width; x++){
            for (int y = 0; y < height; y++){
                if (matrix.get(x, y)){
                    if (!rowSet) {
                        minX = x;
                        minY = y;
                        rowSet = true;
                    }
                    color = Color.BLACK;
                }
                else {
                    color = Color.WHITE;
                }

                pixels[y * width + x] = color;
            }
        }
        

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // Crop the surrounding white border down to the requested margin
        if (minX > margin){
            int left = minX - margin;
            int top = minY - margin;
            if (left >= 0 && top >= 0) {
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, left, top, width - left * 2, height - top * 2);
                // The uncropped bitmap is freed here; only the crop is returned.
                bitmap.recycle();
                bitmap = newBitmap;
            }

        }
        return bitmap;
    }

    // The names other screens call these codes by.

    public static Bitmap createQrCodeWithPadding(String content, int size, int margin) {
        return encodeToBitmap(content, size, margin);
    }

    /**
     * A code for a width and height; the smaller of the two is its size.
     */
    public static Bitmap createQrCode(String content, int width, int height) {
        // For example, 300 by 200 gives a 200-pixel code, trimmed right to its edge because the
        // margin is 0.
        return encodeToBitmap(content, Math.min(width, height), 0);
    }

    /**
     * The code in a picture the user picked; null when the picture holds none or cannot be read.
     */
    public static Result decodeFromUri(Context context, Uri uri) {
        // The stream is closed on every path; a null stream, an IOException or a SecurityException
        // each give null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : decode(BitmapFactory.decodeStream(in));
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static Result decodeFromPath(String path) {
        return decode(BitmapFactory.decodeFile(path));
    }

    private static Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // MultiFormatReader tries every format it supports, so other barcode types are
            // returned too; NotFoundException becomes null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            return null;
        }
    }
}
