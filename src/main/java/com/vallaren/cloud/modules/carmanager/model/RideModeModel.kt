/*
 * Applies a ride-mode value to a vehicle through CarManager.updateSetting while a loading dialog
 * is shown. Success is reported by setting rideModeSet to true; an error only shows the server
 * message as a toast.
 */
package com.vallaren.cloud.modules.carmanager.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class RideModeModel(application: Application):BaseViewModel(application) {

    val rideMode =SingleLiveEvent<Int>()
    val rideModeSet=SingleLiveEvent<Boolean>()

    fun applyRideMode(value: Int, sn: String?) {
        showLoadingDialog()
        CarManager.updateSetting(sn,
            "",
            value,
            object : HttpCallback<String>() {
                // No event is posted on error, so observers of rideModeSet hear only about
                // successful updates.
                override fun onError(msg: String, status: Int) {
                    showToast(msg)
                    dismissLoading()
                }

                override fun onSuccess(result: ResultSupport<String>) {
                    dismissLoading()
                    rideModeSet.value=true
                }

            })

    }
}
