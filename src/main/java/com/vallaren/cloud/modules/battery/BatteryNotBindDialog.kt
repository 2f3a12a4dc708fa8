/*
 * Shows a dialog about unbound batteries for the device `sn`, sized to the screen width minus 32dp
 * and dismissable by touching outside. Click listeners and the EventBus subscription are attached
 * in show() and removed in dismiss(), so they are live only while the dialog is on screen. Closing
 * it, by the close icon or by Back, stores a close time for `sn`. Tapping bind picks a bind screen
 * from `batteryBindStates`, and the scan button opens the QR scanner. Car-management events of
 * type 100, or type 10 for a battery product, close it. The nested LocalLinearLayout caches child
 * lookups and limits its own height.
 */
package com.vallaren.cloud.modules.battery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.event.CarManageEvent
import com.vallaren.cloud.R
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.modules.battery.bean.BatteryBindStateBean
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.utils.DensityUtil as DensityUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BatteryNotBindDialog(
    context: Context,
    private val sn: String, private val batteryBindStates: List<BatteryBindStateBean>
) : BaseDialog(context, R.style.my_dialog), View.OnClickListener {

    private val closeView: View
    private val toBindButton: View
    private val scanQrButton: View

    init {
        val displayView = LayoutInflater.from(context).inflate(R.layout.battery_not_bind_tip_dialog, null)
        // Width example: a 1080px display at density 3 gives 1080 − 96 = 984px.
        setContentView(displayView, ViewGroup.LayoutParams(DensityUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, 32f), ViewGroup.LayoutParams.WRAP_CONTENT))
        setCanceledOnTouchOutside(true)
        closeView = displayView.findViewById(R.id.closeDialogImg)
        toBindButton = displayView.findViewById(R.id.btnToBind)
        scanQrButton = displayView.findViewById(R.id.btnScanQrCode)
    }

    class LocalLinearLayout : LinearLayout {
        private val maxHeight = DensityUtils.dp2px(context, 160f)
        constructor(context: Context) : super(context) {}
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

        /**
         * Entries are never checked again after they are stored, so call clearViewCache after
         * children are replaced. Otherwise a stale view is returned.
         */
        val viewCache: MutableMap<Int, View> = LinkedHashMap()

        fun clearViewCache() {
            viewCache.clear()
        }

        /**
         * A null result is not cached, so an id that is not present causes a new findViewById on
         * every call.
         */
        fun findCachedView(id: Int): View? {
            var view = viewCache[id]
            if (view == null) {
                view = findViewById<View>(id)
                if (view != null) {
                    viewCache[id] = view
                }
            }
            return view
        }

        // Caps the layout height at 160dp
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // After the height is set to maxHeight, the next call sees h == maxHeight, which fails
            // `h > maxHeight`, so there is no loop. The parent must supply MarginLayoutParams for
            // the cast.
            if (h != oldh && h > maxHeight) {
                val layoutParams = getLayoutParams() as MarginLayoutParams
                layoutParams.height = maxHeight
                setLayoutParams(layoutParams)
            }
        }

    }

    /**
     * Reverses what show() attached.
     */
    override fun dismiss() {
        super.dismiss()
        closeView.setOnClickListener(null)
        toBindButton.setOnClickListener(null)
        scanQrButton.setOnClickListener(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back records the close time just as the close icon does. An outside-touch cancel does
        // not reach this line.
        AppDataStore.saveBatteryBindTipCloseTime(sn)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.closeDialogImg -> {
                dismiss()
                AppDataStore.saveBatteryBindTipCloseTime(sn)
            }
            R.id.btnToBind -> {
                // The loop keeps the last unbound entry. For example, [bound, A unbound, B
                // unbound] gives B.
                var product: BatteryBindStateBean? = null
                for (it in batteryBindStates) {
                    if (!it.isBind()) {
                        product = it
                    }
                }
                // Two or more entries open the list screen whether or not they are bound. A single
                // entry opens the bind screen only if it is unbound. An empty list does nothing.
                if (batteryBindStates.size >= 2) {
                    ActivityNavigator.openBatteryBindStateDefault(context, ArrayList(batteryBindStates))
                } else if (batteryBindStates.isNotEmpty() && product != null) {
                    ActivityNavigator.openBatteryBind(context, product.getBatteryNumber(), product.getBatterySku())
                }
            }
            R.id.btnScanQrCode -> {
                // The dialog stays open while the scanner runs.
                ActivityNavigator.openQrCodeScanner(context, "", "non_smart_batt")

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceOwnerChangedEvent(event: CarManageEvent) {
        // Events that arrive while the dialog is hidden are ignored.
        if (!isShowing) {
            return
        }
        Logger2.d("BatteryNotBindDialog", "onDeviceOwnerChangedEvent, " + event.eventType)
        if (event.eventType == 100) {
            dismiss()
        } else if (event.eventType == 10 && CarType.isBattery(event.carManageBean.getProductType())) {
            dismiss()
        }
    }

    override fun show() {
        super.show()
        closeView.setOnClickListener(this)
        toBindButton.setOnClickListener(this)
        scanQrButton.setOnClickListener(this)
        EventBus.getDefault().register(this)
    }

}
