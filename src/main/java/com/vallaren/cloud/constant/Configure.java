/*
 * Holds app-wide settings in static fields: cache directory paths, screen measures and two Lottie
 * animations. initDirs must run with a Context before the path fields are read, since they stay
 * null until then. Dimens reads MyApplication.mContext when that nested class is first used, so
 * the context must be set before any Dimens field is touched. The load methods fill their
 * composition fields from a listener, so readers must handle null.
 */
package com.vallaren.cloud.constant;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;

import java.io.File;

/**
 * 存储应用的各类配置数据
 */
public final class Configure {

  // 应用保存一些缓存数据的根目录
  public static String rootCacheDir;
  public static String imageDir;
  public static String tmpImageDir;
  public static String adsDir;
  public static LottieComposition loadingComposition;
  public static LottieComposition pullRefreshComposition;


  // 初始化缓存目录
  public static void initDirs(Context context) {
    Log.d("Configure", "========init=============");
    rootCacheDir = context.getCacheDir().getAbsolutePath();
    Log.d("Configure", "========init=============ROOT_CACHE=" + rootCacheDir);

    // imageDir and tmpImageDir end with "/" but adsDir does not, so file names must be joined to
    // each accordingly. For example, tmpImageDir is "<cache>/image/tmp/".
    imageDir = rootCacheDir + "/image/";
    tmpImageDir = imageDir + "tmp/";
    adsDir = rootCacheDir + "/ads";
    File adsFile = new File(adsDir);
    // mkdirs also creates any missing parent directories, and an existing directory is left as it
    // is.
    if (!adsFile.exists()) {
      adsFile.mkdirs();
    }

    File imgFile = new File(imageDir);
    if (!imgFile.exists()) {
      imgFile.mkdirs();
    }

    File imgTmpFile = new File(tmpImageDir);
    if (!imgTmpFile.exists()) {
      imgTmpFile.mkdirs();
    }
  }

  // 放置和屏幕尺寸相关的数据
  public final static class Dimens {
    /**
     * 屏幕的宽
     */
    public static final int screenWidth = MyApplication.mContext.getResources().getDisplayMetrics().widthPixels;

    /**
     * 屏幕的高
     */
    public static final int screenHeight = MyApplication.mContext.getResources().getDisplayMetrics().heightPixels;

    /**
     * 状态栏的高
     */
    public static final int statusBarHeight = DensityUtil.getStatusBarHeight(MyApplication.mContext);

    /**
     * 内容区域的高
     */
    public static final int contentHeight = screenHeight - statusBarHeight;
    /**
     * The int casts truncate pixel dimensions, e.g. 48.75 becomes 48. In the same way,
     * contentHeight above is screenHeight minus statusBarHeight, e.g. 1920 − 72 = 1848.
     */
    public static final int titleBarHeight = (int) MyApplication.mContext.getResources().getDimension(2131099792);
    public static final int navigationBarHeight = (int) MyApplication.mContext.getResources().getDimension(2131099793);
    public static final int smallPadding = (int) MyApplication.mContext.getResources().getDimension(2131099766);
    public static final int mediumPadding = (int) MyApplication.mContext.getResources().getDimension(2131099767);
    public static final int tenDp = DensityUtil.dpToPx(MyApplication.mContext, 10.0F);
  }

  // 应用分成国内版和国际版
  public static final String REGION_DOMESTIC = "Domestic";

  public static void loadLoadingAnimation(Context context) {
    // A load starts only while the field is null. A second call made before the listener runs
    // starts another load, and the later result overwrites the earlier one.
    if (loadingComposition == null) {
      LottieComposition.Factory.fromAssetFileName(context, "data_loading.json", new OnCompositionLoadedListener() {
        @Override
        public void onCompositionLoaded(LottieComposition composition) {
          loadingComposition = composition;
        }
      });
    }
  }

  public static void loadPullRefreshAnimation(Context context) {
    if (pullRefreshComposition == null) {
      LottieComposition.Factory.fromAssetFileName(context, "data_pullrefresh_loading.json", new OnCompositionLoadedListener() {
        @Override
        public void onCompositionLoaded(LottieComposition composition) {
          pullRefreshComposition = composition;
        }
      });
    }
  }

  /**
   * 体验模式 token 的键名
   */
  public static final String TOKEN_EXPERIENCE_MODE_KEY = "tokenExperienceMode";

}
