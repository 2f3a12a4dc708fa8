/*
 * Submits a novice sensing check and signals the screen when the request ends. submitSensing shows
 * a loading dialog and sends sn, checkIndex and sensingType through CarManager.submitNoviceCheck.
 * On both success and error it hides the dialog and fires checkEvent, and it shows the server
 * message only on error.
 */
package com.vallaren.cloud.modules.carmanager.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class NqiNoviceViewModel(mApplication: Application) :
    BaseViewModel(mApplication) {
    var checkEvent = SingleLiveEvent<Int>()


    fun submitSensing(sn: String?, checkIndex: Short,sensingType:String) {
        showLoadingDialog()
        // Both branches make the same request with the same callbacks, so checkIndex changes only
        // what the server receives.
        if (checkIndex.toInt() == 2) {
            CarManager.submitNoviceCheck(sn, checkIndex, sensingType, object : HttpCallback<String>() {
                override fun onError(msg: String, status: Int) {
                    dismissLoading()
                    showToast(msg)
                    // checkEvent fires on error too, so its observers cannot tell a failed submit
                    // from a successful one.
                    checkEvent.call()
                }

                override fun onSuccess(result: ResultSupport<String>) {
                    dismissLoading()
                    checkEvent.call()
                }
            })

        } else {
            CarManager.submitNoviceCheck(sn, checkIndex, sensingType, object : HttpCallback<String>() {
                override fun onError(msg: String, status: Int) {
                    dismissLoading()
                    showToast(msg)
                    checkEvent.call()
                }

                override fun onSuccess(result: ResultSupport<String>) {
                    dismissLoading()
                    checkEvent.call()
                }
            })
        }
    }

}
