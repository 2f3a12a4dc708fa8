/*
 * Shows the bound front and rear tire pressures on a status card. refreshTirePressure is the entry
 * point. It hides everything when the service is expired or no tire sensor is bound. Otherwise it
 * stores the unit and device ids, shows the initial readings from the bean, registers with
 * TirePressureDataManager, binds the car and starts data collection. Live readings then arrive
 * through onTirePressureDataChanged and are matched to a wheel by device id. hideTirePressureData
 * reverses all of this: it stops and unbinds the manager, clears the ids, removes both listeners
 * and shows the no-tire text. The Bluetooth callback starts or stops the manager as adapter state
 * and permissions allow.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.LanguageManager
import ble2.BleConnectionManager
import com.vallaren.blesdk.ble.BluetoothStateListener
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.modules.riding.view.RidingDataTextView
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean
import com.vallaren.cloud.modules.tirepressure.data.TirePressureData
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataManager
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil
import com.vallaren.cloud.modules.tirepressure.data.TirePressureListener
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.PermissionUtils
import log.Logger2

@SuppressLint("ViewConstructor")
class NiuStateCardTirePressureView(context: Context, cardBean: NiuStateCardBean2) : NiuStateCardChildCardView2(context, cardBean), BluetoothStateListener, TirePressureListener {

    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Starts as "bar", but refreshTirePressure replaces it with the device's unit and
     * hideTirePressureData clears it to an empty string.
     */
    private var pressureUnit: String = "bar"
    /**
     * Decides the click target: true opens tire monitoring, false falls back to the card's URL
     * handling.
     */
    private var hasBoundTires: Boolean = false
    /**
     * Compared against the deviceId of incoming readings; an empty string means no sensor is bound
     * on that wheel.
     */
    private var frontDeviceId: String? = null
    private var rearDeviceId: String? = null

    // View 缓存
    private val noTireTv: TextView
    private val frontValueView: RidingDataTextView
    private val frontLabelView: TextView
    private val rearValueView: RidingDataTextView
    private val rearLabelView: TextView

    init {
        // The layout is inflated into this view, so the value and label views are children of the
        // card itself.
        val contentLayout = LayoutInflater.from(context).inflate(R.layout.niu_state_card_tire_pressure_card_view, this)
        bindViews(contentLayout)

        noTireTv = contentLayout.findViewById<TextView>(R.id.niuStateTireNonTv)
        val tireContent = contentLayout.findViewById<View>(R.id.niuStateTireContentLayout)
        frontValueView = tireContent.findViewById<RidingDataTextView>(R.id.niuStateTireFrontValue)
        frontLabelView = tireContent.findViewById<TextView>(R.id.niuStateTireFrontLabel)
        rearValueView = tireContent.findViewById<RidingDataTextView>(R.id.niuStateTireRearValue)
        rearLabelView = tireContent.findViewById<TextView>(R.id.niuStateTireRearLabel)

        // Outside Chinese and Korean, the card name may wrap to two lines, so its height is fixed
        // at 40dp.
        if (!LanguageManager.isChineseOrKorean()) {
            niuStateCardNameTv?.maxLines = 2
            niuStateCardNameTv?.layoutParams?.height = DensityUtils.dp2px(context, 40f)
        }
    }

    override fun onCardClick(v: View) {
        // Login and experience-mode guards run before anything else, so neither path below runs
        // for a guest.
        if (LoginGuard.needLogin(context) || LoginGuard.interceptExperienceMode()) return
        if (!hasBoundTires) {
            super.handleUrlClick()
            return
        }

        NavigationUtils.openTirePressureMonitoring(context, CarShareStore.getInstance().sn)
        StatisticReporter.reportTirePressureClick(CarShareStore.getInstance().skuName,
            CarShareStore.getInstance().sn)
    }

    override fun showNormalAlpha(productType: String) {
        super.showNormalAlpha(productType)
        Logger2.d("NiuStateCardTirePressureView", "onDeviceChanged")

        // A device change drops the bound state, so a click falls back to the URL until
        // refreshTirePressure finds sensors again.
        hasBoundTires = false
        hideTirePressureData()
    }

    override fun resetCard() {
        super.resetCard()
        hideTirePressureData()
    }

    override val isAvailable: Boolean
        get() = false

    override fun refreshAlpha() {
        super.refreshAlpha()

        Logger2.d("NiuStateCardTirePressureView", "setSmartServiceExpired")
        // When the smart service has expired, all tire data is torn down, even if sensors are
        // bound.
        if (LocalCacheAdapter.isExpiredEffective()) {
            hideTirePressureData()
        }
    }

    private fun hideTirePressureData() {
        Logger2.d("NiuStateCardTirePressureView", "hideTirePressureData")

        val tirePressureDataManager = TirePressureDataManager.instance
        tirePressureDataManager.stop(context)
        // Binding with four empty strings clears the car and both sensor ids in the manager.
        tirePressureDataManager.bindCar("", "", "", "")
        pressureUnit = ""
        frontDeviceId = ""
        rearDeviceId = ""

        DisplayViewUtils.setVisibilityIfChanged(frontValueView, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(frontLabelView, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(rearValueView, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(rearLabelView, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(noTireTv, View.VISIBLE)

        // With both listeners removed, no Bluetooth or pressure callbacks reach this card until
        // the next successful refreshTirePressure.
        BleConnectionManager.getInstance().removeBluetoothListener(this)
        tirePressureDataManager.removeListener(this)

        setNameRightMargin(0)
    }

    private fun setNameRightMargin(tireCount: Int) {
        val nameTv = niuStateCardNameTv ?: return
        val params = nameTv.layoutParams as ViewGroup.MarginLayoutParams

        // Other counts return without touching the layout, and layoutParams is reassigned only
        // when the margin actually differs.
        val newRightMargin = when (tireCount) {
            0 -> 0   // 没胎压
            1 -> DensityUtils.dp2px(context, 90f)  // 只有一个轮
            2 -> DensityUtils.dp2px(context, 160f) // 前后轮都有
            else -> return
        }
        if (params.rightMargin != newRightMargin) {
            params.rightMargin = newRightMargin
            nameTv.layoutParams = params
        }
    }

    override fun updateTextColor(isLightMode: Boolean) {
        super.updateTextColor(isLightMode)
        val textColor = getTextColor(isLightMode)

        frontValueView.setTextColor(textColor)
        rearValueView.setTextColor(textColor)
    }

    /**
     * 蓝牙状态变化时启停胎压数据
     */
    override fun onBluetoothStateChanged() {
        // Data runs only when Bluetooth is on, at least one wheel id is set, Bluetooth and
        // location permissions are granted and GPS is on; every other case stops it.
        if (BleSdkUtils.isBlueEnable() && (!TextUtils.isEmpty(frontDeviceId) || !TextUtils.isEmpty(rearDeviceId))) {
            if (PermissionUtils.hasBluetoothPermissions(context) && PermissionUtils.hasAnyLocationPermission(
                    context
                ) && PermissionUtils.isGpsEnabled(context)) {
                TirePressureDataManager.instance.start(context)
                return
            }
        }
        TirePressureDataManager.instance.stop(context)
    }

    override fun onTirePressureDataChanged(tirePressureData: TirePressureData) {
        val deviceId = tirePressureData.deviceId
        if (Logger2.isDebugEnabled()) {
            Logger2.i("NiuStateCardTirePressureView", "onTirePressureDataChanged: ${ 
                deviceId
            }, ${
                tirePressureData.timestamp
            } ${
                tirePressureData.pressure
            }")
        }
        // A reading whose timestamp and pressure are both zero is treated as empty and leaves the
        // displayed value alone.
        if (tirePressureData.timestamp == 0L && tirePressureData.pressure == 0f) {
            return
        }
        when {
            // The front id is checked first, so if both ids were equal only the front view would
            // update; readings from any other device are ignored.
            TextUtils.equals(deviceId, frontDeviceId) -> {

                DisplayViewUtils.setVisibilityIfChanged(frontValueView, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(frontLabelView, View.VISIBLE)
                // An unsupported reading shows "-" instead of a formatted pressure.
                if (!tirePressureData.isSupported()) {
                    frontValueView.setDataValue("-")
                } else {
                    frontValueView.setDataValue(TirePressureDataUtil.formatPressure(tirePressureData.pressure, pressureUnit))
                }
            }

            TextUtils.equals(deviceId, rearDeviceId) -> {

                DisplayViewUtils.setVisibilityIfChanged(rearValueView, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(rearLabelView, View.VISIBLE)
                if (!tirePressureData.isSupported()) {
                    rearValueView.setDataValue("-")
                } else {
                    rearValueView.setDataValue(TirePressureDataUtil.formatPressure(tirePressureData.pressure, pressureUnit))
                }
            }
        }
    }

    /**
     * A disconnect is only logged, so the last shown value stays on screen.
     */
    override fun onTireSensorDisconnect(deviceId: String) {
        Logger2.w("NiuStateCardTirePressureView", "onTireSensorDisconnect: $deviceId")
    }


    fun refreshTirePressure(sn: String, bindedTirePressureBean: BindedTirePressureBean?) {
        Logger2.d("NiuStateCardTirePressureView", "refreshTirePressure")

        // The expiry check comes first and returns before hasBoundTires is touched.
        if (LocalCacheAdapter.isExpiredEffective()) {
            Logger2.d("NiuStateCardTirePressureView", "refreshTirePressure SmartServiceExpired")
            hideTirePressureData()
            return
        }

        // There are no tires when sn is empty, the bean is null, or both device ids are empty.
        if (TextUtils.isEmpty(sn) || (bindedTirePressureBean == null) || (TextUtils.isEmpty(
                bindedTirePressureBean.frontDeviceId
            ) && TextUtils.isEmpty(bindedTirePressureBean.rearDeviceId))) {
            Logger2.d("NiuStateCardTirePressureView", "refreshTirePressure no tire")
            hasBoundTires = false
            hideTirePressureData()
            return
        }

        var tireCount = 0

        hasBoundTires = true
        DisplayViewUtils.setVisibilityIfChanged(noTireTv, View.GONE)

        // A null device unit is passed as an empty string to getPressureUnit.
        pressureUnit = TirePressureDataUtil.getPressureUnit(bindedTirePressureBean.devicePressureUnit ?: "")

        frontDeviceId = bindedTirePressureBean.frontDeviceId ?: ""
        rearDeviceId = bindedTirePressureBean.rearDeviceId ?: ""

        if (Logger2.isDebugEnabled()) {
            Logger2.d("NiuStateCardTirePressureView", "refreshTirePressure 前: $frontDeviceId")
            Logger2.d("NiuStateCardTirePressureView", "refreshTirePressure 后: $rearDeviceId")
        }

        // Only V1 gauges register for Bluetooth state; hideTirePressureData removes this listener
        // again.
        if (CarType.isTireGaugeV1(bindedTirePressureBean.deviceTypeValue)) {
            //监听蓝牙
            BleConnectionManager.getInstance().addBluetoothListener(this)
        }

        // Both wheels share the same unit label at 14f, set before any value is shown.
        frontValueView.setUnitText(pressureUnit, 14f)
        rearValueView.setUnitText(pressureUnit, 14f)

        // Each non-empty id adds one to tireCount; front only gives 1 and a 90dp name margin, both
        // wheels give 2 and 160dp.
        val isFrontEmpty = TextUtils.isEmpty(frontDeviceId)
        if (!isFrontEmpty) {
            tireCount++
            DisplayViewUtils.setVisibilityIfChanged(frontValueView, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(frontLabelView, View.VISIBLE)

            // The bean's most recent reading seeds the display, and "-" stands in until live data
            // arrives.
            val front = bindedTirePressureBean.front?.recentData
            if (front == null) {
                frontValueView.setDataValue("-")
            } else {
                frontValueView.setDataValue(TirePressureDataUtil.formatPressure(front.tire_pressure, pressureUnit))
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(frontValueView, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(frontLabelView, View.GONE)
        }

        if (!TextUtils.isEmpty(rearDeviceId)) {
            tireCount++
            DisplayViewUtils.setVisibilityIfChanged(rearValueView, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(rearLabelView, View.VISIBLE)

            val rear = bindedTirePressureBean.rear?.recentData
            if (rear == null) {
                rearValueView.setDataValue("-")
            } else {
                rearValueView.setDataValue(TirePressureDataUtil.formatPressure(rear.tire_pressure, pressureUnit))
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(rearValueView, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(rearLabelView, View.GONE)
        }

        setNameRightMargin(tireCount)

        val tirePressureDataManager = TirePressureDataManager.instance
        // The listener is added before start, so readings produced once the manager is started
        // reach this card.
        tirePressureDataManager.addListener(this)
        tirePressureDataManager.bindCar(sn, bindedTirePressureBean.deviceTypeValue, frontDeviceId ?: "", rearDeviceId ?: "")
        //启动数据
        if (CarType.isTireGaugeV1(bindedTirePressureBean.deviceTypeValue)) {
            //V1需要打开蓝牙
            if (BleSdkUtils.isBlueEnable() && PermissionUtils.hasBluetoothPermissions(context) && PermissionUtils.hasAnyLocationPermission(
                    context
                ) && PermissionUtils.isGpsEnabled(context)) {
                tirePressureDataManager.start(context)
            }
        } else {
            tirePressureDataManager.start(context)
        }
    }

    // 缓存 findViewById 结果
    fun getCachedView(viewId: Int): View? {
        // Only non-null results are cached, so a missing id is looked up again each call.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    /**
     * Only the lookup cache is cleared; the views fixed in init are unaffected.
     */
    fun clearCache() {
        viewCache.clear()
    }
}
