/*
 * Keeps one process-wide light or dark flag, derived from a color-mode string and the stored
 * location, and reports changes to registered listeners. init and setColorMode also apply the
 * result to AppCompat's default night mode. refreshAutoMode re-evaluates the flag in mode "0" at
 * most once a minute. Listener callbacks are posted to the main looper with a 20 ms delay and fire
 * only when the flag flips. The fields are plain vars with no locking; only the listener map is
 * concurrent.
 */
package app.config

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.UnitUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * 主题颜色管理类
 *
 * 用于应用主题颜色的设置与更新
 */
class ThemeManager {

    /**
     * Holds "0", the automatic mode, until init or setColorMode replaces it.
     */
    private var currentColorMode: String = "0"
    /**
     * Cached result of checkLocationFlag. Listeners are called only when a new result differs from
     * this value.
     */
    private var isLight: Boolean = true
    /**
     * Time of the last evaluation in epoch millis, which gates refreshAutoMode's one-minute
     * interval.
     */
    private var lastCheckTime = 0L

    /**
     * Used as a concurrent set. Every value is an empty string, so adding the same listener twice
     * keeps one entry.
     */
    private val listeners = ConcurrentHashMap<ColorModeListener, String>()

    // 监听接口
    interface ColorModeListener {
        // isLightMode：true亮色，false暗色
        fun onColorModeChanged(colorMode: String, isLightMode: Boolean)
    }

    fun modeNameOf(light: Boolean): String = if (light) "light" else "dark"

    companion object {
        /**
         * Renaming the getter to instance() avoids a JVM signature clash with the explicit
         * getInstance() below.
         */
        @get:JvmName("instance")
        val instance: ThemeManager = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = instance
    }

    /**
     * Returns early unless the mode is "0" and the minute has passed. For example, with
     * lastCheckTime at 1 000 000, the first call that does any work is at 1 060 001.
     */
    fun refreshAutoMode() {
        if ("0".equals(currentColorMode)) {
            if (lastCheckTime + 60000 < System.currentTimeMillis()) {
                // The timestamp is updated before comparing, so an unchanged result still
                // postpones the next check by a minute.
                lastCheckTime = System.currentTimeMillis()
                val latLng = LocationStore.instance.getLatLng()
                val light = UnitUtils.checkLocationFlag("0", latLng[0], latLng[1])
                if (isLight == light) {
                    return
                }
                isLight = light
                if (listeners.isNotEmpty()) {
                    val instance = this
                    // This path never changes AppCompat's night mode; it only notifies listeners,
                    // always with mode "0". A new Handler is made for each post.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            instance.listeners.forEach { (listener, _) ->
                                listener.onColorModeChanged("0", light)
                            }
                        },
                        20
                    )
                }
            }
        }
    }

    /**
     *  初始化主题
     */
    open fun init() {
        // Replaces the in-memory mode with the saved one and restarts the minute timer, so
        // refreshAutoMode waits a full minute after init.
        currentColorMode = AppSettingsStore.getAppColorMode()
        val latLng = LocationStore.instance.getLatLng()
        isLight = UnitUtils.checkLocationFlag(currentColorMode, latLng[0], latLng[1])
        // 设置夜晚模式
        if (!isLight) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        lastCheckTime = System.currentTimeMillis()
    }

    /**
     * Returns false whenever the riding tile overlay mode is "3". Otherwise riding color mode "1"
     * gives true, "2" gives false, and any other value falls back to isLightMode.
     */
    open fun isNightModeSelected(): Boolean {
        if (AppSettingsStore.getRidingTileOverlayMode() != "3") {
            var light = when (AppSettingsStore.getRidingColorMode()) {
                "1" -> true
                "2" -> false
                else -> isLightMode()
            }
            return light
        }
        return false
    }

    /**
     * 切换主题
     * @param colorMode 主题模式，"0"：自动切换
     */
    open fun setColorMode(colorMode: String) {

        // Passing the current mode again returns before saving or touching the night mode.
        if (colorMode.equals(currentColorMode)) {
            return
        }

        // Also postpones refreshAutoMode's next evaluation by a minute.
        lastCheckTime = System.currentTimeMillis()

        // 设置数据
        AppSettingsStore.setAppColorMode(colorMode)

        val latLng = LocationStore.instance.getLatLng()
        val light = UnitUtils.checkLocationFlag(colorMode, latLng[0], latLng[1])

        // 设置夜晚模式
        if (light) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        // The mode is stored before the early return below. For example, going from "0" to "1"
        // with the same light result records "1" and applies the night mode, but calls no
        // listener.
        currentColorMode = colorMode
        if (isLight == light) {
            return
        }
        isLight = light
        // 回调给听者
        if (listeners.isNotEmpty()) {
            val instance = this
            // 延迟发事件
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // Listeners receive the newly set mode string, not "0".
                    instance.listeners.forEach { (listener, _) ->
                        listener.onColorModeChanged(colorMode, light)
                    }
                },
                20
            )
        }
    }

    fun getColorMode(): String {
        return currentColorMode
    }

    fun getCurrentModeName(): String {
        return modeNameOf(isLight)
    }

    open fun isDarkMode() = !isLight

    open fun isLightMode() = isLight

    /**
     * 添加监听者
     */
    open fun addListener(listener: ColorModeListener) {
        listeners.put(listener, "")
    }

    /**
     * 移除监听者
     */
    open fun removeListener(listener: ColorModeListener) {
        listeners.remove(listener)
    }
}
