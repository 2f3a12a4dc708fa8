/*
 * Forwards each indicator scroll's distance, page progress and page index to the adapter, which
 * updates the items next to the current one in the garage list.
 */
package com.vallaren.cloud.main.niustatus.garage

import com.view.gallery.IndicatorView

/**
 * 索引监听
 */
class IndicatorScrollListener(private val activity: NiuStateGarageActivity) : IndicatorView.OnIndicatorScrollListener {
    override fun onIndicatorScrolled(distance: Int, pageIndex: Int, pageProgress: Float) {
        activity.garageAdapter?.updateAdjacentItems(distance, pageProgress, pageIndex, activity.binding.garageList)
    }
}
