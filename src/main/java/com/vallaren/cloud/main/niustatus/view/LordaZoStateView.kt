package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.vallaren.blesdk.ble.BleDeviceStateCode
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Supplier
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.utils.DensityUtil
import log.Logger2
import ui.ShapeDrawableFactory

/**
 * The BLE link of the current car as an icon: full strength when connected, half while connecting,
 * faint when disconnected or after a connect error.
 */
class LordaZoStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private var lightMode = true
    private var state: Short = BleDeviceStateCode.STATE_DISCONNECTED

    /** Whether the view draws its own rounded backdrop (the riding screen's card draws one). */
    var drawBg: Boolean = true
        set(value) {
            field = value
            applyBackground()
        }

    init {
        gravity = Gravity.CENTER
        val size = DensityUtil.dp2px(context, 20f)
        addView(iconView, LayoutParams(size, size))
        applyBackground()
        updateIcon()
    }

    fun setLightMode(lightMode: Boolean) {
        this.lightMode = lightMode
        applyBackground()
        updateIcon()
    }

    fun onConnectStateChange(connectionState: Short, reason: Short) {
        Logger2.d(TAG, "onConnectStateChange state=$connectionState reason=$reason")
        state = connectionState
        updateIcon()
    }

    fun onConnectError(errorState: Short, exception: NiuBleException?) {
        Logger2.d(TAG, "onConnectError state=$errorState ${exception?.message}")
        state = BleDeviceStateCode.STATE_DISCONNECTED
        updateIcon()
    }

    /** A tap on the icon is handed to [callback]; with null the icon takes no taps. */
    fun setOuterClickCallback(callback: Supplier<Boolean>?) {
        setOnClickListener(callback?.let { OnClickListener { _ -> it.get() } })
        isClickable = callback != null
    }

    /** Draws the state again; a connected session counts even when no state change was seen. */
    fun updateIcon() {
        val connected = state == BleDeviceStateCode.STATE_CONNECTED || state == BleDeviceStateCode.STATE_READY ||
                LordaZoManager.getInstance().isConnected()
        val connecting = state == BleDeviceStateCode.STATE_CONNECTING || state == BleDeviceStateCode.STATE_VERIFY_PWD
        iconView.setImageResource(
            if (lightMode) R.mipmap.niu_state_card_child_ble_sensing_l else R.mipmap.niu_state_card_child_ble_sensing_d
        )
        iconView.alpha = when {
            connected -> 1f
            connecting -> 0.6f
            else -> 0.3f
        }
    }

    private fun applyBackground() {
        background = if (drawBg) {
            ShapeDrawableFactory.createCornerDrawable(
                DensityUtil.dp2pxFloat(context, 12f),
                ContextCompat.getColor(context, if (lightMode) R.color.white_20 else R.color.black_20)
            )
        } else {
            null
        }
    }

    companion object {
        private const val TAG = "LordaZoStateView"
    }
}
