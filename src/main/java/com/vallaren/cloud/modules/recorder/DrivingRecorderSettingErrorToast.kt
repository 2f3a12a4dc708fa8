package com.vallaren.cloud.modules.recorder

import app.toast2.ToastUtils

internal object DrivingRecorderSettingErrorToast : (String) -> Unit {

    /**
     * Shows the given message as an error toast.
     */
    override fun invoke(e: String) {
        ToastUtils.show(e)
    }
}
