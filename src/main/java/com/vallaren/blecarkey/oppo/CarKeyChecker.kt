/*
 * Asks the CarLink key manager whether a key built from the fixed company id and the given car id
 * is already bound, and answers false when the SDK throws.
 */
package com.vallaren.blecarkey.oppo

import com.oplus.ocs.carlink.CarLinkBluetoothKey
import com.oplus.ocs.carlink.CarLinkKeyManager
import log.Logger2

object CarKeyChecker {

    /**
     * @param carUUID 车辆唯一编号
     */
    fun isCarBound(carUUID:String): Boolean {
        //1. 利用建造者模式创建钥匙
        val builder = CarLinkBluetoothKey.builder()
        // This is the same company id that OppoBluetoothClient uses when it binds, unbinds and
        // reports connection state.
        builder.setCompanyId("200015")
        //2. 填写车辆唯一标识
        builder.setCarId(carUUID)
        //3. 交给SDK校验，出错时视为未绑定
        return try {
            CarLinkKeyManager.getInstance().isKeyBound(builder.build())
        } catch (e: Exception) {
            Logger2.error(e)
            return false
        }
    }
}
