/*
 * Click action for a custom tab view that selects its tab when invoked.
 */
package com.vallaren.cloud.modules.community.bbs

import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

class ConfigTabLayoutClickAction(private val tab: TabLayout.Tab) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        tab.select()
    }
}
