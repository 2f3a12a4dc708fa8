/*
 * Shows one tire pressure device and lets the user unbind it from a car. The screen lists the
 * device type, device id, car name and install position. start packs the bean, car serial and
 * position under the keys data, sn and index, and saveState and restoreState use the same keys.
 * Unbinding goes from a confirmation dialog to unbindDevice, which calls the server. For device
 * types that CarType.isNotTireGauge flags, it then polls checkUnbindStatus every 2 seconds for up
 * to 20 seconds; for other types it finishes at once. Both success paths end in onUnbindSuccess.
 */
package com.vallaren.cloud.modules.tirepressure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import app.config.ThemeManager
import app.toast2.ToastUtils

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.TireDeviceManagerActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureBean
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 * 胎压设备管理
 *
 */
class TireDeviceManagerActivity : BaseActivityNew(), View.OnClickListener {

    /**
     * Null when no device was passed in; every unbind path and initViews return early in that
     * case.
     */
    private var bean: TirePressureBean? = null
    private var carSn = ""
    /**
     * Either "front" or another value such as the "non" default; only "front" is tested for.
     */
    private var position = "non"

    /**
     * Set when polling starts, so that checkUnbindStatus can measure the 20-second limit from this
     * time.
     */
    private var startTime = 0L

    /**
     * Read once when the activity is created, so a theme change while the activity is open is not
     * picked up.
     */
    private val darkTheme = ThemeManager.getInstance().isDarkMode()
    /**
     * Set once the server confirms the unbind, which stops the next scheduled poll.
     */
    private var unbound = false

    /**
     * The polling limit in milliseconds, checked against startTime on each poll.
     */
    private val timeoutMs = 20_000

