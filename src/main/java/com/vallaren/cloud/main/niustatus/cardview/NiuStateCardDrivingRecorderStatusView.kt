/*
 * Driving-recorder card whose message view shows the recorder status as text plus a trailing icon.
 * refreshState reads DrivingRecorderManager.getStatus() and runs after a successful bindCarInfo
 * and on each AvailabilityFlag event, which first asks the manager to update its status. The view
 * is subscribed to EventBus only while attached to a window. A click opens the recorder main
 * screen when a recorder is connected, and the connection screen otherwise.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.event.AvailabilityFlag
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 行车记录仪视图
 */
class NiuStateCardDrivingRecorderStatusView(context: Context) : NiuStateCardChildCardView(
    context, "CARD_0016"
) {

    init {
        // The message view is set to wrap its content, with 4dp between the text and its icon, in
        // bold.
        val container =  LayoutInflater.from(context).inflate(R.layout.niu_state_card_child_simple_layout, this)
        bindViews(container)
        requireMessageTv().run {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            compoundDrawablePadding = DensityUtil.dp2px(context,4F)
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun onCardClick(v: View) {
        if (DrivingRecorderManager.isConnectedToRecorder(context)) {
            ActivityNavigator.openDrivingRecorderMain(context.applicationContext)
        } else {
            ActivityNavigator.openDrivingRecorderConnection(context.applicationContext)
        }
    }

    override fun bindCarInfo(carManageBean: CarManageBean?): Boolean {
        // The state is refreshed only when the parent bind succeeds; a false result is passed on
        // without touching the message.
        return if (super.bindCarInfo(carManageBean)) {
            refreshState()
            true
        } else {
            false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration must stay paired with unregistering on detach, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(networkConnectStateEvent: AvailabilityFlag) {
        if (Logger.isDebugEnabled()) {
            Logger.d(
                TAG, "onNetworkConnectStateEvent available:" + networkConnectStateEvent.available
            )
        }
        // The manager's status is updated before refreshState so that the redraw reads the new
        // value.
        DrivingRecorderManager.updateStatus(context.applicationContext)
        refreshState()
    }

    override fun applyColorMode(isLightMode: Boolean) {
        super.applyColorMode(isLightMode)
        setDescMessageTextColor(isLightMode)
    }

    /**
     * 刷新状态
     */
    fun refreshState() {
        // The failure icon is the default, so statuses 3 and 4 show their text with it; 1 uses the
        // green check and 2 the offline icon. Status -1 clears both the text and the icon, and any
        // other value returns early, leaving the previous text and icon in place.
        Logger.d(TAG,"refreshDrivingRecorderState ${DrivingRecorderManager.getStatus()}")
        val messageTv = requireMessageTv()
        var drawableRes = R.mipmap.icon_device_fail
        when (DrivingRecorderManager.getStatus()) {
            1 -> {
                messageTv.text = context.getString(R.string.Text_1650_L)
                drawableRes = R.mipmap.icon_checked_green
            }
            4 -> {
                messageTv.text = context.getString(R.string.Text_1610_L)
            }
            3 -> {
                messageTv.text = context.getString(R.string.Text_1611_L)
            }
            2 -> {
                messageTv.text = context.getString(R.string.Text_1612_L)
                drawableRes = R.mipmap.icon_device_offline
            }
            -1 -> {
                messageTv.text = ""
                drawableRes = 0
            }
            else -> {
                return
            }
        }
        // A zero resource, set only for status -1, removes all compound drawables; any other icon
        // goes in the right-hand slot.
        if(drawableRes == 0){
            messageTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }else {
            messageTv.setCompoundDrawablesWithIntrinsicBounds(
                null, null, DisplayViewUtils.getDrawableCompat(
                    context, drawableRes
                ), null
            )
        }
    }

    companion object{
        private const val TAG = "NiuStateCardDrivingRecorderStatusView"
    }
}
