package com.vallaren.cloud.modules.recorder

import app.toast2.ToastUtils

internal object DrivingRecorderSettingMessageToast : (String) -> Unit {

    /**
     * Shows the given message as an informational toast.
     */
    override fun invoke(s: String) {
        ToastUtils.show(s)
    }
}
