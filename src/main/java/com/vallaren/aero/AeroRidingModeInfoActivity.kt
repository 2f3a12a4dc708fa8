/*
 * Shows and edits the settings of one riding mode ("0", "1" or "2") for the vehicle whose serial
 * arrives in the "sn" extra. When CarManager.isAeroCar(sn) returns true (isBike), the values live
 * in the cached AeroSettingsInfoPo, which is saved through AeroDbDao and uploaded with
 * AeroApi.setProfileByPairs. Otherwise they live in the integer bit field cpm_settings_bike_state,
 * which is read and written over BLE. Tapping a menu opens AeroCommonChooseActivity with request
 * code 10, and onActivityResult either uploads a new auto-circle level or builds a new bit field,
 * shows it at once and writes it, restoring tmpStateValue if the write is refused.
 * adjustContentLayout must run first, because it sets ridingModeValue, sn, isBike and
 * aeroSettingsInfo, which every other method reads.
 */
package com.vallaren.aero

import android.app.Activity
import android.content.Intent
import android.view.View
import com.vallaren.aero.bean.AeroChosenData
import com.vallaren.aero.db.AeroSettingsInfoPo
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideBikeDataHandler
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroRidingModeInfoActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.MathUtil
import app.ble.config.ProtocolFields
import app.toast2.ToastUtils
import events.RidingModeChangeEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus

/**
 * 骑行模式详情
 */
class AeroRidingModeInfoActivity : AeroBaseActivity(), View.OnClickListener {
    /**
     * Tag passed to every Logger2 call in this activity.
     */
    private val logTag = "AeroRidingModeInfoActivityTag"

