/*
 * Receives the outcome of a car operation command sent from CarManagerBaseActivity. On success it
 * sets CarLinkSettingHelper's pending flag and dismisses the loading dialog no earlier than 2300
 * ms after startTime. On failure it dismisses the dialog at once and shows the message.
 */
package com.vallaren.cloud.modules.carmanager

import android.os.Handler
import android.os.Looper
import app.toast2.ToastUtils
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingHelper
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class CarOptResultCallback internal constructor(private val activity: CarManagerBaseActivity, private val startTime: Long) : RequestCallback<String>() {
    override fun onResult(result: ResultSupport<String>) {
        // The flag is set before the isFinishing check, so it is recorded even when the activity
        // is closing.
        CarLinkSettingHelper.setPendingFlag(true)
        // Example: a reply 500 ms after sending waits another 1800 ms before dismissing. A reply
        // after 3000 ms gets a delay clamped to 0.
        if (activity.isFinishing) return
        // keep the loading dialog visible for at least 2300 ms after the command was sent
        Handler(Looper.getMainLooper()).postDelayed({ if (!activity.isFinishing) activity.dismissLoading() },
                Math.max(2300 - (System.currentTimeMillis() - startTime), 0L))
    }

    /**
     * No minimum display time applies here; the dialog goes away as soon as the failure arrives.
     */
    override fun onFailure(msg: String, status: Int) {
        if (activity.isFinishing) return
        activity.dismissLoading()
        ToastUtils.show(msg)
    }
}
