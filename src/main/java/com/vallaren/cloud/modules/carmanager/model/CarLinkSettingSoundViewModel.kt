/*
 * Backs the vehicle sound settings screen: it reads and writes sound theme, volume and speaker box
 * data points over Bluetooth, and loads or saves the sound theme list over HTTP through
 * CarManager. Each request is asynchronous and reports through a SingleLiveEvent. After a failure,
 * the Bluetooth events and the list event receive null once the toast has been shown, so observers
 * must treat null as an error. Raw Bluetooth responses are passed on unparsed for the screen to
 * decode.
 */
package com.vallaren.cloud.modules.carmanager.model

import com.vallaren.blesdk.ble.protocol.DataField
import android.app.Application
import android.text.TextUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.carmanager.bean.SoundListBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils
import datapoint.DataPointTable
import log.Logger2

/**
 * 车辆音效设置
 */
class CarLinkSettingSoundViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    private val logTag = "CarLinkSettingSoundActivity"

    var soundListEvent: SingleLiveEvent<SoundListBean?> = SingleLiveEvent()
    var soundSettingEvent: SingleLiveEvent<Any?> = SingleLiveEvent()

    //===== ble start=======

    var bleReadEvent: SingleLiveEvent<String?> = SingleLiveEvent()
    var bleWriteEvent: SingleLiveEvent<Any?> = SingleLiveEvent()

    fun loadSoundThemeByBle() {
        Logger2.d(logTag, "getSoundThemeByBle")
        // Five data points are read in one command, and the raw response holding all of them is
        // sent to bleReadEvent.
        val readList: MutableList<DataField> = ArrayList(5)
        readList.add(DataPointTable.readDataPoint("db_volume_level_max"))
        readList.add(DataPointTable.readDataPoint("db_volume_level"))
        readList.add(DataPointTable.readDataPoint("db_cfg_status"))
        readList.add(DataPointTable.readDataPoint("ecu_bt_status"))
        readList.add(DataPointTable.readDataPoint("emcu_func_list"))
        BleCommandHelper.sendFieldsForMac("read.sound_theme", readList, object :
            BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                Logger2.d(logTag, "getSoundThemeByBle error=${e.code}")
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(mApplication, e))
                bleReadEvent.value = null
            }

            override fun onSuccess(response: String) {
                Logger2.d(logTag, "getSoundThemeByBle response=$response")
                bleReadEvent.value = response
            }
        })
    }

    /**
     * Builds a write from up to three optional fields: an empty dbCmd, an empty soundVolume and a
     * null setSoundBoxOn are each skipped.
     */
    fun setSoundThemeByBle(dbCmd: String, soundVolume: String, setSoundBoxOn: Boolean?) {
        Logger2.d(logTag, "setSoundThemeByBle dbCmd=$dbCmd soundVolume=$soundVolume soundBoxOn=$setSoundBoxOn")
        val dataList: MutableList<DataField> = ArrayList(3)
        if (!TextUtils.isEmpty(dbCmd)) {
            dataList.add(
                DataPointTable.writeDataPoint(
                    "db_dbcmd",
                    dbCmd
                )
            )
        }
        if (!TextUtils.isEmpty(soundVolume)) {
            dataList.add(
                DataPointTable.writeDataPoint(
                    "db_volume_level",
                    soundVolume
                )
            )
        }
        if (setSoundBoxOn != null) {
            // The speaker box switch is written to ecu_bt_cmd as one of two fixed command codes,
            // chosen by the boolean.
            val cmd = if (setSoundBoxOn == true) "33" else "34"
            dataList.add(
                DataPointTable.writeDataPoint(
                    "ecu_bt_cmd",
                    cmd
                )
            )
        }
        // If every field was skipped, nothing is sent and bleWriteEvent does not fire.
        if (dataList.size == 0) return
        Logger2.d(logTag, "dataFieldList $dataList")
        BleCommandHelper.writeFieldsForMac("write.sound_theme", dataList, object :
            BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                Logger2.d(logTag, "setSoundThemeByBle error=${e.code}")
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(mApplication, e))
                // null marks a failure, while success carries the raw response string.
                bleWriteEvent.value = null
            }

            override fun onSuccess(response: String) {
                Logger2.d(logTag, "setSoundThemeByBle response=$response")
                bleWriteEvent.value = response
            }
        })

    }
    //===== ble end=======

    //===== http start=======

    fun loadSoundThemeByHttp(sn: String) {
        Logger2.d(logTag, "getSoundThemeByHttp")
        CarManager.getSoundTheme(sn, object : RequestCallback<SoundListBean>() {
            override fun onResult(result: ResultSupport<SoundListBean>) {
                // A successful call with no data is routed into onFailure with a local error
                // string and status -1, so in that case the observer receives null just as for a
                // real failure.
                if (result.data == null) {
                    onFailure(mApplication.getString(R.string.E1_2_Text_03), -1)
                } else {
                    soundListEvent.value = result.data
                }
            }

            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
                soundListEvent.value = null
            }
        })
    }

    /**
     * @param byHttp 是否通过http 设置
     * @param sn 车辆序列号
     * @param soundType 音效类型
     * @param soundVolume 音量
     * @param soundBox 声音调节器
     */
    fun setSoundThemeByHttp(
        byHttp: Boolean,
        sn: String,
        soundType: String,
        soundVolume: String,
        soundBox: String
    ) {
        Logger2.d(logTag,"setSoundThemeByHttp byHttp=$byHttp soundType=$soundType soundVolume=$soundVolume soundBox=$soundBox")
        // byHttp is sent as the string 1 or 0 in the first argument, and it also decides, through
        // SoundSetCallback, whether the result is published.
        CarManager.setSoundTheme(
            if (byHttp) "1" else "0",
            sn,
            soundType,
            soundVolume,
            soundBox,
            SoundSetCallback(byHttp, this)
        )
    }
    private class SoundSetCallback(
        private val byHttp: Boolean,
        private val model: CarLinkSettingSoundViewModel
    ) : RequestCallback<Any>() {
        /**
         * A toast appears on every failure, but soundSettingEvent changes only when byHttp is
         * true, so other saves report errors without emitting.
         */
        override fun onFailure(msg: String, status: Int) {
            ToastUtils.show(msg)
            if (byHttp) model.soundSettingEvent.value = null
        }

        override fun onResult(result: ResultSupport<Any>) {
            // result.data may be null even on success, and observers cannot tell that apart from a
            // failure.
            if (byHttp) model.soundSettingEvent.value = result.data
        }
    }
    //===== http end=======
}
