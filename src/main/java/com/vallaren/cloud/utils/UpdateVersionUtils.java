/*
 * Checks the server for a newer app version and offers it in a dialog. On confirmation it
 * downloads the APK while showing a progress notification, then starts the system installer.
 * checkUpdate drives the flow: its success callback compares version strings and builds the
 * dialog, and the confirm handler calls createNotification, showNotification and downloadApk in
 * that order. The download callback shares the progress, remoteViews and notification fields with
 * those methods, and notification id 1 links every notify and cancel call. A downloaded file
 * reaches the installer only if its package name and signatures match the running app.
 */
package com.vallaren.cloud.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.vallaren.net.http.okhttp.OkHttpUtils;
import com.vallaren.net.http.okhttp.callback.FileCallBack;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.system.bean.UpdateVersionBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.dialog.TipDialog;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateVersionUtils {

    public static final String TAG = "UpdateVersionUtils";

    /**
     * Built by createNotification and reused by showNotification and by every progress update.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;

    /**
     * Highest whole percent shown so far; the progress callback only raises it.
     */
    private int progress;

    public static final String CHANNEL_ID = "app";

    public static final String CHANNEL_NAME = "update";

    /**
     * The APK is always saved under this fixed name in the cache directory, and it replaces any
     * earlier download.
     */
    String fileName = "xiaoniu.apk";

    String savePath;


    /**
     * showToast marks a user-started check: it shows a loading dialog and reports "no update" and
     * errors as toasts, while a silent check only ever shows the update dialog.
     */
    public void checkUpdate(final BaseActivityNew activity, final boolean showToast){
        UserManager.checkVersion(new RequestDataCallback<UpdateVersionBean>() {
            @Override
            public void onSuccess(ResultSupport<UpdateVersionBean> support) {
                // The response can arrive after the activity has closed; in that case nothing is
                // shown or dismissed.
                if (!activity.isFinishing()) {
                    Log.i(TAG, "responseInfo=" + support);
                    try {
                        // Status 0 counts as a successful reply; any other status is handled like
                        // "no update".
                        if (support.getStatus() == 0) {
                            UpdateVersionBean bean = support.getData();
                            String strVersion = bean.getVersion();
                            // curList becomes 1 only when a server segment is found to be larger.
                            int curList = 0;
                            String curVersion = "3.3.0";
                            Log.i(TAG, "nowInformation=" + curVersion + "=netInformaiton=" + strVersion);
                            if (!TextUtils.isEmpty(strVersion)) {
                                String[] nowInformations = curVersion.split("\\.");
                                String[] netInformaitons = strVersion.split("\\.");

                                int length = nowInformations.length;
                                if (netInformaitons.length < length) {
                                    length = netInformaitons.length;
                                }

                                for (int i = 0; i < length; i++) {
                                    Log.i(TAG, "nowInformations[" + i + "]=" + nowInformations[i] + "=netInformaitons[" + i + "]=" + netInformaitons[i]);
                                    // Segments compare as integers from left to right, and the
                                    // first difference decides. For server 3.4.0, the first
                                    // segments are equal and 3 < 4 sets curList to 1. For 3.2.9, 3
                                    // > 2 ends the loop with 0. A non-numeric segment throws
                                    // NumberFormatException, which the catch below turns into an
                                    // error toast.
                                    if (Integer.valueOf(nowInformations[i]) < Integer.valueOf(netInformaitons[i])) {
                                        curList = 1;
                                        break;
                                    } else if (Integer.valueOf(nowInformations[i]) > Integer.valueOf(netInformaitons[i])) {
                                        curList = 0;
                                        break;
                                    }
                                }
                                Log.i(TAG, "UpdateVersionUtils=length=" + length);

                                if (curList != 0) {

                                    final String link = bean.getLink();
                                    String description = bean.getDescription();

                                    if (TextUtils.isEmpty(description)) {
                                        description = "";
                                    }
                                    Log.i(TAG, description);

                                    final TipDialog dialog = new TipDialog(activity);
                                    dialog.setTitle(activity.getResources().getString(R.string.B1_Text_03));
                                    dialog.setContentColor(activity.getResources().getColor(R.color.xiaoniu_buttom_black));
                                    dialog.setContent(description);
                                    dialog.setCancelText(activity.getResources().getString(R.string.BT_01));
                                    dialog.setConfirmColor(activity.getResources().getColor(R.color.red));
                                    dialog.setConfirmText(activity.getResources().getString(R.string.BT_02));
                                    dialog.setCancelColor(activity.getResources().getColor(R.color.xiaoniu_red_not_enable));
                                    dialog.setHandleListener(new TipDialog.HandleListener() {
                                        @Override
                                        public void onConfirm() {

                                            // Only a link ending in apk starts a download; any
                                            // other link just records the update event.
                                            if (link.endsWith("apk")) {
                                                Log.d(TAG, "else");
                                                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                                                vibrator.vibrate(200);
                                                // The notification must exist before it is shown,
                                                // and both must happen before downloadApk, so that
                                                // progress callbacks find remoteViews set.
                                                createNotification(activity);
                                                showNotification(activity);
                                                downloadApk(link, activity.getApplicationContext());
                                            }
                                            EventStatistic.getInstance().updateApp();
                                        }

                                        @Override
                                        public void onCancel() {
                                            EventStatistic.getInstance().noUpdateApp();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    if (showToast)
                                        ToastView.showToast(activity, R.string.B1_Text_04);
                                }
                            } else {
                                if (showToast)
                                    ToastView.showToast(activity, R.string.B1_Text_04);
                            }
                        } else {
                            if (showToast)
                                ToastView.showToast(activity, R.string.B1_Text_04);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        if (showToast && activity != null) {
                            ToastView.showToast(activity, activity.getResources().getString(R.string.E1_2_Text_03));
                        }
                    } finally {
                        // Runs on every outcome while the activity is open, including exceptions,
                        // so the loading dialog opened for showToast is closed.
                        activity.dismissLoading();
                    }
                }
            }

            @Override
            public void onError(String errorMsg, int completedCount) {
                if(activity!=null && !activity.isFinishing()){
                    activity.dismissLoading();
                    if (showToast) {
                        ToastView.showToast(activity,errorMsg);
                    }
                }
            }
        });
        // The loading dialog opens after the request is issued; the success and error callbacks
        // dismiss it.
        if(showToast)
            activity.showLoadingDialog();
    }

    private void downloadApk(String url, final Context context) {
        // getCacheDir also creates the cache subdirectory when it is missing.
        savePath = getCacheDir("cache").getAbsolutePath();

        File file = new File(savePath + "/" + fileName);
        // A file left from an earlier download is removed so the callback writes a fresh one.
        if (file.exists()) {
            file.delete();
        }

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(savePath, fileName) {
                    @Override
                    public void onResponse(File object, int id) {
                        installApk((File) object, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        Log.i(TAG, "onBefore=");
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Scales the 0–1 fraction to a percentage and redraws only when the whole
                        // percent grows. For example, 0.423 gives 42, so the notification is
                        // updated at most once per percent.
                        if ((int) (100 * progress) > UpdateVersionUtils.this.progress) {
                            UpdateVersionUtils.this.progress = (int) (100 * progress);
                            // 在这里实现下载进度
                            if (remoteViews != null) {
                                remoteViews.setProgressBar(R.id.pb, 100, UpdateVersionUtils.this.progress, false);
                                notificationManager.notify(1, notification);
                                Log.i(TAG, "handleMessage= " + UpdateVersionUtils.this.progress);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "onError=");
                        // Removes the progress notification and shows the generic download error.
                        if (context != null) {
                            cancelNotification();
                            ToastView.showToast(context, context.getResources().getString(R.string.E1_2_Text_03));
                        }
                    }

                    public void installApk(File file, int id) {
                        //下载完成,提示用户安装
                        Log.i(TAG, "onResponse :" + file.getAbsolutePath());

                        if (context != null) {
                            cancelNotification();

                            // A file whose package or signatures differ from the installed app is
                            // deleted and never handed to the installer.
                            if (!isSignedLikeInstalledApp(context, file)) {
                                file.delete();
                                ToastView.showToast(context, context.getResources().getString(R.string.E1_2_Text_03));
                                return;
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                Uri uri = FileProvider.getUriForFile(context, MyApplication.mContext.getPackageName() + ".provider", file);
                                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                                context.startActivity(installIntent);

                            } else {
                                // Older versions accept a plain file URI.
                                Intent installIntent = new Intent(Intent.ACTION_VIEW);

                                // 执行安装程序
                                installIntent.setDataAndType(Uri.fromFile(file),
                                        "application/vnd.android.package-archive");
                                // NEW_TASK is required because the context passed in is the
                                // application context, which has no activity task to join.
                                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(installIntent);
                            }
                        }
                    }

                });
    }

    /**
     * 获取缓存目录
     *
     * @param userId 子目录名
     * @return 缓存目录
     */
    private File getCacheDir(String userId) {
        StringBuilder builder = new StringBuilder(40);
        // Picks the external-storage root when the card is mounted and the configured cache root
        // otherwise, then appends the subdirectory name directly with no separator added.
        if (isSdCardMounted()) {
            builder.append(Constants.STORAGE_ROOT_DIR);
            builder.append(userId);
        } else {
            builder.append(Configure.rootCacheDir);
            builder.append(userId);
        }

        File file = new File(builder.toString());

        // Also creates any missing parent directories.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * SD卡是否己经被挂载
     */
    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 下载的安装包是否与当前应用同一包名且签名一致
     */
    private static boolean isSignedLikeInstalledApp(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = MyApplication.mContext.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Missing package info, a different package name or an empty signature list on either
            // side all count as a mismatch.
            if (archive == null || installed == null || !packageName.equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Signatures compare as sets, so order is ignored but every signer must appear on both
            // sides.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void createNotification(Context context) {

        //通过context获取系统的NotificationManager实例
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //判断SDK版本是否不小于26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建消息通道
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            //向notification manager 提交channel
            notificationManager.createNotificationChannel(channel);
        }

        // Auto-cancel lets a tap dismiss the notification.
        notification = new NotificationCompat.Builder(MyApplication.mContext, CHANNEL_ID).setContentTitle("下载进度条...")
                .setSmallIcon(R.mipmap.jpush_notification_icon).setAutoCancel(true).build();
    }

    private void showNotification(Context context) {
        // Does nothing unless createNotification ran first.
        if (notificationManager != null) {
            Log.i(TAG, "sendNotification ");

            // Custom layout whose progress bar pb starts at 0 of 100 and is advanced by the
            // download callback.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_view);
            remoteViews.setProgressBar(R.id.pb, 100, 0, false);

            notification.contentView = remoteViews;
            // 通过通知管理器来发起通知
            notificationManager.notify(1, notification);
        }
    }



    public void cancelNotification() {
        try {
            if (notificationManager != null) {
                // Id 1 matches the id used by every notify call in this class.
                notificationManager.cancel(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
