/*
 * Binds, unbinds and loads third-party accounts through AccountManager and reports each outcome
 * through one-shot SingleLiveEvent fields that a screen observes. Binding and unbinding post true
 * on success and false on failure. Loading posts the account data only when the response carries
 * some. Every failure message is also shown as a toast. The view model holds no state besides
 * these events.
 */
package com.vallaren.cloud.modules.user.model

import android.app.Application
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.ThirdAccountBean
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.wxapi.WxUtil
import app.toast2.ToastUtils

class ManagerThirdAccountViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    val thirdAccountEvent = SingleLiveEvent<ThirdAccountBean>()
    val bindResultEvent = SingleLiveEvent<Boolean>()
    val unbindResultEvent = SingleLiveEvent<Boolean>()

    fun bindThirdAccount(thirdType: String, code: String) {
        // For the wechat type the second argument comes from WxUtil.getWxCode(); any other type
        // sends an empty string there, and the caller's code goes in third.
        AccountManager.bindThirdAccount(thirdType, if (thirdType == WECHAT_TYPE) WxUtil.getWxCode() else "", code, "", object : RequestCallback<Any>() {
            override fun onFailure(msg: String, status: Int) {
                bindResultEvent.setValue(false)
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<Any>) {
                bindResultEvent.setValue(true)
            }
        })
    }

    fun loadThirdAccount() {
        AccountManager.getThirdAccountList(object : RequestCallback<ThirdAccountBean>() {
            override fun onResult(result: ResultSupport<ThirdAccountBean>) {
                // A success response without data is routed to onFailure with status 0, so the
                // user sees a toast and thirdAccountEvent is not posted.
                if (result.data == null) {
                    onFailure(mApplication.getString(R.string.N_247_L),0)
                    return
                }
                thirdAccountEvent.setValue(result.data)
            }

            override fun onFailure(msg: String, status: Int) {
                ToastUtils.showToast(msg)
            }
        })
    }

    fun unbindThirdAccount(thirdType: String) {
        AccountManager.unbindThirdAccount(thirdType, object : RequestCallback<Any>() {
            override fun onFailure(msg: String, status: Int) {
                unbindResultEvent.setValue(false)
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<Any>) {
                unbindResultEvent.setValue(true)
            }
        })
    }

    companion object {
        const val WECHAT_TYPE = "wechat"
    }
}
