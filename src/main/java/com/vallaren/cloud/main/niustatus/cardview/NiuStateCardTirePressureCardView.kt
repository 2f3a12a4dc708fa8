/*
 * Shows the latest front and rear tire pressure on a status card and keeps the readings live while
 * the shown car has bound sensors. refreshTirePressure stores the pressure unit and both device
 * ids, fills each row from the server's most recent reading, registers this card as a listener,
 * binds the car in TirePressureDataManager and starts the manager. After that,
 * onTirePressureDataChanged writes each incoming reading into the row whose stored id matches, and
 * onBluetoothStateChanged starts or stops the manager. resetTirePressure undoes all of this; it
 * runs when the bound car changes, on release and in dimIfDisabled.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ble2.BleConnectionManager
import log.Logger2
import com.vallaren.blesdk.ble.BluetoothStateListener
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean
import com.vallaren.cloud.modules.tirepressure.data.TirePressureData
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataManager
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil
import com.vallaren.cloud.modules.tirepressure.data.TirePressureListener
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.PermissionUtils
import app.common.LanguageManager

/**
 * 顶部状态卡片--胎压信息
 */
class NiuStateCardTirePressureCardView(context: Context) :
    NiuStateCardChildCardView(context, "CARD_0011"),
    BluetoothStateListener, TirePressureListener {

    /**
     * 胎压单位
     */
    private var pressureUnit: String? = null

    /**
     * 前轮绑定的设备id，可能没绑定
     */
    private var frontDeviceId: String? = null

    /**
     * 后轮绑定的设备id，可能没绑定
     */
    private var rearDeviceId: String? = null

    /**
     * Lookup cache used by findCachedViewById, keyed by view id; clearViewCache empties it.
     */
    val cachedViews = mutableMapOf<Int, View>()

    /**
     * Each row has a label, a value and a unit; the value view's parent is the row container whose
     * visibility is toggled.
     */
    private val frontLabelTv: TextView
    private val frontValueTv: TextView
    private val frontUnitTv: TextView

    private val rearLabelTv: TextView
    private val rearValueTv: TextView
    private val rearUnitTv: TextView

    /**
     * The layout is inflated with this card as its root, so the views are attached here. bindViews
     * runs first because niuStateCardNameTv is dereferenced with !! right after it.
     */
    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.niu_state_card_child_tirepressure_layout,
            this
        )
        bindViews(view)
        // Only when the language is not Chinese or Korean is the card name auto-sized, between 8
        // and 12.
        if (!LanguageManager.isChineseOrKorean()) {
            TextFormatter.setAutoSizeText(niuStateCardNameTv!!, 8, 12)
        }

        frontLabelTv = view.findViewById(R.id.frontPressureLabelTv)
        frontValueTv = view.findViewById(R.id.frontPressureValueTv)
        frontUnitTv = view.findViewById(R.id.frontPressureUnitTv)

        rearLabelTv = view.findViewById(R.id.rearPressureLabelTv)
        rearValueTv = view.findViewById(R.id.rearPressureValueTv)
        rearUnitTv = view.findViewById(R.id.rearPressureUnitTv)
    }

    /**
     * 重置胎压监测显示，停掉胎压管理器数据的监听和获取
     */
    private fun resetTirePressure() {
        // Stops the manager and binds it to empty values so it holds no car. The fields become ""
        // rather than null; every check uses TextUtils.isEmpty, so both mean unbound.
        val appContext = context
        TirePressureDataManager.instance.stop(appContext)
        TirePressureDataManager.instance.bindCar("", "", "", "")
        pressureUnit = ""
        frontDeviceId = ""
        rearDeviceId = ""

        // The front row is hidden with GONE, so it gives up its space. The rear row uses
        // INVISIBLE, so it keeps its space in the layout.
        frontValueTv.parent.let {
            if (it is ViewGroup) {
                DisplayViewUtils.setVisibilityIfChanged(it, View.GONE)
            }
        }
        rearValueTv.parent.let {
            if (it is ViewGroup) {
                DisplayViewUtils.setVisibilityIfChanged(it, View.INVISIBLE)
            }
        }
        // Both listeners are removed so later Bluetooth or pressure callbacks no longer update
        // this card.
        BleConnectionManager.getInstance().removeBluetoothListener(this)
        TirePressureDataManager.instance.removeListener(this)
    }

    /**
     * Opens the monitoring page for the current serial number from CarShareStore, then reports the
     * click with that car's sku name and serial number.
     */
    override fun onCardClick(v: View) {
        NavigationUtils.openTirePressureMonitoring(
            context,
            CarShareStore.getInstance().sn
        )
        StatisticReporter.reportTirePressureClick(
            CarShareStore.getInstance().skuName,
            CarShareStore.getInstance().sn
        )
    }

    /**
     * The display is reset only when super.bindCarInfo reports true. This override returns false
     * in every case.
     */
    override fun bindCarInfo(carManageBean: CarManageBean?): Boolean {
        if (super.bindCarInfo(carManageBean)) {
            // 清空胎压监测显示
            resetTirePressure()
        }
        return false
    }

    override fun release() {
        super.release()
        resetTirePressure()
    }

    override fun dimIfDisabled() {
        super.dimIfDisabled()
        resetTirePressure()
    }

    /**
     * All six text views on both rows take the same label color for the mode.
     */
    override fun applyColorMode(isLightMode: Boolean) {
        super.applyColorMode(isLightMode)
        val labelColor = getLabelColor(isLightMode)

        frontValueTv.setTextColor(labelColor)
        frontUnitTv.setTextColor(labelColor)
        frontLabelTv.setTextColor(labelColor)

        rearValueTv.setTextColor(labelColor)
        rearUnitTv.setTextColor(labelColor)
        rearLabelTv.setTextColor(labelColor)
    }

    /**
     * 刷新胎压监测
     * @param carManageBean 车辆信息
     * @param bindedTirePressureBean 绑定的胎压监测信息
     */
    fun refreshTirePressure(
        carManageBean: CarManageBean?,
        bindedTirePressureBean: BindedTirePressureBean?
    ) {

        // While the service is available, both rows are only hidden. The manager is not stopped,
        // no listeners are removed and no car is bound.
        if (NiuStatusManager.getInstance().isServiceAvailable()) {
            frontValueTv.parent.let {
                if (it is ViewGroup) {
                    DisplayViewUtils.setVisibilityIfChanged(it, View.GONE)
                }
            }
            rearValueTv.parent.let {
                if (it is ViewGroup) {
                    DisplayViewUtils.setVisibilityIfChanged(it, View.INVISIBLE)
                }
            }

        } else {
            // Data is shown only for a car with a non-empty serial number and at least one bound
            // device id; any other input resets the display.
            if (carManageBean != null && !TextUtils.isEmpty(carManageBean.getSn()) &&
                bindedTirePressureBean != null &&
                (!TextUtils.isEmpty(bindedTirePressureBean.getFrontDeviceId()) ||
                        !TextUtils.isEmpty(bindedTirePressureBean.getRearDeviceId()))
            ) {
                val tirePressureBean = bindedTirePressureBean
                // Null values are normalized to "" so the later emptiness checks treat them the
                // same as unbound.
                pressureUnit = tirePressureBean.getDevicePressureUnit() ?: ""
                frontDeviceId = tirePressureBean.getFrontDeviceId() ?: ""
                rearDeviceId = tirePressureBean.getRearDeviceId() ?: ""

                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "refreshTirePressure 前: $frontDeviceId")
                    Logger2.info(TAG, "refreshTirePressure 后: $rearDeviceId")
                }
                // The Bluetooth listener is added only for device types that CarType.isTireGaugeV1
                // accepts.
                if (CarType.isTireGaugeV1(tirePressureBean.getDeviceTypeValue())) {
                    BleConnectionManager.getInstance().addBluetoothListener(this)
                }

                // This local shadows the field and holds the converted unit. It is used for the
                // value formatting and the unit text on both rows.
                val pressureUnit: String? = TirePressureDataUtil.getPressureUnit(this.pressureUnit)
                if (!TextUtils.isEmpty(frontDeviceId)) {
                    frontValueTv.parent.let {
                        if (it is ViewGroup) {
                            DisplayViewUtils.setVisibilityIfChanged(it, View.VISIBLE)
                        }
                    }
                    // The value comes from the tire pressure of the front sensor's most recent
                    // data. It is empty text when the sensor or its recent data is absent.
                    frontValueTv.text =
                        tirePressureBean.getFront()?.getRecentData()
                            ?.let { TirePressureDataUtil.formatPressure(it.getTire_pressure(), pressureUnit) }
                            ?: ""
                    frontUnitTv.text = pressureUnit
                } else {
                    frontValueTv.parent.let {
                        if (it is ViewGroup) {
                            DisplayViewUtils.setVisibilityIfChanged(it, View.GONE)
                        }
                    }
                }
                if (!TextUtils.isEmpty(rearDeviceId)) {

                    rearValueTv.parent.let {
                        if (it is ViewGroup) {
                            // When a front row is shown, the rear row is pulled up by 2 dp through
                            // a negative top margin; otherwise the margin is 0. For example, with
                            // front "A" and rear "B" the margin is -dp2px(2), and with front ""
                            // and rear "B" it is 0. The margin is written only when it differs
                            // from the current value.
                            val marginTop = if (TextUtils.isEmpty(frontDeviceId)) {
                                0
                            } else {
                                -DensityUtils.dp2px(context, 2f)
                            }
                            if ((it.layoutParams as ViewGroup.MarginLayoutParams).topMargin != marginTop) {
                                (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                                    marginTop
                            }
                            DisplayViewUtils.setVisibilityIfChanged(it, View.VISIBLE)
                        }
                    }
                    // The same rule applies to the rear row: empty text when the sensor has no
                    // recent data.
                    rearValueTv.text = tirePressureBean.getRear()?.getRecentData()
                        ?.let { TirePressureDataUtil.formatPressure(it.getTire_pressure(), pressureUnit) }
                        ?: ""
                    rearUnitTv.text = pressureUnit
                } else {
                    rearValueTv.parent.let {
                        if (it is ViewGroup) {
                            DisplayViewUtils.setVisibilityIfChanged(it, View.INVISIBLE)
                        }
                    }
                }
                // The listener is registered before bindCar and start, so readings delivered after
                // the manager starts already reach this card.
                TirePressureDataManager.instance.addListener(this)
                // Any side without a sensor is passed as "".
                TirePressureDataManager.instance.bindCar(
                    carManageBean.getSn(),
                    tirePressureBean.getDeviceTypeValue(),
                    frontDeviceId ?: "", rearDeviceId ?: ""
                )
                // For this type, the manager starts only when Bluetooth is on, Bluetooth and
                // location permissions are held and GPS is enabled. If any check fails, it stays
                // stopped until onBluetoothStateChanged passes them. Other types start
                // unconditionally.
                if (CarType.isTireGaugeV1(tirePressureBean.getDeviceTypeValue())) {
                    // 蓝牙胎压需蓝牙开启且权限齐全才启动
                    if (BleSdkUtils.isBlueEnable() && PermissionUtils.hasBluetoothPermissions(context) && PermissionUtils.hasAnyLocationPermission(
                            context
                        ) && PermissionUtils.isGpsEnabled(
                            context
                        )
                    ) {
                        TirePressureDataManager.instance.start(context)
                    }
                } else {
                    TirePressureDataManager.instance.start(context)
                }

            } else {
                resetTirePressure()
            }
        }
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    /**
     * Found views are cached, but misses are not, so an absent id is searched again on every call.
     */
    override fun findCachedViewById(id: Int): View? {
        // 检查缓存中是否存在
        return cachedViews[id] ?: findViewById<View?>(id)?.also {
            cachedViews[id] = it  // 如果找到，放入缓存
        }
    }

    /**
     * This card is never dimmable.
     */
    override fun isDimmable(): Boolean {
        return false
    }

    override fun onBluetoothStateChanged() {
        // The "connecting" flags only mean that an id is stored. With both ids empty, for example
        // after a reset, the manager is stopped.
        val frontIsConnecting = !TextUtils.isEmpty(frontDeviceId)
        val rearIsConnecting = !TextUtils.isEmpty(rearDeviceId)
        if (BleSdkUtils.isBlueEnable() && (frontIsConnecting || rearIsConnecting) && PermissionUtils.hasBluetoothPermissions(
                context
            ) && PermissionUtils.hasAnyLocationPermission(context) && PermissionUtils.isGpsEnabled(
                context
            )
        ) {
            // This uses the same Bluetooth, permission and GPS checks as refreshTirePressure;
            // failing any of them stops the manager.
            TirePressureDataManager.instance.start(context)
        } else {
            TirePressureDataManager.instance.stop(context)
        }
    }

    /**
     * A disconnect is only logged; the displayed values are left as they are.
     */
    override fun onTireSensorDisconnect(deviceId: String) {
        Logger2.warn(TAG, "onTireSensorDisconnect: $deviceId")
    }

    override fun onTirePressureDataChanged(tirePressureData: TirePressureData) {
        val deviceId = tirePressureData.deviceId
        if (Logger2.isEnabled()) {
            Logger2.debug(
                TAG,
                "onTirePressureDataChanged: $deviceId, ${tirePressureData.isAvailable}"
            )
        }

        // A reading with both timestamp and pressure at 0 is dropped and the previous text stays.
        // A reading with timestamp 0 and pressure 1.5 is still shown.
        if (tirePressureData.timestamp == 0L && tirePressureData.pressure == 0f) {
            return
        }
        // Readings are matched to rows by device id, and the front id is checked first. If both
        // ids are equal, only the front row updates. Readings whose ids match neither row are
        // ignored.
        if (TextUtils.equals(deviceId, frontDeviceId)) {
            frontValueTv.parent.let {
                if (it is ViewGroup) {
                    DisplayViewUtils.setVisibilityIfChanged(it, View.VISIBLE)
                }
            }
            // An unsupported reading shows "-" instead of a number but still makes the row
            // visible.
            if (!tirePressureData.isSupported) {
                // 当不支持此数据时，显示 "-"
                frontValueTv.text = "-"
            } else {
                // The unit is converted from the stored field on every reading, the same way
                // refreshTirePressure does it.
                frontValueTv.text = TirePressureDataUtil.formatPressure(tirePressureData.pressure, TirePressureDataUtil.getPressureUnit(pressureUnit))
            }
        } else if (TextUtils.equals(deviceId, rearDeviceId)) {
            // This uses the same margin rule as refreshTirePressure: -2 dp when a front id is
            // stored, otherwise 0.
            rearValueTv.parent.let {
                if (it is ViewGroup) {
                    val marginTop = if (TextUtils.isEmpty(frontDeviceId)) {
                        0
                    } else {
                        -DensityUtils.dp2px(context, 2f)
                    }
                    if ((it.layoutParams as ViewGroup.MarginLayoutParams).topMargin != marginTop) {
                        (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin = marginTop
                    }
                    DisplayViewUtils.setVisibilityIfChanged(it, View.VISIBLE)
                }
            }
            if (!tirePressureData.isSupported) {
                // 当不支持此数据时，显示 "-"
                rearValueTv.text = "-"
            } else {
                rearValueTv.text = TirePressureDataUtil.formatPressure(tirePressureData.pressure, TirePressureDataUtil.getPressureUnit(pressureUnit))
            }
        }
    }

    companion object {
        /**
         * This log tag is shared by every Logger2 call in this card.
         */
        private const val TAG = "NiuStateCardTirePressureCardView"
    }


}
