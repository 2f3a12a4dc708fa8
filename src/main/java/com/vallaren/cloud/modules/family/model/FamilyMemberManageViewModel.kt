/*
 * Backs the family-member management screens. Each public method calls a FamilyApi or CarManager
 * endpoint with a callback, then pushes the outcome into one of the SingleLiveEvent fields that
 * the screen observes. Most methods show a loading state first and hide it in both callbacks.
 * Plain failures only toast. The bind and settings calls instead pass failures through
 * createFailMsg, serialize the resulting FamilyOptFailMsg to JSON, and send it as the second
 * element of the event Pair. updatePermission writes the new flag into the cached car only after
 * the server accepts it.
 */
package com.vallaren.cloud.modules.family.model

import android.app.Application
import log.Logger2 as AppLog
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.family.bean.CarBinderInfo
import com.vallaren.cloud.modules.family.bean.FamilyOptFailMsg
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.car.security.CarSecurityHelper
import app.car.security.FamilyApi
import app.toast2.ToastUtils

class FamilyMemberManageViewModel(mApplication: Application) :
    BaseViewModel(mApplication) {
    private val tag = FamilyMemberManageViewModel::class.java.simpleName

    val binderInfoEvent = SingleLiveEvent<CarBinderInfo>()
    val messageEvent = SingleLiveEvent<String>()
    val expireEvent = SingleLiveEvent<Int>()
    val successEvent = SingleLiveEvent<Boolean>()
    /**
     * Fired only when a permission change fails. It carries the permission key and the opposite of
     * the requested value, so a toggle can be reset.
     */
    val permissionEvent = SingleLiveEvent<Pair<String, Boolean>>()
    val bindResultEvent = SingleLiveEvent<Pair<Boolean, String>>()   //result, error msg
    val updateResultEvent = SingleLiveEvent<Pair<Boolean, String>>()   //result, error msg
    val typeResultEvent = SingleLiveEvent<Pair<String, String>>()   //key, member type

    /**
     * These keys are sent as permissionType and matched in updatePermission to pick the cached
     * flag to change. Any other key is still sent, but it leaves the cache untouched.
     */
    val trackKey = "track"
    val dailyStatsKey = "dailyStats"
    val remoteStartKey = "remote_start"

    /**
     * 获取类型
     * @param sn String
     * @param type String
     */
    fun fetchMemberType(sn: String, type: String) {
        showLoading()
        // The requested type is echoed as the Pair's first element, so the observer knows which
        // request the returned string answers. Null data leaves the event unfired.
        FamilyApi.getShareUrl(sn, type, object : ResultCallback<String?>() {
            override fun onResult(result: ResultSupport<String?>) {
                hideLoading()
                result.getData()?.let {
                    typeResultEvent.value = Pair(type, it)
                }
            }

            override fun onFailure(msg: String, status: Int) {
                hideLoading()
                ToastUtils.showToast(msg)
                AppLog.e(tag, "status $status, msg $msg")
            }

        })
    }

    fun fetchBinderInfo(sn: String, bindId: String) {
        showLoading()
        FamilyApi.getBindUserDetail(sn, bindId, object : ResultCallback<CarBinderInfo>() {
            override fun onResult(result: ResultSupport<CarBinderInfo>) {
                hideLoading()
                binderInfoEvent.value = result.getData()
            }

            override fun onFailure(msg: String, status: Int) {
                hideLoading()
                ToastUtils.showToast(msg)
            }

        })
    }

    fun updatePermission(uid: String, sn: String, permissionType: String, enabled: Boolean) {
        showLoading()
        // The boolean is sent as "1" for enabled and "0" for disabled.
        CarManager.setUserPermission(sn, permissionType, uid, if (enabled) "1" else "0", object : ResultCallback<String?>() {
            override fun onFailure(msg: String, status: Int) {
                hideLoading()
                ToastUtils.showToast(msg)
                // For example, a failed attempt to enable track posts (track, false).
                permissionEvent.value = Pair(permissionType, !enabled)
            }

            override fun onResult(result: ResultSupport<String?>) {
                hideLoading()
                // If no car matches sn, the safe calls skip the cache update without any signal.
                val carBean = CarManager.getInstance().getCarBySn(sn)
                if (permissionType == trackKey) {
                    carBean?.permission?.isTrack = enabled
                } else if (permissionType == dailyStatsKey) {
                    carBean?.permission?.isDailyStats = enabled
                } else if (permissionType == remoteStartKey) {
                    carBean?.permission?.isRemoteStart = enabled
                }
            }

        })
    }


    /**
     * The defaults mean "not changing" only for the events. An empty nickname or an expire of 0
     * suppresses the matching event, but all four params are still sent. The server therefore
     * receives nickname "" and expire 0 in those cases.
     */
    fun updateMemberInfo(sn: String, bindId: String, nickName: String = "", expire: Int = 0, isPermanent: Boolean  = false) {
        showLoading()
        val params = HashMap<String, Any>()
        params["sn"] = sn
        params["id"] = bindId
        params["nickname"] = nickName
        params["expire"] = expire
        FamilyApi.updateBindUser(params, object : ResultCallback<String?>() {
            override fun onResult(result: ResultSupport<String?>) {
                hideLoading()
                if (nickName.isNotEmpty()) {
                    messageEvent.value = nickName
                }
                // With isPermanent true, a nonzero expire is still sent but is not reported
                // through expireEvent.
                if(expire != 0 && !isPermanent) {
                    expireEvent.value = expire
                }
            }

            override fun onFailure(msg: String, status: Int) {
                hideLoading()
                ToastUtils.showToast(msg)
            }

        })
    }

    fun unbindMember(sn: String, bindId: String) {
        showLoading()
        FamilyApi.deleteBindUser(sn, bindId, object : ResultCallback<String?>() {
            override fun onResult(result: ResultSupport<String?>) {
                hideLoading()
                successEvent.value = true
            }

            override fun onFailure(msg: String, status: Int) {
                hideLoading()
                ToastUtils.showToast(msg)
            }

        })
    }

    /**
     * For an unregistered status, the server message is replaced by a formatted string resource.
     * The phone is used if given, otherwise the email. With neither, msg is kept unchanged.
     */
    private fun createFailMsg(status: Int, msg: String, phone: String = "", email: String = "") : FamilyOptFailMsg {
        val isUnregistered = CarSecurityHelper.isUnregistered(status)
        var message = msg
        if(isUnregistered) {
            message = if(phone.isNotEmpty()) {
                String.format(getStringRes(R.string.Text_2400_L), phone)
            } else if(email.isNotEmpty()) {
                String.format(getStringRes(R.string.Text_2539_L), email)
            } else {
                message
            }
        }
        // When the status counts as unregistered, the fail icon is hidden and an extra button is
        // requested. isShowToast depends only on whether the status is a locked code.
        return FamilyOptFailMsg(
            CarSecurityHelper.getPowerOnErrorMessage(mApplication, status),
            message,
            CarSecurityHelper.isUnregisteredStatus(status)
        ).apply {
            isShowToast = CarSecurityHelper.isLockedCode(status)
            isShowFailIcon = !isUnregistered
            isNeedExtraBtn = isUnregistered
        }
    }

    /**
     * Unlike updateMemberInfo, this shows no loading and never toasts. Both outcomes go through
     * updateResultEvent, with an empty second element on success. The permission strings are sent
     * under the same keys that trackKey, dailyStatsKey and remoteStartKey hold.
     */
    fun updateMemberSettings(
        sn: String,
        nickName: String,
        userId: String,
        expire: Int,
        track: String,
        dailyStats: String,//允许访问骑行统计
        remoteStart: String,
        type: String
    ) {
        val params = HashMap<String, Any>()
        params["nickname"] = nickName
        params["user_id"] = userId
        params["expire"] = expire
        params["track"] = track
        params["dailyStats"] = dailyStats
        params["remote_start"] = remoteStart
        params["sn"] = sn
        params["type"] = type



        FamilyApi.updateBindUser(params, object : ResultCallback<String?>() {
            override fun onResult(result: ResultSupport<String?>) {
                updateResultEvent.value = Pair(true, "")
            }

            override fun onFailure(msg: String, status: Int) {
                // Phone and email are not passed here, so an unregistered status keeps the server
                // message.
                val failMsg = createFailMsg(status, msg)
                updateResultEvent.value = Pair(false, JsonUtils.toJson(failMsg))
            }

        })
    }

    fun bindMember(sn: String, nickName: String, mobile: String = "", email: String = "", countryCode: String = "") {
        // No loading is shown. Every outcome is reported only through bindResultEvent, as JSON of
        // either the binder info or a FamilyOptFailMsg.
        FamilyApi.checkBindUser(sn, mobile, countryCode, email, nickName, object : ResultCallback<CarBinderInfo?>() {
            override fun onResult(result: ResultSupport<CarBinderInfo?>) {
                val code = result.getStatus()
                val binderInfo = result.getData()
                // Reaching onResult does not mean success. A nonzero status or missing data are
                // both turned into a failure, using the result's own status and description.
                if (code != 0 || binderInfo == null) {
                    bindResultEvent.value = Pair(false, JsonUtils.toJson(createFailMsg(code, result.getDesc(), mobile, email)))
                    return
                }
                bindResultEvent.value = Pair(true, JsonUtils.toJson(binderInfo))
            }

            override fun onFailure(msg: String, status: Int) {
                // Transport failures use the same builder, so observers parse one JSON shape on
                // both failure paths.
                bindResultEvent.value = Pair(false, JsonUtils.toJson(createFailMsg(status, msg, mobile, email)))
            }

        })
    }
}
