/*
 * Reads and changes the bind setting of the car with the current SN. loadCarOwnerInfo fetches the
 * owner info and posts its bindSetting to selectData. setBindVerification compares a chosen value
 * with selectData, sends the update and posts the value once it succeeds. Loading should run first
 * so that the comparison can skip an unchanged value.
 */
package com.vallaren.cloud.modules.family.model

import android.app.Application
import app.car.security.FamilyApi
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import kotlinx.coroutines.flow.catch
import log.Logger2
import app.toast2.ToastUtils

class CarBindSettingsViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    private val TAG = "CarBindSettingsViewModel"

    companion object {
        // Values of the car's bind setting
        public const val BIND_TYPE_1 = "1"

        public const val BIND_TYPE_2 = "2"

        public const val BIND_TYPE_3 = "3"
    }

    /**
     * 设备SN
     */
    var sn = ""
        get() = if (field.isBlank()) {
            // A blank field reads through to the shared store on every access, so assigning a
            // non-blank SN overrides the stored one.
            CarShareStore.getInstance().getSn()
        } else {
            field
        }

    val selectData by lazy { SingleLiveEvent<String>() }

    // Loads the owner info and publishes its bind setting
    fun loadCarOwnerInfo() {
        FamilyApi.getMasterInfo(sn).showLoadingMap {
            it?.let { ownerInfo ->
                selectData.postValue(ownerInfo.bindSetting)
            }
        }.catch { e ->
            ToastUtils.showToast(e.message)
        }.dismissLoadingCollect()
    }

    /**
     * 修改绑定设置
     * @param bindValue 绑定类型
     */
    fun setBindVerification(bindValue: String) {
        Logger2.debug(TAG, "setBindVerification, bindValue = ${bindValue}")
        // Before any load, selectData.value is null, so every value goes on to the request; a
        // posted value may not be visible here until it is delivered.
        if (bindValue == selectData.value) {
            return
        }
        showLoadingDialog()
        // The statistic report below runs right after this request is sent, without waiting for
        // its result.
        FamilyApi.updateBindSetting(sn, bindValue, object : RequestCallback<String?>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.error(TAG, "getBindVerification, fail:$msg")
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<String?>) {
                dismissLoading()
                Logger2.debug(TAG, "updateBindRequest, success")
                // Posting only on success means a failed update leaves the previous selection in
                // place.
                selectData.postValue(bindValue)
            }
        })
        // 数据上报
        StatisticReporter.reportBindSettingUpdate(bindValue)
    }
}
