/*
 * Lets the user pick one install device from a list handed in through the launch bundle, then
 * either binds it on the server or returns the choice to the caller. startForResult packs
 * deviceId, deviceType, the device list as JSON and a "from" flag into the bundle, and
 * restoreState unpacks them. refresh hands the list to initDeviceList, which shows either the
 * empty layout or the adapter. Row taps come back through onItemClick, which keeps at most one
 * Device flagged as selected in selectedDevice. The confirm button then reads fromType: 0 calls
 * bindDevice, and 1 puts the Device under "data" and finishes with RESULT_OK; saveState writes the
 * same keys back so the screen survives recreation.
 */
package com.vallaren.cloud.modules.carmanager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.AppManager
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.ChoseInstallDeviceActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.adapter.ChoseInstallDeviceAdapter
import com.vallaren.cloud.modules.carmanager.bean.InstallDeviceTypeBean
import com.vallaren.cloud.modules.carmanager.bean.NctBindSuccessBean
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import com.view.decoration.CommonDecoration
import app.config.ThemeManager
import app.common.JsonUtils
import app.toast2.ToastUtils

/**
 * 安装设备选择
 */
class ChoseInstallDeviceActivity : BaseActivityNew(), View.OnClickListener, ChoseInstallDeviceAdapter.ItemClickListener {
    private val viewBinding: ChoseInstallDeviceActivityBinding by lazy { ChoseInstallDeviceActivityBinding.inflate(layoutInflater) }
    /**
     * Read once when the activity is constructed; the adapter and applyDarkTheme both use this
     * value, so a theme change only shows on a new instance.
     */
    private val isDarkStyle = ThemeManager.getInstance().isDarkMode()
    private val adapter = ChoseInstallDeviceAdapter(isDarkStyle)

    /**
     * Filled only by restoreState from the "deviceList" JSON; it stays empty when that key is
     * absent, which initDeviceList shows as the empty layout.
     */
    private val deviceList = arrayListOf<InstallDeviceTypeBean.Device>()
    /**
     * Holds the row currently flagged as selected; null until the first tap or the single-device
     * auto-pick in initDeviceList.
     */
    private var selectedDevice: InstallDeviceTypeBean.Device? = null

    private var deviceId = ""
    private var deviceType = ""
    /**
     * Holds FROM_BIND (0) or FROM_SELECT (1) from the companion; any other value falls into the
     * select branch of onClick, because that branch only tests for 0.
     */
    private var fromType = 0//0绑定界面的,1选择安装的

    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun refresh() {
        super.refresh()
        // Rebuilds the list view from deviceList each time refresh runs; no network request is
        // made here.
        initDeviceList()
    }

    override fun initViews() {
        super.initViews()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addItemDecoration(CommonDecoration.ofSpacing(DensityUtils.dp2px(this, 5f)))

        // Starts dimmed, because nothing is selected yet; initDeviceList may brighten it again on
        // an auto-pick.
        setConfirmEnabled(false)

        // Reads fromType, so it reflects the launch mode only if restoreState has already filled
        // it.
        if (fromType == 1) {
            viewBinding.descTv.visibility = View.GONE
            viewBinding.confirmTv.text = getString(R.string.BT_01)
        }
        applyDarkTheme()
    }

