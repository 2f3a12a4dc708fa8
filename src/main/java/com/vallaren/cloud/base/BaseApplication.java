/*
 * Runs the startup work shared by the app, in stages. The static block and attachBaseContext set
 * the flavor, install multidex, prepare the activity stack and release stale WebView lock files.
 * The subclass onCreate calls firstInit (event bus, domains, config, language), then initSDK
 * (crash handling, network, push, toasts), which posts delayInit 500 ms later. The class also
 * refreshes an expiring token when the app comes to the foreground and trims the image cache on
 * memory pressure. It holds the font scale at 1 and reapplies the saved language when the
 * configuration changes.
 */
package com.vallaren.cloud.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import log.Logger2;

import cn.jiguang.api.utils.JCollectionAuth;

import com.chad.library.adapter.base.module.LoadMoreModuleConfig;
import com.vallaren.cloud.SubscriberIndex;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.push.JPushHelper;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.CrashHandler;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.view.TextLoadMoreView;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.image.ImageLoader;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.DeviceSettingsHelper;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.ThreadUtils;

import app.common.JsonUtils;
import app.common.LanguageItem;
import app.common.LanguageManager;
import app.config.AppConfig;
import app.event.AppBackgroundChangedEvent;
import app.toast2.ToastUtils;
import ble2.BleConnectionManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：App父类
 */

public abstract class BaseApplication extends Application implements ActivityStack.BackgroundModeCallback {

    private static final String TAG = BaseApplication.class.getSimpleName();
    /** The application, as a context for code that has none at hand (read as MyApplication.mContext). */
    public static Context mContext;

