/*
 * Holds process-wide static settings: flavor flags, feature switches, fixed defaults, screen
 * metrics and cache folder paths. setFlavor derives every region flag from one flavor string.
 * initConfig fills the metrics and paths from a Context and creates the image, tmp and web
 * folders. Until initConfig runs, the metric fields keep their literal defaults and the path
 * fields stay null, so readers depend on it being called first.
 */
package app.config;

import android.content.Context;

import com.vallaren.utils.DensityUtil;
import mapstyle.MapStyleLoader;
import log.Logger2;

import java.io.File;

/**
 * 全局静态配置
 */

public class AppConfig {

    /**
     * Aliases: isDomesticBuild and IS_DOMESTIC copy isDomestic, and IS_OVERSEAS copies isOverseas,
     * only when setFlavor runs.
     */
    public static boolean isDomestic = false;
    public static boolean isOverseas = false;
    public static boolean isDomesticBuild = false;
    public static boolean IS_OVERSEAS = false;
    public static boolean IS_DOMESTIC = false;
    /** Set with isOverseas: payment in the points mall is not offered overseas. */
    public static boolean b = false;

    /**
     * Features that differ between builds; this build offers them all.
     */
    public static boolean isLoseReportSupported = true;
    public static boolean SUPPORT_BATTERY_LOSE_REPORT = true;
    public static boolean ONLY_CAR_LOSE_REPORT = false;
    public static boolean showChargingSettings = true;
    public static boolean predictMileEnabled = true;
    public static boolean privacyCollectEnabled = true;
    public static boolean skipIntroduction = false;
    public static boolean teachHidden = false;
    public static boolean hidePhoneReminder = false;
    public static boolean isDemoMode = false;
    public static boolean isExchangeDisabled = false;
    public static boolean isCompactLayout = false;
    public static boolean isSlowDevice = false;

    public static final String STATUS_ONE = "1";
    public static final String STATUS_TWO = "2";
    public static final int DEFAULT_HEIGHT_CM = 175;
    public static final float DEFAULT_WEIGHT_KG = 60f;
    public static final String DEFAULT_BIRTHDAY = "19900101";
    public static final int DEFAULT_GENDER = 2;
    public static final int MAX_BIRTH_YEAR = 2099;
    public static final float MAX_HEIGHT_CM = 172.5f;
    public static final float DEFAULT_SPEED_FACTOR = 8.8f;

    /**
     * statusbar高度
     */
    public static int screenWidthDp = 84;
    /**
     * 屏幕密度
     */
    public static float displayDensity = 3.5f;
    /**
     * Starts equal to displayDensity's literal and is set again together with it in initConfig.
     */
    public static float density = displayDensity;
    /** One dp in pixels. */
    public static float unitDp = displayDensity;
    public static int statusBarHeight;
    public static int screenHeight;

    /**
     * app 存储
     */
    public static String appLocalCacheDir;
    public static String APP_LOCAL_CACHE_DIR;
    /**
     * 图片缓存使用的 文件路径
     */
    public static String imageCacheDir;
    /**
     * 临时文件使用的 文件路径
     */
    public static String tmpCacheDir;
    /**
     * Web Cache 文件路径,页面cache
     */
    public static String webCacheDir;
    /** Downloaded vehicle manuals. */
    public static String pdfDir;

    /**
     * 初始化配置
     *
     * @param context
     */
    public static void initConfig(Context context) {
        Logger2.log("Configuration", "========init=============");
        // Assumes DensityUtil returns the status bar height, so this field holds that height, not
        // a screen width.
        screenWidthDp = DensityUtil.getStatusBarHeight(context);
        // density and unitDp are reassigned here as well, so all three stay equal after this
        // method.
        displayDensity = context.getResources().getDisplayMetrics().density;
        density = displayDensity;
        unitDp = displayDensity;
        statusBarHeight = screenWidthDp;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        appLocalCacheDir = context.getFilesDir().getAbsolutePath();
        APP_LOCAL_CACHE_DIR = appLocalCacheDir;
        Logger2.log("Configuration", "========init=============APP_LOCAL_CACHE_FILE=" + appLocalCacheDir);
        String internalRootCache = context.getCacheDir().getAbsolutePath();
        Logger2.log("Configuration", "========init=============internalRootCache=" + internalRootCache);
        // Falls back to the internal cache path when getExternalCacheDir returns null, for example
        // when external storage is unavailable.
        String externalCacheDirPath = internalRootCache;
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            externalCacheDirPath = externalCacheDir.getAbsolutePath();
        }
        Logger2.log("Configuration", "========init=============externalCacheDirPath=" + externalCacheDirPath);
        // Each path ends in "/", so a file name can be appended directly; pdfDir gets a path but
        // no folder is created for it here.
        imageCacheDir = externalCacheDirPath.concat("/image/");
        tmpCacheDir = externalCacheDirPath.concat("/tmp/");
        webCacheDir = externalCacheDirPath.concat("/web/");
        pdfDir = externalCacheDirPath.concat("/pdf/");

        // The map style cache uses the internal cache, not the external one chosen above.
        MapStyleLoader.cacheDir = internalRootCache;

        //创建文件夹
        File fileImage = new File(imageCacheDir);
        if (!fileImage.exists()) {
            fileImage.mkdirs();
        }
        File fileTmp = new File(tmpCacheDir);
        if (!fileTmp.exists()) {
            fileTmp.mkdirs();
        }
        File fileWeb = new File(webCacheDir);
        if (!fileWeb.exists()) {
            fileWeb.mkdirs();
        }

    }

    public static void setFlavor(String flavor) {
        Logger2.log("Configuration", "========static_init============= FLAVOR = " + flavor);
        // Matching ignores case, so "DOMESTIC" counts as domestic. A null or unknown flavor leaves
        // both flags false.
        isDomestic = "domestic".equalsIgnoreCase(flavor);
        isOverseas = "overseas".equalsIgnoreCase(flavor);
        isDomesticBuild = isDomestic;
        IS_OVERSEAS = isOverseas;
        IS_DOMESTIC = isDomestic;
        b = isOverseas;
    }

}
