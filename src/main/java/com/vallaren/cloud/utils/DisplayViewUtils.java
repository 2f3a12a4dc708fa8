/*
 * Static helpers for Android UI work: screen ratio and scale factors, keyword highlighting,
 * typefaces on a Paint, visibility and soft-keyboard control, date and count formatting, and
 * mapping battery, GPS and GSM readings to resource ids. Helpers that take no Context read
 * resources through ActivityStack.INSTANCE, so that holder must already have a context or
 * application when they run. Keyboard work goes to MeasureResolver.TouchAreaUtils and click
 * throttling to ClickUtil. The date helpers chain: formatDeadLine parses through
 * parseDeadLineMillis and formats through formatDateYmd. The block at the end gives second names
 * that forward to the helpers above.
 */
package com.vallaren.cloud.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.common.LanguageManager;

import com.vallaren.cloud.R;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.ClickUtil;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.MathUtil;
import com.vallaren.view.MeasureResolver;

import font.FontUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 处理显示/View操作的工具类。
 */
public final class DisplayViewUtils {

    /**
     * 判断屏幕高宽比是否小于1.4。
     *
     * @return true表示屏幕高宽比小于1.4，false表示其他情况。
     */
    public static boolean isTallScreen() {
        // Pixel sizes follow the orientation in effect, so the same device can answer differently:
        // 1080x2340 gives about 2.17 and returns false, while 2340x1080 in landscape gives about
        // 0.46 and returns true.
        DisplayMetrics dm = ActivityStack.INSTANCE.getContext().getResources().getDisplayMetrics();
        // 获取屏幕的高度和宽度（单位：像素）
        float fullHeight = dm.heightPixels;
        float fullWidth = dm.widthPixels;
        // 计算当前屏幕的高宽比
        float currentRatio = fullHeight * 1f / fullWidth;
        // The comparison is strict, so a ratio of exactly 1.4 returns false.
        return currentRatio < 1.4F;
    }

