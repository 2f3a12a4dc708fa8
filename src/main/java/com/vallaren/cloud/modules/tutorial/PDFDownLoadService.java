/*
 * Downloads PDFs into a directory in the background, showing a progress notification for each
 * download. start packs the URL, directory and name into an intent. onHandleIntent copies these
 * into fields, then skips requests with an empty URL or a name already downloading. An accepted
 * request gets a fresh notification id and an entry in the static downloadingTasks map. It then
 * builds and posts the notification and starts the HTTP download. Callbacks update the
 * notification, open the reader for the latest request, and clear the map entry on success or
 * failure.
 */
package com.vallaren.cloud.modules.tutorial;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.net.http.okhttp.callback.FileCallBack;
import com.vallaren.utils.DeviceSettingsHelper;
import com.vallaren.utils.NetworkUtils;

import app.toast2.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class PDFDownLoadService extends IntentService {
    private String url; //pdf下载地址
    private String fileDir; //文件地址
    private String fileName; //文件名称
    /**
     * Per-download id, used both for notify calls and as the PendingIntent request code.
     */
    private int notificationId = 0;
    private RemoteViews remoteViews; // 定义自定义Notification的布局视图
    private Notification notification;
    private NotificationManager notificationManager;
    private static final String TAG = "PDFDownLoadService";
    /**
     * Bumped once per accepted download, so ids run 101, 102, … for the life of the process.
     */
    private static int notificationIdSeed = 100;

    /**
     * One field shared by every download this instance runs; it is reset to 0 each time a new
     * download is accepted.
     */
    private int lastProgress;
    /**
     * File name to notification id for running downloads; callers outside the service read it to
     * detect an unfinished file.
     */
    public static HashMap<String, Integer> downloadingTasks = new HashMap<>();
    /**
     * Name of the most recently accepted download; only its completion opens the reader
     * automatically.
     */
    private static String currentFileName = "";
    NotificationCompat.Builder notificationBuilder;

    public PDFDownLoadService() {
        super("download");
    }

    /**
     * Must run after the fields are set, since the title comes from fileName; it also assigns
     * notificationManager and notification for showProgressNotification.
     */
    private void createNotificationBuilder() {
        // 通过NotificationCompat.Builder来创建通知
        notificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only on Android O and later; re-creating the same channel on
        // later downloads is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("VendorApp", "VendorAppDownload", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        notificationBuilder = new NotificationCompat.Builder(getBaseContext(), "VendorApp");
        notification = notificationBuilder
                .setContentTitle(fileName)
                .setSmallIcon(DisplayViewUtils.getLogoIcon())
                .setOngoing(true)
                .setProgress(100, 0, false)

                .setOnlyAlertOnce(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
    }

    /**
     * Swaps in the notify_view layout, showing the name and a 0-of-100 bar, and posts it under the
     * current id.
     */
    private void showProgressNotification(Context context) {
        if (notificationManager != null) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_view);
            remoteViews.setTextViewText(R.id.tv, fileName);
            remoteViews.setProgressBar(R.id.pb, 100, 0, false);
            notification.contentView = remoteViews;
            Logger2.d(TAG, "sendNotification: " + notificationId);
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * The extra keys must match the ones read in onHandleIntent.
     */
    public static void start(Activity context, String url, String fileDir, String fileName) {
        Intent intent = new Intent(context, PDFDownLoadService.class);
        intent.putExtra("data", url);
        intent.putExtra("file_dir", fileDir);
        intent.putExtra("file_name", fileName);
        context.startService(intent);
    }

    private void downloadFile() {
        // Locals keep this download's values for its callbacks after a later intent changes the fields.
        final String url = this.url;
        final String fileDir = this.fileDir;
        final String fileName = this.fileName;
        final int notificationId = this.notificationId;
        try {
            HttpManager.getInstance().downloadFileSimple(url, new FileCallBack(fileDir, fileName) {
                @Override
                public void onResponse(final File response, int id, int code) {
                    // On success the notification becomes dismissable at 100% and opens
                    // PDFReaderActivity once when tapped; the per-download request code keeps each
                    // download's intent separate.
                    if (getBaseContext() != null) {
                        Intent intent = new Intent(getBaseContext(), PDFReaderActivity.class);
                        intent.putExtra("file_dir", fileDir);
                        intent.putExtra("file_name", fileName);
                        intent.putExtra("url", url);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), notificationId, intent, DeviceSettingsHelper.INSTANCE.withImmutableFlag(PendingIntent.FLAG_ONE_SHOT));
                        notificationBuilder.setContentIntent(pendingIntent);
                        notificationBuilder.setContentTitle(fileName)
                                .setSmallIcon(DisplayViewUtils.getLogoIcon())
                                .setOngoing(false)
                                .setAutoCancel(true)
                                .setProgress(100, 100, false)
                                .setOnlyAlertOnce(true)
                                .setDefaults(Notification.DEFAULT_ALL);

                        notification = notificationBuilder.build();

                        // 定制一个自定义布局
                        remoteViews = new RemoteViews(getBaseContext().getPackageName(), R.layout.notify_view);
                        remoteViews.setTextViewText(R.id.tv, fileName);
                        remoteViews.setProgressBar(R.id.pb, 100, 100, false);
                        notification.contentView = remoteViews;
                        notificationManager.notify(notificationId, notification);

                        // E.g. a.pdf is requested, then b.pdf: a.pdf finishing only updates its
                        // notification, and b.pdf finishing also opens the reader.
                        if (fileName.equals(currentFileName)) {
                            if (!PDFReaderActivity.startPDFReaderActivity(getBaseContext(), fileDir, fileName, url)) {
                                ToastUtils.show(R.string.open_app_file_failed);
                            }
                        }
                        // Dropping the entry lets the same name be requested again and lets a
                        // local copy be opened.
                        downloadingTasks.remove(fileName);
                    }

                    Logger2.d(TAG, "onResponse: " + response.getPath());
                }

                @Override
                public void inProgress(float mprogress, long total, int id) {
                    Logger2.d(TAG, "inProgress: " + url + "===" + mprogress + "  正在进行" + downloadingTasks.size() + "个下载任务");
                    if (getBaseContext() != null) {
                        // mprogress is a fraction, so 0.537 becomes 53. Only a strictly higher
                        // percent reposts, giving at most about 100 updates. The update uses the
                        // latest remoteViews and notification fields.
                        int progress = (int) (mprogress * 100);
                        if (progress > lastProgress) {
                            lastProgress = progress;
                            // 将自定义布局加载到notification中
                            if (remoteViews != null) {
                                remoteViews.setViewVisibility(R.id.pb,View.VISIBLE);
                                remoteViews.setProgressBar(R.id.pb, 100, lastProgress, false);
                                notificationManager.notify(notificationId, notification);
                            }
                        }
                    }
                }

                @Override
                public void onError(@NonNull Exception e, int id) {
                    super.onError(e, id);
                    Logger2.d(TAG, "onError: " + url + "===下载失败");
                    // On failure the notification shows an error title and hides the bar. The
                    // partial file is deleted and the entry removed so a retry is accepted.
                    notificationBuilder.setContentTitle(getApplicationContext().getString(R.string.E2_1_Text_03))
                            .setSmallIcon(DisplayViewUtils.getLogoIcon())
                            .setOngoing(false)
                            .setAutoCancel(true)
                            .setOnlyAlertOnce(true)
                            .setDefaults(Notification.DEFAULT_ALL);

                    notification = notificationBuilder.build();

                    // 定制一个自定义布局
                    remoteViews = new RemoteViews(getBaseContext().getPackageName(), R.layout.notify_view);
                    remoteViews.setTextViewText(R.id.tv, getApplicationContext().getString(R.string.E2_1_Text_03));
                    remoteViews.setViewVisibility(R.id.pb, View.INVISIBLE);
                    notification.contentView = remoteViews;
                    notificationManager.notify(notificationId, notification);

                    File deleteFile = new File(fileDir, fileName);
                    if (deleteFile.exists()) {
                        deleteFile.delete();
                    }
                    // 下载失败后允许重新下载
                    downloadingTasks.remove(fileName);
                    ToastUtils.show(R.string.E1_2_Text_03);
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the download removes the notification and the map
            // entry.
            notificationManager.cancel(notificationId);
            downloadingTasks.remove(fileName);
            ToastUtils.show(R.string.N_247_L);
        }
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        url = intent.getStringExtra("data");
        fileDir = intent.getStringExtra("file_dir");
        fileName = intent.getStringExtra("file_name");

        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A name already in the map is ignored, with no new notification.
        if (downloadingTasks.get(fileName) != null) {
            return;
        }

        // The id and map entry are recorded before the notification and download, so a repeated
        // request is rejected from this point on.
        notificationIdSeed += 1;
        notificationId = notificationIdSeed;
        lastProgress = 0;
        downloadingTasks.put(fileName, notificationId);
        currentFileName = fileName;

        NetworkUtils.INSTANCE.checkNetwork(getApplicationContext());
        // Must come before showProgressNotification, which needs the manager and the notification
        // this sets.
        createNotificationBuilder();
        showProgressNotification(getBaseContext());
        downloadFile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
