/*
 * Shows and edits one car's private fence alert settings: an on/off switch, an alert level from 1
 * to 3, and a phone-call reminder. refresh loads the current settings through
 * CarManager.getCarSetting and writes them into the switches. Each user change then sends one
 * key/value pair through postSetting to CarManager.setCarSetting. Both paths share carId, which
 * readIntentExtras fills and which stays an empty string if the extra is absent. onResume shows a
 * banner linking to the system notification settings while notifications are off, and the back key
 * returns the alert switch state to the caller.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.AlarmAreaActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.CarSettingsInoBean
import com.vallaren.cloud.modules.user.UpdateAccountActivity
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.config.AppConfig
import log.Logger2 as Logger

/**
 * 私家围栏
 */
class AlarmAreaActivity : BaseActivityNew(), View.OnClickListener {
    private val logTag = "AlarmAreaActivity"
    /**
     * Level codes are compared with equals against the server's level string, so a null or
     * unrecognised level leaves the mode selector as it was.
     */
    private val alertLevelThree = "3"
    private val alertLevelTwo = "2"
    private val alertLevelOne = "1"
    /**
     * Lazy, so the layout is inflated on the first access of binding, such as in
     * createContentView, and the same instance is reused afterwards.
     */
    private val viewBindingLazy = lazy {
        AlarmAreaActivityBinding.inflate(layoutInflater)
    }

    /**
     * Maps a mode to its label text; any value outside 1..3 leaves the label unchanged.
     */
    private fun applyModeLabel(mode: Int) {
        when (mode) {
            3 -> binding.textAlarmAreaMode.text = getString(R.string.B_85_L)
            2 -> binding.textAlarmAreaMode.text = getString(R.string.B_12_L)
            1 -> binding.textAlarmAreaMode.text = getString(R.string.B_86_L)
        }
    }

    /**
     * Empty until readIntentExtras runs; requests sent before then use the empty id.
     */
    private var carId: String = ""


    private fun loadCarSettings() {
        showLoadingDialog()
        // Both callbacks return early once the activity is finishing, so no view is touched after
        // finish.
        CarManager.getCarSetting(carId, object : HttpCallback<CarSettingsInoBean>() {
            override fun onError(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger.error(logTag, "getCarSetting fail $msg")
            }

            override fun onSuccess(result: ResultSupport<CarSettingsInoBean>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // With null data the loading dialog is dismissed but every switch keeps its
                // current state.
                if (result.data != null) {

                    val settingsInfo = result.data
                    if (settingsInfo?.isAlertAreaSwitch == true) {//私家围栏开启状态
                        binding.switchAlarmNotification.setCheckedImmediately(true)
                        binding.rlAlarmArea.setVisibility(View.VISIBLE)
                        // A level of "2", for example, ends in setMode(2).
                        if (alertLevelThree.equals(settingsInfo.getAlertAreaLevel())) {
                            binding.switchMode.setMode(3)
                        } else if (alertLevelTwo.equals(settingsInfo.getAlertAreaLevel())) {
                            binding.switchMode.setMode(2)
                        } else if (alertLevelOne.equals(settingsInfo.getAlertAreaLevel())) {
                            binding.switchMode.setMode(1)
                        }

                        //电话提醒开启状态
                        if (settingsInfo.isCallReminder) {
                            // The phone switch is enabled in both branches here; the support check
                            // below decides whether it finally stays enabled.
                            binding.switchPhoneNotification.isEnabled = true
                            binding.switchPhoneNotification.setCheckedImmediately(true)
                        } else {
                            binding.switchPhoneNotification.isEnabled = true
                            binding.switchPhoneNotification.setCheckedImmediately(false)
                        }

                        // Without call-reminder support, the tip and the link to edit the phone
                        // number are shown and the switch is disabled.
                        if (settingsInfo.isSupportCallReminder) { //支持电话提醒
                            binding.textAlarmPhoneTip.visibility = View.GONE
                            binding.textAlarmNophoneModify.visibility = View.GONE
                            binding.switchPhoneNotification.isEnabled = true
                        } else {
                            binding.textAlarmPhoneTip.visibility = View.VISIBLE
                            binding.textAlarmNophoneModify.visibility = View.VISIBLE
                            binding.switchPhoneNotification.isEnabled = false
                        }

                    } else {//私家围栏关闭状态
                        // With the fence off, only the detail area is hidden; the phone switch and
                        // mode selector keep their old values.
                        binding.rlAlarmArea.setVisibility(View.GONE)
                        binding.switchAlarmNotification.setCheckedImmediately(false)
                    }
                }

            }
        })
    }


