/*
 * Links a permission rationale dialog to the pending request: confirming resumes the rationale,
 * cancelling reports params.reqCode to NiuFlutterActivity as a cancelled request.
 */
package com.vallaren.cloud.flutter

import com.android.permissionmanage.Rationale
import com.vallaren.cloud.base.PermissionRequestParams
import com.vallaren.cloud.dialog.PermissionDialogs

class RationaleConfirmListener internal constructor(
    val params: PermissionRequestParams,
    val activity: NiuFlutterActivity,
    val rationale: Rationale
) : PermissionDialogs.PermissionDialogListener {
    override fun onConfirm() {
        rationale.resume()
    }

    override fun onCancel() {
        activity.onRequestPermissionCancel(params.reqCode)
    }
}
