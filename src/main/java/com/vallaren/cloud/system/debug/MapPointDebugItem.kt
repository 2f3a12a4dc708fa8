/*
 * Debug menu entry with a map marker icon that opens TestMapPointActivity for testing map points.
 */
package com.vallaren.cloud.system.debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vallaren.cloud.R
import com.vallaren.cloud.system.TestMapPointActivity
import kit.menu.BaseKitItem

class MapPointDebugItem : BaseKitItem() {
    override fun performClick(context: Context?) {
    }

    override fun isAvailable(activity: Activity): Boolean {
        // The screen is started inside the availability check, so every check launches it before
        // the base class decides availability.
        activity.startActivity(Intent(activity, TestMapPointActivity::class.java))
        return super.isAvailable(activity)
    }

    override fun getIcon(): Int {
        return R.mipmap.position_marker_target_location
    }

    override fun getName(): Int {
        return R.string.debug_map_switch
    }
}
