/*
 * Callback that receives both the previous and the current BleData on each change.
 */
package ble

interface BleDataListener {
    fun onBleDataChanged(oldBleData: BleData, bleData: BleData)
}
