/*
 * Checks the server for a newer app version, decides whether and how to prompt, and then either
 * sends the user to an app market or browser or downloads the APK itself with a progress
 * notification and opens the installer. checkUpdate is the entry point: its callback compares
 * versions with compareVersion and applies dialog priority, the ignore-version rule and device
 * checks before showing one of two dialogs, whose buttons can lead to startDownload. startDownload
 * depends on a dialog having stored downloadLink first. It builds the RemoteViews and registers
 * the cancel receiver before creating the notification that displays them. Both the download's
 * success and error callbacks go through cancelNotification, which clears the shared download
 * flag, removes the notification and unregisters the receiver.
 */
package com.vallaren.cloud.system;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.dialog.BaseDialog;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.main.niustatus.NiuStatusManager;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.system.bean.UpdateVersionBean;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.image.ImageLoader;
import com.vallaren.net.http.okhttp.OkHttpUtils;
import com.vallaren.net.http.okhttp.callback.FileCallBack;
import com.vallaren.utils.AppFileProvider;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.DeviceSettingsHelper;
import com.vallaren.utils.ResourceColorUtils;

import app.config.AppConfig;

import app.common.LanguageManager;

import app.toast2.ToastUtils;

import java.io.File;

/**
 * 应用更新辅助类，用于实现应用更新逻辑。
 */
public class AppUpgradeHelper {

    private static final String TAG = "k";

    //取消下载广播
    private static final String CANCEL_ACTION = "notification_button_cancel";

    // 通知ID
    private static final int NOTIFICATION_ID = 601;

    /**
     * When true, the check runs silently: no loading dialog, no toasts, and the ignore-version
     * rule applies. When false, the user asked for the check, so every outcome gets visible
     * feedback. The value is also passed to the statistics reports.
     */
    private final boolean isMain;
    // 请求标记
    private final Object requestTag = new Object();
    // 更新监听器
    private UpgradeListener listener;
    // 下载地址
    private String downloadLink;
    // APK存储目录
    private String apkPath;

    // 通知管理器
    private NotificationManager notificationManager;
    // 通知对象
    private Notification notification;
    // 远程视图
    private RemoteViews remoteViews;
    // 进度
    private int progress;

