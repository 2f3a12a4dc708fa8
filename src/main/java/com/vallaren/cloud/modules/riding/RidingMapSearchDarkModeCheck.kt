package com.vallaren.cloud.modules.riding

import app.config.ThemeManager

internal object RidingMapSearchDarkModeCheck : () -> Boolean {
    override fun invoke(): Boolean {
        // True when the current theme is not light mode.
        return !ThemeManager.getInstance().isLightMode()
    }
}
