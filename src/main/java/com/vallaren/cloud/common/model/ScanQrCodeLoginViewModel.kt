/*
 * Backs a scan-to-log-in screen in two steps: fetchWatchToken turns a scanned QR code and app id
 * into a code string published on qrCodeLiveData, and confirmLogin exchanges a code for a
 * LoginBean published on loginResultLiveData. A failure in either request only shows the server
 * message as a toast. Each callback does nothing once the passed activity is finishing.
 */
package com.vallaren.cloud.common.model

import android.app.Application
import app.toast2.ToastUtils
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.LoginBean
import com.vallaren.cloud.bean.user.LoginParam
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

public class ScanQrCodeLoginViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    var qrCodeLiveData = SingleLiveEvent<String>()

    var loginResultLiveData = SingleLiveEvent<LoginBean>()

    fun fetchWatchToken(activity: BaseActivityNew, qrCode: String, appId: String) {

        UserApi.getWatchToken(qrCode, appId, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // Returning early keeps a late response from showing a toast or updating observers
                // after the screen has started closing.
                if (activity.isFinishing) return
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (activity.isFinishing) return
                qrCodeLiveData.value = result.getData()
            }
        })
    }

    fun confirmLogin(activity: BaseActivityNew, code: String, appId: String) {
        val param = LoginParam()
        // The code is sent under the grant type "watch_code" together with the app id, and the
        // result data may be null.
        param.grantType = "watch_code"
        param.code = code
        param.setAppId(appId)

        UserApi.requestToken(param, object : RequestCallback<LoginBean?>() {
            override fun onFailure(msg: String, status: Int) {
                if (activity.isFinishing) return
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<LoginBean?>) {
                if (activity.isFinishing) return
                loginResultLiveData.setValue(result.getData())
            }
        })
    }
}
