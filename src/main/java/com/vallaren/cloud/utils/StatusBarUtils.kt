/*
 * Sets the status bar's icon contrast and colour through the window's decor view flags, taken
 * either from an explicit flag or from the theme manager's dark mode. Each method assigns
 * systemUiVisibility outright, so other flags set on the decor view are replaced. Every branch
 * sets layout-fullscreen, so content draws under the status bar. Below API 23 the first three
 * methods change no flags.
 */
package com.vallaren.cloud.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.View
import androidx.annotation.ColorInt
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.view.compat.StatusBarView

object StatusBarUtils {
    /**
     * 状态栏字体图标 亮色显示｜深色显示
     *
     * @param activity 当前Activity
     * @param lightMode 是否亮色(不支持6.0以下机型)
     */
    fun setStatusBarLightMode(activity: Activity, lightMode: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightMode) {
                // 字体颜色为暗色，即为亮色显示
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                // 字体颜色为白色，即为暗色显示
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    /**
     * 根据主题模式: 设置状态栏风格
     *
     * @param activity 当前Activity
     * @param barView 需要跟随主题更改的标题栏
     */
    @SuppressLint("ObsoleteSdkInt")
    fun applyThemeStatusBar(activity: Activity,barView:StatusBarView?) {
        // The bar view is shown even on older versions, where the flag changes below are skipped.
        barView?.visibility = View.VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark mode keeps the bar view's own background; only the light branch below recolours
            // it.
            if (ThemeManager.Companion.getInstance().isDarkMode()){ // 暗色背景：字体为浅色
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }else { // 亮色背景：字体为暗色
                barView?.setBgColorRes(R.color.app_bg_light)
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    /**
     * 应用主题状态栏
     *
     * @param activity 当前Activity
     * @param barView 需要跟随主题更改的标题栏
     * @param isDark 是否应用深色主题
     */
    @SuppressLint("ObsoleteSdkInt")
    fun applyStatusBar(activity: Activity,barView:StatusBarView?,isDark:Boolean) {
        barView?.visibility = View.VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDark){ // 暗色背景：字体为浅色
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }else { // 亮色背景：字体为暗色
                barView?.setBgColorRes(R.color.app_bg_light)
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param activity 当前Activity
     * @param color 状态栏颜色
     */
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        // Unlike the other methods, this has no version check, and it asks for dark icons whatever
        // colour is passed.
        activity.window.statusBarColor = color
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
