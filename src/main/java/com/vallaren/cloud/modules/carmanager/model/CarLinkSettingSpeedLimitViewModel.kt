/*
 * Reads and writes the ecu_foc speed-ratio settings either over BLE through BleCommandHelper or
 * over HTTP through CarManager, and reports each outcome to the UI through SingleLiveEvent fields.
 * BLE reads land in bleSpeedLimit, server reads in speedLimit, BLE writes in updateResult and
 * confirmed server writes in confirmResult. When an HTTP write asks for confirmation,
 * updateSpeedLimit hands off to confirmHttpUpdate. That method polls the server once a second
 * until the stored values match the target, or until a 15-second timer on the main looper cancels
 * the poll.
 */
package com.vallaren.cloud.modules.carmanager.model

import com.vallaren.blesdk.ble.protocol.DataField
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.carmanager.bean.SpeedLimitBean
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import datapoint.DataPointTable
import app.toast2.ToastUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import log.Logger2

class CarLinkSettingSpeedLimitViewModel(mApplication: Application) :
        BaseViewModel(mApplication) {
    private val TAG = CarLinkSettingSpeedLimitViewModel::class.java.simpleName

    /**
     * 限速信息更新
     */
            val speedLimit= SingleLiveEvent<SpeedLimitBean?>()
    /**
     * Set by loadSpeedLimitFromBle to a bean on success or to null when the BLE read fails, so
     * observers must handle null.
     */
    val bleSpeedLimit= SingleLiveEvent<SpeedLimitBean?>()
    /**
     * setting update result
     */
            val updateResult= SingleLiveEvent<Triple<Boolean, String?, String?>?>()

    /**
     * confirm update result
     */
    val confirmResult = SingleLiveEvent<Pair<Boolean?, String?>?>()

    fun loadSpeedLimitFromBle(){
        // All three ratios go out in one read command, and the response JSON is read back by the
        // same three keys.
        val inquires = ArrayList<DataField>(3).apply {
            add(DataPointTable.readDataPoint("ecu_foc_high_speed_ratio"))
            add(DataPointTable.readDataPoint("ecu_foc_mid_speed_ratio"))
            add(DataPointTable.readDataPoint("ecu_foc_low_speed_ratio"))
        }
        BleCommandHelper.sendFieldsForMac("read.machine_align", inquires, object : BleCommand.ResultCallback {
            override fun onSuccess(response: String) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "getSpeedLimitByBle: $response")
                }
                val result = JsonUtils2.parseJsonObject(response)
                // If the response does not parse to an object, nothing is posted, so observers get
                // neither a bean nor null.
                result?.let {
                    val highValue = it.getIntValue("ecu_foc_high_speed_ratio")
                    val midValue = it.getIntValue("ecu_foc_mid_speed_ratio")
                    val lowValue = it.getIntValue("ecu_foc_low_speed_ratio")
                    val speedLimitBean = SpeedLimitBean().apply {
                        highSpeedRatio = highValue
                        midSpeedRatio = midValue
                        lowSpeedRatio = lowValue
                    }
                    bleSpeedLimit.setValue(speedLimitBean)
                }
            }

            override fun onError(e: NiuBleException) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "error=${e.getCode()}")
                }
                bleSpeedLimit.setValue(null)
            }
        })
    }
    /**
     * 获取限速信息
     */
    fun fetchSpeedLimit(sn: String) {
        showLoadingDialog()
        CarManager.getSpeedLimit(sn, object : RequestCallback<SpeedLimitBean>() {
            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                ToastUtils.show(msg)
                // An empty bean is posted instead of null, so speedLimit observers get a non-null
                // value after a failed fetch.
                speedLimit.setValue(SpeedLimitBean())
            }

            override fun onResult(result: ResultSupport<SpeedLimitBean>) {
                dismissLoading()
                // Missing data goes through onFailure with a localized message and status -1, so
                // it gets the same toast and empty bean.
                if (null == result.data) {
                    val strError = mApplication.getString(R.string.E1_2_Text_03)
                    onFailure(strError, -1)
                    return
                }
                speedLimit.setValue(result.data)
            }
        })
    }

    fun updateSpeedLimitByBle(highSpeedRatio: String="",midSpeedRatio: String="") {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG,"updateSpeedLimitByBle: highSpeedRatio $highSpeedRatio, midSpeedRatio $midSpeedRatio")
        }
        val writeArray = ArrayList<DataField>(2).apply {
            // Empty strings are skipped so that only one ratio can be changed:
            // updateSpeedLimitByBle(midSpeedRatio = "60") writes only the mid field.
            if (!TextUtils.isEmpty(highSpeedRatio)){
                add(DataPointTable.writeDataPoint("ecu_foc_high_speed_ratio",highSpeedRatio))
            }
            if (!TextUtils.isEmpty(midSpeedRatio)){
                add(DataPointTable.writeDataPoint("ecu_foc_mid_speed_ratio",midSpeedRatio))
            }
        }
        // With both ratios empty, no command is sent and updateResult never fires.
        if (writeArray.isEmpty()) return
        BleCommandHelper.writeFieldsForMac("write.machine_align", writeArray, object : BleCommand.ResultCallback {
            override fun onSuccess(response: String) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "updateSpeedLimitByBle response=$response")
                }
                updateResult.setValue(Triple(true, highSpeedRatio, midSpeedRatio))
            }

            override fun onError(e: NiuBleException) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "updateSpeedLimitByBle error ${e.getCode()}, ${e.message}")
                }
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(mApplication, e))
                updateResult.setValue(Triple(false, "", ""))
            }
        })
    }

    /**
     * 更新限速信息
     *
     * @param highSpeedRatio 高速
     * @param midSpeedRatio  中速
     * @param needToConfirm  是否需要二次确认
     */
    fun updateSpeedLimit(
        sn: String,
        highSpeedRatio: String="",
        midSpeedRatio: String="",
        needToConfirm: Boolean=false
    ) {
        showLoadingDialog()
        // The choice is sent to the server as flag "1" with confirmation or "2" without it.
        val cf = if (needToConfirm) CONFIRM_FLAG_YES else CONFIRM_FLAG_NO
        CarManager.setSpeedRatio(sn,
            highSpeedRatio,
            midSpeedRatio,
            cf, object : RequestCallback<String?>() {
                override fun onFailure(msg: String, status: Int) {
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<String?>) {
                    // The result body is not inspected; any onResult with needToConfirm starts
                    // polling.
                    if (needToConfirm) {
                        confirmHttpUpdate(sn,highSpeedRatio, midSpeedRatio)
                    } else {
                        dismissLoading()
                    }
                }
            })
    }

    /**
     * 确认更新限速信息
     */
    private fun confirmHttpUpdate(
        sn: String,
        highSpeedRatio: String,
        midSpeedRatio: String
    ) {
        val target = SpeedLimitBean()
        try {
            // An empty string or the text "null" becomes -1 for a ratio that was not sent, so
            // ("80", "") gives high 80 and mid -1.
            target.highSpeedRatio=if (TextUtils.isEmpty(highSpeedRatio) || "null" == highSpeedRatio) -1 else highSpeedRatio.toInt()
            target.midSpeedRatio=if (TextUtils.isEmpty(midSpeedRatio) || "null" == midSpeedRatio) -1 else midSpeedRatio.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            // A non-numeric ratio such as "8a" reports false at once and no polling starts.
            confirmResult.setValue(Pair<Boolean?, String?>(false, ""))
            return
        }
        // The function is assigned only after launch because it needs job; the runnable reads it
        // when it fires 15 s later, and by then it is set.
        var cancelFunction : (() -> Unit)? = null
        val handler = Handler(Looper.getMainLooper())
        val timeoutRunnable = Runnable {
            cancelFunction?.invoke()
        }
        /**
         * 每1秒轮询更新结果，15秒后超时
         */
        val job = viewModelScope.launch {
            //如果确认
            val confirmed = confirmRecursive(sn, target)
            // On a match, success is posted and the timeout is removed so that it cannot post
            // false afterwards; then the coroutine cancels itself.
            if (confirmed) {
                confirmResult.setValue(Pair<Boolean?, String?>(true, JsonUtils2.toJson(target)))
                handler.removeCallbacks(timeoutRunnable)
                cancel()
            }
        }
        // On timeout, false is posted and the job is cancelled, which interrupts a pending delay
        // or a pending request.
        cancelFunction = {
            confirmResult.setValue(Pair<Boolean?, String?>(false, ""))
            job.cancel()
        }
        // The timer starts right after launch, so the 15 s budget allows at most about 15 polls,
        // and fewer when requests are slow.
        handler.postDelayed(timeoutRunnable, 15000L)
    }

    /**
     * 递归确认更新结果
     */
    private suspend fun confirmRecursive(
        sn: String,
        targetBean: SpeedLimitBean
    ): Boolean {
        // The delay comes first, so the first check runs one second after the write was accepted;
        // each mismatch recurses, and the timeout bounds the depth.
        delay(1000L)
        val confirm = requestConfirm(sn, targetBean)
        return if (confirm) {
            true
        } else confirmRecursive(sn, targetBean)
    }

    private suspend fun requestConfirm(sn: String, targetBean: SpeedLimitBean): Boolean {
        // Turns the callback into a suspend call; a failure or null data resumes with false, so
        // polling carries on instead of ending.
        return suspendCancellableCoroutine { cancellableContinuation ->
            CarManager.getSpeedLimit(sn,object : RequestCallback<SpeedLimitBean?>() {
                override fun onFailure(msg: String, status: Int) {
                    cancellableContinuation.resume(false)
                }

                override fun onResult(result: ResultSupport<SpeedLimitBean?>) {
                    if (null == result.data) {
                        cancellableContinuation.resume(false)
                    } else if (targetBean.isDataUpdate(result.data)) {
                        cancellableContinuation.resume(true)
                    } else {
                        cancellableContinuation.resume(false)
                    }
                }
            })
        }
    }

    companion object {
        /**
         * The confirmation flag values sent with setSpeedRatio.
         */
        private const val CONFIRM_FLAG_YES = "1"
        private const val CONFIRM_FLAG_NO = "2"
    }
}
