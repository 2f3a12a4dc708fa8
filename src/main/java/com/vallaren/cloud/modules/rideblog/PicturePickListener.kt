/*
 * Receives the picture chosen for a new ride blog and passes an existing file on to the activity's
 * image crop step. A null or missing file and a pick error both end with the same toast.
 */
package com.vallaren.cloud.modules.rideblog

import com.vallaren.cloud.R
import com.vallaren.image.listener.FileListener
import app.toast2.ToastUtils
import log.Logger2
import java.io.File

class PicturePickListener(private val activity: RideBlogCreateActivity) : FileListener {
    override fun onResourceReady(file: File?) {
        if (file != null && file.exists()) {
            Logger2.info(activity.TAG, file.absolutePath)
            activity.startImageCrop(file)
        } else {
            Logger2.info(activity.TAG, "图片不存在")
            ToastUtils.showToast(R.string.E_163_L)
        }
    }

    override fun onError(throwable: Throwable?) {
        ToastUtils.showToast(R.string.E_163_L)
    }
}
