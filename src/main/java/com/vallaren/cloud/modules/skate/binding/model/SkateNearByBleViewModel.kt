/*
 * Turns raw BLE scan results into server-backed nearby-scooter entries and fetches connection info
 * for the one the user picks. Each scan batch is filtered against scannedMacs, so only new MACs
 * are sent in one comma-joined lookup, while devicesByMac lets each returned entry be linked back
 * to its BleDevice. Results reach observers through nearByListEvent and connectEvent.
 * clearScanResults must be called before a fresh scan session, or devices already looked up will
 * not be queried again.
 */
package com.vallaren.cloud.modules.skate.binding.model

import android.app.Application
import androidx.collection.ArrayMap
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo
import com.vallaren.cloud.modules.skate.binding.bean.SkateNearByBean
import com.vallaren.cloud.utils.BleConnectResult
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class SkateNearByBleViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    /**
     * Keeps MACs already sent for lookup across scans, so each device is queried once until
     * clearScanResults is called; MACs whose lookup request fails are queried again on a later scan.
     */
    private val scannedMacs = ArrayList<String>()
    /**
     * Holds every BleDevice sent for lookup, keyed by MAC, so server entries can get their device
     * attached via bleMac; it is emptied only by clearScanResults.
     */
    private val devicesByMac = ArrayMap<String, BleDevice>()

    val nearByListEvent = SingleLiveEvent<List<SkateNearByBean>>()
    val connectEvent = SingleLiveEvent<BleConnectResult<SkateNearByBean, BleConnectInfo>>()

    /**
     * Both failure paths post an empty BleConnectResult so the observer can tell a failed attempt
     * from a pending one.
     */
    fun connectDevice(nearByBean: SkateNearByBean) {
        showLoadingDialog()
        CarManager.getBleConnectInfo(nearByBean.bleMac, object : RequestCallback<BleConnectInfo>() {
            override fun onResult(result: ResultSupport<BleConnectInfo>) {
                dismissLoading()
                // The MAC is filled in before verify runs and before the error message is built,
                // so both see the scanned address.
                result.data?.mac = nearByBean.bleMac
                // Null data and data that fails verify both go to the error branch, and
                // buildConnectErrorMessage receives the possibly null data.
                result.data.takeIf { it != null && it.verify() }?.let {
                    connectEvent.value = BleConnectResult(nearByBean, it)
                } ?: run {
                    showToast(BleCommandHelper.buildConnectErrorMessage(getApplication<Application>(), result.data))
                    connectEvent.value = BleConnectResult()
                }
            }

            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                showToast(msg)
                connectEvent.value = BleConnectResult()
            }
        })
    }

    /**
     * Example: a scan of [A, B] sends "A,B"; a later scan of [B, C] skips B and sends only "C"; a
     * scan with no new MACs sends no request.
     */
    fun updateScanResults(scanResultList: List<BleDevice>) {
        val stringBuilder = StringBuilder()
        for (device in scanResultList) {
            if (scannedMacs.contains(device.mac)) {
                continue
            }
            devicesByMac[device.mac] = device
            scannedMacs.add(device.mac)
            stringBuilder.append(device.mac).append(",")
        }
        // Removes the trailing comma from the loop, turning "A,B," into "A,B".
        if (stringBuilder.isNotEmpty() && stringBuilder[stringBuilder.length - 1] == ',') {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        if (stringBuilder.isNotEmpty()) {
            val macList = stringBuilder.toString()
            CarManager.getSkateNearByByMac(macList, object : RequestCallback<List<SkateNearByBean>>() {
                override fun onResult(result: ResultSupport<List<SkateNearByBean>>) {
                    // Entries whose bleMac was never scanned get a null device, and the adapter
                    // shows those at the lowest signal level.
                    result.data?.forEach {
                        it.device = devicesByMac[it.bleMac]
                    }
                    // An empty or null list is not published, so observers keep the last list
                    // shown.
                    result.data?.takeIf { it.isNotEmpty() }?.let {
                        nearByListEvent.value = it
                    }
                }

                override fun onFailure(msg: String, status: Int) {
                    // Splitting macList recovers exactly the MACs of this batch, so those MACs are
                    // looked up again on the next scan while other batches stay marked.
                    scannedMacs.removeAll(macList.split(","))
                    showToast(msg)
                }
            })
        }
    }

    fun clearScanResults() {
        scannedMacs.clear()
        devicesByMac.clear()
    }

}
