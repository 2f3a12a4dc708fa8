/*
 * Fetches, for the current car, the phone it is binding and passes the result to observers as a
 * one-time event.
 */
package com.vallaren.cloud.modules.bind.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 * 选择绑定 手机、钥匙、车机
 */
class BindSelectViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    val selectEvent = SingleLiveEvent<BindSelectBean?>()

    //请求某辆车正在绑定的手机
    fun requestBindSelect() {
        CarManager.getBindDescriptions(object : ResultCallback<BindSelectBean?>() {
            override fun onResult(result: ResultSupport<BindSelectBean?>) {
                // When data is null, nothing is posted, so observers get no event rather than a
                // null value.
                result.data?.let {
                    selectEvent.value = it
                }
            }

            override fun onFailure(msg: String, status: Int) {
                showToast(msg)
            }
        })
    }
}
