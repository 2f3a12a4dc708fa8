/*
 * Reads and writes a vehicle's personalized sound settings, either through CarManager network
 * requests or through BLE commands sent by BleCommandHelper, and publishes each outcome on a
 * SingleLiveEvent that the UI observes. The HTTP methods take a byHttp flag, which goes to
 * CarManager as "1" or "0". Only when it is true do they post true or false and show errors; when
 * it is false, both callbacks do nothing. The BLE read posts the raw response string. The BLE
 * write sends its result to one of three response events chosen by flags, posting null on error.
 * No shared state exists beyond these events, and no call order is required.
 */
package com.vallaren.cloud.modules.carmanager.model

import android.app.Application

import app.toast2.ToastUtils

import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.carmanager.bean.PersonalitySoundInfoBean
import com.vallaren.cloud.modules.carmanager.util.SoundPersonalizedUtil
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

import datapoint.DataPointTable

import log.Logger2

class SoundPersonalizedViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    private val tag: String = "SoundPersonalizedViewModel"

    /** 用户个性化音效配置信息 */
    val personalitySoundInfo = SingleLiveEvent<PersonalitySoundInfoBean>()

    /** 调用获取音效列表接口返回值(网络) */
    val soundList = SingleLiveEvent<List<PersonalitySoundInfoBean.PersonalitySoundBean>?>()

    /** 使用云端接口删除音效回调 返回true删除成功 */
    val soundSwitchResult = SingleLiveEvent<Boolean>()

    /** 使用云端接口设置音效内容参数回调 返回true更改成功 */
    val soundSetResult = SingleLiveEvent<Boolean>()

    /** 设置节日音效返回值 */
    val festivalSwitchResult = SingleLiveEvent<Boolean>()

    /**
     * Raw response string from the BLE sound read; it is set only on success, so a failed read
     * leaves observers without an event.
     */
    val soundInfoResponse = SingleLiveEvent<String>()
    /**
     * These three events carry the BLE write response, or null when the write failed; which one
     * fires depends on the flags passed to setPersonalitySoundInfoByBle.
     */
    val switchListResponse = SingleLiveEvent<String?>()
    val dataListResponse = SingleLiveEvent<String?>()
    val switchFestivalResponse = SingleLiveEvent<String?>()

    /**
     * 删除个性化音效
     * */
    fun deleteSoundPersonality(sn: String, soundCfgIndex: Int, byHttp: Boolean = true) {
        // With byHttp false, neither callback touches soundSwitchResult, so observers get no
        // result for a delete sent that way.
        CarManager.deleteSoundPersonality(sn, soundCfgIndex, if (byHttp) "1" else "0", object : RequestCallback<Any>() {
            override fun onResult(result: ResultSupport<Any>) {
                if (byHttp) {
                    soundSwitchResult.value = true
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (byHttp) {
                    ToastUtils.show(msg)
                    soundSwitchResult.value = false
                    Logger2.error(tag, "msg=$msg status=$status")
                }
            }
        })
    }

    fun getPersonalitySoundInfoByBle() {
        Logger2.info(tag, "getPersonalitySoundInfoByBle")

        // 15 is only the initial capacity; the list grows if getSoundFileNames returns more names.
        val fieldList: MutableList<DataField> = ArrayList(15)
        val fileNames = SoundPersonalizedUtil.getSoundFileNames()

        // Adds one read data point per sound file name, in the order the names are returned.
        fileNames.forEach {
            fieldList.add(DataPointTable.readDataPoint(it))
        }

        BleCommandHelper.sendFieldsForMac("read.sound", fieldList, object : BleCommand.ResultCallback {
            override fun onSuccess(response: String) {
                Logger2.info(tag, "getPersonalitySoundInfoByBle response=${response}")
                soundInfoResponse.value = response
            }

            // A read failure is only logged; no toast is shown and no event is posted.
            override fun onError(exception: NiuBleException) {
                Logger2.info(tag, "getPersonalitySoundInfoByBle error=${exception.code}")
            }
        })
    }

    /**
     *  获取云端音效列表
     * */
    fun getPersonalitySoundList(sn: String) {
        CarManager.getPersonalitySoundList(sn, object : RequestCallback<Any>() {
            override fun onResult(result: ResultSupport<Any>) {
                // The cast accepts a null data payload. In that case a toast is shown and
                // soundList is not posted.
                val beanList = result.data as List<PersonalitySoundInfoBean.PersonalitySoundBean>?
                if (beanList == null) {
                    ToastUtils.show(getStringRes(R.string.E1_2_Text_03))
                } else {
                    soundList.value = beanList
                }
            }

            // A network failure is only logged here, unlike the byHttp methods, which also show a
            // toast.
            override fun onFailure(msg: String, status: Int) {
                Logger2.error(tag, "msg=$msg status=$status")
            }
        })
    }

    /**
     * 获取用户个性化音效配置信息
     * */
    fun fetchPersonalitySoundInfo(sn: String) {
        CarManager.getPersonalitySound(sn, object : RequestCallback<PersonalitySoundInfoBean>() {
            override fun onResult(result: ResultSupport<PersonalitySoundInfoBean>) {
                val bean = result.data
                // Empty data shows the same toast as an empty sound list and leaves
                // personalitySoundInfo untouched.
                if (bean == null) {
                    ToastUtils.show(getStringRes(R.string.E1_2_Text_03))
                } else {
                    personalitySoundInfo.value = bean
                }
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.error(tag, "msg=$msg status=$status")
            }
        })
    }

    /**
     * 设置用户个性化音效，未传的数值参数按-1处理
     * */
    fun setPersonalitySoundInfo(sn: String, soundCfgName: String? = null, soundCfgIndex: Int? = -1,
                                soundIndex: Int? = -1, soundName: String? = null, soundMode: Int? = -1,
                                soundSet: Int? = -1, soundTime: String? = null, soundWeek: Array<String>? = null, byHttp: Boolean = true) {
        // The elvis operators turn an explicit null into -1 as well, so passing soundMode = null
        // reaches CarManager as -1, the same as omitting it.
        CarManager.setUserSoundPersonality(sn, soundCfgName, soundCfgIndex ?: -1, soundIndex ?: -1, soundName, soundMode ?: -1, soundSet ?: -1, soundTime, soundWeek, if (byHttp) "1" else "0", object : RequestCallback<Any>() {
            override fun onResult(result: ResultSupport<Any>) {
                if (byHttp) {
                    soundSetResult.value = true
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (byHttp) {
                    soundSetResult.value = false
                    ToastUtils.show(msg)
                    Logger2.error(tag, "msg=$msg status=$status")
                }
            }
        })
    }


    /**
     * 蓝牙方式
     * @param switchList 为true时结果发送到switchListResponse，switchFestival优先
     * */
    fun setPersonalitySoundInfoByBle(fieldName: String = "", fieldValue: String = "", switchList: Boolean = false, switchFestival: Boolean = false, dateList: MutableList<DataField>? = null) {

        // A non-null dateList replaces fieldName and fieldValue entirely. For example, calling
        // with fieldName "a" and a two-field dateList writes only those two fields.
        val dataFieldList = dateList ?: mutableListOf(DataPointTable.writeDataPoint(fieldName, fieldValue))
        Logger2.info(tag) {
            "setPersonalitySoundInfoByBle fieldName=$fieldName fieldValue=$fieldValue switchFestival=${switchFestival} switchList=${dataFieldList.size} dataFieldList=${dataFieldList}"
        }

        BleCommandHelper.writeFieldsForMac("write.sound", dataFieldList, object : BleCommand.ResultCallback {
            override fun onError(exception: NiuBleException) {
                // The error toast is shown for every write failure, whichever response event then
                // receives null.
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(mApplication, exception))
                Logger2.info(tag, "setPersonalitySoundInfoByBle error=${exception.code}")
                // switchFestival is checked before switchList, so a call with both set to true
                // reports only on switchFestivalResponse. onSuccess uses the same priority.
                if (switchFestival) {
                    switchFestivalResponse.value = null
                }else if (switchList) {
                    switchListResponse.value = null
                } else {
                    dataListResponse.value = null
                }
            }

            override fun onSuccess(response: String) {
                Logger2.info(tag, "setPersonalitySoundInfoByBle response=${response}")
                if (switchFestival) {
                    switchFestivalResponse.value = response
                }else if (switchList) {
                    switchListResponse.value = response
                } else {
                    dataListResponse.value = response
                }
            }
        })
    }

    /**
     * 设置节日音效开关
     * */
    fun setFestivalSound(sn: String, festivalSoundOpen: Boolean, byHttp: Boolean = true) {
        // As with the other byHttp methods, a false flag means festivalSwitchResult is never
        // posted for this request.
        CarManager.setFestivalSound(sn, festivalSoundOpen, if (byHttp) "1" else "0", object : RequestCallback<Any>() {
            override fun onResult(result: ResultSupport<Any>) {
                if (byHttp) {
                    festivalSwitchResult.value = true
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (byHttp) {
                    // The failure result is posted before the toast appears, so observers react
                    // first.
                    festivalSwitchResult.value = false
                    ToastUtils.show(msg)
                    Logger2.error(tag, "msg=$msg status=$status")
                }
            }
        })
    }
}
