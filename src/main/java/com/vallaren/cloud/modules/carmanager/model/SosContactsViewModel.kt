/*
 * Manages a vehicle's emergency contacts and its owner entry over HTTP, keyed by the vehicle sn,
 * and reports each outcome through single-shot live events. The add, edit and owner-save calls all
 * post to contactResult, and the delete and clear calls both post to deleteResult. An observer
 * therefore cannot tell which request produced a value unless it tracks what it sent. Every
 * failure also shows the server message as a toast, and the list fetch also treats a response with
 * no data as a failure.
 */
package com.vallaren.cloud.modules.carmanager.model

import android.app.Application
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.SosContactListBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils

/**
 *   联系人
 */
class SosContactsViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    //紧急联系人列表
    val sosContactList = SingleLiveEvent<SosContactListBean?>()

    // 联系人的保存和编辑的结果  true是成功，false是失败
    val contactResult = SingleLiveEvent<Boolean>()

    // 联系人删除结果  true是成功，false是失败
    val deleteResult = SingleLiveEvent<Boolean>()


    /**
     * 编辑紧急联系人
     *
     * @param sn
     * @param contactName
     * @param contactPhone
     * @param index  2 3 4为紧急联系人索引
     */
    fun editSosContact(sn: String, index: String, contactName: String? = null, contactPhone: String? = null) {
        // Name and phone default to null and are passed through unchanged; any successful response
        // counts as success, whatever its data.
        CarManager.updateEmergencyContact(sn, contactName, contactPhone, index, object : RequestCallback<Any>() {
            override fun onFailure(msg: String, status: Int) {
                contactResult.value = false
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<Any?>) {
                contactResult.value = true
            }
        })
    }

    /**
     * 保存车机器管理员
     *
     * @param sn
     * @param userName
     * @param userPhone
     */
    fun saveSosUser(sn: String, userName: String? = null, userPhone: String? = null) {
        // Same result handling as editSosContact, but it targets the owner entry through
        // upsertCarMaster instead of an indexed contact.
        CarManager.upsertCarMaster(sn, userName, userPhone, object : RequestCallback<Any>() {
            override fun onFailure(msg: String, status: Int) {
                contactResult.value = false
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<Any?>) {
                contactResult.value = true
            }
        })
    }

    /**
     * 保存紧急联系人
     *
     * @param sn
     * @param contactName
     * @param contactPhone
     */
    fun addSosContact(sn: String, contactName: String? = null, contactPhone: String? = null) {
        // Unlike editSosContact, no index is passed; the outcome goes to contactResult like the
        // other save paths.
        CarManager.addEmergencyContact(sn, contactName, contactPhone, object : RequestCallback<Any>() {
            override fun onFailure(msg: String, status: Int) {
                contactResult.value = false
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<Any?>) {
                contactResult.value = true
            }
        })
    }

    /**
     * 删除紧急联系人
     * @param sn
     * @param index  2 3 4为紧急联系人索引
     */
    fun deleteSosContact(sn: String, index: String) {
        CarManager.deleteEmergencyContact(sn, index, object : RequestCallback<Any>() {
            override fun onFailure(msg: String, status: Int) {
                deleteResult.value = false
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<Any?>) {
                deleteResult.value = true
            }
        })
    }

    /**
     * 清除所有联系人
     * @param sn
     */
    fun clearSosContacts(sn: String) {
        // Calls deleteCarMaster, and its outcome goes to the same deleteResult as a single-contact
        // delete.
        CarManager.deleteCarMaster(sn, object : RequestCallback<Any>() {
            override fun onFailure(msg: String, status: Int) {
                deleteResult.value = false
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<Any?>) {
                deleteResult.value = true
            }
        })
    }


    /**
     * 获取紧急联系人列表信息
     */
    fun fetchSosContacts(sn: String) {
        CarManager.getSosContactList(sn, object : RequestCallback<SosContactListBean?>() {

            override fun onFailure(msg: String, status: Int) {
                sosContactList.value = null
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<SosContactListBean?>) {
                val bean = result.data
                // A successful call with null data still counts as failure: a fixed string
                // resource is shown and null is posted, the same value observers get from
                // onFailure.
                if (bean == null) {
                    ToastUtils.show(getStringRes(R.string.E1_2_Text_03))
                    sosContactList.value = null
                    return
                }
                sosContactList.value = bean
            }
        })
    }
}
