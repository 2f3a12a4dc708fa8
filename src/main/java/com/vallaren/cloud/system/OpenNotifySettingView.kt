/*
 * Shows a banner with a button that opens the app's settings while notifications are disabled, and
 * hides itself once they are enabled. The state is read at construction and checked again each
 * time the window becomes visible, such as when the user returns from settings. Only a real change
 * calls the listener, updates visibility and, if the XML flag allows it, shows the notification
 * dialog.
 */
package com.vallaren.cloud.system

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.OpenNofitySettingViewBinding
import com.vallaren.cloud.dialog.NotificationDialog
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DeviceSettingsHelper
import com.vallaren.utils.NetworkUtils

/**
 * 通知设置入口ui
 *
 */
class OpenNotifySettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: OpenNofitySettingViewBinding
    private var dialogEnable: Boolean
    private var isNotify: Boolean
    private var onNotifyListener: ((notify: Boolean) -> Unit)? = null

    init {
        // Inflated with attachToRoot true, so the returned view is this layout and the binding is
        // bound to it.
        binding =
            OpenNofitySettingViewBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.open_nofity_setting_view, this, true)
            )

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OpenNotifySettingView)
        // Index 0 is the first attribute in the styleable; it defaults to false when absent.
        dialogEnable = typedArray.getBoolean(0, false)
        typedArray.recycle()

        binding.newNotifyOpenBtn.setOnClickListener {
            openNotificationSettings(context,it)
        }

        // Seeds the last known state; the listener is not called for this first read.
        isNotify = NetworkUtils.isNotificationEnabled(context)
        this.visibility = if(isNotify) View.GONE else VISIBLE
        setColorMode(ThemeManager.getInstance().isLightMode())
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if(visibility == View.VISIBLE) {
            val isEnabled = NetworkUtils.isNotificationEnabled(getContext())
            // Unchanged state returns early, so repeated visibility events do nothing.
            if (isNotify == isEnabled) return
            isNotify = isEnabled
            onNotifyListener?.invoke(isNotify)
            this.setVisibility(if (isEnabled) View.GONE else View.VISIBLE)
            // The dialog shows only on a change to disabled, never for the first read in init.
            if (!isNotify && dialogEnable) getNotifyDialog().show(context)
        }
    }

    /**
     * 设置颜色模式
     */
    fun setColorMode(isLightMode: Boolean) {
        if (isLightMode) {
            binding.nofitySettingLayout.background = DisplayViewUtils.getDrawableCompat(context, R.drawable.rect_bg_light2_r10)
        } else {
            binding.nofitySettingLayout.background = DisplayViewUtils.getDrawableCompat(context, R.drawable.rect_000_r10)
        }
    }


    private fun openNotificationSettings(context: Context,view: View) {
        DeviceSettingsHelper.openAppSettings(context)
    }

    private val notifyDialog by lazy {
        NotificationDialog.getInstance()
    }

    /**
     * The JVM name keeps this from clashing with the getter generated for the delegated
     * notifyDialog property.
     */
    @JvmName("notifyDialogInstance") private fun getNotifyDialog() = notifyDialog

    fun setOnNotifyListener(onNotify: ((notify: Boolean) -> Unit)?) {
        onNotifyListener = onNotify
    }

}
