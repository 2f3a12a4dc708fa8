/*
 * Downloads images over HTTP to local files and builds the local paths they are saved under.
 * Callers fill a DownloadBuilder with a URL, a save path, a callback and a thread choice, then
 * pass it to downloadImage directly or through downloadWithoutHeaders or downloadWithAuth. A
 * builder sits in pendingDownloads while its request runs and leaves the queue on response, on
 * error or through cancelDownload. The path helpers build file names from the URL's hashCode under
 * AppConfig.imageCacheDir or AppConfig.tmpCacheDir, so the same URL and size give the same file
 * name. saveTransitionImages ties both together by fetching only the transition images whose
 * cached file is missing or does not decode.
 */
package com.vallaren.cloud.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger2;

import app.config.AppConfig;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.net.http.okhttp.callback.FileCallBack;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.utils.ThreadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ImageManager {

    /**
     * 保存过渡图片，轮播等，可缓动图片
     */
    public static void saveTransitionImages(Context context, final List<String> transitionImgs) {
        // A null or empty list does nothing; otherwise each URL is checked and fetched on its own.
        if (transitionImgs == null || transitionImgs.size() == 0) {
            return;
        }
        for (int i = 0; i < transitionImgs.size(); i++) {
            final String imgUrl = transitionImgs.get(i);
            final String savePath = getTransitionImagePath(imgUrl);
            Logger2.debug(TAG, "asyncSaveTransitionImgs: " + savePath);
            File f = new File(savePath);
            // A file that exists but fails BitmapUtils.isValidImage is fetched again to the same
            // path, so an unreadable earlier copy is replaced; only an existing valid file is
            // skipped.
            if (!f.exists() || !BitmapUtils.isValidImage(savePath)) {//文件不存在，或是解析失败
                // Transition images are fetched with no request headers, and the callbacks below
                // only log, so a failure is not retried here.
                ImageManager.downloadWithoutHeaders(context, new ImageManager.DownloadBuilder().setUrl(imgUrl).setSavePath(savePath).setCallback(new ImageManager.DownloadCallback() {
                    @Override
                    public void onSuccess(String filePath, String detail) {
                        Logger2.debug(TAG, "asyncSaveTransitionImgs onSuccess: 图片下载成功" + imgUrl);
                    }

                    @Override
                    public void onError() {
                        Logger2.debug(TAG, "asyncSaveTransitionImgs onError: 图片下载失败" + imgUrl);
                    }
                }));
            }
        }
    }

    /**
     * 获取过渡图片路径
     */
    public static String getTransitionImagePath(String imgUrl) {
        // The file name is the URL's String.hashCode, which can be negative: a hash of -1234 gives
        // imageCacheDir + "transition_img_-1234.png". imgUrl must be non-null.
        return AppConfig.imageCacheDir + "transition_img_" + imgUrl.hashCode() + ".png";
    }

    // 进行中的下载，用于取消
    private static final ConcurrentLinkedQueue<DownloadBuilder> pendingDownloads = new ConcurrentLinkedQueue<>();

    /**
     * Marks the first queued builder whose URL equals url as cancelled and removes it from the
     * queue, so its later onResponse returns without calling the callback. Other queued builders
     * for the same URL stay active. Every queued builder has a non-empty url because downloadImage
     * queues only after its URL check, so the equals call never meets a null url.
     */
    public static void cancelDownload(String url) {
        for (DownloadBuilder builder : pendingDownloads) {
            if (builder.url.equals(url)) {
                builder.cancelled = true;
                pendingDownloads.remove(builder);
                break;
            }
        }
    }

    private static final String TAG = "ImageMgr";

    /**
     * 通用文件下载
     *
     * @param periodicHeader 请求头，可为null
     * @param builder        下载配置信息
     */
    public static void downloadImage(Context context, @Nullable Map<String, String> periodicHeader, final DownloadBuilder builder) {
        // A URL that is empty or starts with neither "http" nor "HTTP" is not requested; "https"
        // passes because it starts with "http". For such a URL the callback gets onSuccess at once
        // with the unchanged savePath and url, and nothing is queued. For example, "/sdcard/a.jpg"
        // is reported as a success without any download.
        if (TextUtils.isEmpty(builder.url) || !(builder.url.startsWith("http") || builder.url.startsWith("HTTP"))) {
            if (builder.callback != null) {
                // With successInBackground set, the callback runs as a ThreadUtils task instead of
                // on the calling thread.
                if (builder.successInBackground) {
                    ThreadUtils.execute(() -> invokeCallback(builder));
                } else {
                    builder.callback.onSuccess(builder.savePath, builder.url);
                }
            }
            return;
        }
        // The builder is queued before the request starts so that cancelDownload can find it while
        // the transfer runs.
        pendingDownloads.add(builder);
        File file = new File(builder.savePath);
        // The save path is split into its parent directory and file name for FileCallBack.
        // periodicHeader may be null, which is what downloadWithoutHeaders passes.
        HttpManager.getInstance().downloadFileWithHeaders(builder.url, periodicHeader, new FileCallBack(file.getParent(), file.getName()) {
            @Override
            public void onResponse(File file, int id, int status) {
                Logger2.debug(TAG, "downloadFile success, url=" + builder.url);
                // A builder cancelled through cancelDownload has already left the queue, so
                // returning here only suppresses the success callback.
                if (builder.cancelled) {
                    return;
                }
                pendingDownloads.remove(builder);
                if (builder.callback != null) {
                    if (builder.successInBackground) {
                        ThreadUtils.execute(() -> invokeSuccess(builder));
                    } else {
                        builder.callback.onSuccess(builder.savePath, builder.url);
                    }
                }
            }


            // This path runs the FileCallBack default handling first, then dequeues the builder
            // and reports onError. It does not read the cancelled flag.
            @Override
            public void onError(@NonNull Exception e, int errorCode) {
                super.onError(e, errorCode);
                pendingDownloads.remove(builder);
                if (builder.callback != null) {
                    builder.callback.onError();
                }
            }

            // Makes the same call as invokeCallback, used on the background success path after a
            // real download.
            private void invokeSuccess(DownloadBuilder builder) {
                builder.callback.onSuccess(builder.savePath, builder.url);
            }
        });
    }

    public static void downloadWithoutHeaders(Context context, final DownloadBuilder builder) {
        downloadImage(context, null, builder);
    }

    /**
     * Adds the app User-Agent and the current session token as headers; the token is read from
     * UserSessionStore at call time.
     */
    public static void downloadWithAuth(Context context, final DownloadBuilder builder) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", HttpManager.getInstance().getUserAgent());
        headers.put("token", UserSessionStore.getInstance().getToken());
        downloadImage(context, headers, builder);
    }

    public static String getCacheImageDir() {
        return AppConfig.imageCacheDir;
    }

    public static String getCacheImagePath(String imgUrl, int width, int height) {
        if (imgUrl.startsWith(AppConfig.imageCacheDir))//如果是本地路径
            return imgUrl;
        String imgName = "img_" + imgUrl.hashCode();
        StringBuilder builder = new StringBuilder(imgName.length() + 30);
        builder.append(AppConfig.imageCacheDir).append(imgName);
        if (width > 0 && height > 0)
            builder.append('@').append(width).append('x').append(height);
        builder.append(".JPG");
        return builder.toString();
    }

    @Nullable
    public static String getExternalImageDir(Context context) {
        // Uses only the first external media directory and returns null with a warning when none
        // is available. The returned path ends in "image/" with a trailing separator so callers
        // can append a file name, and the directory is created if it is missing.
        File[] dirs = context.getExternalMediaDirs();
        if (dirs == null || dirs.length == 0 || dirs[0] == null) {
            Logger2.warn(TAG, "外部存储获取失败");
            return null;
        }
        String storagePath = dirs[0].getAbsolutePath() + File.separator + "image/";
        File dir = new File(storagePath);
        if (!dir.exists()) dir.mkdirs();//不存在就创建
        return storagePath;
    }

    @Nullable
    public static String createImageFilePath(Context context) {
        final String storage = getExternalImageDir(context);
        if (storage == null) return null;
        // The file is named after System.currentTimeMillis with a ".JPG" suffix; a null storage
        // directory gives a null result.
        return storage + System.currentTimeMillis() + ".JPG";
    }

    public static String getMediaImagePath(String imgUrl) {
        return getMediaImagePath(imgUrl, 0, 0);
    }

    /**
     * Uses the same naming scheme as getCacheImagePath but under AppConfig.tmpCacheDir. The
     * one-argument overload passes 0 and 0, so no size suffix is added.
     */
    public static String getMediaImagePath(String imgUrl, int width, int height) {
        if (imgUrl.startsWith(AppConfig.tmpCacheDir))//如果是本地路径
            return imgUrl;
        String imgName = "img_" + imgUrl.hashCode();
        StringBuilder builder = new StringBuilder(imgName.length() + 30);
        builder.append(AppConfig.tmpCacheDir).append(imgName);
        if (width > 0 && height > 0)
            builder.append('@').append(width).append('x').append(height);
        builder.append(".JPG");
        return builder.toString();
    }

    public static String createMediaImagePath() {
        String imgName = System.currentTimeMillis() + ".JPG";
        return AppConfig.tmpCacheDir + imgName;
    }

    private static void invokeCallback(DownloadBuilder builder) {
        builder.callback.onSuccess(builder.savePath, builder.url);
    }

    /**
     * Mutable options for one download; each setter returns this so calls can be chained.
     */
    public static class DownloadBuilder {
        String url;
        String savePath;
        int width = 0;
        int height = 0;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        DownloadCallback callback;
        Handler handler;
        View view;
        boolean successInBackground = false;
        /**
         * Set by cancelDownload and checked in onResponse to skip the success callback.
         */
        boolean cancelled = false;

        /**
         * The view is stored only when handler is null. With a non-null handler the view argument
         * is dropped and any view stored earlier is kept.
         */
        public DownloadBuilder bindTarget(Handler handler, View view) {
            this.handler = handler;
            if (handler == null) {
                this.view = view;
            }
            return this;
        }

        /**
         * Shortcut for setFormat(JPEG); PNG is the default.
         */
        public DownloadBuilder useJpegFormat() {
            this.format = Bitmap.CompressFormat.JPEG;
            return this;
        }

        public DownloadBuilder setCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public DownloadBuilder setFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public DownloadBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public DownloadBuilder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        /**
         * When true, success callbacks run as a ThreadUtils background task; onError is always
         * called directly.
         */
        public DownloadBuilder setSuccessInBackground(boolean successInBackground) {
            this.successInBackground = successInBackground;
            return this;
        }

        public DownloadBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadBuilder setWidth(int width) {
            this.width = width;
            return this;
        }
    }

    /**
     * onSuccess also fires for non-HTTP URLs that were never downloaded, and then receives the
     * builder's savePath and url exactly as they were set.
     */
    public interface DownloadCallback {
        void onError();

        void onSuccess(String savePath, String imgUrl);
    }
}
