/*
 * Handles the upload of locally picked pictures before a ride blog is published. On success the
 * returned server paths replace the local entries in the blog's picture list and publishing
 * continues; otherwise a toast is shown and the loading state is cleared.
 */
package com.vallaren.cloud.modules.rideblog

import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class PicUploadCallback(
    private val localPaths: List<String>,
    private val activity: RideBlogCreateActivity,
    private val resultIndex: ArrayList<Int>,
) : RequestCallback<List<String>>() {
    override fun onFailure(msg: String, status: Int) {
        if (activity.isFinishing) return
        activity.dismissLoading()
        ToastUtils.show(msg)
    }

    override fun onResult(result: ResultSupport<List<String>>) {
        val serverPaths = result.data
        // Only a response with exactly one server path per local path is accepted. resultIndex[i]
        // is the slot in pics for the i-th upload, so resultIndex [1, 2] with server paths [u1,
        // u2] sets pics[1] = u1 and pics[2] = u2.
        if (serverPaths != null && serverPaths.size == localPaths.size) {
            val pics = activity.rideBlog.pics
            for (index in serverPaths.indices) {
                val serverPath = serverPaths[index]
                pics[resultIndex[index]] = serverPath
            }
            activity.publishRideBlog()
        } else {
            ToastUtils.showToast(R.string.E1_2_Text_03)
            activity.dismissLoading()
        }
    }
}
