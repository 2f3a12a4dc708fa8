package com.vallaren.cloud.modules.carmanager.setting

import android.text.TextUtils
import android.view.View
import com.vallaren.blesdk.ble.lib.BleManager2
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import log.Logger2
import kotlin.math.abs

/**
 * CarLinkSetting 的内部工具函数 / 状态访问封装。
 */
internal object CarLinkSettingHelper {

    // 档位：-80 - -55, 跨度 25
    fun getRssiWorst(): Int = -80
    fun getRssiGood(): Int = -55

    /** The object itself, for the callers that reach it through an instance. */
    val instance: CarLinkSettingHelper
        get() = this

    /** Set when a setting was sent to the vehicle, so the vehicle's state is read again afterwards. */
    private var pendingFlag = false

    fun setPendingFlag(flag: Boolean) {
        pendingFlag = flag
    }

    fun getPendingFlag(): Boolean = pendingFlag

    /**
     * Whether the vehicle is reached through the cloud (it has its own network), rather than by
     * BLE only.
     */
    fun isCarOnline(info: CarManageBean?): Boolean = info != null && !CarType.isBleOrEBikeV2(info.productType)

    fun rssiToPercent(rssi: Int): Int {
        val worst = getRssiWorst().toFloat()
        val good = getRssiGood().toFloat()
        // This maps the range to 0..100 going from good to worst, e.g. -55 gives 0, -80 gives 100
        // and -67 gives 48; values weaker than the range go above 100 and stronger ones below 0.
        return ((good - rssi.toFloat()) / (good - worst) * 100).toInt()
    }

    fun percentToRssi(percent: Int): Int {
        val worst = getRssiWorst().toFloat()
        val good = getRssiGood().toFloat()
        // This is the inverse of rssiToPercent, e.g. 40 gives -55 + (-25 * 0.4) = -65; the result
        // is truncated toward zero.
        return (good + (worst - good) * percent / 100.0f).toInt()
    }

    fun isBleConnectingOrScanning(): Boolean {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("CarLinkSettingActivity",
                "Ble connecting ${LordaZoManager.getInstance().isConnecting()}, scanning ${BleManager2.getInstance().isScanning()}")
        }
        return LordaZoManager.getInstance().isConnecting() || (BleManager2.getInstance().isScanning())
    }

    fun isCarConnected(sn: String?, info: CarManageBean?): Boolean {
        // A car whose sn differs from the manager's current sn is never reported as connected,
        // whatever its link state.
        if (!isCurrentSn(sn)) return false
        // When isBleReady holds, the product-type checks below are skipped and the link state
        // alone decides.
        if (isBleReady()) return isBleConnected()

        return when {
            // A smart-key car also needs the secondary session enabled before it counts as
            // connected.
            isSmartKeySupported(info) -> isBleSessionReady() && isBleConnected()
            isDashboardBleSupported(info) -> isBleConnected()
            CarType.isBleOrEBikeV2(info?.productType) -> isBleConnected()
            else -> false
        }
    }

    fun isBleConnected() = LordaZoManager.getInstance().isConnected

    /**
     * 是否支持改变开关机时间
     */
    fun isSupportShutdownTime(info: CarManageBean?) = info?.isSupportSetShutdownTime ?: false

    fun disableClickTemporarily(view: View) {
        view.isClickable = false
        // This blocks a double tap for 300 ms; the view's click state is restored on the UI
        // thread.
        view.postDelayed({
            restoreClickable(view)
        }, 300)
    }

    private fun restoreClickable(view: View) {
        view.isClickable = true
    }

    // 是否为总线协议
    fun isBusProtocol(info: CarManageBean?): Boolean = BleCommandHelper.isBusProtocolOne(info?.busProtocolType)

    @Deprecated("使用isCan")
    fun isCanProtocol(info: CarManageBean?): Boolean = isBusProtocol(info)

    fun isCurrentSn(sn: String?): Boolean =
        TextUtils.equals(LordaZoManager.getInstance().carSn, sn)

    fun isBleReady(): Boolean =
        LordaZoManager.getInstance().run { isCanBus && isBleV21 }

    fun isBleModeEnabled(): Boolean = LordaZoManager.getInstance().isConnectSupported

    fun isBleSessionReady(): Boolean = LordaZoManager.getInstance().isBleV20

    fun isSmartKeySupported(info: CarManageBean?): Boolean =
        CarType.isGovaType(info?.productType) && info?.smartKeyFeature?.isSupport == true

    fun isDashboardBleSupported(info: CarManageBean?): Boolean =
        CarType.isNctV1OrV3(info?.productType) && info?.isSupportDashboardBle == true

    fun isCarLinkSupportedType(info: CarManageBean?): Boolean =
        CarType.isNativeType(info?.productType, true) || CarType.isGovaType(info?.productType)
}
