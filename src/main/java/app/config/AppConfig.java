package app.config;

import android.content.Context;

import com.vallaren.utils.DensityUtils;
import mapstyle.MapStyleLoader;
import log.Logger2;

import java.io.File;

/**
 * 全局静态配置
 */

public class AppConfig {

    /**
     * These three flags stay false until setFlavor runs; a flavor other than "domestic" or
     * "overseas" leaves both region flags false.
     */
    public static boolean isDomestic = false;
    public static boolean isOverseas = false;
    public static boolean isDomesticBuild = false;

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
     * app 存储
     */
    public static String appLocalCacheDir;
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

    /**
     * 初始化配置
     *
     * @param context
     */
    public static void initConfig(Context context) {
        Logger2.log("Configuration", "========init=============");
        // Assumes DensityUtils returns the status bar height, so this field holds that height, not
        // a screen width.
        screenWidthDp = DensityUtils.getStatusBarHeight(context);
        displayDensity = context.getResources().getDisplayMetrics().density;
        appLocalCacheDir = context.getFilesDir().getAbsolutePath();
        Logger2.log("Configuration", "========init=============APP_LOCAL_CACHE_FILE=" + appLocalCacheDir);
        String internalRootCache = context.getCacheDir().getAbsolutePath();
        Logger2.log("Configuration", "========init=============internalRootCache=" + internalRootCache);
        // Falls back to the internal cache dir when external storage is unavailable, which
        // getExternalCacheDir reports as null.
        String externalCacheDirPath = internalRootCache;
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            externalCacheDirPath = externalCacheDir.getAbsolutePath();
        }
        Logger2.log("Configuration", "========init=============externalCacheDirPath=" + externalCacheDirPath);
        // Every cache path ends with a slash, so callers can append file names directly.
        imageCacheDir = externalCacheDirPath.concat("/image/");
        tmpCacheDir = externalCacheDirPath.concat("/tmp/");
        webCacheDir = externalCacheDirPath.concat("/web/");

        // The map style cache always uses internal storage, even when external storage is
        // available.
        MapStyleLoader.cacheDir = internalRootCache;

        //创建文件夹
        File fileImage = new File(imageCacheDir);
        // mkdirs creates any missing parent directories; its return value is ignored, so a
        // directory that cannot be created goes unnoticed here.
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
        // The match ignores case, so "Domestic" and "DOMESTIC" also count.
        isDomestic = "domestic".equalsIgnoreCase(flavor);
        isOverseas = "overseas".equalsIgnoreCase(flavor);
        isDomesticBuild = isDomestic;
    }

}
