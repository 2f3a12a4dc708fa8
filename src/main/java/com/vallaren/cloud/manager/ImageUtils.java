/*
 * Gathers static helpers for images and videos: checking links, appending image-processing query
 * strings to image URLs, copying media into the device gallery, working out storage paths and
 * directory sizes, and uploading pictures to a server. Most storage helpers branch on
 * MediaFileUtils.requiresScopedStorage(): when it is true they use MediaStore or app-specific
 * directories, otherwise shared external-storage paths. Every URL builder first returns a link
 * that already contains "?x-oss-process" unchanged, so parameters are appended at most once.
 * Multi-picture upload splits the list into TaskCoordinator tasks whose results are merged for one
 * callback. Many trailing methods only forward to an earlier builder or saver under another name.
 */
package com.vallaren.cloud.manager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppConfig;

import log.Logger2;

import com.vallaren.cloud.utils.TaskCoordinator;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.PassThroughStringParser;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.utils.ActivityStack;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.FileUtils;
import com.vallaren.utils.MediaFileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片与媒体文件相关
 */
public final class  ImageUtils {
    /**
     * Tag passed to the Logger2.debug and Logger2.info calls in uploadPictures and
     * deleteRecursively.
     */
    private static final String logTag = "m";

    /**
     * 判断是否是图片链接。
     */
    public static boolean isImageUrl(String url) {
        // Null and empty input both return false before the regex runs.
        if (TextUtils.isEmpty(url)) return false;

        return url.matches("^ *(http|https).*(jpg|JPG|png|PNG|jpeg|JPEG|bmp|BMP|wbmp|WBMP|jpe|JPE|avif|AVIF|gif|GIF)$");
    }

    /**
     * 判断是否是可显示的图片链接。
     */
    public static boolean isSupportedImageUrl(String url) {
        // The pattern below is isImageUrl's pattern without the gif suffixes, so a link ending in
        // .gif is true there but false here.
        if (TextUtils.isEmpty(url)) return false;

        // 不支持读取gif格式的文件
        return url.matches("^ *(http|https).*(jpg|JPG|png|PNG|jpeg|JPEG|bmp|BMP|wbmp|WBMP|jpe|JPE|avif|AVIF)$");
    }

