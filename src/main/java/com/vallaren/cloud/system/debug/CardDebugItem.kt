/*
 * Debug menu entry that only supplies an icon and a name; clicking it does nothing, and
 * isAvailable always returns true.
 */
package com.vallaren.cloud.system.debug

import android.app.Activity
import android.content.Context
import com.vallaren.cloud.R
import kit.menu.BaseKitItem

class CardDebugItem : BaseKitItem() {
    override fun getIcon(): Int {
        return R.mipmap.niu_state_card_icon_dvr
    }

    override fun getName(): Int {
        return R.string.Text_1607_L
    }

    override fun performClick(context: Context?) {
    }

    override fun isAvailable(activity: Activity): Boolean {
        return true
    }

}
