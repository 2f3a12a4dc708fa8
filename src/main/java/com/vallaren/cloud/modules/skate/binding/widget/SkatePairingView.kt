/*
 * Custom layout for the pairing confirmation screen, which listens to the LordaZoManager singleton
 * for connection state changes and pairing confirmation results. It registers itself in
 * onFinishInflate and unregisters in onDetachedFromWindow, so binding is usable only after
 * inflation. A confirmation success swaps the loading indicator for a status view and, one second
 * later, asks the host listener to go to STEP_SECOND. A failure shows a toast and finishes the
 * hosting Activity after 300 ms. Connection state 6 can pop a notice dialog while the host is at
 * step 0, and state 4 dismisses it; step changes reach the host only after it calls setOnNextStep.
 */
package com.vallaren.cloud.modules.skate.binding.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.blesdk.ble.BleConnectionManager
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.SkatePairingViewBinding
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoPairingConfirmCallback
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.skate.binding.utils.ScooterBindDialogs
import com.vallaren.cloud.modules.skate.binding.utils.SkateColors
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader

/***
 *
 * 绑定流程1,2,3 UI封装ConstraintLayout
 */
class SkatePairingView: ConstraintLayout, ConnectStateCallback, LordaZoPairingConfirmCallback{
    /**
     * Assigned in onFinishInflate; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SkatePairingViewBinding
    private var nextStepListener: PairingStepListener? = null
    /**
     * Notice dialog raised by a state-6 change; it is kept so a second one is not stacked and so
     * state 4 can dismiss it.
     */
    private var dialog: Dialog? = null
    /**
     * True only in the one-second window between a confirmation success and the STEP_SECOND
     * callback.
     */
    private var pairingConfirmed = false

    val isPairingConfirmed: Boolean
        get() = pairingConfirmed

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SkatePairingViewBinding.bind(this)
        LordaZoManager.getInstance().addConnectListener(this)
        LordaZoManager.getInstance().setPairingConfirmCallback(this)
        binding.skatePairingLoading.startLoading()
    }

    /**
     * In light mode the layout colors are left unchanged; otherwise the four apply texts get the
     * dark text color.
     */
    fun applyTextColor() {
        if (ThemeManager.getInstance().isLightMode()) {
            return
        }
        val color = SkateColors.getDarkTextColor(context)
        binding.skatePairingApplyHintText.setTextColor(color)
        binding.skatePairingApplyText.setTextColor(color)
        binding.ebikePairingApplyHintText.setTextColor(color)
        binding.ebikePairingApplyText.setTextColor(color)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Undoes both registrations from onFinishInflate so the manager stops calling into a
        // detached view.
        LordaZoManager.getInstance().removeConnectListener(this)
        LordaZoManager.getInstance().setPairingConfirmCallback(null)
        binding.skatePairingLoading.stopLoading()
    }

    /**
     * 绑定确认后根据车辆显示滑板车/电动车确认页面图
     */
    fun setCarDisPlay(carType:String) {
        // E-bikes get a static drawable chosen by theme, while other types load the raw skate
        // resource through ImageLoader; the hidden group is set INVISIBLE rather than GONE, so it
        // still takes up its space in the ConstraintLayout.
        if (CarType.isEBike(carType)){
            DisplayViewUtils.setVisibilityIfChanged(binding.ebikePairingGroup, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(binding.skatePairingGroup, View.INVISIBLE)
            binding.ebikePairingImage.setImageResource(if (ThemeManager.getInstance().isLightMode()) R.drawable.ic_ebike_pair else R.drawable.ic_ebike_pair_d)
        }else{
            DisplayViewUtils.setVisibilityIfChanged(binding.ebikePairingGroup, View.INVISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(binding.skatePairingGroup, View.VISIBLE)
            ImageLoader.getInstance().displayResource(context, R.raw.skate_bind_confirm, binding.skatePairingImage)
        }
    }

    fun setOnNextStep(nextStep: PairingStepListener) {
        this.nextStepListener = nextStep
    }

    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        // Only states 6 and 4 are acted on; every other state is ignored.
        if (state.toInt() == 6) {
            // The dialog appears only when reason is not 1, BleConnectionManager reports the old
            // state as unsupported, the host is at step 0 and no dialog is already showing; with
            // no listener set, currentStep is null, which differs from 0, so it also returns
            // early.
            if (reason.toInt() != 1 && BleConnectionManager.isUnsupportedState(oldState)) {
                if (nextStepListener?.currentStep != 0) {
                    return
                }
                if (dialog?.isShowing == true) {
                    return
                }
                dialog = ScooterBindDialogs.showNoticeDialog(context as Activity)
            }
        } else if (state.toInt() == 4) {
            // The listener is cleared before dismissing, so this dismissal does not trigger
            // whatever dismiss listener the dialog carries.
            dialog?.setOnDismissListener(null)
            dialog?.dismiss()
        }
    }

    override fun onLordaZoPairingConfirmStart() {}

    override fun onLordaZoPairingConfirmSuccess() {
        binding.skatePairingLoading.stopLoading()
        DisplayViewUtils.setVisibilityIfChanged(binding.skatePairingLoading, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(binding.skatePairingStatus, View.VISIBLE)
        pairingConfirmed = true
        // The runnable runs on the main thread after 1000 ms and resets pairingConfirmed just
        // before the step change.
        postDelayed({
            pairingConfirmed = false
            nextStepListener?.onNextStep(PairingStepListener.STEP_SECOND)
        }, 1000)
    }

    override fun onLordaZoPairingConfirmFail(e: NiuBleException?) {
        if (e != null) {
            ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(context, e))
        } else {
            ToastUtils.show(R.string.A_192_C_20)
        }
        // Requires the view's context to be an Activity, as in onConnectStateChanged.
        val activity = context as Activity
        // Finishing is deferred 300 ms and skipped if the Activity is already finishing.
        postDelayed({
            if (!activity.isFinishing) {
                activity.finish()
            }
        }, 300)
    }

    override fun onConnectErrorStateCallback(mac: String, errorState: Short, e: NiuBleException?) {}
}
