/*
 * Scans for key devices to update. A scanned device is matched by MAC, ignoring case, to the
 * activity's first or second key, and only for a key with no device yet whose state is 2. A match
 * is stored on the activity, and the scan is cancelled as soon as either key device is known. When
 * the scan ends, `scanStarted` is cleared. Then the upgrade starts for the type that was found, or
 * a failure is reported unless the activity cancelled the scan itself. If the scan could not
 * start, it is cancelled and retried after 500 ms.
 */
package com.vallaren.cloud.modules.carmanager

import com.vallaren.blesdk.ble.lib.BleManager2
import com.vallaren.blesdk.ble.lib.callback.BleScanCallback
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice
import com.vallaren.cloud.R
import log.Logger2

class ScanCallback internal constructor(
    private val bleKeyType: String,
    private val activity: BleKeyOtaActivity,
    private val mac: String
) :
    BleScanCallback {

    /**
     * The device seen in the event that last passed the stop check; `onScanFinished` treats
     * non-null as success.
     */
    var device: BleDevice? = null
    /**
     * If one event matches both keys, the second check overwrites this, so key 2 wins.
     */
    var foundKeyType: String = ""

    override fun onScanning(bleDevice: BleDevice) {
        if (activity.bleDevice1 == null && activity.otaInfo.getState1() == 2
            && bleDevice.getMac().equals(activity.otaInfo.getMac1(), ignoreCase = true)
        ) {
            activity.bleDevice1 = bleDevice
            Logger2.i("BleKeyOtaActivityTag", "onScanning: 找到了--->设备1 " + bleDevice.getMac())
            foundKeyType = BleKeyOtaActivity.BLE_KEY_1_TYPE
        }
        if (activity.bleDevice2 == null && activity.otaInfo.getState2() == 2 &&
            (bleDevice.getMac().equals(activity.otaInfo.getMac2(), ignoreCase = true))
        ) {
            activity.bleDevice2 = bleDevice
            Logger2.i("BleKeyOtaActivityTag", "onScanning: 找到了--->设备2  " + bleDevice.getMac())
            foundKeyType = BleKeyOtaActivity.BLE_KEY_2_TYPE
        }
        // Reads the activity's fields, so this also holds when a key was stored before this scan
        // began.
        if (activity.bleDevice1 != null || activity.bleDevice2 != null) {
            Logger2.d("BleKeyOtaActivityTag", "onScanning: 找到目标设备，取消扫描")
            BleManager2.getInstance().cancelScan()
            device = bleDevice
        }
    }

    override fun onScanStarted(success: Boolean) {
        Logger2.d("BleKeyOtaActivityTag", "开始搜索 $bleKeyType")
        if (!success) {
            Logger2.i("BleKeyOtaActivityTag", "有其它模块正在蓝牙扫描")
            BleManager2.getInstance().cancelScan()
            // Retries through the activity with the same key type and MAC; nothing limits how many
            // times this repeats.
            activity.handler.postDelayed({ activity.scanTargetDevice(bleKeyType, mac) }, 500)
        }
    }

    override fun onScanFinished() {
        Logger2.i("BleKeyOtaActivityTag", "扫描结束 $bleKeyType ,实际找到 $foundKeyType cancelSearchByUs=${activity.scanCancelled}")
        activity.scanStarted = false
        if (device != null) {
            //  该设备已找到，按找到的类型记录
            if (foundKeyType == BleKeyOtaActivity.BLE_KEY_1_TYPE) {
                activity.bleDevice1 = device
            } else if (foundKeyType == BleKeyOtaActivity.BLE_KEY_2_TYPE) {
                activity.bleDevice2 = device
            }
            //  开始升级
            activity.startUpgrade(foundKeyType)
        } else {
            activity.dismissLoading()
            // `scanCancelled` lets the activity stop a scan without a failure being reported.
            if (!activity.scanCancelled) {
                val msg: String = activity.resources.getString(R.string.Text_1395_L)
                activity.onOtaFailed(bleKeyType, msg)
            }
        }
    }

    override fun onBatchScan(list: List<BleDevice>?) {
        Logger2.d("BleKeyOtaActivityTag", "扫描到设备 " + list?.size)
    }
}
