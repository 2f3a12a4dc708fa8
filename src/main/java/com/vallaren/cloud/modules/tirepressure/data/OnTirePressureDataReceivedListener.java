/*
 * Callback that receives decoded tire-sensor beacon data: either a normal reading with
 * temperature, or a low-battery reading carrying only pressure.
 */
package com.vallaren.cloud.modules.tirepressure.data;

 interface OnTirePressureDataReceivedListener {
    void onTirePressureDataReceived(String id, float tirePressure, float temperature);
    void onTireSensorLowBattery(String id, float tirePressure);
}
