/*
 * Works like the error-then-apply flow for results, except that applyVersionMap receives the inner
 * map of the JSONObject given at construction, so those fields arrive with every string result.
 */
package com.vallaren.cloud.modules.skate

import com.alibaba.fastjson.JSONObject
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import app.toast2.ToastUtils

class UpdateWithInfoCallback constructor(private val activity: SkateOtaActivity, private val info:JSONObject) : BiConsumer2<String, NiuBleException?> {
    override fun accept(t1: String, t2: NiuBleException?) {
        t2?.let { ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(activity.applicationContext, it)) }
        activity.applyVersionMap(t1, info.innerMap)
    }
}
