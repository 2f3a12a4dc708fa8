package com.vallaren.cloud.modules.recorder

import app.toast2.ToastUtils

/**
 * Shows view-model messages as toasts; holds no state, so one instance serves every caller.
 */
internal object DrivingRecorderAlbumDetailMessageToast : (String) -> Unit {
    override fun invoke(message: String) {
        ToastUtils.show(message)
    }
}
