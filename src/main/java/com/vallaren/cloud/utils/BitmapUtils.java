/*
 * Static helpers for image files and bitmaps: building resized image URLs, checking and decoding
 * files within size bounds, writing bitmaps or base64 data to files, shrinking a JPEG under a size
 * limit, tinting, and cropping to a circle. Most bounded decoding goes through
 * decodeSampledBitmap, which reads the header first and then decodes at a reduced sample size.
 * Most saving goes through the three-argument saveBitmap. Most failures become null, false or a
 * silent return; compressToFileLimit is the one method that throws IOException.
 */
package com.vallaren.cloud.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 代码功能描述：图片工具类：只做工具性质类，不依赖任何第三方任务
 */
public class BitmapUtils {
    /**
     * Selects the query that buildImageUrl appends. Any other value falls back to the
     * width-and-height form.
     */
    public final static int MODE_WIDTH_HEIGHT = 0;         // 模式1：定高，定宽
    public final static int MODE_WIDTH = 1;                // 模式2：定宽

    /**
     * 代码功能描述：构建图片URL
     *
     * @param originUrl 原 URL
     * @param width     图片宽
     * @param height    图片高
     * @return 处理完成的URL
     */
    public static String buildImageUrl(int numModel, String originUrl, float width, float height) {
        // A null or empty URL yields an empty string, and a non-positive width or height returns
        // the URL unchanged. Width and height are floats, so they print with a decimal: mode 0,
        // "a.jpg", 100 and 50 give "a.jpg?imageView2/1/w/100.0/h/50.0".
        if (TextUtils.isEmpty(originUrl)) {
            return "";
        } else {
            if (width <= 0 || height <= 0) {

                return originUrl;
            }
            StringBuilder getUrlBuilder = new StringBuilder(originUrl.length() + 30);

            getUrlBuilder.append(originUrl);
            switch (numModel) {
                case MODE_WIDTH_HEIGHT:
                default:
                    getUrlBuilder.append("?imageView2/1").append("/w/" + width).append("/h/" + height);
                    break;

                case MODE_WIDTH:
                    // The width-only case has no break but is the last case, so it ends the
                    // switch.
                    getUrlBuilder.append("?imageView2/0").append("/w/" + width);
            }

            return getUrlBuilder.toString();
        }
    }

    public static boolean isValidPath(String path) {
        // A trailing slash marks a directory path, which is rejected.
        return path != null && path.length() > 0 && !path.endsWith("/");
    }

