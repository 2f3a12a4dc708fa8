/*
 * Handles the IM check response for the zone activity. Any reply that arrives after the activity
 * starts finishing is dropped. A failure shows the error message.
 */
package com.vallaren.cloud.modules.community.myself

import com.vallaren.cloud.modules.community.bean.ImCheckBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2
import app.toast2.ToastUtils

class ImCheckCallback internal constructor(private val activity: NiutronZoneMainActivity) :
    RequestCallback<ImCheckBean>() {

    override fun onFailure(msg: String, status: Int) {
        if (activity.isFinishing) {
            return
        }
        ToastUtils.show(msg)
    }

    override fun onResult(resultSupport: ResultSupport<ImCheckBean>) {
        if (activity.isFinishing) {
            return
        }
        Logger2.log(activity.TAG, "imCheck success")
        val bean = resultSupport.data
        // When is_ok is true, a chat with the user opens. Otherwise the server's message is shown.
        // A null payload does nothing, and there is no toast for it.
        bean?.let {
            if (it.is_ok) {
                activity.openChatWithUser()
            } else {
                ToastUtils.show(it.msg)
            }
        }
    }
}
