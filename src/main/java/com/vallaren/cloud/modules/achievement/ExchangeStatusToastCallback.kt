/*
 * Handles an exchange-status reply for MedalDetailsActivity. A non-null result updates the held
 * bean's exchangeStatus and exchangeUrl and redraws it. An error shows the message to the user as
 * a toast.
 */
package com.vallaren.cloud.modules.achievement

import com.vallaren.cloud.bean.MedalBean
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.bean.ApiResponse
import app.toast2.ToastUtils

class ExchangeStatusToastCallback internal constructor(
    private val bean: MedalBean,
    private val activity: MedalDetailsActivity
) : HttpCallback<MedalBean>() {
    override fun onError(msg: String, code: Int) {
        // Returning early keeps a closing screen from getting a toast or a UI update.
        if (activity.isFinishing) return
        ToastUtils.show(activity.applicationContext, msg)
    }

    override fun onSuccess(result: ApiResponse<MedalBean>) {
        if (activity.isFinishing) return
        if (null != result.result) {
            bean.exchangeStatus = result.result!!.exchangeStatus
            bean.exchangeUrl = result.result!!.exchangeUrl
            activity.updateExchangeState(bean)
        }
    }
}
