/*
 * Fetches battery tips through CarManager and publishes the resulting list on tipsEvent for the
 * screen to observe.
 */
package com.vallaren.cloud.modules.battery.model

import android.app.Application

import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.battery.bean.BatteryTipBean
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class BatteryTipViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    /**
     * Receives a value only from a successful loadTips response, and nothing is published on
     * error.
     */
    val tipsEvent = SingleLiveEvent<List<BatteryTipBean>>()

    /**
     * Each call starts a new request, and the latest successful response replaces the published
     * list.
     */
    fun loadTips() {
        CarManager.getBatteryTips(object : HttpCallback<List<BatteryTipBean>>() {
            override fun onError(msg: String, status: Int) {

            }

            override fun onSuccess(result: ResultSupport<List<BatteryTipBean>>) {
                tipsEvent.value = result.getData()
            }
        })
    }
}