    /**
     * The binding is inflated lazily on first access, which happens in createContentView.
     */
    private val viewBindingLazy: Lazy<TireDeviceManagerActivityBinding> = lazy { TireDeviceManagerActivityBinding.inflate(layoutInflater) }
    private val binding: TireDeviceManagerActivityBinding by viewBindingLazy


    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        // Nothing is saved without a bean, so a restore then finds none of these keys.
        if (bean == null) return
        bundle.putSerializable("data", bean)
        bundle.putSerializable("sn", carSn)
        bundle.putString("index", position)
    }

    override fun createContentView(): View {
        initTitleBar()
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        // Without a bean the labels stay empty and the dark theme is not applied.
        if (bean == null) return

        binding.deviceTypeText.text = DisplayViewUtils.getOrDash(bean!!.devicetype)
        binding.deviceIdText.text = DisplayViewUtils.getOrDash(bean!!.deviceid)

        CarManager.getInstance().getCarBySn(carSn)?.let {
            // Falls back to skuName when the car has no custom name.
            val name= if(it.name.isEmpty()) it.skuName else it.name
            binding.carNameText.text = DisplayViewUtils.getOrDash(name)
        }
        // Any position other than "front" shows the A_117_C_16 label.
        val pos = if (position == "front") getString(R.string.A_116_C_16) else getString(R.string.A_117_C_16)
        binding.installPositionText.text = pos

        applyDarkTheme()
    }

    private fun applyDarkTheme() {
        if (!darkTheme) return
        binding.contentRootView.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
        val mainTextColor = DisplayViewUtils.getColorCompat(this, R.color.dark_text_color)
        val elementBgColor = DisplayViewUtils.getColorCompat(this, R.color.color_292929)
        binding.deviceLayout.setBackgroundColor(elementBgColor)
        binding.deviceTypeText.setTextColor(mainTextColor)
        binding.deviceIdText.setTextColor(mainTextColor)
        binding.carNameText.setTextColor(mainTextColor)
        binding.installPositionText.setTextColor(mainTextColor)
        binding.unbindText.setBackgroundColor(elementBgColor)
    }


    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // Expects "data" to hold a TirePressureBean, as both start and saveState store it.
        bean = bundle.getSerializable("data") as TirePressureBean
        carSn = bundle.getString("sn", "")
        position = bundle.getString("index", "non")
    }


    override fun getTitleBarText(): String {
        return getString(R.string.A_118_C_32)
    }

    override fun setEventListener() {
        super.setEventListener()

        binding.unbindText.setOnClickListener(this)
    }


    override fun clearEventListener() {
        super.clearEventListener()

        binding.unbindText.setOnClickListener(null)
    }


    override fun onClick(v: View?) {
        when (v?.id) {

            // Only a view with id tvUnbind opens the confirmation dialog.
            R.id.tvUnbind -> {
                if (DisplayViewUtils.checkNetworkState()) return
                if (bean == null) return
                val dialog = TwoButtonMsgDialog(this)
                dialog.setContentVisibility(View.GONE)
                dialog.setTitleText(R.string.A_146_L)
                dialog.setLeftButtonText(R.string.BT_01)
                dialog.setRightButtonText(R.string.BT_02)
                dialog.setDarkTheme(ThemeManager.getInstance().isDarkMode())
                dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                    override fun onRightBtnClick(rightBtn: View?) {
                    }

                    // The left button confirms the unbind; the right button only closes the
                    // dialog.
                    override fun onLeftBtnClick(leftBtn: View?) {
                        unbindDevice()
                    }
                })
                dialog.show()
            }
        }
    }


    private fun unbindDevice() {
        val tirePressureBean = bean ?: return
        // Stops when the device id is null or empty, so the request is always sent with an id.
        var id = bean!!.deviceid?:""
        if (TextUtils.isEmpty(id)) return
        id = bean!!.deviceid
        showLoadingDialog()
        ServiceApi.unbindTirePressure(carSn, id, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                // Reports a failed unbind, using "" for the device id if the bean is gone.
                StatisticReporter.instance.reportTireUnbind(carSn, bean?.deviceid.orEmpty(), false)
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                // Other parts of the app are told about the unbind as soon as the server accepts
                // the request, before polling confirms it.
                TirePressureNotifier.getInstance().notifyUnbound(carSn, id, position)
                val deviceType = tirePressureBean.devicetypevalue
                // These device types need polling to confirm the unbind, so the loading dialog
                // stays up until checkUnbindStatus ends.
                if (CarType.isNotTireGauge(deviceType)) {
                    startTime = System.currentTimeMillis()
                    checkUnbindStatus()
                    return
                }
                dismissLoading()
                onUnbindSuccess()
            }
        })

    }


    private fun checkUnbindStatus() {
        if (isFinishing) return
        // Shows the loading dialog again if it was closed between polls.
        if (!isLoadingDialogShowing) {
            showLoadingDialog()
        }
        // For example, with polls at about 0, 2, 4 … 20 seconds, the first poll whose elapsed time
        // exceeds 20,000 ms (near 22 s) reports failure and stops.
        if (System.currentTimeMillis() - startTime > timeoutMs) {
            dismissLoading()
            StatisticReporter.instance.reportTireUnbind(carSn, bean?.deviceid.orEmpty(), false)
            ToastUtils.show(R.string.E5_1_Text_01)
            return
        }
        // The next poll is scheduled before this request is sent, so polls keep coming every 2
        // seconds whatever the response time; the unbound flag stops the chain.
        binding.unbindText.postDelayed({ if (!unbound) checkUnbindStatus() }, 2000)
        // The false argument asks the server for the unbind state of this car, position and
        // device.
        ServiceApi.bindTirePressureResult(carSn, position, bean?.deviceid.orEmpty(), false, object : RequestCallback<Boolean>() {
            override fun onFailure(msg: String, status: Int) {
                // A failed poll is ignored; the next scheduled poll or the timeout decides the
                // result.
                if (isFinishing) return
            }

            override fun onResult(result: ResultSupport<Boolean>) {
                if (isFinishing) return
                // Only an explicit true counts as unbound; false or null waits for the next poll.
                if (result.data == true) {
                    unbound = true
                    onUnbindSuccess()
                }
            }
        })
    }

    private fun onUnbindSuccess() {
        ToastUtils.show(R.string.A_142_L)
        finish()
        StatisticReporter.instance.reportTireUnbind(carSn, bean?.deviceid.orEmpty(), true)
        val isFront = position == "front"
        // For the front position this passes "" as the third argument and null as the fourth; for
        // any other position it passes them the other way round.
        TirePressureDataUtil.writeTirePressureMac(carSn, bean?.devicetypevalue.orEmpty(), if (isFront) "" else null, if (isFront) null else "")
    }

    companion object {
        fun start(context: Context, tirePressureBean: TirePressureBean, carSn: String, position: String) {
            val intent = Intent(context, TireDeviceManagerActivity::class.java)
            // May add a task flag to the intent, depending on the context that starts the
            // activity.
            ActivityNavigator.addTaskFlagIfNeeded(context, intent)
            val bundle = Bundle()
            bundle.putSerializable("data", tirePressureBean)
            bundle.putSerializable("sn", carSn)
            bundle.putString("index", position)
            // All values go into one nested bundle under "bundle", using the same keys that
            // saveState writes.
            intent.putExtra("bundle", bundle)
            context.startActivity(intent)
        }
    }
}
