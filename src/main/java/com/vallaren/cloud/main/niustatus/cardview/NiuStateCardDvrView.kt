/*
 * Shows the driving recorder's state on a card: updateStatus maps the numeric status from
 * DrivingRecorderManager to a text, an optional left icon and a text colour on one TextView.
 * Redraws after attach, a recorder event or a network change first ask the manager to refresh its
 * status, while a theme change only redraws. Events arrive from the default EventBus on the main
 * thread, and only while the view is attached to a window.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.ResourceUtils2
import app.config.ThemeManager
import app.event.AvailabilityFlag
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.event.type.MessageEvent

/**
 * 行车记录仪状态卡片
 */
@SuppressLint(value = ["ViewConstructor"])
class NiuStateCardDvrView : NiuStateCardChildCardView2 {
    private val tag = "NiuStateCardDvrView"

    /**
     * One TextView carries both the status text and its left compound icon.
     */
    private val statusText: TextView

    constructor(context: Context, cardBean: NiuStateCardBean2) : super(context, cardBean) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.niu_state_card_dvr_card_view, this)
        bindViews(rootView)
        statusText = rootView.findViewById(R.id.cardDvrStatusTv)
    }

    /**
     * Status 1 gives a text with a green check, 2 a grey text with no icon, and 3 or 4 a text with
     * the default failure icon. Any other value clears both text and icon. For example, status 3
     * keeps icon_device_fail and, in light mode, uses dark_text_color.
     */
    private fun updateStatus() {
        var textResId = 0
        var drawableResId = R.mipmap.icon_device_fail

        val status = DrivingRecorderManager.getStatus()
        when (status) {
            1 -> {
                textResId = R.string.N_293_C_20
                drawableResId = R.mipmap.icon_checked_green
            }
            2 -> {
                drawableResId = 0
                textResId = R.string.N_14_C_20
            }
            3 -> {
                textResId = R.string.Text_1611_L
            }
            4 -> {
                textResId = R.string.Text_1610_L
            }
            else -> {
                drawableResId = 0
            }
        }

        // Status 2 is grey in either theme. Every other status follows the dark-mode setting read
        // at call time.
        val textColor = if (status == 2) {
            R.color.main_grey_txt_color
        } else if (ThemeManager.getInstance().isDarkMode()) {
            R.color.light_text_color
        } else {
            R.color.dark_text_color
        }

        val tag = statusText.tag
        val resourceKey = textResId + drawableResId + textColor
        if (tag is Int && resourceKey == tag) {
            statusText.tag = resourceKey
            return
        }

        // The colour is applied only when there is text, so an empty status leaves the earlier
        // colour in place.
        if (textResId == 0) {
            statusText.text = ""
        } else {
            statusText.setText(textResId)
            statusText.setTextColor(ResourceUtils2.getColorById(textColor))
        }

        if (drawableResId == 0) {
            statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            statusText.setCompoundDrawablesWithIntrinsicBounds(DisplayViewUtils.getDrawableCompat(context, drawableResId), null, null, null)
        }
    }

    /**
     * Connection state is checked at tap time, so the destination follows the recorder's current
     * link rather than the status last drawn.
     */
    override fun onCardClick(v: View) {
        if (DrivingRecorderManager.isConnectedToRecorder(context)) {
            ActivityNavigator.openDrivingRecorderMain(context.applicationContext)
        } else {
            ActivityNavigator.openDrivingRecorderConnection(context.applicationContext)
        }
    }

    /**
     * Refreshes the manager's status before the first draw after attachment.
     */
    override fun onPostAttach() {
        super.onPostAttach()
        DrivingRecorderManager.updateStatus(context.applicationContext)
        updateStatus()
    }

    override fun updateTextColor(isLightMode: Boolean) {
        super.updateTextColor(isLightMode)
        updateStatus()
    }

    /**
     * Paired with the unregister in onDetachedFromWindow, so both subscribers below receive events
     * only between these two calls.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDvrStatusChangedEvent(event: MessageEvent) {
        // Hands the event type to the manager to update its status before the card redraws from
        // it.
        DrivingRecorderManager.updateStatus(context.applicationContext, event.eventType)
        updateStatus()
    }

    /**
     * 网络状态变化
     *
     * @param networkConnectStateEvent 网络连接网状态变化通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(networkConnectStateEvent: AvailabilityFlag) {
        if (Logger2.isEnabled()) {
            Logger2.log(tag, "onNetworkConnectStateEvent available:" + networkConnectStateEvent.available)
        }
        // The availability value is only logged; the refresh runs whether the network came up or
        // went down.
        DrivingRecorderManager.updateStatus(context.applicationContext)
        updateStatus()
    }

    override val isAvailable: Boolean
        get() = true

    override fun showNormalAlpha(productType: String) {
        super.showNormalAlpha(productType)
    }

    override fun updateCardBean(newCardBean2: NiuStateCardBean2): Boolean {
        return super.updateCardBean(newCardBean2)
    }

    /**
     * Lazy cache of findViewById results keyed by id. Ids that are not found are not stored, so
     * they are searched again until found; clearCache empties the map.
     */
    var dvrViewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearCache() {
        dvrViewCache.clear()
    }

    fun getCachedView(i: Int): View? {
        var view = dvrViewCache[i]
        if (view == null) {
            view = findViewById(i)
            if (view != null) {
                dvrViewCache[i] = view
            }
        }
        return view
    }
}
