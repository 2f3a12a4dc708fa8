/*
 * Binds a phone number or an email to an account through AccountManager. It publishes the returned
 * LoginBean through loginEvent, and shows a toast when the call fails or returns no data.
 */
package com.vallaren.cloud.launch.model

import android.app.Application
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.LoginBean
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils

class LoginAccountBindViewModel(mApplication: Application) :
    BaseViewModel(mApplication) {

    /**
     * Carries the LoginBean from each bind that returns data. Failures never reach observers and
     * only surface as toasts.
     */
    var loginEvent = SingleLiveEvent<LoginBean>()


    /**
     * @param bindPhone 绑定手机
     * @param countryCode 服务器交互 - 国家码 +86
     * @param email 绑定邮箱
     * @param code 验证码
     */
    fun bindAccount(bindPhone: Boolean, mobile: String?, countryCode: String?, email: String?, code: String, sessionToken: String) {
        // bindPhone decides which fields are sent. A phone bind blanks the email and sends type
        // "mobile". Otherwise mobile and country code are blanked and the type is "mail". "wx" is
        // passed the same way on every call.
        AccountManager.bindAccount(
            if (bindPhone) mobile else "",
            if (bindPhone) countryCode else "",
            if (bindPhone) "" else email,
            code,
            if (bindPhone) "mobile" else "mail",
            sessionToken,
            "wx",
            object : ResultCallback<LoginBean>() {
                override fun onResult(result: ResultSupport<LoginBean>) {
                    // A response without data counts as failure and shows a fixed string resource
                    // instead of emitting on loginEvent.
                    if (result.getData() == null) {
                        ToastUtils.showToast(getStringRes(R.string.A2_1_Title_08_10))
                        return
                    }
                    loginEvent.value = result.getData()
                }

                override fun onFailure(msg: String, status: Int) {
                    ToastUtils.showToast(msg)
                }
            })
    }
}