    public static boolean isDecodableImage(String path) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Bounds-only decoding reads the header without allocating pixels. A missing file or a
        // non-image leaves both sizes non-positive.
        opt.inJustDecodeBounds = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, opt);
        return opt.outHeight > 0 && opt.outWidth > 0;
    }

    public static void setImageFromFile(final ImageView iv,
                                        final String path) {
        if (iv != null && path != null && path.length() != 0) {
            File file = new File(path);
            // When either check fails, the view is left unchanged.
            if (file.exists() && isDecodableImage(path)) {
                Uri imageUri = Uri.fromFile(file);
                iv.setImageURI(imageUri);
            }
        }
    }

    public static boolean setScaledBitmap(ImageView iv, String path,
                                          int maxWidth, int maxHeight) {
        // iv must not be null here, unlike in setImageFromFile.
        Bitmap bmp = decodeSampledBitmap(path, maxWidth, maxHeight);
        if (bmp != null) {
            iv.setImageBitmap(bmp);
            return true;
        } else {
            return false;
        }
    }

    public static final Bitmap decodeSampledBitmap(String imagePath, int maxWidth,
                                                   int maxHeight) {
        if (imagePath == null || "".equals(imagePath) || maxWidth <= 0
                || maxHeight <= 0) {
            return null;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(imagePath, opt);

        if ((opt.outWidth == 0) || (opt.outHeight == 0)) {
            return null;
        }
        int scale = 1;
        if ((opt.outWidth > maxWidth) || (opt.outHeight > maxHeight)) {
            // The divisor is the sum of both limits, and the integer division happens before the
            // cast. For a 4000x3000 file with limits of 800x600, (3000+4000)/(600+800) = 5. For
            // 1000x500 with the same limits, 1500/1400 = 1. A result below 1 is raised to 1.
            scale = (int) ((float) ((opt.outHeight + opt.outWidth) / (maxHeight + maxWidth)));
            scale = (scale > 0) ? scale : 1;
        }
        opt.inSampleSize = scale;
        opt.inJustDecodeBounds = false;

        Bitmap bmp = null;
        FileInputStream fis = null;
        try {
            // Decodes from the descriptor of an opened stream. Any Throwable, including running
            // out of memory, gives null, and the stream is closed in finally either way.
            fis = new FileInputStream(imagePath);
            FileDescriptor fd = fis.getFD();
            bmp = BitmapFactory.decodeFileDescriptor(fd, null, opt);
        } catch (Throwable e) {
            android.util.Log.w(TAG, "create bitmap error, " + e);
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        return bmp;
    }

    public static void saveAsJpeg(Bitmap src, String savePath) {
        saveBitmap(src, Bitmap.CompressFormat.JPEG, savePath);
    }

    private static final String TAG = "BitmapUtils";

    public static void saveBitmap(Bitmap imgBitmap,
                                  Bitmap.CompressFormat format, String path) {
        // Creates or overwrites the file at quality 100. Errors, such as a missing parent
        // directory, are printed and swallowed, so the caller cannot tell whether the write
        // worked.
        File imgFile = new File(path);
        FileOutputStream out = null;
        try {
            if (!imgFile.exists()) {
                imgFile.createNewFile();
            }
            out = new FileOutputStream(imgFile);
            imgBitmap.compress(format, 100, out);
            out.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 代码功能描述：获取图片尺寸
     */
    public static BitmapFactory.Options readBitmapOptions(Resources res, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // Only the size fields of opt are filled; no bitmap is kept.
        BitmapFactory.decodeResource(res, resId, opt);
        return opt;
    }

    /**
     * 把一张Bitmap压缩到一定大小
     *
     * @param fileName  压缩之后存放路径
     * @param limit     大小限制，单位KB
     * @param beginQulr 初始质量
     * @return 压缩之后的图片文件file
     */
    public static File compressToFileLimit(Bitmap bmp, String fileName, int limit, int beginQulr) throws IOException {
        // Each round rewrites the file. The first round keeps the original size, and later rounds
        // scale to 80% of the previous size and lower quality by 5. Starting at quality 90 with a
        // 1000x800 bitmap gives 1000x800 at 90, then 800x640 at 85, then 640x512 at 80. The loop
        // stops once the file is at most limit KB, or after the lowest non-negative quality it
        // reaches by steps of 5.
        File f = new File(fileName);
        int hGap = bmp.getHeight();
        int wGap = bmp.getWidth();
        int quality = beginQulr;
        FileOutputStream fOut = null;
        try {
            do {
                fOut = new FileOutputStream(f);
                BufferedOutputStream bos = new BufferedOutputStream(fOut);
                // 每轮在上一轮缩放结果的基础上继续缩小
                if (quality != beginQulr) {
                    // quality differs from beginQulr only after the first round, so this test
                    // marks the later rounds.
                    bmp = Bitmap.createScaledBitmap(bmp, wGap, hGap, true);
                }
                bmp.compress(Bitmap.CompressFormat.JPEG, quality,
                        bos);
                bos.flush();
                // Closing the buffered stream also closes this round's file stream. The finally
                // block closes only the last one.
                bos.close();

                hGap = (int) (0.8 * hGap);
                wGap = (int) (0.8 * wGap);
                quality -= 5;
            } while ((f.length() / 1024.0) > limit && quality >= 0);
        } finally {
            if (fOut != null) {
                fOut.close();
            }
        }
        return f;
    }

    /**
     * 将资源图像按指定颜色着色，透明度按颜色的alpha缩放
     */
    public static Bitmap tintBitmap(Context context, int drawableRes, int color) {
        // 获取图片
        Bitmap sourceBitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);

        // 创建颜色矩阵
        ColorMatrix colorMatrix = new ColorMatrix();
        // These are the R, G, B and A rows of a 4x5 matrix. The first three ignore the source
        // colour and emit only their offset, so every pixel takes the colour's RGB. The alpha row
        // scales the source alpha. With color 0x80FF0000, an opaque pixel becomes red with alpha
        // about 128, and a transparent pixel stays transparent.
        float[] colorTransform = {
                // 红通道 R' = color的红色值
                0, 0, 0, 0, Color.red(color),
                // 绿通道 G' = color的绿色值
                0, 0, 0, 0, Color.green(color),
                // 蓝通道 B' = color的蓝色值
                0, 0, 0, 0, Color.blue(color),
                // A' = alpha * A
                0, 0, 0, Color.alpha(color) / 255f, 0};

        colorMatrix.set(colorTransform);

        // 创建过滤器
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);

        // 实现图片处理
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);

        // 创建画笔
        Paint paint = new Paint();
        // 画笔添加过滤器
        paint.setColorFilter(colorFilter);

        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        // 释放原图
        if (!sourceBitmap.isRecycled()) {
            // The decoded source is recycled after drawing, so only the result bitmap stays in
            // use.
            sourceBitmap.recycle();
        }

        return resultBitmap;
    }

    /**
     * 代码功能描述：把图片按JPEG格式压缩成字节数组，注意勿在UI线程调用
     */
    public static byte[] compressToJpegBytes(String filePath) {
        // A null from ImageCompresser makes this return null. Otherwise the bitmap is re-encoded
        // as JPEG at quality 100 and then recycled.
        Bitmap bitmap = new ImageCompresser().compress(filePath);

        byte[] byteArray = null;

        if (bitmap != null) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

            Log.i(TAG, "图片压缩后大小:" + output.size() + "==" + bitmap.getWidth() + "=" + bitmap.getHeight());
            if (bitmap != null) {
                bitmap.recycle();
            }
            byteArray = output.toByteArray();
        }


        return byteArray;
    }

    /**
     * The two-argument overloads save as PNG, unlike saveAsJpeg.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        saveBitmap(bitmap, Bitmap.CompressFormat.PNG, path);
    }

    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path);
    }

    public static void saveToFile(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path);
    }

    /** Writes a base64 image (with or without its "data:image/...;base64," head) to a file. */
    public static boolean saveBase64ToFile(String base64, String path) {
        if (TextUtils.isEmpty(base64) || TextUtils.isEmpty(path)) {
            return false;
        }
        // Everything up to and including the first "base64," is dropped, so
        // "data:image/png;base64,XYZ" writes the decoding of "XYZ". A string without that marker
        // is decoded whole. Bad base64 or a write error returns false.
        int comma = base64.indexOf("base64,");
        String data = comma >= 0 ? base64.substring(comma + "base64,".length()) : base64;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(android.util.Base64.decode(data, android.util.Base64.DEFAULT));
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    public static BitmapFactory.Options getBitmapOptions(Resources res, int resId) {
        return readBitmapOptions(res, resId);
    }

    /** Width and height of an image file; 0 and 0 when it is missing or no image. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        // A failed decode leaves the sizes negative, which max clamps to 0.
        return new int[]{Math.max(opt.outWidth, 0), Math.max(opt.outHeight, 0)};
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean isValidImage(String path) {
        return isDecodableImage(path);
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeFile(String path, Bitmap.Config config) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = config;
        return BitmapFactory.decodeFile(path, opt);
    }

    public static Bitmap decodeScaledFile(String path, int maxWidth, int maxHeight) {
        return decodeSampledBitmap(path, maxWidth, maxHeight);
    }

    public static Bitmap decodeBitmapFromPath(String path, int maxWidth, int maxHeight) {
        return decodeSampledBitmap(path, maxWidth, maxHeight);
    }

    /** Decoded within the bounds, then compressed as JPEG at the given quality. */
    public static Bitmap decodeCompressedBitmap(String path, int quality, int maxWidth, int maxHeight) {
        Bitmap bmp = decodeSampledBitmap(path, maxWidth, maxHeight);
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        // Round-tripping through JPEG bytes gives a bitmap that carries the quality loss of that
        // encoding.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The largest centred circle of the bitmap. */
    public static Bitmap toCircleBitmap(Bitmap src) {
        if (src == null) {
            return null;
        }
        // The output side is the shorter side, and the source is centred on it. A 200x100 bitmap
        // is drawn at x = -50, so its left and right 50 pixels fall outside.
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps source pixels only where the circle is already drawn, so everything outside
        // it stays transparent.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, (size - src.getWidth()) / 2f, (size - src.getHeight()) / 2f, paint);
        return out;
    }
}
