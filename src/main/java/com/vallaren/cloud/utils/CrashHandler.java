/*
 * Installs itself as the process's default uncaught exception handler. Exceptions whose class name
 * contains RemoteServiceException are handled here: they are reported to Crashlytics, a tip screen
 * is started, and the process is killed. Every other exception goes to the handler that was
 * installed before init, if there was one. Nothing takes effect until init is called.
 */
package com.vallaren.cloud.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.system.CrashTipActivity;
import com.vallaren.cloud.utils.http.exception.NiuException;

/**
 * 捕获Uncaught Exception...
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";

    private static final CrashHandler INSTANCE = new CrashHandler();// 在类加载时就需要先初始化一次这个实例
    private Thread.UncaughtExceptionHandler defaultHandler;

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
        // The previous handler is kept so that exceptions not handled here still reach it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        Log.i(TAG, "CrashHandler initialized");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        Log.d(TAG,ex.getClass().getName());
        if (handleRemoteServiceException(ex)) {
            // The 500 ms pause gives the tip-screen thread time to start the activity before the
            // process is killed.
            SystemClock.sleep(500);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else {
            Log.d(TAG, "uncaughtException, mDefaultHandler = " + defaultHandler);
            //如果用户没有处理则让系统默认的异常处理器来处理
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    private boolean handleRemoteServiceException(Throwable ex) {
        boolean isHandle = false;
        String exceptionCls = ex.getClass().getName();

        // Matching on the class name rather than the type also catches any class whose name merely
        // contains this text.
        if (exceptionCls.contains("RemoteServiceException")) {
            if(Crashlytics.getInstance()!=null) {
                Crashlytics.logException(new NiuException("Notify the abnormal",ex));
            }
            isHandle = true;
        }
        Log.d(TAG, "handleNotificationException isHandle = " + isHandle);

        if (isHandle) {
            // A new thread with its own Looper starts the activity. Looper.loop blocks, so this
            // thread runs until the process ends.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    try {
                        Context context = MyApplication.mContext;
                        Intent intent = new Intent(MyApplication.mContext,CrashTipActivity.class);
                        intent.putExtra("title",context.getResources().getString(R.string.crashByPushTipsTitle));
                        intent.putExtra("content",context.getResources().getString(R.string.crashByPushTipsContent));
                        // CLEAR_TASK works only together with NEW_TASK, which a start from a
                        // non-activity context needs anyway. Together they replace the app's task
                        // with the tip screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK );
                        MyApplication.mContext.startActivity(intent);
                    }catch (Exception e){
                        Crashlytics.logException(new NiuException("The CrashTipActivity start to fail",e));
                    }
                    Looper.loop();
                }
            }.start();
        }

        return isHandle;
    }
}