    // 广播接收器，用于处理取消下载通知
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the cancel action is handled. Cancelling requestTag stops the HTTP download
            // that downloadApk started, because that request was registered under the same tag
            // object.
            if(CANCEL_ACTION.equals(intent.getAction())){
                Logger2.debug(TAG, "收到通知，取消下载");
                notificationManager.cancel(1);
                OkHttpUtils.getInstance().cancelTag(requestTag);
            }
        }
    };

    /**
     * 构造函数
     */
    public AppUpgradeHelper(boolean isMain) {
        this.isMain = isMain;
    }

    /**
     * 显示更新对话框
     * @param activity 上下文
     * @param netInformaiton 版本信息
     */
    private void showUpdateDialog(Context activity, UpdateVersionBean netInformaiton) {

        // Kept in a field so the market fallback and a later startDownload call can still use the
        // link after the dialog closes.
        downloadLink = netInformaiton.getLink();
        TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(activity);
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitle(R.string.B1_Text_03);
        dialog.setMessage(netInformaiton.getDescription());
        dialog.getMessageView().setTextColor(activity.getResources().getColor(R.color.color_929292));
        dialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View mView) {
                // The left button accepts the update. Overseas builds and Huawei or Honor devices
                // go to a store instead of downloading the APK directly.
                if (shouldOpenStore()) {
                    if (listener != null) {
                        listener.prepareDownloadNewApk(false);
                    }

                    StatisticReporter.instance.reportAppUpdate(isMain);
                    try {
                        // If no market can be opened, the exception falls back to opening the
                        // server's download link in a browser.
                        NavigationUtils.openAppMarket(activity.getApplicationContext());
                    } catch (Exception e1) {
                        NavigationUtils.openUrlInBrowser(activity.getApplicationContext(), downloadLink);
                    }
                } else {
                    // A direct download needs storage permission. Without it, nothing is
                    // downloaded and the listener receives true. startDownload is public, so it
                    // can be called again once permission is granted.
                    if (PermissionUtils.INSTANCE.hasStoragePermissions(activity)) {
                        startDownload(activity);
                        if (listener != null) {
                            listener.prepareDownloadNewApk(false);
                        }
                    } else {
                        if (listener != null) {
                            listener.prepareDownloadNewApk(true);
                        }
                    }
                }
            }

            @Override
            public void onRightBtnClick(View mView) {
                // The right button declines. It is only reported, and the listener is released
                // with false.
                StatisticReporter.instance.reportAppUpdateCancel(isMain);
                if (listener != null) {
                    listener.prepareDownloadNewApk(false);
                }
            }
        });
        // Priority 9 matches the level checkUpdate tests with canShowDialog when the server's
        // version type is empty.
        NiuStatusManager.getInstance().showDialog(dialog, 9);

    }


    //比较版本

    /**
     * 比较版本号
     * @param version1 版本1
     * @param version2 版本2
     * @return 比较结果，0表示版本相同，1表示版本1大于版本2，-1表示版本1小于版本2
     */
    private static int compareVersion(String version1, String version2) {
        // Returns the first non-zero comparison of numeric segments. For example, "1.2.10" vs
        // "1.2.9" compares 1=1, 2=2, then 10>9 and returns 1, so segments compare numerically, not
        // as text.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        int length = Math.min(version1Array.length, version2Array.length);
        length = Math.min(length, 3);
        int diff = 0;
        for (int i = 0; i < length; i++) {
            try {
                Integer v1 = Integer.valueOf(version1Array[i]);
                Integer v2 = Integer.valueOf(version2Array[i]);
                diff = v1.compareTo(v2);
                if (diff != 0) {
                    break;
                } else {
                    continue;
                }
            } catch (Exception e) {
                // A non-numeric segment ends the loop and keeps the diff from earlier segments:
                // "1.x" vs "1.2" gives 0 after the first segment matches.
                e.printStackTrace();
                break;
            }
        }

        // Extra segments on the longer string are ignored, so "1.2" vs "1.2.1" returns 0 and is
        // not treated as older.
        return diff;

    }

    /**
     * 下载APK
     * @param url 下载地址
     * @param activity 上下文
     */
    private void downloadApk(String url, final Context activity) {
        // The APK always goes to the same fixed file in the cache directory. Any previous file
        // there is deleted first, so a partial or old package can't be installed.
        apkPath = ImageUtils.getCacheDirectory(activity).getAbsolutePath();
        progress = 0;
        String apkNmae = "acme.apk";
        String apkFile = new StringBuilder(apkPath.length() + apkNmae.length() + 1).append(apkPath).append("/").append(apkNmae).toString();
        File apk = new File(apkFile);
        if (apk.exists()) {
            apk.delete();
        }
        // The FileCallBack writes to apkPath/apkNmae. Tagging the request with requestTag is what
        // lets the notification's cancel button abort it.
        HttpManager.getInstance().downloadFile(url, null, requestTag, new FileCallBack(apkPath, apkNmae) {

            @Override
            public void onResponse(File response, int id , int process) {


                Logger2.debug(TAG, "onResponse :" + response.getAbsolutePath());
                // Clears the download flag and notification before launching the installer, so a
                // later startDownload is not blocked even if installation fails.
                cancelNotification(activity);
                try {
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                        Uri apkUri = FileProvider.getUriForFile(activity, AppFileProvider.getAuthority(activity), response);
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        activity.startActivity(install);
                    } else {
                        // Before 7.0, a plain file URI is accepted. FLAG_ACTIVITY_NEW_TASK is
                        // needed because the context here is the application, not an activity.
                        Intent mIntent = new Intent(Intent.ACTION_VIEW);
                        mIntent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(mIntent);
                    }
                } catch (Exception e) {
                    Logger2.debug(TAG, "启动安装app失败 :" + e.toString());
                    StatisticReporter.instance.recordException2(e);
                }
            }



            @Override
            public void inProgress(float mprogress, long total, int id) {
                // mprogress is a fraction; 0.456 becomes 45. The notification is only re-posted
                // when the whole percent rises, which avoids a notify call for every chunk.
                int progress1 = (int) (mprogress * 100);
                if (progress1 >progress) {
                    progress = progress1;
                    if (Logger2.isEnabled()) Logger2.debug(TAG, "handleMessage= " + progress);
                    // remoteViews is null only if showProgressNotification was never run. In that
                    // case progress is tracked but not shown.
                    if(remoteViews != null){
                        remoteViews.setProgressBar(R.id.pb, 100, progress, false);
                        notificationManager.notify(NOTIFICATION_ID, notification);
                    }
                }
            }

            @Override
            public void onError(@NonNull Exception e, int id) {
                // On failure, the same cleanup runs as on success, so the download flag is reset
                // and another attempt is allowed.
                super.onError(e, id);
                Logger2.printException(e);
                cancelNotification(activity);
            }
        });
    }

    /**
     * 创建通知
     * @param context 上下文
     */
    private void createNotification(Context context){
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0+ requires a channel. Its id "NiuApp" must match the channel id given to the
        // builder below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String id = "NiuApp";
            String name = "AcmeAppUpgrade";
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Uses the RemoteViews that showProgressNotification just built as the custom layout.
        // Ongoing stops the user from swiping it away mid-download, and only-alert-once keeps
        // progress re-posts silent.
        notification = new NotificationCompat.Builder(context, "NiuApp")
                .setContentTitle(LanguageManager.isChinese() ? "Acme App升级下载" : "Acme App upgrade Download")
                .setSmallIcon(DisplayViewUtils.getLogoIcon())
                .setContent(remoteViews)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
        // Posted under NOTIFICATION_ID, the same id that inProgress updates and cancelNotification
        // removes.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }


    /**
     * 测试版本dialog
     */

    private static class UpgradeDialog extends BaseDialog {
        /**
         * The inflated root, kept so applyDarkMode can change its background after construction.
         */
        private final View dialogView;

        TextView titleView, descView, confirmView, cancelView;

        UpgradeDialog(Context context, UpdateVersionBean netInformaiton) {
            super(context, R.style.my_dialog);

            View view = LayoutInflater.from(context).inflate(R.layout.system_public_test_dialog, null);
            // Fixed width of 295dp converted to pixels; height -2 is
            // ViewGroup.LayoutParams.WRAP_CONTENT.
            setContentView(view, new ViewGroup.LayoutParams(DensityUtil.dp2px(getContext(), 295.0F), -2));
            dialogView = view;
            ImageView mTestImgView = dialogView.findViewById(R.id.testImgView);
            // With no image URL, the image view is hidden so the dialog shrinks to the text.
            if (TextUtils.isEmpty(netInformaiton.getImg())) {
                DisplayViewUtils.setVisibilityIfChanged(mTestImgView, View.GONE);
            } else {
                ImageLoader.getInstance().displayImage(mTestImgView, netInformaiton.getImg());
            }

            titleView = dialogView.findViewById(R.id.test_tv_title);
            descView = dialogView.findViewById(R.id.test_tv_desc);
            descView.setText(netInformaiton.getDescription());

            confirmView = dialogView.findViewById(R.id.test_tv_confirm);
            cancelView = dialogView.findViewById(R.id.test_tv_cancel);

        }

        @Override
        public void applyDarkMode(boolean isDarkMode) {
            super.applyDarkMode(isDarkMode);
            // Only the background, title and description are recolored. The confirm and cancel
            // views keep their layout colors.
            if (isDarkMode) {
                dialogView.setBackgroundResource(R.drawable.rect_303133_r10);
                titleView.setTextColor(
                        ResourceColorUtils.INSTANCE.getColor(R.color.dark_text_color));
                descView.setTextColor(ResourceColorUtils.INSTANCE.getColor(R.color.white_80));
            } else {
                dialogView.setBackgroundResource(R.drawable.rect_fff_r10);
                int textColor =
                        ResourceColorUtils.INSTANCE.getColor(R.color.light_text_color);
                titleView.setTextColor(textColor);
                descView.setTextColor(textColor);
            }
        }

        /**
         * Both buttons share one listener, and onTestDialogClick tells them apart by view id.
         */
        void setButtonListener(View.OnClickListener listener) {
            confirmView.setOnClickListener(listener);
            cancelView.setOnClickListener(listener);
        }
    }


    /**
     * 显示进度通知
     * @param context 上下文
     */
    private void showProgressNotification(Context context){
        Logger2.debug(TAG, "sendNotification ");
        // This must run before createNotification, which passes remoteViews to the builder.
        // Otherwise the notification would have no progress layout.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_view);
        remoteViews.setProgressBar(R.id.pb, 100, 0, false);
        IntentFilter filter = new IntentFilter();
        filter.addAction(CANCEL_ACTION);
        // Registered for every download and unregistered in cancelNotification. That pairing is
        // why cancelNotification must run once per started download.
        context.registerReceiver(cancelReceiver, filter);
        Intent cancelIntent = new Intent(CANCEL_ACTION);
        // The broadcast PendingIntent is attached to the layout's cancel button, so tapping it
        // reaches cancelReceiver.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, cancelIntent, DeviceSettingsHelper.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.notify_cancel, pendingIntent);
    }

    /**
     * 显示测试对话框
     * @param activity 上下文
     * @param netInformaiton 版本信息
     */
    private void showTestDialog(final Context activity, UpdateVersionBean netInformaiton) {
        // Stored for startDownload and the browser branch, as in showUpdateDialog.
        downloadLink = netInformaiton.getLink();
        final UpgradeDialog dialog = new UpgradeDialog(activity, netInformaiton);
        dialog.setButtonListener(v -> onTestDialogClick(dialog, activity, v));
        // Priority 1 matches the level checkUpdate tests when the server sends a version type.
        NiuStatusManager.getInstance().showDialog(dialog, 1);

    }

    /**
     * 处理测试对话框点击事件
     * @param dialog 对话框
     * @param activity 上下文
     * @param v 点击的视图
     */
    private void onTestDialogClick(UpgradeDialog dialog, Context activity, View v) {
        // The dialog is dismissed for either button before the choice is handled.
        dialog.dismiss();
        if (v.getId() == R.id.test_tv_confirm) {
            if (shouldOpenStore()) {
                if (listener != null) {
                    listener.prepareDownloadNewApk(false);
                }
                StatisticReporter.instance.reportAppUpdate(isMain);
                // Unlike showUpdateDialog, this path goes straight to the download link in a
                // browser rather than trying an app market.
                NavigationUtils.openUrlInBrowser(activity.getApplicationContext(), downloadLink);
            }else {
                if (PermissionUtils.INSTANCE.hasStoragePermissions(activity)) {
                    startDownload(activity);
                    if (listener != null) {
                        listener.prepareDownloadNewApk(false);
                    }
                } else {
                    if (listener != null) {
                        listener.prepareDownloadNewApk(true);
                    }
                }
            }
        } else {
            // Any click that is not the confirm view counts as declining, since only the two
            // button views carry this listener.
            StatisticReporter.instance.reportAppUpdateCancel(isMain);
            if (listener != null)
                listener.prepareDownloadNewApk(false);
        }
    }

    public void startDownload(Context context) {
        // The persisted flag marks a download in progress. It is set here and cleared only by
        // cancelNotification, so a second tap during a download only shows a toast.
        boolean isDownload = AppSettingsStore.isDownloadAppEnabled();
        if (!TextUtils.isEmpty(downloadLink) && !isDownload) {
            AppSettingsStore.setDownloadAppEnabled(true);
            // Everything below uses the application context, so the receiver and notification are
            // not bound to the activity that showed the dialog.
            Context application = context.getApplicationContext();
            PermissionUtils.INSTANCE.ensureNetworkRequested(application);
            showProgressNotification(application);
            createNotification(application);
            downloadApk(downloadLink, application.getApplicationContext());

            StatisticReporter.instance.reportAppUpdate(isMain);
        } else ToastUtils.show(R.string.B1_Text_02);
    }

    public void cancelNotification(Context context) {
        try {
            // The flag is reset first so that an exception from unregisterReceiver below can't
            // leave downloads blocked.
            AppSettingsStore.setDownloadAppEnabled(false);
            if(notificationManager != null){
                notificationManager.cancel(NOTIFICATION_ID);
            }

            // unregisterReceiver throws if the receiver is not registered. The catch covers calls
            // made without a matching showProgressNotification.
            context.unregisterReceiver(cancelReceiver);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    public void checkUpdate(final BaseActivityNew activity) {
        // Feedback (loading dialog and toasts) is shown only for user-triggered checks.
        final boolean showFeedback = !isMain;
        AccountManager.checkAppVersion(new RequestCallback<UpdateVersionBean>() {
            @Override
            public void onFailure(@NonNull String msg, int httpCode) {
                // Results that arrive after the activity is finishing are dropped, and the
                // listener is not called.
                if (activity.isFinishing()) return;
                activity.dismissLoading();
                if (showFeedback) {
                    ToastUtils.show(msg);
                }
                if (listener != null) {
                    listener.prepareDownloadNewApk(false);
                }

            }

            @Override
            public void onResult(@NonNull ResultSupport<UpdateVersionBean> result) {
                if (activity.isFinishing()) return;
                activity.dismissLoading();

                Logger2.debug(TAG, "responseInfo");
                // Each early exit calls the listener with false. Every outcome either makes that
                // call or shows a dialog whose buttons make it.
                if (result.getData() == null) {
                    if (showFeedback) {
                            ToastUtils.show(R.string.B1_Text_04);
                    }
                    if (listener != null) {
                        listener.prepareDownloadNewApk(false);
                    }
                    return;
                }
                UpdateVersionBean netInformaiton = result.getData();
                String nowInformation = DisplayViewUtils.getVersionName();
                String netInformation = netInformaiton.getVersion();
                Logger2.debug(TAG, "nowInformation=" + nowInformation + "=netInformaiton=" + netInformation);


                // A missing version or link is treated the same as "no update", since there is
                // nothing to compare or download.
                if (TextUtils.isEmpty(netInformation) || TextUtils.isEmpty(netInformaiton.getLink())) {
                    if (showFeedback) {
                            ToastUtils.show(R.string.B1_Text_04);
                    }
                    if (listener != null) {
                        listener.prepareDownloadNewApk(false);
                    }
                    return;
                }

                // Update only when the installed version is lower per compareVersion. Equal or
                // unparseable versions give 0 and are skipped.
                boolean shouldUpdate = compareVersion(nowInformation,
                        netInformation) < 0;
                if (shouldUpdate) {
                    // An empty version type means a normal release shown by showUpdateDialog at
                    // priority 9. Otherwise it is a test build shown by showTestDialog at priority
                    // 1. The dialog is skipped if a higher-priority one is showing.
                    int levelNum = TextUtils.isEmpty(netInformaiton.getVersionType()) ? 9 : 1;
                    if (!NiuStatusManager.getInstance().canShowDialog(levelNum)) {
                        Logger2.warn(TAG, "有高优先级弹窗存在");
                        shouldUpdate = false;
                    }
                }

                // 检查忽略更新版本号
                if (shouldUpdate && !showFeedback) {
                    // On automatic checks, a version the user was already prompted about is
                    // suppressed while isIgnoreVersionActive holds. A different stored version is
                    // cleared so the new one can be prompted.
                    String ignoreVersion = AppSettingsStore.getIgnoreVersion();
                    Logger2.debug(TAG, "ignoreVersion=" + ignoreVersion);
                    if (ignoreVersion.length() > 0) {
                        if (compareVersion(ignoreVersion, netInformation) == 0) {
                            // 版本一致，检查是否在一周内不提示
                            if (AppSettingsStore.isIgnoreVersionActive()) {
                                Logger2.debug(TAG, "一周内不提示");
                                shouldUpdate = false;
                            }

                        } else {
                            // 版本不一致，清除最后忽略版本
                            AppSettingsStore.setIgnoreVersion("");

                        }
                    }
                }

                if (shouldUpdate) {
                    // isRestrictedRom is false only on Huawei or Honor. Those devices skip both
                    // dialogs and open the app market directly.
                    if (!isRestrictedRom()) {
                        if (listener != null)
                            listener.prepareDownloadNewApk(false);
                        // 华为 荣耀  直接跳转到应用商店出
                        try {
                            NavigationUtils.openAppMarket(activity);
                        } catch (Exception e) {
                                ToastUtils.show(R.string.open_app_store_failed);
                        }

                        return;
                    }
                    // Test builds are offered only to logged-in users. Otherwise shouldUpdate
                    // turns false and the "no update" handling below runs.
                    if (!TextUtils.isEmpty(netInformaiton.getVersionType())) {
                        if (!UserSessionStore.getInstance().isLoggedIn()) {
                            shouldUpdate = false;
                        } else {
                            showTestDialog(activity, netInformaiton);
                            // Records the prompted version so the ignore-version check can
                            // suppress it on the next automatic check.
                            AppSettingsStore.setIgnoreVersion(netInformaiton.getVersion());
                        }
                    } else {
                        showUpdateDialog(activity, netInformaiton);
                        AppSettingsStore.setIgnoreVersion(netInformaiton.getVersion());
                    }


                }
                // Also reached when the dialog was blocked, the version was ignored, or the user
                // is logged out for a test build.
                if (!shouldUpdate) {
                    if (showFeedback) {
                        ToastUtils.show(R.string.B1_Text_04);
                    }
                    if (listener != null) {
                        listener.prepareDownloadNewApk(false);
                    }
                }
            }
        });
        // The loading dialog is shown after the request is sent. Both callbacks dismiss it.
        if (showFeedback) {
            activity.showLoadingDialog();
        }
    }


    /**
     * True for devices that are neither Huawei nor Honor, which then get the in-app dialogs.
     */
    public static boolean isRestrictedRom() {
        DeviceSettingsHelper helper = DeviceSettingsHelper.INSTANCE;
        return !helper.isHuawei() && !helper.isHonor();
    }

    /**
     * True when the update should go through a store rather than a direct APK download: overseas
     * builds, or Huawei and Honor devices.
     */
    private boolean shouldOpenStore() {
        return AppConfig.isOverseas || DeviceSettingsHelper.INSTANCE.isHuawei() || DeviceSettingsHelper.INSTANCE.isHonor();
    }


    /**
     * Replaces any earlier listener. Callbacks check for null, so no listener is needed.
     */
    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * 更新监听器
     */
    public interface UpgradeListener {
        /**
         * 准备下载apk
         */
        void prepareDownloadNewApk(boolean openPermissionSetting);
    }
}
