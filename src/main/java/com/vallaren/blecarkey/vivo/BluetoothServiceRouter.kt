/*
 * Forwards a car control operation to the BluetoothServiceImpl that ARouter looks up on each call.
 * The outcome comes back only through the given OperationCallback.
 */
package com.vallaren.blecarkey.vivo

import com.alibaba.android.arouter.launcher.ARouter
import com.vallaren.blecarkey.impl.BluetoothServiceImpl

class BluetoothServiceRouter() {
    companion object {
        fun sendOperation(carUUID: String, optionCode: String, callBack: OperationCallback) {
            val autoService =
                ARouter.getInstance().navigation(BluetoothServiceImpl::class.java)
            autoService.carControl(carUUID, optionCode, callBack)
        }
    }
}
