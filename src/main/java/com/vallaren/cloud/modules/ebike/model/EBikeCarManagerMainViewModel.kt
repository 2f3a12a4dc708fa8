/*
 * Loads a car's details by serial number and reports the car's firmware versions, handing results
 * to the screen through two events. loadCarInfo shows a loading dialog and asks CarManager for the
 * car detail. If the request fails or returns no data, it falls back to the car CarManager already
 * holds for that sn, and posts it only when that car has details. reportDeviceVersions builds a
 * list of firmware descriptors and sends it for an OTA update check that feeds hasNewEvent. It
 * also pushes the non-empty version strings to updateCarConfig as a separate call.
 */
package com.vallaren.cloud.modules.ebike.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.DeviceOtaBean
import com.vallaren.cloud.modules.carmanager.bean.OtaDeviceType
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils

class EBikeCarManagerMainViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives either the server's car detail or, as a fallback, the locally held car for the same
     * sn.
     */
    val carManageEvent = SingleLiveEvent<CarManageBean>()

    // 车辆设备是否有固件更新
    val hasNewEvent = SingleLiveEvent<Boolean>()

    fun loadCarInfo(sn: String) {
        showLoadingDialog()
        CarManager.getCarDetail(sn, object : ResultCallback<CarManageBean>() {
            override fun onFailure(msg: String, status: Int) {
                // The dialog is dismissed first on both paths, so it never stays up after the
                // request ends.
                dismissLoading()

                ToastUtils.show(msg)
                // After the error toast, a cached car with details, if any, is posted so the
                // screen can still show stale data.
                CarManager.getInstance().getCarBySn(sn)?.also {
                    if (it.hasDetails()) {
                        carManageEvent.value = it
                    }
                }

            }

            override fun onResult(result: ResultSupport<CarManageBean>) {
                dismissLoading()
                // A successful response with null data is handled like a failure: fall back to the
                // cached car, and post nothing when it is absent or has no details.
                if (result.data != null) {
                    carManageEvent.value = result.data
                } else {
                    CarManager.getInstance().getCarBySn(sn)?.also {
                        if (it.hasDetails()) {
                            carManageEvent.value = it
                        }
                    }
                }
            }

        })
    }

    /**
     * 设备版本上报和固件更新请求
     *
     * @param sn 车的sn
     * @param ecuBtVer 车辆当前固件版本
     * @param verMap 车辆模块信息
     */
    fun reportDeviceVersions(sn: String, ecuBtVer: String, verMap: Map<String, Any?>) {
        // Capacity 4 fits the optional ECU_BT entry plus the DB, FOC and BMS entries, which are
        // always added.
        val ldtFirmwareDesc = ArrayList<OtaDeviceType>(4)
        // ECU_BT is included only when a version was passed, and its hardware version is sent as
        // an empty string.
        if (ecuBtVer.isNotEmpty()) {
            ldtFirmwareDesc.add(OtaDeviceType("ECU_BT", ecuBtVer, ""))
        }

        // A missing key or null value becomes an empty string, so DB, FOC and BMS are sent even
        // with no known versions; for example, a verMap without db_k_hw_ver gives a DB entry with
        // an empty hardware version.
        val otaDeviceType = OtaDeviceType("DB", (verMap["db_k_sw_ver"] ?: "").toString(), (verMap["db_k_hw_ver"] ?: "").toString())
        val focOtaDeviceType = OtaDeviceType("FOC", (verMap["foc_k_s_ver"] ?: "").toString(), (verMap["foc_k_h_ver"] ?: "").toString())
        val bmsOtaDeviceType = OtaDeviceType("BMS", (verMap["bms_s_ver_n"] ?: "").toString(), (verMap["bms_h_ver_n"] ?: "").toString())

        ldtFirmwareDesc.add(otaDeviceType)
        ldtFirmwareDesc.add(focOtaDeviceType)
        ldtFirmwareDesc.add(bmsOtaDeviceType)
        CarManager.checkDeviceOtaUpdate(sn, ldtFirmwareDesc, object : ResultCallback<DeviceOtaBean>() {
            // A failed check is ignored, and hasNewEvent keeps its last value.
            override fun onFailure(msg: String, status: Int) {
            }

            override fun onResult(result: ResultSupport<DeviceOtaBean>) {
                var hasNew = false
                // hasNewEvent is posted only when the response has an items list; an empty list
                // posts false.
                result.data?.items?.also {
                    for (item in it) {
                        // An item counts only if it validates, reports a new version and has a
                        // device type that SkateHelper accepts; the first match ends the scan.
                        if (item.validate() && item.isHasnew && SkateHelper.isOtaDeviceType(item.devicetype)) {
                            hasNew = true
                            break
                        }
                    }
                    hasNewEvent.value = hasNew
                }

            }
        })


        // The config update starts right after the OTA check without waiting for its result, and
        // sends only the non-empty versions plus the sn.
        val carParams = hashMapOf<String, Any>()
        if (ecuBtVer.isNotEmpty()) {
            carParams["ecu_bt_ver"] = ecuBtVer
        }

        if (otaDeviceType.soft_version.isNotEmpty()) {
            carParams["db_k_sw_ver"] = otaDeviceType.soft_version
        }

        if (otaDeviceType.hard_version.isNotEmpty()) {
            carParams["db_k_hw_ver"] = otaDeviceType.hard_version
        }

        if (focOtaDeviceType.soft_version.isNotEmpty()) {
            carParams["foc_k_s_ver"] = focOtaDeviceType.soft_version
        }

        if (focOtaDeviceType.hard_version.isNotEmpty()) {
            carParams["foc_k_h_ver"] = focOtaDeviceType.hard_version
        }
        if (bmsOtaDeviceType.soft_version.isNotEmpty()) {
            carParams["bms_s_ver"] = bmsOtaDeviceType.soft_version
        }

        if (bmsOtaDeviceType.hard_version.isNotEmpty()) {
            carParams["bms_h_ver"] = bmsOtaDeviceType.hard_version
        }
        carParams["sn"] = sn

        CarManager.updateCarConfig(sn, carParams)

    }
}