    /**
     * Lazy, so inflation happens on first access, for example from getRootView; every view lookup
     * goes through this one binding.
     */
    private val binding: AeroRidingModeInfoActivityBinding by lazy {
        AeroRidingModeInfoActivityBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Taken from the "ridingModeTitle" extra and shown both in the title bar and as the right text
     * of the name menu.
     */
    var ridingModeTitle: String = ""
    /**
     * Taken from the "ridingModeValue" extra. "0", "1" and "2" choose which five-bit group of the
     * state field is used, and for bikes "0" selects the road auto-circle field and "1" the
     * mountain one. Any other value makes requestRidingModeInfo and addClickListeners return
     * early.
     */
    var ridingModeValue: String = ""
    /**
     * Set in adjustContentLayout. True sends every read and write through aeroSettingsInfo and the
     * HTTP API; false sends them through BLE commands.
     */
    private var isBike = false

    /** 缓存的 cpm_settings_bike_state（int 位域）*/
    var bikeStateValue: Int = -1

    /**
     * Serial from the "sn" extra. When it is empty, adjustContentLayout finishes the screen before
     * isBike or aeroSettingsInfo are set.
     */
    private var sn: String = ""

    /**
     * Assigned in adjustContentLayout only after the sn check passes. getCurrentModeIndex,
     * refreshAutoCircleLabel and the bike branches of applyRidingMode and onActivityResult read
     * it, and they would throw if it had never been assigned.
     */
    private lateinit var aeroSettingsInfo: AeroSettingsInfoPo

    /** bikeState 乐观更新，失败时回滚 */
    var tmpStateValue: Int = bikeStateValue


    /**
     * 根据 aeroSettingsInfo 里的 auto_circle 字段或当前 bikeState，
     * 判断当前选中的自动记录选项（0=关闭，1~3 对应三个档位）
     */
    private fun getCurrentModeIndex(): Int {
        // For bikes, mode "2" has no auto-circle field, so the result is 0. In the bit-field
        // branch, mode "0" tests 4/8/0x10, mode "1" tests 0x80/0x100/0x200, and any other value
        // tests 0x1000/0x2000/0x4000. The lowest set bit wins: state 0x0C in mode "0" has 4 and 8
        // set and gives 1. While bikeStateValue is still -1 every bit is set, so the result is 1.
        return if (isBike) {
            // 从 AeroSettingsInfoPo.auto_circle 字段读取
            val autoCircle = when (ridingModeValue) {
                "0" -> aeroSettingsInfo.cpm_settings_bike_mode_road_auto_circle
                "1" -> aeroSettingsInfo.cpm_settings_bike_mode_mountain_auto_circle
                else -> return 0
            }
            // Any stored string other than "1", "2" or "3", including an empty one, maps to level
            // 0.
            when (autoCircle) {
                "1" -> 1
                "2" -> 2
                "3" -> 3
                else -> 0
            }
        } else {
            // 从 bikeState 位域读取
            when (ridingModeValue) {
                "0" -> when {
                    (bikeStateValue and 4) == 4 -> 1

                    (bikeStateValue and 8) == 8 -> 2

                    (bikeStateValue and 0x10) == 0x10 -> 3

                    else -> 0
                }

                "1" -> when {
                    (bikeStateValue and 0x80) == 0x80 -> 1

                    (bikeStateValue and 0x100) == 0x100 -> 2

                    (bikeStateValue and 0x200) == 0x200 -> 3

                    else -> 0
                }

                else -> when {
                    (bikeStateValue and 0x1000) == 0x1000 -> 1

                    (bikeStateValue and 0x2000) == 0x2000 -> 2

                    (bikeStateValue and 0x4000) == 0x4000 -> 3

                    else -> 0
                }
            }
        }
    }


    /**
     * Values exchanged with AeroCommonChooseActivity. The dataType strings go out and come back in
     * "keyDataType", and the chosen value comes back in "keyDataValue".
     */
    companion object {
        const val ridingModeDataTypeGPS = "gps"
        const val ridingModeDataTypeAutoPause = "autoPause"
        const val ridingModeDataTypeAutoRecord = "autoRecord"
        /**
         * onActivityResult compares only against the Off constants, so any returned value other
         * than "0" switches the flag on.
         */
        const val ridingModeGpsOff = "0"
        const val ridingModeGpsOn = "1"
        const val ridingModeAutoPauseOff = "0"
        const val ridingModeAutoPauseOn = "1"
    }


    /**
     * Checks run in a fixed order: scanning, connection (which registers the retry tag
     * "readRidingModeInfo"), busy, then the mode value. The loading dialog is shown only after all
     * of them pass, so no early return leaves a dialog open.
     */
    private fun requestRidingModeInfo() {
        if (isScanningAndToast()) return
        if (!isConnected()) {
            toastConnectionFail("readRidingModeInfo")
            return
        }
        if (isBusyAndToast()) return
        if (ridingModeValue != "0" &&
            ridingModeValue != "1" &&
            ridingModeValue != "2"
        ) return

        showLoadingDialog()
        // Mode and state are read in one command, so both come from the same response.
        val fields: MutableList<DataField> = ArrayList(2)
        fields.add(ProtocolFields.readField("cpm_settings_bike_mode"))
        fields.add(ProtocolFields.readField("cpm_settings_bike_state"))
        postReadCmd("readRidingModeInfo", fields, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                // The callback can arrive after the activity has begun finishing, so it returns
                // before touching any views.
                if (isFinishing) return
                dismissLoading()
                Logger2.error(logTag, "readRidingModeInfo.onCmdDataExecuteFail, $e")
                toastBleException(e)
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) return
                dismissLoading()
                Logger2.info(logTag, "readRidingModeInfo.onCmdDataExecuteResponse, $responseData")
                val json = RideTrackUtils.parseJsonObject(responseData)
                if (json != null) {
                    val state: String
                    // When the device's current mode equals this screen's mode, the mode is
                    // already active and the "use this mode" row is hidden.
                    if (ridingModeValue == json.getString("cpm_settings_bike_mode")) {
                        binding.ridingModeUseLayout.visibility = View.GONE
                    } else {
                        binding.ridingModeUseLayout.visibility = View.VISIBLE
                    }
                    state = json.getString("cpm_settings_bike_state")
                    Logger2.info(logTag, "readRidingModeInfoonCmdDataExecuteResponse, cpm_settings_bike_state =  $state")
                    // applyBikeState stores the value in bikeStateValue. This replaces the -1
                    // start value, so later choices in onActivityResult edit the state instead of
                    // re-reading it.
                    applyBikeState(state.toInt())
                } else {
                    // When the response does not parse, a tip is shown and bikeStateValue keeps
                    // its previous value.
                    showTip()
                }
            }
        })
    }

    /**
     * 刷新自动记录菜单的显示值
     */
    private fun refreshAutoCircleLabel() {
        // This label is for bikes only. Mode "2" has no stored auto-circle field, so the label is
        // left untouched.
        val autoCircle = when (ridingModeValue) {
            "0" -> aeroSettingsInfo.cpm_settings_bike_mode_road_auto_circle
            "1" -> aeroSettingsInfo.cpm_settings_bike_mode_mountain_auto_circle
            else -> return
        }
        // "1" to "3" pick the same three level strings that applyBikeState uses for the level
        // bits. Any other value shows the string that is also used for a cleared flag.
        when (autoCircle) {
            "1" -> binding.ridingModeAutoRecordMenu.setRightText(
                resources.getString(R.string.N_53_C_32)
            )

            "2" -> binding.ridingModeAutoRecordMenu.setRightText(
                resources.getString(R.string.N_54_C_32)
            )

            "3" -> binding.ridingModeAutoRecordMenu.setRightText(
                resources.getString(R.string.N_55_C_32)
            )

            else -> binding.ridingModeAutoRecordMenu.setRightText(
                resources.getString(R.string.N_51_C_32)
            )
        }
    }

    /**
     * The one place that both records the state and repaints the three right-hand labels; it is
     * used for fresh reads, optimistic updates and rollbacks alike. Each mode owns five bits: GPS,
     * auto pause, then three auto-circle levels. Mode "1" bits are mode "0" bits shifted left by
     * 5, and mode "2" bits are shifted by 10. Example: state 0x120 in mode "1" has GPS 0x20 set,
     * auto pause 0x40 clear and level bit 0x100 set, so the second level string is shown. Any
     * other mode value stores the state but repaints nothing.
     */
    private fun applyBikeState(state: Int) {
        bikeStateValue = state

        when (ridingModeValue) {
            "0" -> {
                //GPS
                if ((state and 1) == 1) {
                    binding.ridingModeGpsMenu.setRightText(
                        resources.getString(R.string.N_52_C_32)
                    )
                } else {
                    binding.ridingModeGpsMenu.setRightText(
                        resources.getString(R.string.N_51_C_32)
                    )
                }

                //autoPause
                if ((state and 2) == 2) {
                    binding.ridingModeAutoPauseMenu.setRightText(
                        resources.getString(R.string.N_52_C_32)
                    )
                } else {
                    binding.ridingModeAutoPauseMenu.setRightText(
                        resources.getString(R.string.N_51_C_32)
                    )
                }


                //auto_circle
                if ((state and 4) == 4) {
                    // Reached whenever bit 4 is set, whatever 8 and 0x10 hold. The lowest level
                    // bit decides, which matches getCurrentModeIndex.
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_53_C_32)
                    )
                } else if ((state and 8) == 8) {
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_54_C_32)
                    )
                } else if ((state and 0x10) == 0x10) {
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_55_C_32)
                    )
                } else {
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_51_C_32)
                    )
                }
            }

            "1" -> {

                //GPS
                if ((state and 0x20) == 0x20) {
                    // The mode "1" GPS bit 0x20 is mode "0" bit 1 shifted left by 5.
                    binding.ridingModeGpsMenu.setRightText(
                        resources.getString(R.string.N_52_C_32)
                    )
                } else {
                    binding.ridingModeGpsMenu.setRightText(
                        resources.getString(R.string.N_51_C_32)
                    )
                }

                //autoPause
                if ((state and 0x40) == 0x40) {
                    binding.ridingModeAutoPauseMenu.setRightText(
                        resources.getString(R.string.N_52_C_32)
                    )
                } else {
                    binding.ridingModeAutoPauseMenu.setRightText(
                        resources.getString(R.string.N_51_C_32)
                    )
                }

                //auto_circle
                if ((state and 0x80) == 0x80) {
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_53_C_32)
                    )
                } else if ((state and 0x100) == 0x100) {
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_54_C_32)
                    )
                } else if ((state and 0x200) == 0x200) {
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_55_C_32)
                    )
                } else {
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_51_C_32)
                    )
                }
            }

            "2" -> {
                //GPS
                if ((state and 0x400) == 0x400) {
                    // The mode "2" GPS bit 0x400 is mode "0" bit 1 shifted left by 10.
                    binding.ridingModeGpsMenu.setRightText(
                        resources.getString(R.string.N_52_C_32)
                    )
                } else {
                    binding.ridingModeGpsMenu.setRightText(
                        resources.getString(R.string.N_51_C_32)
                    )
                }

                //autoPause
                if ((state and 0x800) == 0x800) {
                    binding.ridingModeAutoPauseMenu.setRightText(
                        resources.getString(R.string.N_52_C_32)
                    )
                } else {
                    binding.ridingModeAutoPauseMenu.setRightText(
                        resources.getString(R.string.N_51_C_32)
                    )
                }

                //auto_circle
                if ((state and 0x1000) == 0x1000) {
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_53_C_32)
                    )
                } else if ((state and 0x2000) == 0x2000) {
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_54_C_32)
                    )
                } else if ((state and 0x4000) == 0x4000) {
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_55_C_32)
                    )
                } else {
                    binding.ridingModeAutoRecordMenu.setRightText(
                        resources.getString(R.string.N_51_C_32)
                    )
                }
            }
        }
    }

    /**
     * 通过 BLE 写入 cpm_settings_bike_state，失败时回滚显示
     */
    private fun sendRidingModeState() {
        // When scanning or busy, the value shown optimistically is undone by reapplying
        // tmpStateValue, which also resets bikeStateValue.
        if (isScanningAndToast()) {
            applyBikeState(tmpStateValue)
            return
        }
        if (!isConnected()) {
            // The tag "setRidingModeState" lets onAeroRetry call this method again, and that call
            // resends whatever bikeStateValue holds at that moment.
            toastConnectionFail("setRidingModeState")
            return
        }
        if (isBusyAndToast()) {
            applyBikeState(tmpStateValue)
            return
        }
        Logger2.info(logTag, "setRidingModeState")
        showLoadingDialog()
        // Writes bikeStateValue, which onActivityResult has already set to the new value through
        // applyBikeState. For example, a GPS change from 6 to 7 in mode "0" sends "7".
        val dataField = ProtocolFields.writeField("cpm_settings_bike_state", bikeStateValue.toString())
        postWriteCmd("setRidingModeState", dataField, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                Logger2.error(logTag, "setRidingModeState.onCmdDataExecuteFail, $e")
                toastBleException(e)
                // Reapplying tmpStateValue restores both the labels and bikeStateValue to the
                // value held before the edit.
                applyBikeState(tmpStateValue)
            }

            // On success nothing is repainted, because the UI already shows the written state.
            override fun onSuccess(responseData: String) {
                if (isFinishing) return
                dismissLoading()
                Logger2.info(logTag, "setRidingModeState.onCmdDataExecuteResponse, $responseData")
            }
        })
    }

    /**
     * isBike：更新本地缓存的 cpm_settings_bike_mode 并通过 setProfileByPairs 上报
     * 否则：通过 BLE 写入 cpm_settings_bike_mode
     * 成功后发送 RidingModeChangeEvent
     */
    private fun applyRidingMode() {
        // The bike path skips the BLE checks. The mode is stored in the local object and saved
        // through AeroDbDao before the upload, and it stays changed whichever callback runs.
        if (isBike) {
            // 改写 cpm_settings_bike_mode 并上报
            showLoadingDialog()
            aeroSettingsInfo.cpm_settings_bike_mode = ridingModeValue
            AeroDbDao.saveSettingsInfo(applicationContext, aeroSettingsInfo)
            // Uploads the single pair cpm_settings_bike_mode=ridingModeValue for sn. The row is
            // hidden and the event is posted only in onResult.
            AeroApi.setProfileByPairs(
                sn, true, object : RequestCallback<String>() {
                    override fun onFailure(msg: String, status: Int) {
                        if (isFinishing) return
                        dismissLoading()
                        Logger2.error(logTag, "setAeroProfile cpm_settings_bike_mode fail: $msg")
                        ToastUtils.showToast(msg)
                    }

                    override fun onResult(info: ResultSupport<String>) {
                        if (isFinishing) return
                        dismissLoading()
                        Logger2.debug(logTag, "setAeroProfile cpm_settings_bike_mode success")
                        // The mode is now in use, so the "use this mode" row is hidden, as
                        // requestRidingModeInfo would do on a matching read.
                        binding.ridingModeUseLayout.visibility = View.GONE
                        // 发送模式变更事件
                        EventBus.getDefault().post(RidingModeChangeEvent(1, ridingModeValue))
                    }
                }, "cpm_settings_bike_mode", ridingModeValue
            )
            return
        }

        // Uses the same check order as requestRidingModeInfo, registering the retry tag
        // "useThisMode".
        if (isScanningAndToast()) return
        if (!isConnected()) {
            toastConnectionFail("useThisMode")
            return
        }
        if (isBusyAndToast()) return
        Logger2.info(logTag, "useThisMode")
        showLoadingDialog()
        // Only the mode field is written; the state bits are not touched.
        val dataField = ProtocolFields.writeField("cpm_settings_bike_mode", ridingModeValue)
        postWriteCmd("setRidingMode", dataField, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                Logger2.error(logTag, "useThisMode.onCmdDataExecuteFail, $e")
                toastBleException(e)
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) return
                dismissLoading()
                Logger2.info(logTag, "useThisMode.onCmdDataExecuteResponse, $responseData")
                // The mode is now active, so the row is hidden before the change event is posted.
                binding.ridingModeUseLayout.visibility = View.GONE
                // 发送模式变更事件
                EventBus.getDefault().post(RidingModeChangeEvent(1, ridingModeValue))
            }
        })
    }

    /**
     * Removes the four listeners that addClickListeners sets, so a late click can no longer reach
     * this activity.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.ridingModeGpsMenu.setOnClickListener(null)
        binding.ridingModeAutoPauseMenu.setOnClickListener(null)
        binding.ridingModeAutoRecordMenu.setOnClickListener(null)
        binding.ridingModeUse.setOnClickListener(null)
    }

    /**
     * Reads the extras and chooses the layout. The order matters: sn is checked before isBike and
     * aeroSettingsInfo, which both depend on it.
     */
    override fun adjustContentLayout() {
        super.adjustContentLayout()
        ridingModeTitle = intent.getStringExtra("ridingModeTitle") ?: ""
        ridingModeValue = intent.getStringExtra("ridingModeValue") ?: ""
        val isInUse = intent.getBooleanExtra("isInUse", false)
        setTitleBarText(ridingModeTitle)

        sn = intent.getStringExtra("sn") ?: ""
        Logger2.info(logTag, "--initViews--sn=$sn")
        if (sn.isEmpty()) {
            // Finishes the screen, shows the toast, then returns, leaving isBike false and
            // aeroSettingsInfo unassigned.
            finish()
            ToastUtils.show(R.string.B44_Text_01)
            return
        }
        isBike =CarManager.getInstance().isAeroCar(sn)
        Logger2.info(logTag, "initViews, ridingModeValue = $ridingModeValue , isBike=$isBike")


        //初始化显示模式title和是否在用按钮
        binding.ridingModeNameMenu.setRightText(ridingModeTitle)
        // Initial visibility comes from the "isInUse" extra. For non-bikes, the BLE read in
        // requestRidingModeInfo later sets it again from the device's actual mode.
        binding.ridingModeUseLayout.visibility = if (isInUse) View.GONE else View.VISIBLE

        // 从缓存取 aeroSettingsInfo
        aeroSettingsInfo = AeroSettingsCache.getOrCreateSettingsInfo(applicationContext, sn)


        if (isBike) {
            // 隐藏 GPS / AutoPause
            binding.ridingModeGpsMenu.visibility = View.GONE
            binding.ridingModeGpsLine.visibility = View.GONE
            binding.ridingModeAutoPauseMenu.visibility = View.GONE
            binding.ridingModeAutoPauseLine.visibility = View.GONE
            // Mode "2" has no auto-circle field in aeroSettingsInfo, so its menu is hidden too,
            // leaving only the name row and the use row.
            if (ridingModeValue == "2") {
                binding.ridingModeAutoRecordMenu.visibility = View.GONE
                binding.ridingModeAutoRecordLine.visibility = View.GONE
            }
            // 初始化 AutoRecord 显示
            refreshAutoCircleLabel()
            // When the track found for sn reports cycling, the use button is disabled and its text
            // is dimmed.
            val t =  RideBikeDataHandler.getInstance().findTrack(sn)
            // 骑行中禁用"使用此模式"按钮
            if(t!=null && t.isBikeCycling()){
                binding.ridingModeUse.setEnabled(false)
                binding.ridingModeUse.getLeftTextView()
                    .setTextColor(
                        DisplayViewUtils.getColorCompat(
                            applicationContext, com.vallaren.res.R.color.i_white_alpha60
                        )
                    )
            }
        } else {
            // Non-bikes hide the auto-record menu. The GPS and auto-pause labels stay visible and
            // are filled by the BLE read that follows.
            binding.ridingModeAutoRecordMenu.visibility = View.GONE
            binding.ridingModeAutoRecordLine.visibility = View.GONE
            requestRidingModeInfo()
        }
    }

    /**
     * Handles only request code 10 (set in onClick) with RESULT_OK and non-null data. A missing
     * extra becomes an empty string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(logTag, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            val dataType = data.getStringExtra("keyDataType") ?: ""
            val dataValue = data.getStringExtra("keyDataValue") ?: ""
            Logger2.debug(logTag, "onActivityResult, dataType=$dataType , dataValue=$dataValue")
            if (isBike) {
                // For bikes only auto-record results are acted on. Any other data type ends at the
                // return below without changes.
                if (dataType == ridingModeDataTypeAutoRecord) {
                    refreshAutoCircleLabel()
                    showLoadingDialog()
                    val key: String
                    // The upload key always names the field that is changed locally. Mode "2"
                    // returns here before anything is saved.
                    when (ridingModeValue) {
                        "0" -> {
                            key = "cpm_settings_bike_mode_road_auto_circle"
                            aeroSettingsInfo.cpm_settings_bike_mode_road_auto_circle = dataValue
                        }

                        "1" -> {
                            key = "cpm_settings_bike_mode_mountain_auto_circle"
                            aeroSettingsInfo.cpm_settings_bike_mode_mountain_auto_circle = dataValue
                        }

                        else -> return
                    }
                    // The local save happens first. After a successful upload the label is
                    // refreshed and RideBikeDataHandler receives the updated settings.
                    AeroDbDao.saveSettingsInfo(applicationContext, aeroSettingsInfo)
                    AeroApi.setProfileByPairs(
                        sn, true, object : RequestCallback<String>() {
                            override fun onFailure(msg: String, status: Int) {
                                if (isFinishing) return
                                dismissLoading()
                                Logger2.error(logTag, "setAeroProfile $key fail: $msg")
                                ToastUtils.showToast(msg)
                            }

                            override fun onResult(info: ResultSupport<String>) {
                                if (isFinishing) return
                                dismissLoading()
                                Logger2.debug(logTag, "setAeroProfile $key success")
                                refreshAutoCircleLabel()
                                RideBikeDataHandler.getInstance().onAutoRecordCircleSettingChanged(ridingModeValue, aeroSettingsInfo)
                            }
                        }, key, dataValue
                    )
                }
                return
            }
            // No state has been read yet (-1). The choice is not applied to this start value; a
            // fresh read is started instead and the choice is dropped.
            if (bikeStateValue == -1) {
                requestRidingModeInfo()
                return
            }
            // Works on a copy, so bikeStateValue keeps the old value until the comparison below.
            var stateValue = bikeStateValue
            var stateBool: Boolean
            when (ridingModeValue) {
                "0" -> {
                    if (dataType == ridingModeDataTypeGPS) {
                        // The xor runs only when the bit is set, so it always clears it. Example:
                        // from state 6, choosing GPS "1" finds bit 1 clear and gives 6 or 1 = 7;
                        // choosing "0" from 7 gives 7 xor 1 = 6.
                        stateBool = (stateValue and 1) == 1
                        if (dataValue == ridingModeGpsOff) {
                            if (stateBool) {
                                stateValue = stateValue xor 1
                            }
                        } else {
                            if (!stateBool) {
                                stateValue = stateValue or 1
                            }
                        }
                    } else if (dataType == ridingModeDataTypeAutoPause) {
                        stateBool = (stateValue and 2) == 2
                        if (dataValue == ridingModeAutoPauseOff) {
                            if (stateBool) {
                                stateValue = stateValue xor 2
                            }
                        } else {
                            if (!stateBool) {
                                stateValue = stateValue or 2
                            }
                        }
                    } else if (dataType == ridingModeDataTypeAutoRecord) {
                        // Each of the three level bits goes through MathUtil.setFlag with false.
                        // Then dataValue "1", "2" or "3" ORs in exactly one of them, and any other
                        // value ORs in none.
                        stateValue = MathUtil.setFlag(
                            stateValue,
                            4,
                            false
                        )
                        stateValue = MathUtil.setFlag(
                            stateValue,
                            8,
                            false
                        )
                        stateValue = MathUtil.setFlag(
                            stateValue,
                            16,
                            false
                        )
                        when (dataValue) {
                            "1" -> stateValue =
                                stateValue or 4
                            "2" -> stateValue =
                                stateValue or 8
                            "3" -> stateValue =
                                stateValue or 0x10
                        }
                    }
                }
                "1" -> {
                    if (dataType == ridingModeDataTypeGPS) {
                        stateBool =
                            (stateValue and 0x20) == 0x20
                        if (dataValue == ridingModeGpsOff) {
                            if (stateBool) {
                                stateValue = stateValue xor 0x20
                            }
                        } else {
                            if (!stateBool) {
                                stateValue = stateValue or 0x20
                            }
                        }
                    } else if (dataType == ridingModeDataTypeAutoPause) {
                        stateBool =
                            (stateValue and 0x40) == 0x40
                        if (dataValue == ridingModeAutoPauseOff) {
                            if (stateBool) {
                                stateValue = stateValue xor 0x40
                            }
                        } else {
                            if (!stateBool) {
                                stateValue = stateValue or 0x40
                            }
                        }
                    } else if (dataType == ridingModeDataTypeAutoRecord) {
                        // 128, 256 and 512 are the bits 0x80, 0x100 and 0x200 that applyBikeState
                        // tests for mode "1".
                        stateValue = MathUtil.setFlag(
                            stateValue,
                            128,
                            false
                        )
                        stateValue = MathUtil.setFlag(
                            stateValue,
                            256,
                            false
                        )
                        stateValue = MathUtil.setFlag(
                            stateValue,
                            512,
                            false
                        )
                        when (dataValue) {
                            "1" -> stateValue =
                                stateValue or 0x80
                            "2" -> stateValue =
                                stateValue or 0x100
                            "3" -> stateValue =
                                stateValue or 0x200
                        }
                    }
                }
                "2" -> {
                    if (dataType == ridingModeDataTypeGPS) {
                        stateBool = (stateValue and 0x400) == 0x400
                        if (dataValue == ridingModeGpsOff) {
                            if (stateBool) {
                                stateValue = stateValue xor 0x400
                            }
                        } else {
                            if (!stateBool) {
                                stateValue = stateValue or 0x400
                            }
                        }
                    } else if (dataType == ridingModeDataTypeAutoPause) {
                        stateBool = (stateValue and 0x800) == 0x800
                        if (dataValue == ridingModeAutoPauseOff) {
                            if (stateBool) {
                                stateValue = stateValue xor 0x800
                            }
                        } else {
                            if (!stateBool) {
                                stateValue = stateValue or 0x800
                            }
                        }
                    } else if (dataType == ridingModeDataTypeAutoRecord) {
                        // 4096, 8192 and 16384 are the bits 0x1000, 0x2000 and 0x4000 tested for
                        // mode "2".
                        stateValue = MathUtil.setFlag(
                            stateValue,
                            4096,
                            false
                        )
                        stateValue = MathUtil.setFlag(
                            stateValue,
                            8192,
                            false
                        )
                        stateValue = MathUtil.setFlag(
                            stateValue,
                            16384,
                            false
                        )
                        when (dataValue) {
                            "1" -> stateValue =
                                stateValue or 0x1000
                            "2" -> stateValue =
                                stateValue or 0x2000
                            "3" -> stateValue =
                                stateValue or 0x4000
                        }
                    }
                }
                else -> return
            }
            Logger2.debug(logTag, "stateValue=$stateValue")
            // Only a real change is sent. tmpStateValue keeps the old value for rollback,
            // applyBikeState shows and stores the new one, and sendRidingModeState writes it.
            // Choosing the value already set does nothing.
            if (stateValue != bikeStateValue) {
                tmpStateValue = bikeStateValue
                // 乐观更新 UI
                applyBikeState(stateValue)
                sendRidingModeState()
            }
        }
    }

    /**
     * The click is ignored when checkNetworkState returns true. The use row applies the mode; the
     * three menus open the chooser with the current choice marked.
     */
    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) return
        val viewId = v?.id
        if (viewId == R.id.ridingModeUse) {//使用此模式
            applyRidingMode()
        } else {//Gps、AutoPause、AutoRecord
            val key: String
            val listData = ArrayList<AeroChosenData>()
            val dataTitle: String
            if (viewId == R.id.ridingModeGpsMenu) {
                dataTitle = binding.ridingModeGpsMenu.getLeftTextView().text.toString()
                key = ridingModeDataTypeGPS
                // Same GPS bits as applyBikeState: 1, 32 (0x20), or 1024 (0x400) for any other
                // mode value.
                val stateFlag =
                    when (ridingModeValue) {
                        "0" -> 1
                        "1" -> 32
                        else -> 1024
                    }
                // While bikeStateValue is still -1 every flag tests as on, so "on" is preselected.
                val isOn = (bikeStateValue and stateFlag) == stateFlag
                listData.add(
                    AeroChosenData(
                        resources.getString(R.string.N_51_C_32),
                        ridingModeGpsOff, !isOn
                    )
                )
                listData.add(
                    AeroChosenData(
                        resources.getString(R.string.N_52_C_32),
                        ridingModeGpsOn, isOn
                    )
                )
            } else if (viewId == R.id.ridingModeAutoPauseMenu) {
                dataTitle = binding.ridingModeAutoPauseMenu.getLeftTextView().text.toString()
                key = ridingModeDataTypeAutoPause
                // Same auto-pause bits as applyBikeState: 2, 64 (0x40), or 2048 (0x800).
                val stateFlag =
                    when (ridingModeValue) {
                        "0" -> 2
                        "1" -> 64
                        else -> 2048
                    }
                val isOn = (bikeStateValue and stateFlag) == stateFlag
                listData.add(
                    AeroChosenData(
                        resources.getString(R.string.N_51_C_32),
                        ridingModeAutoPauseOff, !isOn
                    )
                )
                listData.add(
                    AeroChosenData(
                        resources.getString(R.string.N_52_C_32),
                        ridingModeAutoPauseOn, isOn
                    )
                )
            } else if (viewId == R.id.ridingModeAutoRecordMenu) {
                dataTitle = binding.ridingModeAutoRecordMenu.getLeftTextView().text.toString()
                key = ridingModeDataTypeAutoRecord
                // getCurrentModeIndex supplies the marked row, read from stored strings for bikes
                // and from the state bits otherwise.
                val modeIndex = getCurrentModeIndex()
                listData.add(
                    AeroChosenData(
                        resources.getString(R.string.N_51_C_32),
                        "0", modeIndex == 0
                    )
                )
                listData.add(
                    AeroChosenData(
                        resources.getString(R.string.N_53_C_32),
                        "1", modeIndex == 1
                    )
                )
                listData.add(
                    AeroChosenData(
                        resources.getString(R.string.N_54_C_32),
                        "2", modeIndex == 2
                    )
                )
                listData.add(
                    AeroChosenData(
                        resources.getString(R.string.N_55_C_32),
                        "3", modeIndex == 3
                    )
                )
            } else return

            // Request code 10 must match the check in onActivityResult. The "keyDataType" sent
            // here is what that handler reads back to pick the branch.
            val intent = Intent(applicationContext, AeroCommonChooseActivity::class.java)
            intent.putExtra("dataTitle", dataTitle)
            intent.putExtra("keyDataType", key)
            intent.putExtra("dataList", listData)
            startActivityForResult(intent, 10)
        }
    }

    /**
     * Listeners are attached only for modes "0" to "2"; for any other value the rows are shown but
     * do not respond to taps.
     */
    override fun addClickListeners() {
        super.addClickListeners()
        if (ridingModeValue != "0" &&
            ridingModeValue != "1" &&
            ridingModeValue != "2"
        ) return

        binding.ridingModeGpsMenu.setOnClickListener(this)
        binding.ridingModeAutoPauseMenu.setOnClickListener(this)
        binding.ridingModeAutoRecordMenu.setOnClickListener(this)
        binding.ridingModeUse.setOnClickListener(this)
    }

    /**
     * The tags match those that requestRidingModeInfo, sendRidingModeState and applyRidingMode
     * pass to toastConnectionFail, so a retry re-runs the call that failed to connect.
     */
    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        if ("readRidingModeInfo" == retryExtra) {
            requestRidingModeInfo()
        } else if ("setRidingModeState" == retryExtra) {
            sendRidingModeState()
        } else if ("useThisMode" == retryExtra) {
            applyRidingMode()
        }
    }

    /**
     * Hands the lazily inflated binding root to the base class as this screen's content.
     */
    override fun getRootView(): View? {
        return binding.root
    }
}
