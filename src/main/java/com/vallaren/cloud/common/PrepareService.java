/*
 * Prepares the Tencent X5 web engine in the background, on the IntentService worker thread.
 * start() sends an intent whose "type" extra is "initX5", and onHandleIntent dispatches on that
 * tag to initX5. initX5 allows SDK download off Wi-Fi and starts environment initialisation with
 * callbacks that only log. It then pre-initialises the core if the SDK reports it is not yet
 * initialised. Each of the two steps has its own catch, so a failure in the first does not skip
 * the second; only the first reports to Crashlytics.
 */
package com.vallaren.cloud.common;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.utils.Log;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;

public class PrepareService extends IntentService {
    static final String TAG = "PrepareService";

    public PrepareService() {
        super("PrepareService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d(TAG, "intent: " + intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PrepareService.class);
        intent.putExtra("type", "initX5");
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable final Intent intent) {
        // A null intent is ignored, and so is any type other than "initX5".
        if (intent != null) {
            final String type = intent.getStringExtra("type");

            Log.d(TAG, "onHandleIntent, type=" + type);

            if ("initX5".equals(type)) {
                initX5();
            }
        }
    }

    private void initX5() {
        // 设置非 WiFi 环境下载 SDK
        QbSdk.setDownloadWithoutWifi(true);

        // 初始化腾讯 X5 内核
        try {
            TbsDownloader.needDownload(getApplicationContext(), true);
            QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean isX5Core) {
                    Log.d(TAG, "onViewInitFinished: " + isX5Core);
                }

                @Override
                public void onCoreInitFinished() {
                    Log.d(TAG, "onCoreInitFinished");
                }
            });
        } catch (Throwable e) {
            // Throwable is caught rather than Exception, so errors thrown during SDK setup are
            // printed and reported instead of ending the worker.
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // Pre-initialisation runs only when the core is not yet initialised; a failure here is
        // printed but not sent to Crashlytics.
        try {
            // 内核预加载
            if (!QbSdk.isTbsCoreInited()) {
                QbSdk.preInit(getApplicationContext(), null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
