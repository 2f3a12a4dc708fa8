/*
 * View model for a scooter management screen that fetches scooter details and checks for firmware
 * updates, publishing the results through SingleLiveEvent fields. Detail loading falls back to the
 * copy held by the CarManager instance when the server returns no data or fails, but only if that
 * copy has detail data. The OTA check builds a version list for up to four component types and
 * posts it to the update endpoint. In the same call, without waiting for that reply, it writes the
 * non-empty versions back into the car config.
 */
package com.vallaren.cloud.modules.skate.model

import android.app.Application
import app.toast2.ToastUtils
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.DeviceOtaBean
import com.vallaren.cloud.modules.carmanager.bean.OtaDeviceType
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.MathUtil

class SkateCarManagerMainViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Carries the detail bean from the server or the cached fallback; nothing is emitted when
     * neither has data.
     */
    val carManageLiveData = SingleLiveEvent<CarManageBean>()
    /**
     * Emits true when any returned item is valid, has an update and is of a type SkateHelper
     * accepts; nothing is emitted when the response or its item list is null.
     */
    val hasNewOtaLiveData = SingleLiveEvent<Boolean>()

    fun loadCarDetail(sn: String) {
        // Each callback path below dismisses the loading dialog shown here.
        showLoadingDialog()
        CarManager.fetchScooterDetail(sn, true, object : ResultCallback<CarManageBean>() {

            override fun onResult(result: ResultSupport<CarManageBean>) {
                dismissLoading()
                if (result.getData() != null) {
                    carManageLiveData.value = result.getData()
                } else {
                    // The server returned no data, so the cached car is used only if it already
                    // has details.
                    val carBySn = CarManager.getInstance().getCarBySn(sn)
                    if (carBySn != null && carBySn.hasDetailsData()) {
                        carManageLiveData.value = carBySn
                    }
                }
            }

            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                ToastUtils.show(msg)
                val carBySn = CarManager.getInstance().getCarBySn(sn)
                if (carBySn != null && carBySn.hasDetailsData()) {
                    carManageLiveData.value = carBySn
                }
            }
        })
    }

    /**
     * Each verMap value is read with toString, and a missing key becomes an empty string; for
     * example, a verMap with only db_k_sw_ver = "1.2" gives DB("1.2", "") and FOC("", ""), and
     * ECU_BT is added only if ecuBtVer is non-empty.
     */
    fun requestOtaCheck(sn: String, ecuBtVer: String, verMap: Map<String, Any>) {
        // The capacity of 4 matches the largest number of entries: ECU_BT, DB, FOC and BMS.
        val list = ArrayList<OtaDeviceType>(4)
        if (ecuBtVer.isNotEmpty()) {
            list.add(OtaDeviceType("ECU_BT", ecuBtVer, ""))
        }
        val dbV = OtaDeviceType("DB", verMap["db_k_sw_ver"]?.toString()?:"", verMap["db_k_hw_ver"]?.toString()?:"")
        val focV = OtaDeviceType("FOC", verMap["foc_k_s_ver"]?.toString()?:"", verMap["foc_k_h_ver"]?.toString()?:"")
        // Unlike the DB and FOC versions, the BMS versions pass through MathUtil.parseVersion, and
        // the parsed values are what go into both the request and the config.
        val bmsV = OtaDeviceType("BMS", MathUtil.parseVersion(verMap["bms_s_ver"]?.toString()?:""), MathUtil.parseVersion(verMap["bms_h_ver"]?.toString()?:""))
        list.add(dbV)
        list.add(focV)
        list.add(bmsV)
        CarManager.checkDeviceOtaUpdate(sn, list, object : ResultCallback<DeviceOtaBean>() {

            override fun onResult(result: ResultSupport<DeviceOtaBean>) {
                val bean = result.getData()
                if (bean != null) {
                    val items = bean.items
                    if (items != null) {
                        var hasNewOta = false
                        // The loop stops at the first qualifying item; if none qualifies, false is
                        // posted.
                        for (it in items) {
                            if (it.validate() && it.isHasnew()) {
                                val devicetype = it.getDevicetype()
                                if (SkateHelper.isOtaDeviceType(devicetype)) {
                                    hasNewOta = true
                                    break
                                }
                            }
                        }
                        hasNewOtaLiveData.value = hasNewOta
                    }
                }
            }

            // Failures are dropped, so hasNewOtaLiveData keeps its previous value.
            override fun onFailure(msg: String, status: Int) {}
        })

        // Built right after the OTA request is queued; empty versions are left out of the map.
        val config = HashMap<String, Any>()
        if (ecuBtVer.isNotEmpty()) {
            config["ecu_bt_ver"] = ecuBtVer
        }
        if (dbV.soft_version.isNotEmpty()) {
            config["db_k_sw_ver"] = dbV.soft_version
        }
        if (dbV.hard_version.isNotEmpty()) {
            config["db_k_hw_ver"] = dbV.hard_version
        }
        if (focV.soft_version.isNotEmpty()) {
            config["foc_k_s_ver"] = focV.soft_version
        }
        if (focV.hard_version.isNotEmpty()) {
            config["foc_k_h_ver"] = focV.hard_version
        }
        if (bmsV.soft_version.isNotEmpty()) {
            config["bms_s_ver"] = bmsV.soft_version
        }
        if (bmsV.hard_version.isNotEmpty()) {
            config["bms_h_ver"] = bmsV.hard_version
        }
        // sn is always put in, so the map sent is never empty.
        config["sn"] = sn
        CarManager.updateCarConfig(sn, config)
    }
}
