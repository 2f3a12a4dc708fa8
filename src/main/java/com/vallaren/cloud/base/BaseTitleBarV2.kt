/*
 * A FrameLayout title bar that inflates its own binding into itself and colors the background,
 * title, right text and back arrow for light or dark mode. The starting mode comes from
 * ThemeManager at construction, and setLightMode repaints later. It also keeps an id-to-view
 * lookup cache that is only emptied when clearViewCache is called.
 */
package com.vallaren.cloud.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.BaseTitlebarNewBinding
import com.vallaren.cloud.utils.DisplayViewUtils
import app.config.ThemeManager

class BaseTitleBarV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var binding: BaseTitlebarNewBinding

    init {
        binding = BaseTitlebarNewBinding.inflate(LayoutInflater.from(context), this, true)

        // 初始化时，根据主题设置颜色
        applyTheme(ThemeManager.getInstance().isLightMode())
    }

    /**
     * Example: with lightMode true you get app_bg_light, light_text_color text and an untinted
     * arrow; with false you get app_bg_dark, with i_white used for both the text and the arrow
     * tint.
     */
    private fun applyTheme(lightMode: Boolean) {
        // 设置背景
        binding.titleBarLayout.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                context, if (lightMode) R.color.app_bg_light else R.color.app_bg_dark
            )
        )

        // 设置文字颜色
        val textColor = DisplayViewUtils.getColorCompat(
            context,
            if (lightMode) R.color.light_text_color else R.color.i_white
        )
        binding.titleText.setTextColor(textColor)
        binding.rightText.setTextColor(textColor)

        // 设置返回箭头
        val drawable = DisplayViewUtils.getDrawableCompat(
            context,
            R.drawable.ic_arrow_left
        )

        if (lightMode) {
            // 明亮模式：取消着色
            drawable?.setTintList(null)
        } else {
            // 非明亮模式：染white色
            drawable?.setTint(
                DisplayViewUtils.getColorCompat(context, R.color.i_white)
            )
        }
        binding.backIcon.setImageDrawable(drawable)
    }

    var viewCache = mutableMapOf<Int, View?>()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(@IdRes id: Int): View? {
        // Only non-null results are stored, so an id not found is searched again on each call;
        // cached views stay until clearViewCache runs.
        return viewCache[id] ?: findViewById<View>(id)?.apply { viewCache[id] = this }
    }

    /**
     * 设置浅色模式或深色模式
     * @param isLightMode 为true时使用浅色主题，为false时使用深色主题
     */
    fun setLightMode(isLightMode: Boolean) {
        applyTheme(isLightMode)
    }
}
