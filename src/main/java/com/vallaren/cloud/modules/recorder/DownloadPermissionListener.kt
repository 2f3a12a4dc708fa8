/*
 * Handles the buttons of the download dialog on the album detail screen. The left button dismisses
 * it. The right button downloads and leaves edit mode when storage permission is already held;
 * otherwise it asks for that permission.
 */
package com.vallaren.cloud.modules.recorder

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.utils.PermissionUtils

class DownloadPermissionListener internal constructor(private val activity: DrivingRecorderAlbumDetailActivity) :
    TwoButtonDialog.ButtonClickListener {
    override fun onLeftBtnClick(leftBtn: View?) {
        activity.downloadDialog.dismiss()
    }

    override fun onRightBtnClick(rightBtn: View?) {
        if (PermissionUtils.hasStoragePermissions(activity)) {
            activity.downloadFile()
            activity.setEditMode(false)
        } else {
            // The permission helper is set up before the storage permission dialog is shown. No
            // download starts on this path.
            activity.initPermissionHelper()
            activity.showPermissionDialog(activity.createDefaultStorageParams())
        }
    }

}
