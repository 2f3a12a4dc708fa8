package com.vallaren.blecarkey.oppo

import com.oplus.ocs.carlink.a_2
import com.oplus.ocs.carlink.c_2
import log.Logger2

object CarKeyChecker {

    /**
     * @param carUUID 车辆唯一编号
     */
    fun isCarBound(carUUID:String): Boolean {
        //1. 利用建造者模式创建钥匙
        val builder = a_2.b()
        builder.i("200015")
        //2. 填写车辆唯一标识
        builder.e(carUUID)
        //3. 交给SDK校验，出错时视为未绑定
        return try {
            // Any exception thrown by the SDK is logged and counted as not bound, so this method
            // always returns a Boolean.
            c_2.a().b(builder.a())
        } catch (e: Exception) {
            Logger2.error(e)
            return false
        }
    }
}
