package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import app.config.ThemeManager
import app.event.CarControlResultEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.StatusUpdatedBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The home screen's header for the current car: its picture, power, alarm and seat buttons that send
 * their commands (by BLE when linked, else through the cloud), battery, estimated range, GPS/GSM
 * signal and BLE link, the guest's expiry and the smart-service expiry notice.
 */
class CarInfoAndStateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val views = Views(LayoutInflater.from(context).inflate(R.layout.niu_state_car_info_and_state_layout, this))

    /** The car picture; the home screen slides it during its header animations. */
    val carImage: NiuStateCarImageView get() = views.carImageView

    /** The looping backdrop behind the car picture. */
    val loopView: CarStateBgAnimView2 get() = views.carStateBgAnimView

    private var car: CarManageBean? = null
    private var status: StatusUpdatedBean? = null
    private var pageVisible = true
    private var runningCommand: CarCommandExecutor? = null
    private var smartServiceExpiredView: View? = null
    private var aeroStatusView: View? = null

    fun initView() {
        views.carStateMessageLayout.visibility = View.GONE
        views.guestExpireTimeLabel.visibility = View.GONE
        views.powerStateIconView.setOnClickListener { car?.let { onPowerStateClick(it) } }
        views.alertStateIconView.setOnClickListener { car?.let { onAlertStateClick(it, it.isNotSupportAlarmSound) } }
        views.cushionStateIconView.setOnClickListener { car?.let { sendCommand(it, "cushion_lock_on", it.isShowCushionLock) } }
    }

    fun setOnImageClickListener(listener: OnClickListener?) {
        views.carImageView.setOnClickListener(listener)
    }

    /** Shows a car, or the empty header for null. */
    fun bindCar(bean: CarManageBean?) {
        if (bean?.sn != car?.sn) {
            status = null
        }
        car = bean
        if (bean == null) {
            views.carImageView.setImageDrawable(null)
            views.carOperationBtnLayout.visibility = View.GONE
            views.carSignalLayout.visibility = View.GONE
            views.estimatedMileageValueTv.text = ""
            views.guestExpireTimeLabel.visibility = View.GONE
            views.carStateBatteryChargeView.setBattery(0, false)
            views.carChargingParticleAnimView.setChargingState(false)
            return
        }
        downloadCarImg(bean.getCarImage(ThemeManager.getInstance().isDarkMode()))
        views.carOperationBtnLayout.visibility = View.VISIBLE
        views.carSignalLayout.visibility = View.VISIBLE
        refreshScooterDeviceDetails(bean)
        checkSmartServiceExpired()
        refreshAndCheckIsSupportBle(bean)
    }

    /** Shows the BLE link for a car that has BLE; returns whether it has. */
    fun refreshAndCheckIsSupportBle(bean: CarManageBean): Boolean {
        val supported = bean.isSupportBle
        views.bleStateView.visibility = if (supported) View.VISIBLE else View.GONE
        if (supported) {
            views.bleStateView.updateIcon()
        }
        return supported
    }

    /** The car's BLE address and keys arrived; the link state is drawn again. */
    fun setBleConnectInfo(sn: String, info: BleConnectInfo?) {
        if (sn != car?.sn || info == null) {
            return
        }
        updateBleConnection()
    }

    fun updateBleConnection() {
        views.bleStateView.updateIcon()
    }

    /** The car's details as the car list holds them: range, guest expiry and names. */
    fun refreshScooterDeviceDetails(bean: CarManageBean) {
        car = bean
        showMileage(if (bean.isNotShowEstimatedMileage) null else bean.estimatedMileage)
        if (!bean.isMaster && bean.guestExpireTime > 0) {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            views.guestExpireTimeLabel.text = format.format(Date(bean.guestExpireTime))
            views.guestExpireTimeLabel.visibility = View.VISIBLE
        } else {
            views.guestExpireTimeLabel.visibility = View.GONE
        }
    }

    /** A status report of the cloud or the BLE link for the car shown. */
    fun refreshCarStatus(sn: String, bean: StatusUpdatedBean) {
        val current = car ?: return
        if (sn != current.sn) {
            return
        }
        status = bean
        views.powerStateIconView.setState(bean.isAccOn())
        views.alertStateIconView.setState(bean.isFortificationOn())
        val charging = bean.isCharging()
        views.carStateBatteryChargeView.setBattery(bean.getBatteryChargeValue(current.isDoubleBattery), charging)
        if (pageVisible) {
            views.carChargingParticleAnimView.setChargingState(charging)
        }
        if (!current.isNotShowEstimatedMileage) {
            showMileage(bean.estimatedMileage)
        }
        views.carStateGpsGsmView.updateSignal(bean.gps, bean.gsm, false)
        views.carStateMessageLayout.visibility = View.GONE
    }

    fun refreshGpsStatus(bean: CarManageBean) {
        if (bean.sn != car?.sn) {
            return
        }
        val last = status
        views.carStateGpsGsmView.updateSignal(last?.gps ?: 0, last?.gsm ?: 0, true)
    }

    /** The range unit was changed in the settings. */
    fun refreshDataUnit() {
        val bean = car ?: return
        if (!bean.isNotShowEstimatedMileage) {
            showMileage(status?.estimatedMileage ?: bean.estimatedMileage)
        }
    }

    private fun showMileage(kilometres: String?) {
        if (kilometres.isNullOrEmpty()) {
            views.estimatedMileageValueTv.text = ""
            return
        }
        val miles = AppSettingsStore.isMileageUnitMiles()
        val value = if (miles) {
            StringUtils.formatFloatOneDecimal(MathUtil.kmToMile(StringUtils.parseFloat(kilometres)))
        } else {
            kilometres
        }
        views.estimatedMileageValueTv.text = value + " " + UnitUtils.getUnitSymbol("mileage", !miles)
    }

    /** Shows the expiry notice while the car's smart service has run out. */
    fun checkSmartServiceExpired() {
        val expired = LocalCacheAdapter.isExpiredEffective()
        if (expired && smartServiceExpiredView == null) {
            smartServiceExpiredView = views.smartServiceExpiredStubView.inflate()
        }
        smartServiceExpiredView?.visibility = if (expired) View.VISIBLE else View.GONE
    }

    /** The bike computer's own status block replaces the scooter buttons. */
    fun refreshAeroStatusLayout(bean: CarManageBean, refresh: Boolean) {
        car = bean
        if (aeroStatusView == null) {
            aeroStatusView = views.aeroBikeInfoAndStatusStubView.inflate()
        }
        aeroStatusView?.visibility = View.VISIBLE
        views.carOperationBtnLayout.visibility = View.GONE
        if (refresh) {
            downloadCarImg(bean.getCarImage(ThemeManager.getInstance().isDarkMode()))
        }
    }

    fun downloadCarImg(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        ImageLoader.getInstance().displayImage(views.carImageView, url)
    }

    /** The home screen is shown or hidden; the charging animation runs only while it is shown. */
    fun setPageVisible(visible: Boolean) {
        pageVisible = visible
        if (visible) {
            views.carChargingParticleAnimView.setChargingState(status?.isCharging() == true)
            updateBleConnection()
        } else {
            views.carChargingParticleAnimView.cancelAnimations()
        }
    }

    fun showNetworkError() {
        views.carStateMessageTv.setText(R.string.A2_1_Title_09_20)
        views.carStateMessageLayout.visibility = View.VISIBLE
    }

    /** Switches the power: acc_off when it is on, else acc_on. */
    fun onPowerStateClick(bean: CarManageBean) {
        val on = status?.isAccOn() == true
        sendCommand(bean, if (on) CarManager.CMD_ACC_OFF else CarManager.CMD_ACC_ON)
    }

    /** Switches the alarm; a car without the alarm sound takes the same commands. */
    fun onAlertStateClick(bean: CarManageBean, noSound: Boolean) {
        val on = status?.isFortificationOn() == true
        Logger2.d(TAG, "onAlertStateClick on=$on noSound=$noSound")
        sendCommand(bean, if (on) CarManager.CMD_FORTIFICATION_OFF else CarManager.CMD_FORTIFICATION_ON)
    }

    private fun sendCommand(bean: CarManageBean, command: String, cushionLockStatus: Boolean = false) {
        if (runningCommand != null) {
            return
        }
        val sn = bean.sn
        val byBle = LordaZoManager.getInstance().isCarConnected(sn)
        val executor = CarCommandExecutor(sn, bean.skuName ?: "", command, byBle, { result, message ->
            runningCommand = null
            when (result) {
                CarCommandExecutor.RESULT_SUCCESS -> EventBus.getDefault().post(CarControlResultEvent(sn, command))
                else -> if (!message.isNullOrEmpty()) ToastUtils.show(message)
            }
        }, cushionLockStatus = cushionLockStatus)
        runningCommand = executor
        executor.execute()
    }

    /** A command for the shown car went through: its button shows the new state at once. */
    fun onCarControlResult(sn: String, command: String) {
        if (sn != car?.sn) {
            return
        }
        when (command) {
            CarManager.CMD_ACC_ON -> views.powerStateIconView.setState(true)
            CarManager.CMD_ACC_OFF -> views.powerStateIconView.setState(false)
            CarManager.CMD_FORTIFICATION_ON -> views.alertStateIconView.setState(true)
            CarManager.CMD_FORTIFICATION_OFF -> views.alertStateIconView.setState(false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runningCommand?.stopTimers()
        runningCommand = null
    }

    /** The views of niu_state_car_info_and_state_layout that this header drives. */
    private class Views(root: View) {
        val aeroBikeInfoAndStatusStubView: ViewStub = root.findViewById(R.id.aeroBikeInfoAndStatusStubView)
        val alertStateIconView: CarStateIconButton = root.findViewById(R.id.alertStateIconView)
        val bleStateView: LordaZoStateView = root.findViewById(R.id.bleStateView)
        val carChargingParticleAnimView: CarChargingParticleAnimView = root.findViewById(R.id.carChargingParticleAnimView)
        val carImageView: NiuStateCarImageView = root.findViewById(R.id.carImageView)
        val carOperationBtnLayout: View = root.findViewById(R.id.carOperationBtnLayout)
        val carSignalLayout: View = root.findViewById(R.id.carSignalLayout)
        val carStateBatteryChargeView: CarStateBatteryChargeView2 = root.findViewById(R.id.carStateBatteryChargeView)
        val carStateBgAnimView: CarStateBgAnimView2 = root.findViewById(R.id.carStateBgAnimView)
        val carStateGpsGsmView: CarStateGpsGsmView2 = root.findViewById(R.id.carStateGpsGsmView)
        val carStateMessageLayout: View = root.findViewById(R.id.carStateMessageLayout)
        val carStateMessageTv: TextView = root.findViewById(R.id.carStateMessageTv)
        val cushionStateIconView: View = root.findViewById(R.id.cushionStateIconView)
        val estimatedMileageValueTv: TextView = root.findViewById(R.id.estimatedMileageValueTv)
        val guestExpireTimeLabel: TextView = root.findViewById(R.id.guestExpireTimeLabel)
        val powerStateIconView: CarStateIconButton = root.findViewById(R.id.powerStateIconView)
        val smartServiceExpiredStubView: ViewStub = root.findViewById(R.id.smartServiceExpiredStubView)
    }

    companion object {
        private const val TAG = "CarInfoAndStateLayout"
    }
}
