package com.vallaren.cloud.modules.riding

import app.config.ThemeManager

internal object RidingFavoritesLightModeCheck : () -> Boolean {
    /**
     * Reports whether the current theme is light mode.
     */
    override fun invoke(): Boolean {
        return ThemeManager.getInstance().isLightMode()
    }
}
