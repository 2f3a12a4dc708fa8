package com.vallaren.cloud.modules.cycling.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays items out horizontally but blocks horizontal scrolling, so the list cannot be dragged by
 * the user.
 */
class TrackBottomBannerPasserLayoutManager internal constructor(
    context: Context
) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
