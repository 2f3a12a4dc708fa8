package com.vallaren.cloud.modules.zone

import androidx.palette.graphics.Palette

class BackgroundPaletteListener internal constructor(
    private val activity: ZoneMainActivity
) : Palette.PaletteAsyncListener {
    /**
     * The callback can arrive after the activity has finished, so it stops there rather than
     * touching its views.
     */
    override fun onGenerated(palette: Palette?) {
        palette ?: return
        if (activity.isFinishing) {
            return
        }
        val vibrantSwatch: Palette.Swatch? = palette.vibrantSwatch
        // Falls back to the activity's default colour when the palette finds no vibrant swatch.
        val bgColor = vibrantSwatch?.rgb ?: activity.defaultBgColor
        activity.viewBinding.swipeRefreshLayout.setBackgroundColor(bgColor)
    }
}
