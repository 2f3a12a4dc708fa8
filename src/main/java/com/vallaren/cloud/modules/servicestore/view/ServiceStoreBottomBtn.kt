/*
 * Footer view that inflates a layout with a single button and styles it once, at construction,
 * from the dark-mode flag. The flag sets the background color and turns on the outline shadow only
 * in light mode. Callers then attach a click listener, set the text and switch the enabled look.
 */
package com.vallaren.cloud.modules.servicestore.view

import app.config.ThemeManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.config.AppConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ServiceStoreBottomBtnBinding
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.utils.DensityUtil

/**
 * 底部按钮
 */
class ServiceStoreBottomBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Read once, so a theme change after construction does not restyle this view.
     */
    private val isDarkMode = ThemeManager.getInstance().isDarkMode()
    private val binding = ServiceStoreBottomBtnBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.elevation = DensityUtil.dp2px(context, 5f).toFloat()
        setViewShadow(binding.root)
        binding.root.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                context,
                if (isDarkMode) {
                    R.color.color_232323
                } else {
                    R.color.app_bg_light
                }
            )
        )
    }

    /**
     * Passes !isDarkMode, so the 10dp outline shadow is applied only in light mode.
     */
    private fun setViewShadow(view: View) {
        TextFormatter.setShadowOutline(
            view, !isDarkMode,
            DensityUtil.dp2px(context, 10f)
        )
    }

    fun setBottomBtnClickListener(listener: OnClickListener?) {
        binding.bottomBtn.setOnClickListener(listener)
    }

    fun setBottomBtnEnable(enable: Boolean) {
        // Only the alpha changes, 1.0 when enabled and 0.5 when not. The click listener stays as
        // set.
        binding.bottomBtn.alpha = if (enable) 1.0f else 0.5f
    }

    fun setBottomBtnText(text: String) {
        binding.bottomBtn.text = text
    }


}
