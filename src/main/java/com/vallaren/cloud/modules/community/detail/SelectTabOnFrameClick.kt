package com.vallaren.cloud.modules.community.detail

import android.widget.FrameLayout

import com.google.android.material.tabs.TabLayout

/**
 * Clicking the frame selects the tab it wraps, so the whole frame acts as the tab's hit area.
 */
internal class SelectTabOnFrameClick(private val tab: TabLayout.Tab) : (FrameLayout) -> Unit {
    override fun invoke(it: FrameLayout) {
        tab.select()
    }
}