    static {
        // Runs at class load, so the flavor is set before attachBaseContext or onCreate use
        // app.config.AppConfig.
        AppConfig.setFlavor(com.vallaren.cloud.AppConfig.FLAVOR);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mContext = this;
        MultiDex.install(this);
        if (Logger2.isDebug()) Logger2.d(TAG, "attachBaseContext : " + this);
        ActivityStack.instance.init(this);
        // 华为需要删除 webview_data.lock
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !AppSettingsStore.isFirstLaunch()) {
            String pName = PermissionUtils.INSTANCE.getProcessName(BaseApplication.this);
            Logger2.d(TAG, "attachBaseContext processName = " + pName);
            String dataDir = getDataDir().getAbsolutePath();
            // HashSet iteration does not follow insertion order, so which existing lock file is
            // found first is not fixed.
            Set<String> webViewLockList = new HashSet<>();
            if (!getPackageName().equals(pName)) {
                Logger2.w(TAG, "attachBaseContext 其它进程");
                // This must run before the process creates any WebView, so that it gets its own
                // data directory instead of sharing the main process's.
                WebView.setDataDirectorySuffix(pName);
                String otherWebViewDir = "_" + pName;
                webViewLockList.add(dataDir + "/app_webview" + otherWebViewDir + "/webview_data.lock");
                if (DeviceSettingsHelper.INSTANCE.isHuawei()) {
                    webViewLockList.add(dataDir + "/app_hws_webview" + otherWebViewDir + "/webview_data.lock");
                }
            } else {
                String otherWebViewDir = "_" + pName;
                webViewLockList.add(dataDir + "/app_webview" + "/webview_data.lock");
                webViewLockList.add(dataDir + "/app_webview" + otherWebViewDir + "/webview_data.lock");
                if (DeviceSettingsHelper.INSTANCE.isHuawei()) {
                    webViewLockList.add(dataDir + "/app_hws_webview" + "/webview_data.lock");
                    webViewLockList.add(dataDir + "/app_hws_webview" + otherWebViewDir + "/webview_data.lock");
                }
            }

            // 只处理第一个存在的锁文件
            for (String item : webViewLockList) {
                File file = new File(item);
                // Only the first lock file found is released; the loop then stops.
                if (file.exists()) {
                    releaseWebViewLock(file);
                    break;
                }
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.P)
    private static void releaseWebViewLock(File lockFile) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(lockFile, "rw");
            FileLock lock = raf.getChannel().tryLock();
            if (lock != null) {
                lock.close();
            } else {
                ensureFileExists(lockFile, lockFile.delete()) ;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ensureFileExists(lockFile, lockFile.exists() ? lockFile.delete() : false) ;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recreates the file only when the delete succeeded and the file is now gone. A failed delete
     * leaves the file as it is.
     */
    private static void ensureFileExists(File file, boolean isDeleteSuccess) {
        try {
            if (isDeleteSuccess && !file.exists()) {
                file.createNewFile() ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false, skipping all setup, only on a later launch in a process whose name differs
     * from the package name. On the first launch it runs in every process. The default EventBus is
     * installed here with the generated subscriber index. installDefaultEventBus fails if a
     * default bus already exists, so this must come before any EventBus.getDefault() call.
     */
    protected boolean firstInit(boolean first) {
        Logger2.d(TAG, "firstInit: first = " + first);
        if (!first) {
            String pName = PermissionUtils.INSTANCE.getProcessName(BaseApplication.this);
            Logger2.d(TAG, "firstInit pName=" + pName);
            if (!pName.equals(getPackageName())) {
                Logger2.w(TAG, "firstInit 其它进程");
                return false;
            }
        }
        ActivityStack.instance.setBackgroundModeListener(BaseApplication.this);
        //初始化EventBus
        EventBus.builder()
                .addIndex(new SubscriberIndex())
                .installDefaultEventBus();
        //刷新域名
        UrlApiConstant.refreshDomains();
        //初始化APP配置信息
        AppConfig.initConfig(BaseApplication.this);
        //json配置相关信息
        JsonUtils.getInstance().init(BaseApplication.this);
        //设置页面的加载更多布局
        LoadMoreModuleConfig.setDefLoadMoreView(new TextLoadMoreView());
        // 统计sdk初始化
        StatisticReporter.instance.initTracker(BaseApplication.this);
        // Sets the push SDK's collection authorization to false before initSDK starts push.
        JCollectionAuth.setAuth(BaseApplication.this, false);

        // 应用多语言设置
        LanguageManager.initAppLanguage();
        return true;
    }

    protected void initStatistics() {
        // Called from delayInit, so the language report goes out after the 500 ms delay.
        StatisticReporter.instance.reportLanguage();
    }

    @Override
    public Resources getResources() {
        // Each call with a non-default font scale replaces the configuration with defaults plus
        // the current locale, so 1.3 becomes 1.0 and text ignores the system font size. Errors go
        // only to statistics, and the resources are returned either way.
        Resources resources = super.getResources();
        try {
            Configuration configuration = resources.getConfiguration();
            if (configuration.fontScale != 1.0F) {
                Locale originalLocale = configuration.locale;

                Configuration newConfiguration = new Configuration();
                newConfiguration.setToDefaults();
                LanguageManager.setConfigurationLocale(newConfiguration, originalLocale);


                resources.updateConfiguration(newConfiguration, resources.getDisplayMetrics());
            }
        } catch (Exception e) {
            StatisticReporter.instance.recordException2(e);
        }

        return resources;
    }

    protected void initSDK() {
        // The crash handler is set up first so that failures in the later steps are caught.
        Logger2.d(TAG, "initSDK");
        //捕捉异常
        CrashHandler.getInstance().init();
        //BLE监听
        BleConnectionManager.getInstance().registerBleListener(this);
        //初始化网络请求
        HttpManager.getInstance().getClient();
        LanguageManager.initAppLanguage();
        // 初始化推送
        JPushHelper.initJPush(this);

        // The Handler uses the calling thread's looper, so delayInit runs on that thread about 500
        // ms later, once for each initSDK call.
        new Handler().postDelayed(() -> runDelayedInit(), 500);

        AppRouter.getInstance().applyServiceLanguage(this);
        StatisticReporter.instance.reportAppLaunch(this);

        // The cached current car is loaded only when a user is logged in.
        if(UserSessionStore.getInstance().isLoggedIn()){
            LocalCacheAdapter.INSTANCE.loadCurrentCar();
        }
        // On these versions ToastUtils gets a context wrapped in the saved language's locale, so
        // toasts follow the app language.
        if(LocaleContextWrapper.isNougatOrLater()){
            Locale locale = LanguageManager.parseLocale(LanguageManager.getSavedLanguage());
            Context baseContext = LocaleContextWrapper.wrap(this, locale);
            ToastUtils.init(baseContext);
        }

    }

    private void runDelayedInit() {
        delayInit();
    }

    protected void delayInit() {
        Logger2.d(TAG, "delayInit");
        AppRouter.getInstance().applyMapStyleAsync(this);
        initStatistics();
        if(UserSessionStore.getInstance().isLoggedIn()){
            // The default connection is tried only for a logged-in user.
            LordaZoManager.getInstance().tryConnectDefault();
        }
    }

    // 应用前后台切换时调用
    @Override
    public void onBackgroundModeChanged(boolean isBackground) {
        // Posted on every switch, in both directions. A token refresh happens only when the app
        // comes to the foreground with a logged-in user whose token is close to expiry.
        EventBus.getDefault().post(new AppBackgroundChangedEvent());

        if (!isBackground && UserSessionStore.getInstance().isLoggedIn()) {
            // Token: 如果 token 即将过期，则更新
            if (UserSessionStore.getInstance().isTokenExpiring()) {
                Logger2.w(TAG, "refresh token");
                String refreshToken = UserSessionStore.getInstance().getRefreshToken();
                // An empty refresh token skips the silent refresh.
                if (refreshToken.length() > 0) {
                    //静默刷新
                    AccountManager.refreshToken(refreshToken, false);
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.d(TAG, "onCreate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Cache trimming is handed to ThreadUtils.execute instead of running inside the callback.
        // Exceptions are logged inside the helper.
        ThreadUtils.execute(() -> {
            // 释放内存
            clearMemoryCacheOnTrim(level);
        });

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ThreadUtils.execute(() -> {
            clearMemoryCacheOnLowMemory();
        });
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        Logger2.d(TAG, "onTerminate");
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1.0F) {
            // getResources resets the font scale to 1 before super handles the new configuration.
            getResources();
        }

        Logger2.i(TAG, "onConfigurationChanged, " + newConfig.locale);
        super.onConfigurationChanged(newConfig);

        // 如果用户设置了语言，则重新应用该语言
        String language = LanguageManager.getSavedLanguage();
        Logger2.i(TAG, "onConfigurationChanged, 用户设置的语言：" + language);
        // A null or empty saved language leaves the system locale from the new configuration in
        // place. Only a language the user chose is reapplied.
        if (language != null && language.length() > 0) {
            LanguageItem item = new LanguageItem(language);
            LanguageManager.applyLanguage(item);
        }

    }

    private void clearMemoryCacheOnLowMemory(){
        try {
            ImageLoader.getInstance().clearMemoryCache(this);
        }catch (Exception e){
            Logger2.w(TAG, "onLowMemory, clearMemoryCache exception:" + e);
        }
    }

    private void clearMemoryCacheOnTrim(int level){
        try {
            ImageLoader.getInstance().trimMemoryCache(this, level);
        }catch (Exception e){
            Logger2.w(TAG, "onTerminate, clearMemoryCache exception:" + e);
        }
    }

}
