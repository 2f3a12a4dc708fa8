/*
 * Reads screen geometry and converts between dp, sp and pixels. The height lookups choose between
 * the context's display metrics and the physical display size. That choice depends on an
 * aspect-ratio check, which runs once and is cached in two static flags. The navigation bar and
 * status bar helpers probe framework resources, falling back to reflection on API 27 and below.
 * The status bar height falls back to 26 dp when every probe yields zero. The integer conversions
 * round by adding 0.5 before truncating.
 */
package com.vallaren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import log.Logger2;

/**
 * 屏幕尺寸转换工具
 */
public final class DensityUtil {

    /**
     * Set on the first isLongScreen call and never reset, so the ratio is measured once for the
     * class's lifetime even if the display later changes.
     */
    private static boolean sizeChecked = false;
    /**
     * Cached answer of isLongScreen; meaningful only once sizeChecked is true.
     */
    private static boolean longScreen = false;

    //判断是否有虚拟导航键
    public static boolean hasNavigationBar(Context context) {
        // Starts true, so a failed reflective lookup or an unrecognised property value still
        // reports a bar.
        boolean hasNavigationBar = true;
        Resources rs = context.getResources();
        // An id of 0 means the framework does not define this boolean resource.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        Logger2.debug("DensityUtil", "checkDeviceHasNavigationBar, config_showNavigationBar id = " + id);
        if (id > 0) {
            //根据系统资源方法判断
            hasNavigationBar = rs.getBoolean(id);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // Reads the hidden SystemProperties class by reflection. The value "1" turns the bar
            // off and "0" turns it on. Any other value, or any exception, keeps the default true.
            try {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getMethod("get", String.class);
                String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                if ("1".equals(navBarOverride)) {
                    hasNavigationBar = false;
                } else if ("0".equals(navBarOverride)) {
                    hasNavigationBar = true;
                }
            } catch (Exception e) {
            }

        } else {
            // Newer releases without the resource are assumed to show a bar.
            hasNavigationBar = true;
        }
        return hasNavigationBar;
    }

    /**
     * Long screens report the full physical display height from getRealSize; other screens report
     * the context's metrics height.
     */
    public static int getScreenHeight(Context context) {
        if (!isLongScreen(context)) {
            return context.getResources().getDisplayMetrics().heightPixels;
        } else {
            return getRealScreenHeight(context);
        }
    }

    /**
     * Uses the application context's metrics, not those of the given context.
     */
    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getRealScreenHeight(Context context) {
        // The one-element holder always starts null, so the real size is queried on every call.
        Point[] display = {null};
        if (display[0] == null) {
            WindowManager manager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            // Without a window manager, the metrics height is returned instead.
            if (manager == null) {
                return context.getResources().getDisplayMetrics().heightPixels;
            }

            Display defaultDisplay = manager.getDefaultDisplay();
            display[0] = new Point();
            defaultDisplay.getRealSize(display[0]);
        }
        return display[0].y;
    }

    /**
     * @param context
     * @return 返回逆时针旋转角度
     * <p>
     * ROTATION_0 = 0;
     * ROTATION_90 = 1;
     * ROTATION_180 = 2;
     * ROTATION_270 = 3;
     */
    public static int getScreenRotation(Context context) {
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        if (display == null) {
            return 0;
        }
        int rotation = display.getRotation();
        // Maps Surface constants to degrees, and ROTATION_270 becomes -90 rather than 270. A
        // missing window manager or display reads as 0.
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;//返回逆时针旋转角度
            default:
                return 0;
        }
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    //Display[0]:新宽度  Display[1]新高度
    public static int[] getDisplaySize(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int[] sizeArray = {dm.widthPixels, dm.heightPixels};
        return sizeArray;
    }

    /**
     * 状态栏高度
     * <p>
     * 低版本通过反射 com.android.internal.R$dimen 获取,高版本通过系统资源 status_bar_height 获取
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // On API 27 and below, reads the status_bar_height id from the internal R$dimen class
            // by reflection. It then resolves the id against system resources, and the int cast
            // truncates the float dimension.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = (int) Resources.getSystem().getDimension(x);
            } else {
                // Newer releases look the resource up by name; an id of 0 leaves the height at 0.
                int resid = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resid > 0) {
                    statusBarHeight = context.getResources().getDimensionPixelSize(resid);
                }
            }
        } catch (Exception e) {
            Logger2.error("DensityUtil", "get status bar height fail");
        }
        // Zero, including after any exception, becomes 26 dp. At density 3.0 that is 26 × 3 + 0.5
        // = 78.5, truncated to 78 px.
        return statusBarHeight == 0 ? dp2px(context, 26) : statusBarHeight;//异常device给个默认高度
    }

    /**
     * sizeChecked is set before the window manager check, so a null window manager caches false
     * for good.
     */
    public static boolean isLongScreen(Context context) {
        if (sizeChecked) {
            return longScreen;
        }
        sizeChecked = true;
        longScreen = false;
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        if (wm != null) {
            Display defaultDisplay = wm.getDefaultDisplay();
            Point p = new Point();
            defaultDisplay.getRealSize(p);
            // Orientation does not matter, since the shorter side is taken as width. For example,
            // 1080 × 2340 gives 2340 / 1080 ≈ 2.17, which is at least 1.97, so the screen counts
            // as long. 1080 × 1920 gives about 1.78 and does not.
            int width = p.x > p.y ? p.y : p.x;
            int height = p.x > p.y ? p.x : p.y;
            float pp = height / (float) width;
            if (pp >= 1.97f) {
                longScreen = true;
            }
        }
        return longScreen;
    }


    //检查虚拟键id
    public static boolean hasNavigationBarView(Activity act) {

        // Looks only at the decor view's direct children, matching the resource entry name
        // navigationBarBackground.
        ViewGroup vp = (ViewGroup) act.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // Children with NO_ID are skipped before the name lookup, because resolving NO_ID
                // would throw.
                if (vp.getChildAt(i).getId() != View.NO_ID && "navigationBarBackground".equals(
                        act.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpVal
     */
    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the cast rounds non-negative values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpVal
     */
    public static float dp2pxFloat(Context context, float dpVal) {
        // Same product as dp2px but left unrounded.
        return dpVal * context.getResources().getDisplayMetrics().density;
    }

    /**
     * px转dp
     *
     * @param context
     * @param pxVal
     */
    public static int px2dp(Context context, float pxVal) {
        // For example, 100 px at density 3.0 gives 33.33 + 0.5, truncated to 33.
        return (int) (pxVal / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转sp
     *
     * @param context
     * @param pxVal
     */
    public static int px2sp(Context context, float pxVal) {
        // scaledDensity follows the user's font scale, so this differs from px2dp whenever text is
        // scaled.
        return (int) (pxVal / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * sp转px
     *
     * @param context
     * @param spVal
     */
    public static int sp2px(Context context, float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * sp转px
     *
     * @param context
     * @param spVal
     */
    public static float sp2pxFloat(Context context, float spVal) {
        return spVal * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Uses the given context's metrics, unlike getDisplayWidth, which uses the application
     * context.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    /**
     * dip2px, dipToPx and dpToPx all delegate to dp2px with the same rounding.
     */
    public static int dip2px(Context context, float dpVal) {
        return dp2px(context, dpVal);
    }

    public static int dipToPx(Context context, float dpVal) {
        return dp2px(context, dpVal);
    }

    public static int dpToPx(Context context, float dpVal) {
        return dp2px(context, dpVal);
    }

    /** dp to px at the system's density, for callers without a context. */
    public static int dp2px(float dpVal) {
        // Uses the system resources' density, which need not match a particular context's metrics.
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
