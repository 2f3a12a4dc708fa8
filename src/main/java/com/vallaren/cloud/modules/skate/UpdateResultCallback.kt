/*
 * For each result, shows a toast with the readable BLE error if one is present, then always passes
 * the string to SkateOtaActivity.applyVersionMap with a null map.
 */
package com.vallaren.cloud.modules.skate

import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import app.toast2.ToastUtils

class UpdateResultCallback constructor(private val activity: SkateOtaActivity) : BiConsumer2<String, NiuBleException?> {

    override fun accept(t1: String, t2: NiuBleException?) {
        t2?.let { ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(activity.applicationContext, it)) }
        activity.applyVersionMap(t1, null)
    }
}
