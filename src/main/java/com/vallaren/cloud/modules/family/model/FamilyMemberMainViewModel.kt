/*
 * Exposes a vehicle's owner and its bound members to the UI through two single-event LiveData
 * fields, filled from FamilyApi flows collected in exceptionScope. getCarBinderInfoList loads only
 * the bind list, while getCarOwnerAndBinderInfo combines owner and bind list between showLoading
 * and hideLoading. requestScooterDeviceDetails asks CarManager for details only when a cached car
 * lacks them, and only logs the outcome.
 */
package com.vallaren.cloud.modules.family.model

import android.app.Application
import app.car.security.FamilyApi
import app.toast2.ToastUtils
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.family.bean.CarBinderInfo
import com.vallaren.cloud.modules.family.bean.CarOwnerInfo
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import log.Logger2

/**
 *
 * Describe: 设备所属人及绑定信息 ViewModel
 *
 */
class FamilyMemberMainViewModel(mApplication: Application): BaseViewModel(mApplication) {

    val tag = FamilyMemberMainViewModel::class.java.simpleName

    /**
     * 车主信息数据
     */
    val carOwnerInfoLiveData = SingleLiveEvent<CarOwnerInfo>()

    /**
     * 车的绑定信息列表数据
     */
    val carBinderInfoListLiveData = SingleLiveEvent<List<CarBinderInfo>>()

    /**
     * 获取车子绑定信息列表
     */
    fun getCarBinderInfoList(sn: String) {
        FamilyApi.getBindList(sn)
                .map {
                    // map is used for its side effect; launchIn collects the flow, and the Unit
                    // result is discarded.
                    carBinderInfoListLiveData.value = it
                }
                .catch {
                    // Failures are only logged, so observers keep the previous list.
                    Logger2.info(tag, "getCarBinderInfoList ${it.message}")
                }
                .launchIn(exceptionScope)

    }

    /**
     * 获取车子绑定信息列表 和所属人信息
     */
    fun getCarOwnerAndBinderInfo(sn: String) {
        showLoading()
        // combine runs the block once both flows have emitted, and again on each later emission
        // from either.
        FamilyApi.getMasterInfo(sn).combine(
            FamilyApi.getBindList(sn)) { carOwnerInfo, carBinderList ->
            hideLoading()
            // A null owner leaves the earlier owner value in place, but the bind list is posted
            // even when null.
            if (carOwnerInfo != null) {
                carOwnerInfoLiveData.value = carOwnerInfo
            }
            carBinderInfoListLiveData.value = carBinderList
        }.catch {
            // The combine block never ran, so the loading indicator is hidden here.
            hideLoading()
            ToastUtils.show(it.message)
            // Posting null lets observers clear the list after a failure.
            carBinderInfoListLiveData.value = null
        }.launchIn(exceptionScope)
    }

    /**
     * 车辆参数及行驶状态信息
     */
    fun requestScooterDeviceDetails(sn: String) {
        // 判断缓存管理中是否有该车辆的信息
        val carManageInfo:CarManageBean? = CarManager.getInstance().getCarBySn(sn)
        // No request is made when the sn is not in CarManager's cache.
        carManageInfo?.let {
            if (!it.hasDetails()) {
                CarManager.getCarDetail(sn,  object : ResultCallback<CarManageBean?>() {
                    override fun onFailure(msg: String, status: Int) {
                        Logger2.info(tag, "requestScooterDeviceDetails $msg")
                    }

                    override fun onResult(result: ResultSupport<CarManageBean?>) {
                        Logger2.debug(tag, "onSuccess")
                    }
                })
            }
        }
    }

}
