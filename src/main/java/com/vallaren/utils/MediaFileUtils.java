/*
 * Static helpers that move media between app storage and the shared MediaStore. Temp paths are
 * built under a "tmp" folder in the external cache, named either as given or by a name-derived
 * UUID plus a ".p" or ".v" suffix, which normalizeFileName later maps to ".jpg" or ".mp4".
 * copyUriToFile fills such a path from a content Uri, and only does so on Android 10 and above.
 * saveFileToGallery and saveBytesToGallery insert a MediaStore image row and stream data into it,
 * and loadBitmapFromUri decodes an image from a Uri. No state is kept between calls.
 */
package com.vallaren.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;
import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class MediaFileUtils {

    /**
     * 媒体相关常量
     */
    public interface MediaConstants {
        /**
         * Type codes passed to buildFilePath; getExtensionForType gives 1 the photo suffix and any
         * other value the video suffix.
         */
        int IMAGE_TYPE_PHOTO = 1;
        int IMAGE_TYPE_VIDEO = 2;
        /**
         * These short suffixes mark temp files; normalizeFileName turns them back into the JPG and
         * MP4 suffixes below.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        String PHOTO_SUFFIX = ".p";
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        String VIDEO_SUFFIX = ".v";
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        String MP4_SUFFIX = ".mp4";
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        String JPG_SUFFIX = ".jpg";
    }

    /**
     * 获取图片处理方式的路径
     *
     * @param context  环境
     * @param filename 文件名
     * @return 以文件名生成的UUID命名的临时路径
     */
    public static String getImageTempPath(Context context, String filename) {
        // Passes format=true, so the result ends in ".p" whatever extension filename had, and the
        // same filename always gives the same path.
        return buildFilePath(context, filename, true, MediaConstants.IMAGE_TYPE_PHOTO);
    }

    /**
     * 获取视频处理方式的路径
     *
     * @param context  环境
     * @param filename 文件名
     * @return 以文件名生成的UUID命名的临时路径
     */
    public static String getVideoTempPath(Context context, String filename) {
        // Same as the image case but with the ".v" suffix, so an image and a video built from one
        // filename never share a path.
        return buildFilePath(context, filename, true, MediaConstants.IMAGE_TYPE_VIDEO);
    }

    public static File getExternalFilesDirectory(Context context, String type) {
        // Context.getExternalFilesDir returns null when shared storage is not available, so
        // callers must handle a null File.
        return context.getExternalFilesDir(type);
    }

    public static Uri createImageUri(Activity contextHelper) {
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // Inserts an empty row and returns its content Uri, or null if the provider rejects
            // the insert.
            return contextHelper.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return contextHelper.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }


    public static String createTempFilePath(Context context) {
        // A fresh random UUID is hashed again by buildFilePath, so each call gives a new
        // photo-suffixed path rather than reusing one.
        return buildFilePath(context, UUID.randomUUID().toString(), true, MediaConstants.IMAGE_TYPE_PHOTO);
    }

    /**
     * 根据文件id获取图片Uri
     *
     * @param id 文件id
     * @return 访问其他应用的分享Uri
     **/
    public static Uri getImageUriById(int id) {
        // Example: id 42 gives the external images content Uri with "/42" appended; the row itself
        // is not checked.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    private static File getTempDir(Context context) {
        // Cache subfolder that holds every temp path built here; it is created on first use.
        File file = new File(context.getExternalCacheDir(), "tmp");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * @param disguise 文件名
     * @param format   是否用文件名生成的UUID命名
     * @param type     获取图片/视频
     */
    public static String buildFilePath(Context context, String disguise, boolean format, int type) {
        File tmpDir = getTempDir(context);
        if (format) {
            // nameUUIDFromBytes is deterministic, so one disguise string always maps to one file
            // name; getBytes uses the platform default charset.
            String fileName = UUID.nameUUIDFromBytes(disguise.getBytes()).toString() + getExtensionForType(type);
            return tmpDir + File.separator + fileName;
        } else {
            // With format false the name is used as given, so any path separators in it carry into
            // the final path.
            return tmpDir + File.separator + disguise;
        }
    }

    /**
     * 根据文件id获取视频Uri
     *
     * @param id 文件id
     * @return 访问其他应用的分享Uri
     **/
    public static Uri getVideoUriById(int id) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * 文件名修复操作,将扩展名符号修复为实际的符号
     *
     * @param filename 要修复的文件名
     * @return 修复后的文件名
     */
    public static String normalizeFileName(String filename) {
        // Only the text between the first and second dot is checked: "clip.p" gives "clip.jpg",
        // "clip.v" gives "clip.mp4", "photo.png" stays because ".p" does not contain "png", and
        // "a.b.p" stays because its checked part is "b".
        String[] nameSet = filename.split("\\.");
        // With no dot there is nothing to map, so a name such as "clip" comes back unchanged.
        if (nameSet.length < 2) {
            return filename;
        }
        try {
            String suffix = nameSet[1];
            if (MediaConstants.PHOTO_SUFFIX.contains(suffix)) {
                return nameSet[0] + MediaConstants.JPG_SUFFIX;
            } else if (MediaConstants.VIDEO_SUFFIX.contains(suffix)) {
                return nameSet[0] + MediaConstants.MP4_SUFFIX;
            }
        } catch (Exception ignore) {
        }
        return filename;
    }

    private static String getExtensionForType(int imageType) {
        return imageType == MediaConstants.IMAGE_TYPE_PHOTO ? MediaConstants.PHOTO_SUFFIX : MediaConstants.VIDEO_SUFFIX;
    }

    //从uri拷贝到文件 androd10需要拷贝，小于android10可直接使用
    public static void copyUriToFile(Context context, Uri uri, String destPath) {
        File destFile = new File(destPath);
        // An existing destination is kept as is and never overwritten; a failed copy removes
        // its partial file so that a later call can copy again.
        if (destFile.exists()) {
            return;
        }
        if (!MediaFileUtils.requiresScopedStorage()) {
            return;
        }
        FileOutputStream os = null;
        InputStream is = null;
        try {
            // A 4 KB buffer handles a source of any length, since the loop copies until read
            // returns -1.
            byte buffer[] = new byte[4 * 1024];
            int t;
            os = new FileOutputStream(destPath);
            is = context.getContentResolver().openInputStream(uri);
            // A null stream from openInputStream throws here; the catch swallows it and removes
            // the file at destPath.
            t = is.read(buffer);
            while (t >= 0) {
                os.write(buffer, 0, t);
                t = is.read(buffer);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            destFile.delete();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean requiresScopedStorage() {
        // Android 10 is API level 29, the level from which scoped storage applies.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean saveFileToGallery(Context context, File srcFile, String fileName, String folderName) {
        boolean result = false;
        ContentValues contentValues = new ContentValues();
        // 设置文件描述
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "NIU");
        // 设置文件名称
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        //设置文件类型
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Title and MIME type are always PNG, whatever the source file holds.
        contentValues.put(MediaStore.Images.Media.TITLE, "Image.png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android 10, so the image lands in
            // Pictures/<folderName> there; on older versions folderName is not used.
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);
        }
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        //使用 android 系统的ContentResolver来进行 插入操作，让 android 系统的 多媒体数据库 增加一条 插入的多媒体数据记录
        Uri insertUri = resolver.insert(external, contentValues);
        BufferedInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // The source is opened after the insert; a missing srcFile throws
            // FileNotFoundException, an IOException, which the catch logs before false is
            // returned.
            inputStream = new BufferedInputStream(new FileInputStream(srcFile));
            // A failed insert leaves insertUri null and no output stream; result then stays false.
            if (insertUri != null) {
                outputStream = resolver.openOutputStream(insertUri);
            }

            if (outputStream != null) {
                byte buffer[] = new byte[4 * 1024];
                int size;
                while ((size = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, size);
                }
                outputStream.flush();
                // True only once every byte has been written and flushed; an IOException inside
                // the loop leaves it false.
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The two streams close in separate try blocks, so a failure closing the output
                // still lets the input close.
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //保存字节数据到相册
    public static boolean saveBytesToGallery(Context context, byte[] bytes, String fileName, String folderName) {
        boolean result = false;
        ContentValues contentValues = new ContentValues();
        // 设置文件描述
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "NIU");
        // 设置文件名称
        if (TextUtils.isEmpty(fileName) || "null".equals(fileName)) {
            fileName = "niu_" + System.currentTimeMillis();
        }
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        //设置文件类型
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.Images.Media.TITLE, "Image.png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);
        }
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        //使用 android 系统的ContentResolver来进行 插入操作，让 android 系统的 多媒体数据库 增加一条 插入的多媒体数据记录
        Uri insertUri = resolver.insert(external, contentValues);
        BufferedInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Wrapping the array lets the same copy loop as saveFileToGallery run here; bytes must
            // be non-null.
            inputStream = new BufferedInputStream(new ByteArrayInputStream(bytes));
            if (insertUri != null) {
                outputStream = resolver.openOutputStream(insertUri);
            }

            // Same rule as saveFileToGallery: a null output stream skips the copy and reports
            // failure.
            if (outputStream != null) {
                byte buffer[] = new byte[4 * 1024];
                int size;
                while ((size = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, size);
                }
                outputStream.flush();
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap loadBitmapFromUri(Context context, Uri destUri) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // The descriptor is opened read-only through the resolver; any failure to open or
            // decode is logged and leads to a null result.
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(destUri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                if (fileDescriptor != null) {
                    // Decoding finishes before the finally block closes the descriptor, so the
                    // returned bitmap is complete; decodeFileDescriptor itself gives null for data
                    // it cannot decode.
                    return BitmapFactory.decodeFileDescriptor(fileDescriptor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * The private constructor means the class cannot be instantiated.
     */
    private MediaFileUtils() {
    }

    public static Uri getFileUri(Context context, File file) {
        // The authority from AppFileProvider.getAuthority must match a declared FileProvider whose
        // paths cover file, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, AppFileProvider.getAuthority(context), file);
    }
}