    override fun initViews() {
        // This app-wide flag hides every phone-reminder view, including the tip views that
        // loadCarSettings may make visible again later.
        if (AppConfig.hidePhoneReminder) {
            binding.rlPhoneNotification.visibility = View.GONE
            binding.textAlarmPhoneInfo.visibility = View.GONE
            binding.textAlarmPhoneTip.visibility = View.GONE
            binding.textAlarmNophoneModify.visibility = View.GONE
            binding.viewPhonoeBottomLine.visibility = View.GONE
        }
        binding.switchAlarmNotification.setOnCheckedChangeListener { buttonView, isChecked ->
            onAlertSwitchChanged(buttonView, isChecked)
        }
        binding.switchPhoneNotification.setOnCheckedChangeListener { buttonView, isChecked ->
            onPhoneSwitchChanged(buttonView, isChecked)
        }
    }


    /**
     * Shows or hides the detail area to match the switch and then posts the new state.
     */
    private fun onAlertSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.debug(logTag, "alarm: $isChecked")
        if (!isChecked) {
            binding.rlAlarmArea.setVisibility(View.GONE)
        } else {
            binding.rlAlarmArea.setVisibility(View.VISIBLE)
        }
        // The concatenation turns the Boolean into the string "true" or "false" for the request.
        setAlertAreaSwitch("" + isChecked)
    }

    private fun onPhoneSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.debug(logTag, "phone: $isChecked")
        setCallReminder("" + isChecked)
    }

    /**
     * Updates the label and then posts the level as a string, so mode 2 is sent as "2"; a mode
     * outside 1..3 is still posted but leaves the label unchanged.
     */
    private fun onModeSelected(mode: Int) {
        when (mode) {
            3 -> applyModeLabel(3)
            2 -> applyModeLabel(2)
            1 -> applyModeLabel(1)
        }
        setAlertAreaLevel("" + mode)
    }

    /**
     * Returns RESULT_OK with the alert switch state under "flag", so the caller sees the on/off
     * state the user left.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("flag", binding.switchAlarmNotification.isChecked)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Checked on every resume, so the banner updates when the user comes back from the system
     * settings; any exception hides the banner.
     */
    override fun onResume() {
        super.onResume()
        try {
            val notificationManagerCompat: NotificationManagerCompat =
                    NotificationManagerCompat.from(applicationContext)
            val isOpenNotification = notificationManagerCompat.areNotificationsEnabled()
            if (!isOpenNotification) {
                binding.rlAlarmAreaOpen.visibility = View.VISIBLE
                binding.rlAlarmAreaOpen.isClickable = true
            } else {
                binding.rlAlarmAreaOpen.visibility = View.GONE
            }
        } catch (e: Exception) {
            binding.rlAlarmAreaOpen.visibility = View.GONE
        }
    }

    /**
     * Reloads the car settings after the base refresh work.
     */
    override fun refresh() {
        super.refresh()
        loadCarSettings()
    }

    override fun setEventListener() {
        binding.btnAlarmOpenNotification.setOnClickListener(this)
        binding.textAlarmNophoneModify.setOnClickListener(this)
        binding.switchMode.setOnModeChangedListener { mode ->
            onModeSelected(mode)
        }
    }

    /**
     * Handles the phone-number edit link and the open-notifications button.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_alarm_nophone_modify -> {
                val intent = Intent(applicationContext, UpdateAccountActivity::class.java)
                intent.putExtra("from", "person_phone_register")
                startActivity(intent)
            }
            R.id.btn_alarm_open_notification -> {
                val intent = Intent()
                // First tries the app's notification settings screen. If no activity handles it,
                // the code falls back to the app details screen, and a second failure is ignored.
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                    try {
                        startActivity(intent)
                    } catch (e1: Exception) {
                    }
                }
            }
        }
    }

    override fun readIntentExtras(savedInstanceState: Bundle?) {
        // The car id is read from the "date" extra.
        carId = intent.getStringExtra("date") ?: ""
    }

    /**
     * 设置是否接收打电话通知
     */
    private fun setCallReminder(callReminder: String) {
        postSetting("callReminder", callReminder)
    }

    /**
     * 设置是否接收私家围栏通知
     */
    private fun setAlertAreaSwitch(sAlarm: String) {
        postSetting("alertAreaSwitch", sAlarm)
    }

    /**
     * 设置私家围栏的模式
     */
    private fun setAlertAreaLevel(level: String) {
        postSetting("alertAreaLevel", level)
    }


    /**
     * Sends a single setting and only logs the outcome. On error the switch that triggered it
     * keeps its new position, so the screen can differ from the server until the next load.
     */
    private fun postSetting(type: String, value: String) {
        CarManager.setCarSetting(carId, type, value, object : HttpCallback<String>() {
            override fun onError(msg: String, status: Int) {
                Logger.error(logTag, "setCarSetting fail $msg")
            }

            override fun onSuccess(result: ResultSupport<String>) {
                Logger.debug(logTag, "setCarSetting success")
            }
        })
    }

    override fun getTitleBarText(): String {
        return getString(R.string.B_9_C_32)
    }

    override fun createContentView(): View? {
        return binding.root
    }

    /**
     * Delegates to viewBindingLazy, so every access shares one inflated layout.
     */
    private val binding: AlarmAreaActivityBinding by viewBindingLazy
}
