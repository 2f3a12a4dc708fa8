/*
 * Shows the ride-data menu: three entries open the history, cumulative and personal-record screens
 * with the current sn, and when isBike is false it also shows the last sync time, a sync button
 * and an auto-delete switch tied to the device field "cpm_cyc_history_auto_delete".
 * adjustContentLayout reads isBike and sn from CarShareStore and sets which rows are visible.
 * initData reads isBike, so it relies on adjustContentLayout having run first; it enables or dims
 * the controls by connection state and, when connected, reads the switch value over BLE. Any
 * switch change made by the code goes through setSwitchQuietly, so only user toggles reach
 * onCheckedChanged and send a write.
 */
package com.vallaren.aero.ride

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import app.ble.config.ProtocolFields
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.CyclingRideSync
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroRidingDataMainActivityBinding
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.ThreadUtils
import java.text.MessageFormat
import log.Logger2
import app.toast2.ToastUtils

/**
 * Cycling 骑行数据入口
 */
class AeroRidingDataMainActivity : AeroBaseActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Empty until adjustContentLayout fills it from CarShareStore; passed as the "sn" extra to
     * every child screen opened in onClick.
     */
    private var sn: String = ""
    /**
     * Set from CarShareStore.isScooterType. When true, the sync and auto-delete rows are hidden,
     * and initData and the sync click return early.
     */
    private var isBike = false
    private val logTag = "AeroRidingDataMainActivityTag"

    /**
     * The binding is inflated on first access, so getRootView and every later viewBinding use
     * share one instance.
     */
    private val viewBindingLazy = lazy { AeroRidingDataMainActivityBinding.inflate(layoutInflater) }
    private val viewBinding by viewBindingLazy

    override fun getTitleId(): String {
        return resources.getString(R.string.N_17_C_20)
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    /**
     * Removes exactly the listeners that setEventListener attaches.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.ridingHistoryMenu.setOnClickListener(null)
        viewBinding.cumulativeDataMenu.setOnClickListener(null)
        viewBinding.personalRecordMenu.setOnClickListener(null)
        viewBinding.syncDataMenu.rightIcon.setOnClickListener(null)
        viewBinding.deleteOldDataSwitchBtn.setOnCheckedChangeListener(null)
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()

        //判断是车还是自行车
        isBike = CarShareStore.getInstance().isScooterType
        sn = CarShareStore.getInstance().sn
        if (isBike) {
            viewBinding.deleteOldDataLayout.visibility = View.GONE
            viewBinding.deleteOldDataLayoutLine.visibility = View.GONE
            viewBinding.exportDataMenuLine.visibility = View.GONE
            viewBinding.syncDataLayout.visibility = View.GONE
        } else {
            viewBinding.deleteOldDataLayout.visibility = View.VISIBLE
            viewBinding.deleteOldDataLayoutLine.visibility = View.VISIBLE
            viewBinding.exportDataMenuLine.visibility = View.GONE
            viewBinding.syncDataLayout.visibility = View.VISIBLE

            val appSettingPo = AeroDbDao.getAppSettingBySn(applicationContext, sn)
            // With no stored setting for this sn, the time falls back to 0L, so the label shows
            // whatever DateUtils produces for epoch 0.
            val syncTime = appSettingPo?.syncRidingDataTime ?: 0L
            val syncTimeString = MessageFormat.format(
                resources.getString(R.string.N_142_L),
                DateUtils.formatTime(syncTime, "yyyy-MM-dd ahh:mm")
            )
            viewBinding.syncDataTimeTv.text = syncTimeString
            // Shown as on at first; loadAutoDeleteSetting replaces this with the device value, but
            // only when initData finds a connection.
            viewBinding.deleteOldDataSwitchBtn.setCheckedImmediately(true)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The switch is enabled only by initData while connected, so toggles made while
        // disconnected send nothing; checked becomes "1" and unchecked becomes "0".
        if (viewBinding.deleteOldDataSwitchBtn.isEnabled) {
            val value = if (isChecked) "1" else "0"
            setAutoDeleteSetting(value)
        }
    }

    /**
     * Reads the auto-delete field and sets the switch to match it. It stops before the loading
     * dialog when isScanningAndToast or isBusyAndToast is true.
     */
    private fun loadAutoDeleteSetting() {
        if (isScanningAndToast) return

        if (isBusyAndToast) return

        showLoadingDialog()

        val fields = ArrayList<Any>(1).also {
            it.add(ProtocolFields.readField("cpm_cyc_history_auto_delete"))
        }

        postReadCmd("readAutoDeleteRidingData", fields, object : BleCommand.ResultCallback {
            override fun onSuccess(responseData: String) {
                // The callback can arrive after the screen starts finishing, so it touches no
                // views in that case.
                if (isFinishing) return
                dismissLoading()
                Logger2.info(logTag, "readAutoDeleteRidingData.onCmdDataExecuteResponse, $responseData")

                val jsonObject = RideTrackUtils.parseJsonObject(responseData)
                if (jsonObject != null) {
                    // Only the exact string "1" turns the switch on; any other value turns it off.
                    val responseValue = jsonObject.getString("cpm_cyc_history_auto_delete")
                    setSwitchQuietly("1".equals(responseValue))
                } else {
                    // An unparseable response leaves the switch at its current state.
                    showTip()
                }
            }

            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                Logger2.warn(logTag, "readAutoDeleteRidingData.onCmdDataExecuteFail, $e")
                toastBleException(e)
            }
        })
    }

    /**
     * Writes the user's new switch state to the device. The switch has already flipped, so each
     * early exit flips it back: a user turning it on gives value "1", and if busy,
     * setSwitchQuietly(false) runs.
     */
    private fun setAutoDeleteSetting(value: String) {
        if (isScanningAndToast) {
            setSwitchQuietly(!viewBinding.deleteOldDataSwitchBtn.isChecked)
            return
        }

        if (!isConnected) {
            // The retry re-sends the same value once a connection comes back, and sets the
            // switch back to that value, since the switch itself is reverted now.
            autoRetry(object : RetryListener {
                override fun onRetry(retryExtra: String) {
                    setSwitchQuietly("1" == value)
                    setAutoDeleteSetting(value)
                }
            })

            setSwitchQuietly(!viewBinding.deleteOldDataSwitchBtn.isChecked)
            return
        }

        if (isBusyAndToast) {
            setSwitchQuietly(!viewBinding.deleteOldDataSwitchBtn.isChecked)
            return
        }

        Logger2.info(logTag, "setAutoDeleteRidingData")
        showLoadingDialog()
        // A single write field; it is sent only after the scanning, connection and busy checks
        // have passed.
        val field = ProtocolFields.writeField("cpm_cyc_history_auto_delete", value)

        postWriteCmd("setAutoDeleteRidingData", field, object : BleCommand.ResultCallback {
            override fun onSuccess(responseData: String) {
                if (isFinishing) return
                dismissLoading()
                Logger2.info(logTag, "setAutoDeleteRidingData" + ".onCmdDataExecuteResponse, $responseData")
            }

            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                Logger2.warn(logTag, "setAutoDeleteRidingData" + ".onCmdDataExecuteFail, $e")
                toastBleException(e)
                // A failed write restores the state from before the user's toggle.
                setSwitchQuietly(!viewBinding.deleteOldDataSwitchBtn.isChecked)
            }
        })
    }

    /**
     * Detaching the listener stops onCheckedChanged from sending another write for this
     * programmatic change. The activity is then attached again whether or not it was attached
     * before.
     */
    private fun setSwitchQuietly(checked: Boolean) {
        viewBinding.deleteOldDataSwitchBtn.setOnCheckedChangeListener(null)
        viewBinding.deleteOldDataSwitchBtn.setCheckedImmediately(checked)
        viewBinding.deleteOldDataSwitchBtn.setOnCheckedChangeListener(this)
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true, the click is ignored for every view.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.ridingHistoryMenu -> {
                val intent = Intent(applicationContext, AeroRidingTrackListActivity::class.java)
                intent.putExtra("sn", sn)
                startActivity(intent)
            }
            R.id.cumulativeDataMenu -> {
                val intent = Intent(applicationContext, AeroRidingCumulativeDataActivity::class.java)
                intent.putExtra("sn", sn)
                startActivity(intent)
            }
            R.id.personalRecordMenu -> {
                val intent = Intent(applicationContext, AeroRidingPersonalRecordActivity::class.java)
                intent.putExtra("sn", sn)
                startActivity(intent)
            }
            else -> {
                // The else branch handles only the sync icon; any other view id does nothing.
                if (v != viewBinding.syncDataMenu.rightIcon) return

                if (isBike) return

                // The upload checks run in the background before the scanning and connection
                // checks, so they run even when the sync itself stops early.
                ThreadUtils.execute { clearRideCaches(this) }

                if (isScanningAndToast) return

                if (!isConnected) {
                    // Uses the tag "syncData", which onAeroRetry matches to click the sync icon
                    // again.
                    toastConnectionFail("syncData")
                    return
                }

                val cyclingRideSync = CyclingRideSync.instance
                // The shared CyclingRideSync instance allows only one sync at a time.
                if (cyclingRideSync.isSyncing) {
                    ToastUtils.showToast(R.string.N_202_C_20)
                    return
                }

                // Only when start() returns true: a loading dialog is shown, and 500 ms later,
                // posted on the icon view, it is dismissed and this screen finishes.
                if (cyclingRideSync.start()) {
                    val activity = this
                    showLoadingDialog("", false)
                    viewBinding.syncDataMenu.rightIcon.postDelayed({
                        activity.dismissLoading()
                        activity.finish()
                    }, 500)
                }
            }
        }
    }

    /**
     * Runs both RideTrackUtils upload checks with the application context; onClick calls it
     * through ThreadUtils.execute rather than on the click thread.
     */
    private fun clearRideCaches(activity: AeroRidingDataMainActivity) {
        RideTrackUtils.checkUploadBikeRideTrackFile(activity.applicationContext)
        RideTrackUtils.checkUploadSwRideTrackFile(activity.applicationContext)
    }

    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        // "exportData" needs nothing more here. "syncData" replays the sync click, which runs all
        // of its checks again.
        if ("exportData".equals(retryExtra)) return

        if ("syncData".equals(retryExtra)) {
            viewBinding.syncDataMenu.rightIcon.performClick()
        }
    }

    override fun initData() {
        super.initData()
        if (isBike) return
        // Connected: the switch and sync icon are enabled and the device value is read. Otherwise
        // both are disabled and drawn at half alpha.
        if (isConnected) {
            viewBinding.deleteOldDataSwitchBtn.isEnabled = true

            viewBinding.syncDataMenu.rightIcon.isEnabled = true
            viewBinding.syncDataMenu.rightIcon.alpha = 1F

            loadAutoDeleteSetting()
        } else {
            viewBinding.deleteOldDataSwitchBtn.isEnabled = false
            viewBinding.deleteOldDataSwitchBtn.alpha = 0.5F

            viewBinding.syncDataMenu.rightIcon.isEnabled = false
            viewBinding.syncDataMenu.rightIcon.alpha = 0.5F
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        // Every menu and the sync icon share this activity's onClick; the switch reports to
        // onCheckedChanged.
        viewBinding.ridingHistoryMenu.setOnClickListener(this)
        viewBinding.cumulativeDataMenu.setOnClickListener(this)
        viewBinding.personalRecordMenu.setOnClickListener(this)
        viewBinding.syncDataMenu.rightIcon.setOnClickListener(this)
        viewBinding.deleteOldDataSwitchBtn.setOnCheckedChangeListener(this)
    }
}
