/*
 * Handles the reply to an exchange-status request for MedalDetailsActivity. On success it copies
 * the returned exchangeStatus and exchangeUrl into the held MedalBean and asks the activity to
 * redraw. On error it only logs, and both paths stop once the activity is finishing.
 */
package com.vallaren.cloud.modules.achievement

import com.vallaren.cloud.bean.MedalBean
import log.Logger2 as Logger
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.bean.ApiResponse

class ExchangeStatusCallback internal constructor(
    private val bean: MedalBean,
    private val activity: MedalDetailsActivity
) : HttpCallback<MedalBean>() {

    override fun onError(msg: String, code: Int) {
        if (activity.isFinishing) return
        Logger.error(activity.TAG, "refresh ExchangeStatus fail: $msg")
    }

    override fun onSuccess(result: ApiResponse<MedalBean>) {
        if (activity.isFinishing) return
        Logger.debug(activity.TAG, "refresh ExchangeStatus sucdess")
        // A null result leaves the bean untouched and skips the redraw.
        if (null != result.result) {
            bean.exchangeStatus = result.result!!.exchangeStatus
            bean.exchangeUrl = result.result!!.exchangeUrl
            activity.updateExchangeState(bean)
        }
    }
}
