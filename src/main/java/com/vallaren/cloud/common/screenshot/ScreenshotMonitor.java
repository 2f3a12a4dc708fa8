/*
 * Detects screenshots by watching the internal and external MediaStore image tables and checking
 * the newest image after each change. start registers two MediaObserver instances on a main-looper
 * handler. Each change calls handleChange, which reads the newest row and passes its path, date
 * taken, size and id Uri to dispatchShot. dispatchShot filters with isScreenshot and isDuplicate,
 * then calls the listener 500 ms later on the same handler. create, start and stop must run on the
 * main thread, and stop clears pending callbacks, observers, the start time and the path history.
 */
package com.vallaren.cloud.common.screenshot;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.utils.MediaFileUtils;
import com.vallaren.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import log.Logger2;

public class ScreenshotMonitor {
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media._ID
    };
    /**
     * Each keyword is tested as a substring of the lowercased path; one match is enough.
     */
    private static final String[] SCREENSHOT_KEYWORDS = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"
    };
    private static final String TAG = ScreenshotMonitor.class.getSimpleName();
    /**
     * Static, so the first instance measures the real display size and later instances share it; a
     * null value disables the size check.
     */
    private static Point sScreenSize;

    private Context context;
    private long startTime;
    private MediaObserver internalObserver;
    private MediaObserver externalObserver;
    private final List<String> sRecentPaths = new ArrayList<>();
    /**
     * Serves both the observer callbacks and the delayed listener call, so stop cancels pending
     * notifications with one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShotListener listener;

    private ScreenshotMonitor(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }

        this.context = context;

        if (sScreenSize == null) {
            sScreenSize = getRealScreenSize();
            if (sScreenSize != null) {
                Logger2.debug(TAG, "Screen Real Size: " + sScreenSize.x + " * " + sScreenSize.y);
            } else {
                Logger2.warn(TAG, "Get screen real size failed.");
            }
        }
    }

    /**
     * The exception message includes the fourth stack-trace frame when the trace has one.
     */
    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            String method = null;
            if (trace != null && trace.length >= 4) {
                method = trace[3].toString();
            }
            throw new IllegalStateException("Call the method must be in main thread: " + method);
        }
    }

    private class MediaObserver extends ContentObserver {
        /**
         * The table this observer watches, passed to handleChange so the query targets the same
         * table.
         */
        private Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleChange(uri);
        }
    }

    /**
     * Returns true for a path already seen, otherwise records it; with 20 held, five are dropped
     * before the add, so the 21st new path leaves 16 entries.
     */
    private boolean isDuplicate(String path) {
        if (sRecentPaths.contains(path)) {
            return true;
        }

        // keep the history small: drop the five oldest entries once it holds 20
        if (sRecentPaths.size() >= 20) {
            for (int i = 0; i < 5; i++) {
                sRecentPaths.remove(0);
            }
        }

        sRecentPaths.add(path);
        return false;
    }

    /**
     * Checks run in this order: date window, then size, then path keywords.
     */
    private boolean isScreenshot(String path, long dateTaken, int width, int height) {
        // only images taken since start and within the last 10 seconds
        if (dateTaken < startTime || System.currentTimeMillis() - dateTaken > 10 * 1000) {
            return false;
        }
        if (sScreenSize != null) {
            // The image must fit the screen in either orientation: on a 1080 x 2340 screen a 2340
            // x 1080 capture passes, while a 1440 x 2560 image fails.
            if (!((width <= sScreenSize.x && height <= sScreenSize.y) || (height <= sScreenSize.x && width <= sScreenSize.y))) {
                return false;
            }
        }

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        path = path.toLowerCase();
        for (String keyword : SCREENSHOT_KEYWORDS) {
            if (path.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private Point getRealScreenSize() {
        Point point = null;
        try {
            point = new Point();
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            display.getRealSize(point);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return point;
    }

    /**
     * Only the newest row by DATE_ADDED is examined, because the query is limited to one row.
     * Earlier images added in the same burst are not seen. Exceptions are logged and swallowed,
     * and the cursor is always closed.
     */
    private void handleChange(Uri contentUri) {
        if (context == null || !PermissionUtils.INSTANCE.hasMediaImagesPermission(context)) {
            Logger2.warn(TAG, "no storage permission");
            return;
        }
        Cursor cursor = null;
        try {
            // From Android R the sort and the one-row limit are passed as query arguments; older
            // versions append "limit 1" to the sort-order string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle queryArgs = new Bundle();
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        new String[]{MediaStore.Images.ImageColumns.DATE_ADDED});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = context.getContentResolver().query(contentUri, PROJECTION, queryArgs, null);
            } else {
                cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");
            }
            if (cursor == null) {
                Logger2.error(TAG, "Deviant logic.");
                return;
            }
            if (!cursor.moveToFirst()) {
                Logger2.debug(TAG, "Cursor no data.");
                return;
            }

            int columnDataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int columnDateTakenIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int columnWidthIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
            int columnHeightIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
            int columnIdIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);

            Uri uri = MediaFileUtils.getImageUriById(cursor.getInt(columnIdIndex));
            String data = cursor.getString(columnDataIndex);
            long dateTaken = cursor.getLong(columnDateTakenIndex);
            int width, height;
            // getColumnIndex returns -1 for a missing column; if width or height is missing, the
            // size is read from the image file instead.
            if (columnWidthIndex >= 0 && columnHeightIndex >= 0) {
                width = cursor.getInt(columnWidthIndex);
                height = cursor.getInt(columnHeightIndex);
            } else {
                int[] fileSize = BitmapUtils.getImageSize(data);
                width = fileSize[0];
                height = fileSize[1];
            }
            dispatchShot(data, dateTaken, width, height, uri);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void dispatchShot(final String path, long dateTaken, int width, int height, final Uri uri) {
        if (isScreenshot(path, dateTaken, width, height)) {
            Logger2.debug(TAG, "ScreenShot: path = " + path + "; size = "
                    + width + " * " + height + "; date = " + dateTaken);

            // The duplicate check runs only while a listener is set, so paths seen without a
            // listener are not recorded and can be reported later.
            if (listener != null && !isDuplicate(path)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShot(path, uri);
                    }
                }, 500);
            }
        } else {
            Logger2.warn(TAG, "Media content changed, but not screenshot: path = "
                    + path + "; size = " + width + " * " + height + "; date = " + dateTaken);
        }
    }

    /**
     * The thread is checked before construction, and the constructor rejects a null context with
     * IllegalArgumentException.
     */
    public static ScreenshotMonitor create(Context context) {
        checkMainThread();
        return new ScreenshotMonitor(context);
    }

    /**
     * Returns false without registering when the media-images permission is missing; otherwise the
     * reset start time means isScreenshot accepts only images taken from now on.
     */
    public boolean start() {
        if (context == null || !PermissionUtils.INSTANCE.hasMediaImagesPermission(context)) {
            Logger2.warn(TAG, "no storage permission");
            return false;
        }
        checkMainThread();
        sRecentPaths.clear();
        startTime = System.currentTimeMillis();
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);

        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
        return true;
    }

    public void stop() {
        checkMainThread();
        handler.removeCallbacksAndMessages(null);
        // Each observer field is nulled after unregistering, and any failure to unregister is
        // logged and ignored.
        if (internalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            internalObserver = null;
        }
        if (externalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            externalObserver = null;
        }

        // A zero start time and an empty history leave the instance ready for another start.
        startTime = 0L;
        sRecentPaths.clear();
    }

    public void setListener(ShotListener listener) {
        this.listener = listener;
    }

    public interface ShotListener {
        void onShot(String filePath, Uri uri);
    }
}