    private fun applyDarkTheme() {
        if (!isDarkStyle) {
            return
        }

        viewBinding.choseInstallTitle.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.dark_text_color))
        viewBinding.contentRootView.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
        viewBinding.confirmLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_222222))
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.confirmTv.setOnClickListener(this)
        viewBinding.addCarTv.setOnClickListener(this)
        adapter.setItemClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.confirmTv.setOnClickListener(null)
        viewBinding.addCarTv.setOnClickListener(null)
        adapter.setItemClickListener(null)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        fromType = bundle.getInt("from")
        deviceId = bundle.getString("deviceId", "")
        deviceType = bundle.getString("deviceType", "")
        val deviceListData = bundle.getString("deviceList", "")
        // An empty or missing string leaves the current list untouched; a parse that yields null
        // does the same, so bad JSON ends in the empty state rather than a crash here.
        if (!TextUtils.isEmpty(deviceListData)) {
            val deviceList = JsonUtils.take<List<InstallDeviceTypeBean.Device>>(deviceListData)
            if (deviceList != null) {
                this.deviceList.clear()
                this.deviceList.addAll(deviceList)
            }
        }
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putInt("from", fromType)
        bundle.putString("deviceId", deviceId)
        bundle.putString("deviceType", deviceType)
        // Skipping an empty list keeps the key absent, which restoreState reads as "no devices",
        // the same result as an empty list.
        if (deviceList.isNotEmpty()) {
            bundle.putString("deviceList", JsonUtils.putWithTimeKey(deviceList))
        }
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1151_L)
    }

    /**
     * Changes only alpha and text color, not isEnabled, so the button still receives clicks while
     * dimmed; onClick shows a toast in that case instead.
     */
    private fun setConfirmEnabled(enable: Boolean) {
        if (enable) {
            viewBinding.confirmTv.alpha = 1f
            viewBinding.confirmTv.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
        } else {
            viewBinding.confirmTv.alpha = 0.4f
            viewBinding.confirmTv.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white_alpha40))
        }
    }

    override fun onClick(v: View?) {
        // When DisplayViewUtils.checkNetworkState() returns true, the click is dropped before
        // either button is handled.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v?.id) {
            R.id.confirmTv -> {
                // Covers a tap on the dimmed button before any row was picked.
                if (selectedDevice == null) {
                    ToastUtils.showToast(R.string.Text_1152_L)
                    return
                }
                if (fromType == 0) {
                    bindDevice()
                } else {
                    val intent = Intent()
                    // Puts the Device object itself into the extra, so the caller reads the same
                    // "data" key to get the chosen device back.
                    intent.putExtra("data", selectedDevice)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            R.id.addCarTv -> {
                NavigationUtils.openBindSelect(this)
            }
        }
    }

    override fun onItemClick(item: InstallDeviceTypeBean.Device, position: Int) {
        // Tapping the row that is already selected does nothing; there is no way to clear the
        // selection by tapping again.
        if (selectedDevice == item) {
            return
        }
        // Only the first selection brightens the button; later taps only move the selection, so it
        // can never go back to null through this path.
        if (selectedDevice == null) {
            setConfirmEnabled(true)
        }
        // Clears the old flag before setting the new one, so at most one Device reports selected;
        // the full refresh redraws both rows.
        selectedDevice?.setSelected(false)
        item.setSelected(true)
        selectedDevice = item
        adapter.notifyDataSetChanged()
    }

    private fun bindDevice() {
        // The dialog stays up until one of the callbacks below dismisses it.
        showLoadingDialog()
        // 先显示一个loading
        CarManager.bindNctGova(
            deviceId, selectedDevice?.sn
                ?: "", deviceType, object : RequestCallback<NctBindSuccessBean>() {
                override fun onFailure(msg: String, status: Int) {
                    // Once finish() has been called, the callback leaves the dialog and screen
                    // alone.
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<NctBindSuccessBean>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // The ordering matters: the card-insert device-type screen is closed first,
                    // then the success screen opens with the server's sn and prodtype. Missing
                    // values fall back to an empty sn and to the deviceType passed in, and this
                    // screen finishes last.
                    NavigationUtils.registerBindActivities()
                    // 关闭插卡绑定页面
                    AppManager.finishActivity(TyChoseInstallDeviceTypeActivity::class.java)
                    //成功后直接跳转绑定成功的页面
                    TyBindSuccessActivity.start(
                        applicationContext,
                        deviceId,
                        result.getData()?.sn ?: "",
                        result.getData()?.prodtype ?: deviceType
                    )
                    finish()
                }
            })
    }

    private fun showEmptyState() {
        viewBinding.emptyLayout.visibility = View.VISIBLE
        viewBinding.recyclerView.visibility = View.GONE
    }

    /**
     * 初始化设备列表
     */
    private fun initDeviceList() {
        // For an empty list the adapter never gets data, and the recycler view is hidden behind
        // the empty layout.
        if (deviceList.isEmpty()) {
            showEmptyState()
        } else {
            // 只有一个设备, 并且支持插卡绑定，自动选择
            if (deviceList.size == 1) {
                val device = deviceList[0]
                // 可插卡绑定
                if (device.canBind) {
                    // 只有一个设备，自动设置为选中状态
                    selectedDevice = device
                    device.setSelected(true)
                    setConfirmEnabled(true)
                }
            }
            // The adapter receives the same Device objects, so setSelected calls made here and in
            // onItemClick show up in its rows.
            adapter.setData(deviceList)
        }
    }

    override fun onDestroy() {
        // Clears the flag on the chosen Device so the object no longer reports selected after this
        // screen is gone.
        selectedDevice?.setSelected(false)
        super.onDestroy()
    }

    companion object {
        /**
         * These values must match the 0/1 checks on fromType in initViews and onClick.
         */
        private const val FROM_BIND = 0
        private const val FROM_SELECT = 1

        fun startWithoutResult(context: Activity, deviceList: List<InstallDeviceTypeBean.Device>?, deviceId: String, deviceType: String) {
            // Sends request code 0 through startForResult; the "from" flag, not the launch method,
            // decides whether a result is set.
            startForResult(context, deviceId, deviceType, deviceList, FROM_BIND, 0)
        }

        fun startSelectForResult(activity: Activity, deviceId: String, deviceType: String, deviceList: List<InstallDeviceTypeBean.Device>?, requestCode: Int) {
            startForResult(activity, deviceId, deviceType, deviceList, FROM_SELECT, requestCode)
        }

        fun startForResult(activity: Activity, deviceId: String, deviceType: String, deviceList: List<InstallDeviceTypeBean.Device>?, from: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("deviceType", deviceType)
            // Null or empty lists are not stored. restoreState then treats the key as absent.
            if (deviceList?.isNotEmpty() == true) {
                bundle.putString("deviceList", JsonUtils.putWithTimeKey(deviceList))
            }
            bundle.putInt("from", from)
            // The bundle keys here must match those in restoreState and saveState.
            activity.startActivityForResult(NavigationUtils.createIntentWithBundle(activity, ChoseInstallDeviceActivity::class.java, bundle), requestCode)
        }
    }
}
