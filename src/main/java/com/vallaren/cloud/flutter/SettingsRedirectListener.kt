/*
 * Handles a permission dialog whose confirm runs a SettingExecutor targeting the activity, while
 * cancel reports params.reqCode to NiuFlutterActivity as a cancelled request; permissionRequest
 * and withValidTime are kept but not read here.
 */
package com.vallaren.cloud.flutter

import com.android.permissionmanage.SettingExecutor
import com.android.permissionmanage.target.AppActivityTarget
import com.vallaren.cloud.base.PermissionRequestParams
import com.vallaren.cloud.dialog.PermissionDialogs
import com.vallaren.cloud.utils.AndroidPermissionRequest

class SettingsRedirectListener internal constructor(
    val params: PermissionRequestParams,
    val permissionRequest: AndroidPermissionRequest,
    val activity: NiuFlutterActivity,
    val withValidTime: Boolean
) : PermissionDialogs.PermissionDialogListener {

    override fun onConfirm() {
        SettingExecutor(AppActivityTarget(activity), 500).execute()
    }

    override fun onCancel() {
        activity.onRequestPermissionCancel(params.reqCode)
    }
}
