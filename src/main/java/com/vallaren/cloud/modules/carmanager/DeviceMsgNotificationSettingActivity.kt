/*
 * Shows the push-notification switches for each message type of one device, identified by the sn
 * passed under the bundle key "date". refresh loads the switch list from the server into the
 * adapter. Toggles come back through itemListener to updateMsgSetting, which sends the new state
 * and writes it into the item only once the server accepts it. Whether the system allows
 * notifications for the app is read in initViews and again in onRestart, and the adapter is told
 * to enable or disable its rows to match.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.DeviceMsgNotificationSettingActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.adapter.DeviceMsgNotificationSettingAdapter
import com.vallaren.cloud.modules.carmanager.bean.DeviceMsgNotificationSettingBean
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.PermissionUtils
import app.config.ThemeManager
import app.toast2.ToastUtils

class DeviceMsgNotificationSettingActivity : BaseActivityNew(), View.OnClickListener {
    private lateinit var binding: DeviceMsgNotificationSettingActivityBinding
    /**
     * Mirrors the system setting as last read by refreshNotificationState; nothing else writes it.
     */
    private var notificationsEnabled = false
    override fun createContentView(): View? {
        applyStatusBarStyle()
        binding = DeviceMsgNotificationSettingActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Stays empty when the bundle carries no "date" key, and that empty sn is then sent to both
     * server calls.
     */
    private var deviceSn = ""
    override fun setEventListener() {
        super.setEventListener()
        binding.backIcon.setOnClickListener(this)
        // Routes each switch change to updateMsgSetting; clearEventListener sets it back to null.
        adapter.checkedListener = itemListener
    }

    override fun refresh() {
        super.refresh()

        showLoadingDialog()

        // The response data arrives untyped and is cast to a list of
        // DeviceMsgNotificationSettingBean below.
        CarManager.getPushSettingList(deviceSn, object : RequestCallback<Any?>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(it: ResultSupport<Any?>) {
                if (isFinishing) return
                dismissLoading()
                // A null payload dismisses the loading dialog but leaves the adapter's current
                // rows as they are.
                val list = it.getData() as List<DeviceMsgNotificationSettingBean>? ?: return
                adapter.setList(list)
            }
        })
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // The "date" key holds the device sn. It must stay the same as in start() and
        // saveState.
        deviceSn = bundle.getString("date", deviceSn)
    }

    override fun initViews() {
        super.initViews()
        // The adapter's rows are enabled or disabled before its list arrives from refresh.
        refreshNotificationState()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Uses the car's name, or its skuName when the name is empty; if no car matches the sn,
        // the subtitle keeps its layout text.
        CarManager.getInstance().getCarBySn(deviceSn)?.let {
            binding.subTitle.text = if (TextUtils.isEmpty(it.name)) it.skuName else it.name
        }
        if (ThemeManager.getInstance().isDarkMode()) {
            binding.parentView.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.backIcon.setOnClickListener(null)
        adapter.checkedListener = null
    }

    private fun refreshNotificationState() {
        notificationsEnabled = PermissionUtils.areNotificationsEnabled(applicationContext)
        adapter.setItemsEnabled(notificationsEnabled)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backIcon -> {
                finish()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Re-reads the permission after returning from another screen, such as the system
        // notification settings, so the rows follow a change made there.
        refreshNotificationState()
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("date", deviceSn)
    }

    /**
     * Every switch change goes through this listener, whether the user turned the switch on or
     * off.
     */
    private val itemListener = object : DeviceMsgNotificationSettingAdapter.OnItemCheckedListener {
        override fun onCheckedChanged(item: DeviceMsgNotificationSettingBean, isChecked: Boolean) {
            updateMsgSetting(item, isChecked)
        }
    }

    private fun updateMsgSetting(item: DeviceMsgNotificationSettingBean, isChecked: Boolean) {
        // Example: an item with isOpen = true reported as checked is ignored, so only real changes
        // reach the server.
        if (item.isOpen == isChecked) return
        showLoadingDialog()
        CarManager.setDevicePushSetting(deviceSn,
            item.msgType,
            isChecked,
            object : RequestCallback<String?>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                    // item.isOpen still holds the old value here, so redrawing the row moves the
                    // switch back to what the server has.
                    adapter.refreshItem(item)
                }

                override fun onResult(result: ResultSupport<String?>) {
                    if (isFinishing) return
                    dismissLoading()
                    // The local state changes only after success; the row already shows the new
                    // position from the user's tap.
                    item.isOpen = isChecked
                }
            })
    }

    /**
     * Property initializers run at construction, so this adapter exists before createContentView,
     * setEventListener or initViews use it.
     */
    private val adapter = DeviceMsgNotificationSettingAdapter()

    companion object {
        fun start(context: Context, sn: String) {
            val bundle = Bundle()
            bundle.putString("date", sn)
            context.startActivity(NavigationUtils.createIntentWithBundle(context, DeviceMsgNotificationSettingActivity::class.java, bundle))
        }
    }
}
