/*
 * Checks the reply to an OTA update-condition request for a FotaUpdateActivity, then either
 * explains why the update cannot go ahead or moves on to requesting the OTA task. A failed request
 * or a missing payload dismisses loading and shows a toast. If an update was in progress, it also
 * clears isUpdating and currentOtaItem and refreshes the OTA state. When a payload arrives, each
 * unmet condition adds one line. Any lines are shown in a single-button dialog, and the update
 * state is reset the same way. With no lines, it clears isFirstCheck and calls requestOtaTask with
 * the flag given at construction.
 */
package com.vallaren.cloud.modules.carmanager

import android.text.TextUtils
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.modules.carmanager.bean.OTAUpdateConditionBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

internal class ConditionCallback(
    private val activity: FotaUpdateActivity,
    private val requestFlag: Boolean
) : RequestCallback<OTAUpdateConditionBean>() {
    
    override fun onFailure(msg: String, status: Int) {
        // Both callbacks return at once while the activity is finishing, so no toast, dialog or
        // state change reaches a closing screen.
        if (activity.isFinishing) {
            return
        }
        activity.dismissLoading()
        ToastUtils.show(msg)
        if (activity.isUpdating) {
            activity.isUpdating = false
            activity.currentOtaItem = null
            activity.refreshOtaState()
        }
    }

    override fun onResult(result: ResultSupport<OTAUpdateConditionBean>) {
        if (activity.isFinishing) {
            return
        }
        val otaUpdateConditionBean = result.data
        if (otaUpdateConditionBean == null) {
            val msg = activity.getString(R.string.N_247_L)
            // A reply with no data goes through onFailure with status 0, so it gets the same toast
            // and update-state reset as a failed request.
            onFailure(msg, 0)
            return
        }
        val stringBuilder = StringBuilder()
        // A signal below 3 counts as unmet: 2 adds a line, 3 does not.
        if (otaUpdateConditionBean.gsmSignal < 3) {
            stringBuilder.append(activity.getString(R.string.E_56_C_30) + "\n")
        }
        if (!otaUpdateConditionBean.isBatteryConnect) {
            stringBuilder.append(activity.getString(R.string.E_204_C_30) + "\n")
        }
        if (!otaUpdateConditionBean.isOnline) {
            stringBuilder.append(activity.getString(R.string.E_58_C_30) + "\n")
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            activity.dismissLoading()
            // Every appended line ends in "\n", so dropping the last character removes only the
            // trailing newline; two unmet conditions give "A\nB".
            val message = stringBuilder.substring(0, stringBuilder.length - 1).toString()
            val dialog = OneButtonMsgDialog(activity)
            dialog.setTitle(activity.getString(R.string.E_55_C_24))
            dialog.setMessage(message)
            if (activity.isDarkTheme) {
                dialog.applyDarkMode(activity.isDarkTheme)
            }
            dialog.show()
            if (activity.isUpdating) {
                activity.isUpdating = false
                activity.currentOtaItem = null
                activity.refreshOtaState()
            }
        } else {
            // Only reached when all three conditions pass.
            activity.isFirstCheck = false
            activity.requestOtaTask(requestFlag)
        }
    }
}
