/*
 * Debug menu entry with a grey QR icon that opens TestScanQrCodeActivity for testing QR code
 * scanning.
 */
package com.vallaren.cloud.system.debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vallaren.cloud.R
import com.vallaren.cloud.system.TestScanQrCodeActivity
import kit.menu.BaseKitItem

class ScanQrDebugItem : BaseKitItem() {
    override fun performClick(context: Context?) {
    }

    override fun isAvailable(activity: Activity): Boolean {
        // The screen is started inside the availability check, so every check launches it before
        // the base class decides availability.
        activity.startActivity(Intent(activity, TestScanQrCodeActivity::class.java))
        return super.isAvailable(activity)
    }

    override fun getIcon(): Int {
        return R.mipmap.icon_scan_qrcode_grey
    }

    override fun getName(): Int {
        return R.string.Text_1072_L
    }
}