    /**
     * 在文本中突出显示关键词
     *
     * @param color       要突出显示的颜色
     * @param text        文本
     * @param highlighted 关键词（按原文匹配）
     * @return 返回一个已突出显示关键词的组件
     */
    public static SpannableString highlightKeyword(int color, String text, String highlighted) {
        SpannableString spannableString = new SpannableString(text);
        // highlighted is quoted, so characters such as '.', '+' or '(' match as literal text.
        // Each match gets its own span instance, because one span object cannot be attached at
        // several ranges.
        Pattern pattern = Pattern.compile(Pattern.quote(highlighted));
        Matcher matcher = pattern.matcher(spannableString);
        // Matches are found left to right without overlapping, so "aa" in "aaa" colours only the
        // first two characters.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of a match is not
            // coloured.
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 自动设置控件的系统默认字体
     *
     * @param paint   绘图对象
     * @param context 设置上下文
     */
    public static void applyDefaultTypeface(Paint paint, @NonNull Context context) {
        // When no typeface comes back, the paint keeps whatever typeface it already had.
        Typeface tf = FontUtils.getDefaultTypeface(context);
        if (null != tf) {
            paint.setTypeface(tf);
        }
    }

    /**
     * 自动设置控件的指定字体
     *
     * @param paint   绘图对象
     * @param context 设置上下文
     * @param fontId  字体样式id
     */
    public static void applyTypeface(Paint paint, @NonNull Context context, @FontRes int fontId) {
        // As in applyDefaultTypeface, a missing typeface leaves the paint unchanged.
        Typeface tf = FontUtils.getTypeface(context, fontId);
        if (null != tf) {
            paint.setTypeface(tf);
        }
    }

    /**
     * 设置view为不同值，如果和当前相同，则不设置。
     *
     * @param view       要设置的view。
     * @param visibility 目标view的可见性
     * @see View#VISIBLE
     * @see View#GONE
     * @see View#INVISIBLE
     */
    public static void setVisibilityIfChanged(View view, int visibility) {
        // A null view is ignored, so callers can pass views that may be absent from the layout.
        if (null == view) {
            return;
        }
        // Equal values are skipped, so setVisibility is called only on a real change.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 将view设置为可见或者GONE
     *
     * @param view    指定的view
     * @param visible true设置为{@link View#VISIBLE},false设置为{@link View#GONE}
     */
    public static void setVisibleOrGone(View view, boolean visible) {
        // Only VISIBLE or GONE can result here; INVISIBLE needs setVisibilityIfChanged directly.
        setVisibilityIfChanged(view, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 以默认flags(0)为view显示键盘
     *
     * @param view 目标view
     */
    public static boolean setViewFlagsDefault(View view) {
        return setViewFlags(view, 0);
    }

    /**
     * 以指定flags为view显示键盘
     *
     * @param view  目标控件
     * @param flags 显示键盘的flags
     */
    public static boolean setViewFlags(View view, int flags) {
        // The boolean is whatever showSoftInput reports for this view and flags.
        return MeasureResolver.TouchAreaUtils.showSoftInput(view, flags);
    }

    /**
     * 设置view获得焦点并显示键盘。
     *
     * @param view 要获得焦点的view。
     */
    public static void requestFocusAndShowKeyboard(View view) {
        // The view is made focusable in both modes first, because requestFocus does not give focus
        // to a view that cannot take it; the keyboard is asked for last so it targets the focused
        // view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Passes 16 as flags, unlike setViewFlagsDefault, which passes 0.
        setViewFlags(view, 16);
    }

    /**
     * 检查向后端发送请求的限制
     *
     * @return 是否继续执行
     */
    public static boolean checkNetworkState() {
        // The result comes from ClickUtil.isFastClick() alone; no network state is read, and
        // isFastClick and checkTooFrequentClick below return the same call.
        return ClickUtil.isFastClick();
    }

    /**
     * 检查向后端发送请求的限制
     *
     * @param timeLong 过滤间隔时间 单位 毫秒
     * @return 是否继续执行
     */
    public static boolean isWithinTimeLimit(int timeLong) {
        // timeLong is the interval in milliseconds handed to ClickUtil.isFastClickInterval.
        return ClickUtil.isFastClickInterval(timeLong);
    }

    /**
     * 清除view的焦点并隐藏键盘
     *
     * @param view 要清除的view。
     */
    public static void clearFocusAndHideKeyboard(View view) {
        // Focus is cleared before the keyboard is hidden, with the same flags value 16 used by
        // requestFocusAndShowKeyboard.
        view.clearFocus();
        hideSoftInputWithFlags(view, 16);
    }

    /**
     * 隐藏键盘
     *
     * @param view 要隐藏的view。
     */
    public static boolean hideSoftInput(View view) {
        return hideSoftInputWithFlags(view, 0);
    }

    /**
     * 以指定flags隐藏键盘
     *
     * @param view  要隐藏的view。
     * @param flags 隐藏键盘的flags
     */
    public static boolean hideSoftInputWithFlags(View view, int flags) {
        return MeasureResolver.TouchAreaUtils.hideSoftInput(view, flags);
    }

    /**
     * Position in the parent's coordinates with translation added, as View.getX gives; left 100
     * with translationX -20 yields 80.
     */
    public static float getViewX(View view) {
        return view.getLeft() + view.getTranslationX();
    }

    /**
     * Same as getViewX on the vertical axis: top plus translationY.
     */
    public static float getViewY(View view) {
        return view.getTop() + view.getTranslationY();
    }

    /**
     * Works from the activity, so no particular view is needed.
     */
    public static void hideKeyboardForActivity(Activity activity) {
        MeasureResolver.TouchAreaUtils.hideSoftInputForActivity(activity);
    }

    /**
     * 将指定毫秒数按资源中的日期格式转为日期字符串
     *
     * @param millis 毫秒数
     * @return 格式化后的日期
     */
    public static String formatDateYmd(long millis) {
        // The pattern comes from string resources while the locale comes from LanguageManager, so
        // month and day names follow the app's chosen language.
        Resources rs = ActivityStack.INSTANCE.getContext().getResources();
        Locale locale = LanguageManager.getCurrentLocale();
        String fmt = rs.getString(R.string.date_pattern_yyyyMd);
        // A new formatter is built on each call, so concurrent callers share no SimpleDateFormat
        // state.
        SimpleDateFormat sdf = new SimpleDateFormat(fmt, locale);
        // No time zone is set on the formatter, so the device's default zone decides the calendar
        // day.
        return sdf.format(new Date(millis));
    }

    /**
     * 将yyyy-MM-dd的日期字符串按资源中的日期格式转换（无效日期则会原样返回）
     *
     * @param dateStr yyyy-MM-dd格式的日期字符串
     * @return 格式化后的日期或原字符串
     */
    public static String formatDeadLine(String dateStr) {
        long millis = parseDeadLineMillis(dateStr);
        // Only a result above 0 is formatted; the 0 that parseDeadLineMillis returns for null or
        // empty input makes the input come back unchanged, null included.
        return millis > 0 ? formatDateYmd(millis) : dateStr;
    }

    /**
     * 将yyyy-MM-dd的日期字符串转为毫秒数，空字符串返回0
     *
     * @param dateStr yyyy-MM-dd格式的日期字符串
     * @return 毫秒数
     */
    public static long parseDeadLineMillis(String dateStr) {
        long deadLine = 0L;
        // Null and empty strings both skip parsing and give 0.
        if (dateStr != null && dateStr.length() != 0) {
            final String fmt = "yyyy-MM-dd";
            deadLine = DateUtils.parseToMillis(dateStr, fmt);
        }
        return deadLine;
    }

    /**
     * 格式化计数，大于等于一万转为x.x万
     * 例如
     * <li>零或者负数， 返回0</li>
     * <li>大于零 小于一万的 返回数值原样返回</li>
     * <li>大于等于一万的 返回 x.x万</li>
     *
     * @param count   计数
     * @param context 用于取x.x万的国际化文本，小于1万可传null
     * @return 格式化后的计数
     */
    public static String formatCount(int count, Context context) {
        // Zero and negative counts both give "0".
        if (count <= 0) {
            return "0";
        } else if (count >= 10000) {
            // The count is divided as a float: 12345 gives 1.2345, which MathUtil.floorFloat
            // receives with precision 1 before the string resource is appended. context is used
            // only on this branch, so it must be non-null when count is 10000 or more.
            final float tenThou = 10000f;
            return MathUtil.floorFloat(count / tenThou, 1)
                    + context.getString(R.string.E_385_C);
        } else {
            // Counts from 1 to 9999 are returned as plain digits.
            return String.valueOf(count);
        }
    }

    /**
     * 将毫秒数转为yyyy-MM-dd格式，非正数返回“”
     *
     * @param dateStr 毫秒数
     * @return 格式化后的日期
     */
    public static String formatDateYmdOrEmpty(long dateStr) {
        // Zero and negative millis give an empty string instead of formatting the epoch.
        if (dateStr <= 0)
            return "";
        // Uses a fixed yyyy-MM-dd pattern through DateUtils, unlike formatDateYmd, which reads its
        // pattern from resources.
        return DateUtils.formatDate(dateStr, "yyyy-MM-dd");
    }

    /**
     * 取drawable资源对应的图片，非BitmapDrawable返回null
     *
     * @param context    上下文
     * @param drawableId drawable资源id
     * @return 图片
     */
    @Nullable
    public static Bitmap getBitmapFromDrawable(@NonNull Context context, @DrawableRes int drawableId) {
        // Only a BitmapDrawable yields a bitmap; vector, shape or other drawable types, and a null
        // result, return null, and nothing is rasterized.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // 读取对应资源中的图片并将其转换为Bitmap
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            return bmpDrawable.getBitmap();
        }
        return null;
    }

    /**
     * 竖屏时返回屏幕宽度减80dp，否则返回295dp
     *
     * @param context 上下文
     * @return 像素值
     */
    public static int getPopupHeight(Context context) {
        // Only ORIENTATION_PORTRAIT takes the width-based branch; landscape and any other
        // orientation value use the fixed 295dp.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return DensityUtil.getDisplayWidth(context) - DensityUtil.dp2px(context, 80.0F);
        } else {
            return DensityUtil.dp2px(context, 295f);
        }
    }

    /**
     * 获取版本号
     */
    public static String getVersionName() {
        // Returns a fixed literal; nothing is read from the package manager.
        return "5.1.6";
    }

    /**
     * 获取标准格式的版本号
     */
    public static String getAppVersion() {
        // Returns the same literal as getVersionName.
        return "5.1.6";
    }

    /**
     * 根据剩余电量返回电池填充颜色
     *
     * @param value：剩余电量
     * @param rid:          非低电量时的填充颜色rid
     * @return 颜色资源id
     */
    public static
    @ColorRes
    int getBatteryColor(int value, @ColorRes int rid) {
        // The threshold is inclusive: 15 returns the red colour, 16 returns rid.
        if (value <= 15) {
            return R.color.red_text_color;
        } else {
            return rid;
        }
    }

    /**
     * 资源isH642dpXxhdpi是否为1
     */
    public static boolean isXxhdpiLayout(Context context) {
        // The integer resource can differ by resource qualifier, so the answer follows the device
        // configuration.
        return context.getResources().getInteger(R.integer.isH642dpXxhdpi) == 1;
    }

    /**
     * 手机品牌是否为google
     */
    public static boolean isGoogleBrand() {
        // Compares Build.BRAND ignoring case.
        return "google".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 返回字符本身或者"-"
     *
     * @param value 原字符串
     * @return 为空时返回"-"
     */
    public static String getOrDash(@Nullable String value) {
        // TextUtils.isEmpty treats null and "" alike; a whitespace-only string is returned as is.
        if (TextUtils.isEmpty(value)) {
            return "-";
        } else {
            return value;
        }
    }

    /**
     * 获取图标logo
     */
    public static int getLogoIcon() {
        if (isGoogleBrand()) {
            return R.mipmap.welcome_logo;
        } else {
            return R.mipmap.app_icon;
        }
    }

    /**
     * 根据GPS强度返回信号的icon
     *
     * @param gps GPS强度
     * @return icon资源id，无效值返回0
     */
    public static int getSignalIconForGps(int gps) {
        // Only 0 through 5 map to icons; any other value returns 0, which callers must treat as no
        // icon.
        switch (gps) {
            case 5:
                return R.mipmap.signal_5;
            case 4:
                return R.mipmap.signal_4;
            case 3:
                return R.mipmap.signal_3;
            case 2:
                return R.mipmap.signal_2;
            case 1:
                return R.mipmap.signal_1;
            case 0:
                return R.mipmap.signal_0;
            default:
                break;
        }
        return 0;
    }

    /**
     * 根据GSM强度返回信号的icon
     *
     * @param gsm GSM强度
     * @return icon资源id，大于31返回0
     */
    public static int getSignalIconForGsm(int gsm) {
        // Ranges by branch: negative gives signal_0, 0 to 2 signal_1, 3 to 4 signal_2, 5 to 7
        // signal_3, 8 to 10 signal_4, 11 to 31 signal_5, above 31 returns 0; for example 9 gives
        // signal_4.
        if (gsm < 0) {
            return R.mipmap.signal_0;
        } else if (gsm < 3) {
            return R.mipmap.signal_1;
        } else if (gsm >= 3 && gsm < 5) {
            return R.mipmap.signal_2;
        } else if (gsm >= 5 && gsm < 8) {
            return R.mipmap.signal_3;
        } else if (gsm >= 8 && gsm < 11) {
            return R.mipmap.signal_4;
        } else if (gsm >= 11 && gsm <= 31) {
            return R.mipmap.signal_5;
        } else {
            return 0;
        }
    }

    /**
     * 获取指定色值，兼容系统版本
     */
    @ColorInt
    public static int getColorCompat(@NonNull Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static int getDimensionPixels(@NonNull Context context, @DimenRes int res) {
        // getDimension returns a float and the cast truncates, so 10.7 pixels becomes 10, unlike
        // getDimensionPixelSize, which rounds.
        return (int) context.getResources().getDimension(res);
    }

    /**
     * 获取指定资源drawable
     */
    @Nullable
    public static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int res) {
        // Can return null, so callers must check before use.
        return ContextCompat.getDrawable(context, res);
    }

    /**
     * 计算屏幕缩放比例
     *
     * @return 缩放比例
     */
    public static float getScreenScaleFactor(Context ctx) {
        // Traced: width 1080 or more with height up to 1808 gives 0.8; height 1809 to 1920 gives
        // 0.88; taller gives 1.0; narrower screens give width/1080 but never below 0.8, so 720
        // gives 0.8 and 960 about 0.889.
        final float defaultScale = 0.8F;
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float scale = 1.0F;

        if (width >= 1080) {
            if (height > 1808) {
                // Check for larger resolutions like 1920x1080
                if (height <= 1920)
                    scale = 0.88F;
                else
                    scale = 1.0F;
            } else {
                scale = defaultScale;
            }
        } else {
            // For smaller screens, use a scale proportional to the screen width
            scale = Math.max(defaultScale, width / 1080.0F);
        }

        return scale;
    }


    // The names other screens call these helpers by.

    public static boolean isFastClick() {
        // Same call as checkNetworkState and checkTooFrequentClick.
        return ClickUtil.isFastClick();
    }

    public static boolean isFastClick(int timeLong) {
        // Forwards to isWithinTimeLimit, so timeLong is again in milliseconds.
        return isWithinTimeLimit(timeLong);
    }

    public static boolean checkTooFrequentClick() {
        return ClickUtil.isFastClick();
    }

    public static int getColor(@NonNull Context context, @ColorRes int colorId) {
        return getColorCompat(context, colorId);
    }

    public static int getColor(@ColorRes int colorId) {
        // Resolves against the application from ActivityStack, so no activity theme is applied and
        // no Context is needed.
        return getColorCompat(ActivityStack.INSTANCE.getApplication(), colorId);
    }

    public static int getDimensionPixelSize(@NonNull Context context, @DimenRes int res) {
        // Unlike getDimensionPixels, this rounds, and a non-zero dimension never becomes 0 pixels.
        return context.getResources().getDimensionPixelSize(res);
    }

    public static String emptyIfNull(@Nullable String value) {
        // Null becomes "", any other string is returned unchanged.
        return value == null ? "" : value;
    }

    /**
     * A deadline given as yyyy-MM-dd, shown as formatDeadLine does.
     */
    public static String formatDate(String dateStr) {
        return formatDeadLine(dateStr);
    }

    /**
     * A deadline given in millis, as yyyy-MM-dd.
     */
    public static String formatDate(long millis) {
        // The output pattern is the resource pattern read by formatDateYmd, not a fixed yyyy-MM-dd
        // string.
        return formatDateYmd(millis);
    }

}
