package com.vallaren.cloud.modules.recorder.model

import com.vallaren.cloud.R
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import kotlinx.coroutines.CoroutineScope
import log.Logger2
import app.toast2.ToastUtils

/**
 * 设置灵敏度
 */
internal class DrivingRecorderSetSensitivityTask(
    private val sensitivity: Int,
    private val model: DrivingRecorderViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isSuccess = DrivingRecorderManager.setSensitivity(sensitivity).isCmdSuccess
        if (!isSuccess) {
            Logger2.error("DrivingRecorderVM", "setSensitivity is fail")
            // Failure is shown as a toast; the chosen value is only logged on success.
            ToastUtils.show(R.string.PN_110)//设置失败
        } else {
            Logger2.info("DrivingRecorderVM", "setSensitivity success $sensitivity")
        }
        // Loading is hidden on both branches, so a failed command never leaves the spinner
        // showing.
        model.hideLoading()
    }
}
