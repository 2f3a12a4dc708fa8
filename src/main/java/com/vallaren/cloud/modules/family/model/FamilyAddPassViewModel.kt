/*
 * Holds the applicant record and the owner's choices for approving a family-key request, and sends
 * the approval through FamilyApi.createBindUser. requestInfo is lateinit, so it must be assigned
 * before resolvedNickname or submitPass is used, or Kotlin throws
 * UninitializedPropertyAccessException. SubmitPassCallback turns the response into either the
 * caller's success action or a toast.
 */
package com.vallaren.cloud.modules.family.model

import android.app.Application
import app.car.security.FamilyApi
import app.toast2.ToastUtils
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.modules.family.bean.AddHisInfo
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class FamilyAddPassViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    /**
     * 申请人信息
     */
    lateinit var requestInfo: AddHisInfo

    /**
     * 用户备注名
     */
    var nickname = ""

    /**
     * 钥匙家人有效期，<0:永久有效;>0:有效时间
     */
    var expireDays = -1

    /**
     * 真实使用的备注名
     */
    val resolvedNickname: String
        get() = if (nickname.isNullOrBlank()) requestInfo.nickname else nickname

    /**
     * Each permission flag is sent as the string "1" or "0", while expire is sent as an Int.
     */
    fun submitPass(
        remoteStart: Boolean,
        dailyStats: Boolean,
        track: Boolean,
        success: () -> Unit,
    ) {
        val params = HashMap<String, Any>()
        // A blank nickname such as "  " is replaced by the applicant's own nickname.
        params["nickname"] = resolvedNickname
        params["user_id"] = requestInfo.applyUserId
        params["expire"] = expireDays // 钥匙有效期
        params["track"] = if (track) "1" else "0"
        params["dailyStats"] = if (dailyStats) "1" else "0"
        params["remote_start"] = if (remoteStart) "1" else "0"
        params["sn"] = requestInfo.sn_id
        params["type"] = "1"
        params["apply_id"] = requestInfo.id

        FamilyApi.createBindUser(params, SubmitPassCallback(success))
    }

    /**
     * onResult calls successAction without looking at the result body.
     */
    private class SubmitPassCallback(private val successAction: () -> Unit) :
        RequestCallback<String>() {
        override fun onResult(result: ResultSupport<String>) {
            successAction.invoke()
        }

        /**
         * On failure only the message is shown, and successAction is not called.
         */
        override fun onFailure(msg: String, status: Int) {
            ToastUtils.show(msg)
        }
    }
}