    /**
     * 通知媒体库更新文件
     */
    public static void notifyMediaScanner(Context context, String picturePath) {
        // 申明了分区存储是不要显式再发送MEDIA_SCANNER_SCAN_FILE
        if (MediaFileUtils.requiresScopedStorage()) {
            return;
        }
        File file = new File(picturePath);
        // A path that does not exist returns quietly without a broadcast; on scoped storage the
        // method has already returned above.
        if (!file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The data URI for the scan intent comes from MediaFileUtils.getFileUri rather than
        // Uri.fromFile.
        android.net.Uri uri = MediaFileUtils.getFileUri(context, file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Writes the bitmap as a PNG into a new MediaStore image row named "acme_" plus the current
     * millisecond count, with no extension in the display name. It returns true only when the
     * stream was opened, written and flushed without an IOException. insertBitmapToMediaStore uses
     * it for one device brand on scoped storage.
     */
    private static boolean saveBitmapToGallery(Context mContext, Bitmap bitmap) {
        String fileName = "acme_" + new Date().getTime();
        ContentValues values = new ContentValues();
        //插入图片信息
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);

        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The RELATIVE_PATH column exists only from Android Q, so older versions insert the
            // row without a folder hint.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator);
        }

        //保存图片

        Uri saveUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream outputStream = null;
        boolean saved = false;
        try {
            // If the insert returned null nothing is written; the method still broadcasts but
            // returns false.
            if (saveUri != null) {
                outputStream = mContext.getContentResolver().openOutputStream(saveUri);
                // PNG is lossless, so Bitmap.compress ignores the quality value of 100 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                saved = true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This broadcast is sent on every path, including when nothing was written.
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveUri));
        return saved;
    }

    /**
     * @param source          原文件
     * @param saveFileName    保存的文件名
     * @param saveDirName     保存文件夹
     */
    public static boolean copyVideoToMediaStore(Context context, File source, String saveFileName, String saveDirName) {
        // Inserts a MediaStore video row, then streams source into it through a 4096-byte buffer.
        // Returns true only when the output stream opened and the whole copy and flush finished
        // without an IOException. A missing source raises FileNotFoundException, which is an
        // IOException, so that case ends with false.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.VideoColumns.DESCRIPTION, "ACME");
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, saveFileName);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.TITLE, saveFileName);
        // MediaStore date columns are in seconds while lastModified is in milliseconds:
        // 1,700,000,000,123 ms becomes 1,700,000,000. If the file does not exist, lastModified is
        // 0, so all three dates are 0.
        long modDateSecond = source.lastModified() / 1000;
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, modDateSecond);
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, modDateSecond);
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, modDateSecond);
        boolean success = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The folder is Movies/<saveDirName>. With the empty name that
            // saveVideoToPublicDirectory passes, it is just "Movies/".
            values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + saveDirName);
        }
        //获取存储视频的uri地址
        Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        // insert can return null; then fos stays null, the copy loop is skipped and the method
        // returns false.
        Uri destUri = resolver.insert(baseUri, values);
        OutputStream fos = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(source));
            //输出流获取到已经创建好的uri，保存文件
            if (destUri != null) {
                fos = resolver.openOutputStream(destUri);
            }
            if (fos != null) {
                // A 10,000-byte file is read as 4096, 4096 and 1808 bytes, then read returns -1
                // and the loop ends.
                byte[] buffer = new byte[4096];
                int len = 0;
                while ((len = bufferedInputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                // success becomes true only when the copy completed without an IOException.
                success = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so if closing fos throws, the input stream is
            // still closed.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * @param source          原文件
     * @param saveFileName    保存的文件名
     * @param saveDirName     保存文件夹
     * @param videoTitle      视频名称
     */
    public static boolean copyVideoToMediaStoreWithTitle(Context context, File source, String saveFileName, String saveDirName, String videoTitle) {
        // Same copy as copyVideoToMediaStore, with two differences: TITLE comes from videoTitle
        // instead of the file name, and no date columns are set, so MediaStore fills them itself.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.VideoColumns.DESCRIPTION, "ACME");
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, saveFileName);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.TITLE, videoTitle);
        boolean success = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only Android Q and later get the Movies/<saveDirName> folder; earlier versions get
            // no RELATIVE_PATH.
            values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + saveDirName);
        }
        //获取存储视频的uri地址
        Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        Uri destUri = resolver.insert(baseUri, values);
        OutputStream fos = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(source));
            //输出流获取到已经创建好的uri，保存文件
            if (destUri != null) {
                fos = resolver.openOutputStream(destUri);
            }
            if (fos != null) {
                byte[] buffer = new byte[4096];
                int len = 0;
                while ((len = bufferedInputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                success = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }


    /**
     * 上传图片到服务器，可选择是否压缩。
     */
    public static void uploadImageToServer(String imagePath, RequestCallback<String> callBack, boolean compressed) {
        // The single path is sent under the form field "Filedata", and the compressed flag is
        // passed straight through to HttpManager.postFilesCompressed.
        HashMap<String, String> fileList = new HashMap<>();
        fileList.put("Filedata", imagePath);
        String url = UrlApiConstant.getOssImageUploadUrl();
        // The null argument means no extra form parameters are sent alongside the file.
        HttpManager.getInstance().postFilesCompressed(url, null, fileList, new PassThroughStringParser(), callBack, compressed);
    }

    /**
     * Uploads to the same URL as uploadImageToServer, but through postMultipart, with a File
     * object under the field "file" instead of a path string.
     */
    public static void uploadFile(String imagePath, RequestCallback<String> callBack) {
        HashMap<String, Object> fileList = new HashMap<>();
        fileList.put("file", new File(imagePath));
        String url = UrlApiConstant.getOssImageUploadUrl();
        HttpManager.getInstance().postMultipart(url, fileList, true, new PassThroughStringParser(), callBack);
    }


    /**
     * 上传多张图片(超过2张时每2张一批分别上传)。
     */
    public static void uploadPictures(List<String> pictureLists, RequestCallback<List<String>> callBack) {
        // Two or fewer pictures go straight to ServiceApi.postTheftPictures in one call; only larger lists are
        // split into batches of two.
        if (pictureLists.size() > 2) {
            // Merges the batch results. Each task value that is a List contributes its String
            // items; anything else, such as the null that a failed batch stores, is skipped. The
            // merged list then goes to the caller as a successful ResultSupport with status 0. The
            // order of URLs follows the iteration order of the map TaskCoordinator passes in.
            TaskCoordinator.CompleteCallback completeCallback = new TaskCoordinator.CompleteCallback() {
                @Override
                public void onSuccess(Map<String, Object> taskResults) {
                    List<String> list = new ArrayList<>();
                    Collection<Object> valueCollection = taskResults.values();
                    if (valueCollection.size() > 0){
                        for (Object obj : valueCollection){
                            if (obj instanceof List){
                                List<?> batch = (List<?>) obj;
                                for (Object item :batch){
                                    if (item instanceof String) {
                                        list.add(item.toString());
                                    }
                                }
                            }

                        }
                    }
                    ResultSupport resultSupport = new ResultSupport();
                    resultSupport.setStatus(0);
                    resultSupport.setData(list);
                    callBack.onResult(resultSupport);
                }

                @Override
                public void onError() {
                    // Reports a fixed message with code -1.
                    callBack.onFailure("Upload picture failed.", -1);
                }
            };
            TaskCoordinator coordinator = new TaskCoordinator();
            int count = pictureLists.size();
            int i = 0;
            // Each pass creates one task for at most two pictures. For 5 pictures the ranges are
            // [0,2), [2,4) and [4,5), with keys uploadPicture0, uploadPicture2 and uploadPicture4.
            while (i < count) {
                int end = Math.min(i + 2, count);
                Logger2.debug(logTag, i + "  " + end);
                // The lambda needs an effectively final copy of i, because i is reassigned at the
                // end of each pass.
                int start = i;
                String taskKey = "uploadPicture" + i;
                coordinator.addTask(taskKey, taskCoordinator -> uploadPictureBatch(pictureLists, start, end, taskKey, taskCoordinator));
                i = end;
            }
            // The complete callback is set before startAll, so it is in place before any task can
            // finish.
            coordinator.setCompleteCallback(completeCallback);
            coordinator.startAll();
        } else {
            // An empty list also takes this branch and is passed to ServiceApi.postTheftPictures
            // unchanged.
            ServiceApi.postTheftPictures(pictureLists, callBack);
        }
    }

    /**
     * 判断是否是fota的网络请求
     */
    public static boolean isFotaUrl(String url) {
        // Null or empty input returns false. Otherwise only an exact match of the parsed host
        // counts, so a subdomain of the fixed host is false.
        if (url != null && url.length() > 0) {
            Uri parse = Uri.parse(url);
            return "fota.acme.example".equals(parse.getHost());
        }
        return false;
    }

    /**
     * 把{@code imgUrl}替换成缩略图格式。
     *
     * @param imgUrl：图片路径
     * @param q:              图片质量
     * @param limitW:         限制的图片宽度
     * @param limitH:         限制的图片高度
     */
    public static String buildResizedImageUrl(String imgUrl, int q, int limitW, int limitH) {
        // Empty or null input comes back as it was, without any parameters added.
        if (TextUtils.isEmpty(imgUrl)) return imgUrl;
        if (imgUrl.contains("?x-oss-process")) return imgUrl;    //已经设置过格式就不再修改
        // A quality of zero or below falls back to 75.
        q = q <= 0 ? 75 : q;
        return (limitH <= 0 || limitW <= 0)
                ? imgUrl + "?x-oss-process=image/quality,q_" + q
                : imgUrl + "?x-oss-process=image/quality,q_" + q + "/resize,w_" + limitW + ",h_" + limitH;
    }

    /**
     * 把{@code imgUrl}替换成缩略图格式。
     *
     * @param imgUrl：图片路径
     * @param q:              图片质量
     * @param limitW:         限制的图片宽度
     * @param limitH:         限制的图片高度
     * @param isCut:          是否居中裁剪
     */
    public static String buildCroppedImageUrl(String imgUrl, int q, int limitW, int limitH, boolean isCut) {
        if (TextUtils.isEmpty(imgUrl)) return imgUrl;
        if (imgUrl.contains("?x-oss-process")) return imgUrl;    //已经设置过格式就不再修改
        q = q <= 0 ? 75 : q;
        // With both limits positive, isCut chooses a centred crop of exactly w by h, for example
        // "/crop,w_200,h_100,g_center", instead of a resize. If either limit is zero or below,
        // isCut has no effect.
        return (limitH <= 0 || limitW <= 0)
                ? imgUrl + "?x-oss-process=image/quality,q_" + q
                : isCut ? (imgUrl + "?x-oss-process=image/quality,q_" + q +
                "/crop,w_" + limitW + ",h_" + limitH + ",g_center")
                : (imgUrl + "?x-oss-process=image/quality,q_" + q + "/resize,w_" + limitW + ",h_" + limitH);
    }

    /**
     * 按照高度对图片进行缩放替换为缩略图。
     */
    public static String buildImageUrlByHeight(String imgUrl, int limitH) {
        if (TextUtils.isEmpty(imgUrl)) return imgUrl;
        if (imgUrl.contains("?x-oss-process")) return imgUrl;    //已经设置过格式就不再修改
        // Quality is fixed at 70, and a positive height adds m_lfit scaling. For example, a height
        // of 300 gives "?x-oss-process=image/quality,q_70/resize,m_lfit,h_300".
        return limitH <= 0
                ? imgUrl + "?x-oss-process=image/quality,q_70"
                : imgUrl + "?x-oss-process=image/quality,q_70/resize,m_lfit,h_" + limitH;
    }


    /**
     * 按照宽度对图片进行缩放替换为缩略图。
     */
    public static String buildImageUrlByWidth(String imgUrl, int limitW) {
        if (TextUtils.isEmpty(imgUrl)) return imgUrl;
        if (imgUrl.contains("?x-oss-process")) return imgUrl;    //已经设置过格式就不再修改

        // Mirrors buildImageUrlByHeight with the width: a width of 640 gives
        // "…/resize,m_lfit,w_640", and a width of zero or below adds only quality 70.
        return limitW <= 0
                ? imgUrl + "?x-oss-process=image/quality,q_70"
                : imgUrl + "?x-oss-process=image/quality,q_70/resize,m_lfit,w_" + limitW;
    }


    /**
     * 对图片进行压缩替换为缩略图。
     */
    public static String buildCompressedImageUrl(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) return imgUrl;
        if (imgUrl.contains("?x-oss-process")) return imgUrl;

        // Adds only the fixed quality of 70, with no size limit.
        return imgUrl + "?x-oss-process=image/quality,q_70";
    }

    /**
     * 按指定质量对图片进行压缩替换为缩略图。
     */
    public static String buildImageUrlWithQuality(String imgUrl, int quality) {
        if (TextUtils.isEmpty(imgUrl)) return imgUrl;
        if (imgUrl.contains("?x-oss-process")) return imgUrl;

        // The quality is passed through as given, so 0 becomes "q_0"; unlike buildResizedImageUrl,
        // there is no fallback to 75.
        return imgUrl + "?x-oss-process=image/quality,q_" + quality;
    }


    public static String buildWatermarkedImageUrl(String imgUrl, int quality) {
        // Unlike the other builders, there is no empty check; the first step is the
        // existing-parameter check.
        if (imgUrl.contains("?x-oss-process")) return imgUrl;    //已经设置过格式就不再修改

        // The watermark parameters are a fixed encoded image reference followed by t_90, g_se,
        // x_10 and y_10, appended after the quality part.
        return imgUrl + "?x-oss-process=image/quality,q_" + quality
                + "/watermark,image_c3RhdGljL3VwbG9hZC8yMDE5MDkwOS8zNWQ4ZThjOC02YmM4LTRhNGQtYWZkYi0zYzE2ZGY2YTQyZDkucG5nP3gtb3NzLXByb2Nlc3M9aW1hZ2UvcmVzaXplLFBfMzAg,t_90,g_se,x_10,y_10";
    }

    /**
     * Recursively delete all files in {@code dir}.
     */
    public static void deleteRecursively(File dir) {
        // Only files are deleted: subdirectories are recursed into, but the directories
        // themselves, including dir, are left in place. A null, missing or non-directory argument
        // does nothing except the final log line.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteRecursively(file);
                    } else {
                        boolean delete = file.delete();
                        // Logs the boolean result of each delete, so a file that could not be
                        // removed shows false.
                        Logger2.info(logTag, ">>>次数>>>" + delete);
                    }
                }
            }

            Logger2.info(logTag, ">>>次数2>>>");
        }
        Logger2.info(logTag, ">>>次数3>>>");
    }

    /**
     * 计算目录下所有文件的大小
     */
    public static long calculateDirectorySize(File file) {
        // Sums file lengths recursively. A plain file, an empty directory or an unreadable one
        // gives a null or empty listFiles result and counts as 0. An exception on one entry is
        // printed and that entry is skipped, so the total can be partial.
        long size = 0;
        File[] fileArr = file.listFiles();
        if ((fileArr == null) || (fileArr.length == 0)) {
            return 0;
        } else {
            for (int i = 0; i < fileArr.length; i++) {
                try {
                    if (fileArr[i].isDirectory()) {
                        size += calculateDirectorySize(fileArr[i]);
                    } else size += fileArr[i].length();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            return size;
        }
    }

    /**
     * On scoped storage the path is inside the app's external Pictures directory; otherwise it is
     * the shared DCIM/Camera folder. Both use a ".JPG" suffix, so "IMG1" becomes
     * ".../DCIM/Camera/IMG1.JPG". The file is not created.
     */
    public static String getPicturePath(String imgTitle) {
        if (MediaFileUtils.requiresScopedStorage()) {
            File context = ActivityStack.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            return context + File.separator + imgTitle + ".JPG";
        } else {
            return Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + "/Camera/" + imgTitle + ".JPG";
        }
    }

    public static String getVideoPath(String videoTitle) {
        String mp4 = ".mp4";
        // ".mp4" is added only when the title lacks it: "clip" becomes "clip.mp4", while
        // "clip.mp4" and "clip.MP4" stay as they are.
        if (videoTitle.endsWith(".mp4") || videoTitle.endsWith(".MP4")) mp4 = "";
        if (MediaFileUtils.requiresScopedStorage()) {
            // On scoped storage videos are placed in the app's external Pictures directory as
            // well, not a movies directory.
            File context = ActivityStack.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            return context + File.separator + videoTitle + mp4;
        } else {
            return Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + "/Camera/" + videoTitle + mp4;
        }
    }

    public static File getFileInStorageDir(String fileName) {
        // The directory is created when missing, and the returned File points at fileName inside
        // it; the file itself is not created.
        File file = new File(AppConfig.appLocalCacheDir);
        if (!file.exists()) {
            boolean success = file.mkdirs();
        }
        return new File(file, fileName);
    }

    public static File getCacheDirectory(Context context) {
        // The external cache is preferred. If it is null, the fallback is the internal cache on
        // scoped storage, or an "acme" folder under shared external storage otherwise.
        File appCacheDir = context.getExternalCacheDir();
        if (appCacheDir != null) {
            return appCacheDir;
        }

        if (MediaFileUtils.requiresScopedStorage()) {
            return context.getCacheDir();
        } else {
            appCacheDir = new File(Environment.getExternalStorageDirectory() + "/acme/");

            if (!appCacheDir.exists()) {
                appCacheDir.mkdirs();
            }
        }
        return appCacheDir;
    }


    /**
     * Returns the AppConfig.tmpCacheDir directory, creating it with any missing parents first.
     */
    public static File getStorageDirectory() {
        File appCacheDir = new File(AppConfig.tmpCacheDir);
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }

    /**
     * The type is appended exactly as given, so callers include the dot, for example ".png".
     */
    public static String getPictureFilePath(String imgTitle, String type) {
        if (MediaFileUtils.requiresScopedStorage()) {
            File context = ActivityStack.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            return context + File.separator + imgTitle + type;
        } else {
            return Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + "/Camera/" + imgTitle + type;
        }
    }


    public static String createJsonFilePath(String fileNamePrefix) {
        // For the prefix "log" this gives "log_" plus the current millisecond count plus ".json",
        // inside getFileInStorageDir's directory; no file is created.
        File cacheJsonFile = getFileInStorageDir(fileNamePrefix + "_" + System.currentTimeMillis() + ".json");
        return cacheJsonFile.getPath();
    }

    /**
     * @param bitmap      设置保存的bitmap对象
     * @param parentTitle 图片标题
     */
    public static String insertBitmapToMediaStore(Context context, Bitmap bitmap, String parentTitle, String description) {
        // On scoped storage the result is "success" or the empty string, not a URI, and
        // description is not used. Otherwise the result is the string
        // MediaStore.Images.Media.insertImage returns, which is a content URL or null; an
        // exception becomes the empty string.
        if (MediaFileUtils.requiresScopedStorage()) {
            String imgUri = "";
            // For one device brand the bitmap is written as a PNG by saveBitmapToGallery. All
            // other devices encode it as JPEG at quality 100 and hand the bytes to
            // MediaFileUtils.saveBytesToGallery with an empty folder name.
            if ("xiaomi".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                boolean isSaveSuccess = saveBitmapToGallery(context, bitmap);
                if (isSaveSuccess) {
                    imgUri = "success";
                } else {
                    imgUri = "";
                }
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                boolean isPictureSuccess = MediaFileUtils.saveBytesToGallery(context, baos.toByteArray(), parentTitle, "");
                if (isPictureSuccess) {
                    imgUri = "success";
                } else {
                    imgUri = "";
                }
            }
            return imgUri;

        } else {
            String url = "";
            try {
                url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, parentTitle, description);
            } catch (Exception e) {
                Logger2.error(e);
                return "";
            }
            return url;
        }

    }


    public static boolean insertImageToMediaStore(Context context, String imgPath, String parentTitle, String description) throws IOException {
        // On scoped storage the file goes through MediaFileUtils.saveFileToGallery with an empty
        // folder name, and description is ignored.
        if (MediaFileUtils.requiresScopedStorage()) {

            return MediaFileUtils.saveFileToGallery(context, new File(imgPath), parentTitle, "");
        } else {
            try {
                // Returns true whenever insertImage does not throw; the URL it returns is not
                // checked. A missing file throws and ends in false.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), imgPath, parentTitle, description);
                return true;
            } catch (Exception e) {
                Logger2.error(e);
                return false;
            }
        }
    }


    /**
     * 保存图片数据到本地相册
     *
     * @param bitmapArray 图片数据
     * @param quality     压缩率
     */
    public static boolean saveImageBytes(Context context, @NonNull byte[] bitmapArray, int quality, @NonNull String fileName) {
        // Below 100 the bytes are decoded and re-encoded as JPEG at that quality; at 100 or above
        // the original bytes are saved unchanged, in whatever format they are.
        if (quality < 100) {
            // decodeByteArray returns null for data it cannot decode, and nothing is saved then.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            if (bitmap == null) return false;
            ByteArrayOutputStream bm = new ByteArrayOutputStream();
            // For example, quality 80 here gives a JPEG at quality 80, whatever the input format
            // was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bm);
            byte[] byteArray = bm.toByteArray();
            return MediaFileUtils.saveBytesToGallery(context, byteArray, fileName, "");
        } else {
            return MediaFileUtils.saveBytesToGallery(context, bitmapArray, fileName, "");
        }
    }


    public static String saveVideoToPublicDirectory(Context context, String videoPath, String videoTitle, String description) throws IOException {
        // On scoped storage the video is copied into MediaStore with videoTitle as the display
        // name and an empty folder, which puts it under "Movies/".
        if (MediaFileUtils.requiresScopedStorage()) {

            // An empty string is returned when the copy failed.
            boolean copied = copyVideoToMediaStore(context, new File(videoPath), videoTitle, "");
            return copied ? "success" : "";
        } else {
            // Otherwise the file is copied into the shared Pictures directory under videoTitle as
            // given, with no extension added, and then scanned. "success" is returned once
            // copyFile returns.
            String dstPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + videoTitle;
            FileUtils.copyFile(videoPath, dstPath);
            MediaScannerConnection.scanFile(context, new String[]{dstPath}, null, null);
            return "success";
        }
    }

    public static String saveImage(Context context, @Nullable Bitmap bitmap, @Nullable String parentTitle) {
        // Forwards to insertBitmapToMediaStore with a fixed description, so the return value
        // follows the scoped/non-scoped rules there.
        return insertBitmapToMediaStore(context, bitmap, parentTitle, "ACME");
    }


    public static boolean saveImageFile(Context context, String imgPath, String parentTitle) throws IOException {
        // Forwards to insertImageToMediaStore with a fixed description.
        return insertImageToMediaStore(context, imgPath, parentTitle, "ACME");
    }


    @Nullable
    public static boolean isBase64Image(String temp) {
        // True for data URIs such as "data:image/png;base64,AAAA": both the prefix and the
        // ";base64," marker must be present.
        return temp.startsWith("data:image/") && temp.contains(";base64,");
    }

    public static boolean isNetworkUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    private static void uploadPictureBatch(List<String> pictureLists, int start, int mix, String key, TaskCoordinator coordinator) {
        // subList gives the half-open range [start, mix) as a view of the caller's list.
        ServiceApi.postTheftPictures(pictureLists.subList(start, mix), new RequestCallback<List<String>>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                // A failed batch still completes its task, with null as the value, so the
                // coordinator sees every task finish; the merge in uploadPictures skips the null.
                coordinator.completeTask(key, null);
            }

            @Override
            public void onResult(@NonNull ResultSupport<List<String>> result) {
                coordinator.completeTask(key, result.getData());
            }
        });
    }

    public static String getCurrentTimeString() {
        String format = "yyyyMMddHHmmss";
        // Produces a 14-digit year-to-second timestamp, for example for building file names.
        return DateUtils.formatDate(System.currentTimeMillis(), format);
    }

    public static void uploadImage(String imgPath, RequestCallback<String> callBack) {
        // Always uploads with compression enabled.
        uploadImageToServer(imgPath, callBack, true);
    }

    public static String buildImageUrlBySize(String imgUrl, int size) {
        // Square limits at quality 75: a size of 120 gives
        // "?x-oss-process=image/quality,q_75/resize,w_120,h_120".
        return buildResizedImageUrl(imgUrl, 75, size, size);
    }

    public static String buildImageUrlWithSize(String imgUrl, int width, int height) {
        return buildResizedImageUrl(imgUrl, 75, width, height);
    }

    public static String buildWatermarkedImageUrlDefault(String imgUrl) {
        // Uses a fixed quality of 70 with the fixed watermark.
        return buildWatermarkedImageUrl(imgUrl, 70);
    }

    // The same URL and upload helpers under the names the community screens call them by.

    public static String getResizedUrl(String imgUrl, int width, int height) {
        // This and the four aliases after it all call buildImageUrlWithSize, so quality is fixed
        // at 75 and there is no crop.
        return buildImageUrlWithSize(imgUrl, width, height);
    }

    public static String getResizedImageUrl(String imgUrl, int width, int height) {
        return buildImageUrlWithSize(imgUrl, width, height);
    }

    public static String buildSizedUrl(String imgUrl, int width, int height) {
        return buildImageUrlWithSize(imgUrl, width, height);
    }

    public static String getIconUrl(String imgUrl, int width, int height) {
        return buildImageUrlWithSize(imgUrl, width, height);
    }

    public static String buildIconUrl(String imgUrl, int width, int height) {
        return buildImageUrlWithSize(imgUrl, width, height);
    }

    /**
     * This and the five aliases after it pass q and both limits straight to buildResizedImageUrl,
     * so a q of zero or below still falls back to 75.
     */
    public static String buildImageUrl(String imgUrl, int q, int limitW, int limitH) {
        return buildResizedImageUrl(imgUrl, q, limitW, limitH);
    }

    public static String getCompressedUrl(String imgUrl, int q, int limitW, int limitH) {
        return buildResizedImageUrl(imgUrl, q, limitW, limitH);
    }

    public static String getThumbnailUrl(String imgUrl, int q, int limitW, int limitH) {
        return buildResizedImageUrl(imgUrl, q, limitW, limitH);
    }

    public static String buildQualityUrl(String imgUrl, int q, int limitW, int limitH) {
        return buildResizedImageUrl(imgUrl, q, limitW, limitH);
    }

    public static String buildUrl(String imgUrl, int q, int limitW, int limitH) {
        return buildResizedImageUrl(imgUrl, q, limitW, limitH);
    }

    public static String buildHeadUrl(String imgUrl, int q, int limitW, int limitH) {
        return buildResizedImageUrl(imgUrl, q, limitW, limitH);
    }

    public static String getThumbnailUrl(String imgUrl, int q, int limitW, int limitH, boolean isCut) {
        // Overload that adds isCut, letting the same alias name reach the centred-crop builder.
        return buildCroppedImageUrl(imgUrl, q, limitW, limitH, isCut);
    }

    public static String buildBackgroundUrl(String imgUrl, int q, int limitW, int limitH, boolean isCut) {
        return buildCroppedImageUrl(imgUrl, q, limitW, limitH, isCut);
    }

    public static String buildImageUrl(String imgUrl) {
        // This and getImageUrl below add only the fixed quality 70.
        return buildCompressedImageUrl(imgUrl);
    }

    public static String getImageUrl(String imgUrl) {
        return buildCompressedImageUrl(imgUrl);
    }

    public static String appendQuality(String imgUrl, int quality) {
        // This and appendImageProcess below add only the given quality, with no fallback.
        return buildImageUrlWithQuality(imgUrl, quality);
    }

    public static String appendImageProcess(String imgUrl, int quality) {
        return buildImageUrlWithQuality(imgUrl, quality);
    }

    public static String appendOssImageParamsW(String imgUrl, int limitW) {
        // Width-only scaling at quality 70, forwarded to buildImageUrlByWidth.
        return buildImageUrlByWidth(imgUrl, limitW);
    }

    /** An image link that the image service can scale (gif cannot be). */
    public static boolean isOssImage(String url) {
        return isSupportedImageUrl(url);
    }

    /** Where a picture named fileName is kept before it goes to the gallery. */
    public static String getSavePath(String fileName) {
        // The path is resolved by MediaFileUtils.getImageTempPath with the application object as
        // context.
        return MediaFileUtils.getImageTempPath(ActivityStack.INSTANCE.getApplication(), fileName);
    }

    public static boolean saveToGallery(Context context, String picPath, String fileName, String folderName) {
        // Unlike saveImageFile, this forwards the caller's folder name instead of an empty one.
        return MediaFileUtils.saveFileToGallery(context, new File(picPath), fileName, folderName);
    }

    public static void uploadBackgroundImage(String imagePath, @Nullable final RequestDataCallback<String> callBack) {
        // Adapts the RequestCallback to a RequestDataCallback, with compression always on. A null
        // callBack means the upload still runs but its outcome is dropped.
        uploadImageToServer(imagePath, new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                if (callBack != null) callBack.onSuccess(result);
            }

            @Override
            public void onFailure(@NonNull String msg, int status) {
                if (callBack != null) callBack.onError(msg, status);
            }
        }, true);
    }
}
