/*
 * Shows a status card holding a BLE state view and a GPS/GSM signal view, and decides from a
 * RidingState which of the two to show. refreshCarState is the main entry point: it derives three
 * flags, sets the margin and visibility of both child views, and hides the whole card when neither
 * is shown. BLE connection callbacks reach the BLE view only while that view is visible.
 * setLightColor re-runs refreshCarState with the shared car state from LinkRidingDataHandler, so
 * the layout stays correct after a theme change.
 */
package com.vallaren.cloud.modules.riding.widget

import android.content.Context
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.common.Supplier
import com.vallaren.cloud.main.niustatus.view.LordaZoStateView
import com.vallaren.cloud.main.niustatus.view.CarStateGpsGsmView2
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler
import com.vallaren.cloud.modules.riding.util.RidingState
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import log.Logger2

class SignalWidget : CardView {
    private val bleStateView: LordaZoStateView
    private val gpsGsmView: CarStateGpsGsmView2

    private var lightMode = false

    /**
     * Memo used by findCachedViewById; entries stay until clearViewCache is called.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Both constructors do the same setup, so a change to one must be copied to the other.
     */
    constructor(context: Context) : super(context) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.link_riding_signal_widget, this)
        bleStateView = rootView.findViewById(R.id.lordaZoStateView)
        gpsGsmView = rootView.findViewById(R.id.carStateGpsGsmView)
        bleStateView.drawBg = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.link_riding_signal_widget, this)
        bleStateView = rootView.findViewById(R.id.lordaZoStateView)
        gpsGsmView = rootView.findViewById(R.id.carStateGpsGsmView)
        bleStateView.drawBg = false
    }

    /**
     * Events that arrive while the BLE view is hidden are logged and dropped, not queued; a newly
     * shown view catches up only through the updateIcon call that refreshCarState posts.
     */
    fun onBleConnectError(errorState: Short, niuBleException: NiuBleException?) {
        Logger2.info(
            "SignalWidget",
            "onBleConnectErrorStateCallback  " + bleStateView.visibility + "  " + errorState
        )
        if (bleStateView.isVisible) {
            bleStateView.onConnectError(errorState, niuBleException)
        }
    }

    /**
     * Uses the same visibility gate as onBleConnectError.
     */
    fun onBleConnectStateChanged(connectionState: Short, reason: Short) {
        Logger2.info("SignalWidget", "onBleConnectStateChanged  " + bleStateView.visibility + " " + connectionState)
        if (bleStateView.isVisible) {
            bleStateView.onConnectStateChange(connectionState, reason)
        }
    }

    /**
     * The flags are recomputed from scratch on each call, and showGps is true whenever showGsm is,
     * so GSM is never shown without the GPS view. Example: voice enabled, BLE connected and paired
     * gives showBle false; map visible, started, stepCount 5 and a valid cache give showGsm false;
     * unlocked with pointCount 0 still gives showGps true, so only the GPS view shows, with a 12dp
     * left margin.
     */
    fun refreshCarState(carState: RidingState) {
        // ble
        val showBle = carState.voiceEnabled &&
                (!LinkRidingDataHandler.instance.isBleConnected ||
                        !LordaZoManager.getInstance().isPaired)
        // gsm
        val showGsm = carState.mapVisible &&
                (!carState.started ||
                        carState.stepCount == 0 ||
                        LocalCacheAdapter.isExpiredEffective())
        // gps
        val showGps = showGsm ||
                (carState.mapVisible &&
                        (carState.locked ||
                                carState.pointCount == 0))
        if (Logger2.isDebug()) {
            Logger2.debug(
                "SignalWidget",
                "refreshCarState  ble=" + showBle + "  gsm=" + showGsm + "  gps=" + showGps + " ${gpsGsmView.visibility}",
            )
        }
        // Captured before any visibility change: it is true only when the BLE view goes from
        // hidden to shown, and it triggers the delayed icon update at the end.
        val changeBle = showBle && !bleStateView.isVisible
        // The params object is edited in place. With the BLE view beside it, the GPS view sits
        // flush (0); on its own it gets 12dp.
        val layoutParams = gpsGsmView.layoutParams as ViewGroup.MarginLayoutParams
        if (showGps) {
            layoutParams.leftMargin = if (showBle) {
                0
            } else {
                DensityUtil.dp2px(context, 12f)
            }
            gpsGsmView.showGsm = showGsm
        }
        // Setting the params back requests a layout, but only while the view is already shown. A
        // hidden view picks up the edited margin when the visibility change below lays it out.
        if (gpsGsmView.isVisible) {
            gpsGsmView.layoutParams = layoutParams
        }
        if (showBle) {
            if (!bleStateView.isVisible) {
                bleStateView.isVisible = true
            }
        } else {
            if (bleStateView.isVisible) {
                bleStateView.isVisible = false
            }
        }
        if (showGps) {
            gpsGsmView.isVisible = true
            // A locked state reports GPS status together with the started flag; otherwise the
            // signal readings are reset through updateSignal.
            if (carState.locked) {
                gpsGsmView.setGpsStatus(true, carState.started)
            } else {
                gpsGsmView.updateSignal(0, 0, false)
            }
        } else {
            gpsGsmView.isVisible = false
        }
        // The card is hidden when neither child is shown, and this also makes setLightColor skip
        // its refresh until the card appears again.
        isVisible = bleStateView.isVisible || gpsGsmView.isVisible
        if (changeBle) {
            // The update is posted 50 ms later instead of being called now, so it runs after the
            // view has just been made visible.
            postDelayed({ bleStateView.updateIcon() }, 50)
        }
    }

    /**
     * Stores the mode, recolors the card and the BLE view, then re-runs refreshCarState only if
     * the card is visible. A hidden card gets its layout on the next refreshCarState call.
     */
    fun setLightColor(lightMode: Boolean) {
        this.lightMode = lightMode
        val card = if (lightMode) Color.WHITE else DisplayViewUtils.getColorCompat(context, R.color.color_303133)
        setCardBackgroundColor(card)
        bleStateView.setLightMode(lightMode)
        if (isVisible) {
            refreshCarState(LinkRidingDataHandler.instance.carState)
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Hits come from viewCache. A miss searches the view tree and caches only non-null results, so
     * an absent id is searched again on each call. Cached views stay until clearViewCache, even if
     * they are removed from the tree.
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * The supplier goes straight to the BLE view; null is passed on unchanged.
     */
    fun setBleOuterClickCallback(outerNoneClickCallback: Supplier<Boolean>?) {
        bleStateView.setOuterClickCallback(outerNoneClickCallback)
    }

}
