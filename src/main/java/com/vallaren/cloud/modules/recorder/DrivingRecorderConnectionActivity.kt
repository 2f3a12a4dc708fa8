/*
 * Guides the user to join the driving recorder's Wi-Fi. The screen shows the recorder's Wi-Fi name
 * and password from the view model alongside the phone's current Wi-Fi name. As soon as
 * DrivingRecorderManager reports a connection, it opens the recorder main page and closes itself.
 * initValue wires LiveData observers and then requests the recorder info. refresh, a permission
 * grant with code 4 and every AvailabilityFlag event call getCurrentWifiName, whose result reaches
 * the wifiName observer and the connection check. EventBus registration in setEventListener is
 * paired with unregistering in clearEventListener.
 */
package com.vallaren.cloud.modules.recorder

import android.os.Bundle
import android.view.View
import app.config.ThemeManager
import app.event.AvailabilityFlag
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.DrivingRecorderConnectionActivityBinding
import com.vallaren.cloud.modules.recorder.model.DrivingRecorderViewModel
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.StringUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrivingRecorderConnectionActivity :
    BaseMVVMActivity<DrivingRecorderConnectionActivityBinding, DrivingRecorderViewModel>() {
    /**
     * Stays empty until wifiAuth delivers a value. While empty, tapping the password line copies
     * nothing.
     */
    private var wifiPassword:String = ""
    companion object {
        const val TAG: String = "DrivingRecorderConnectionActivity"
    }

    /**
     * 新建viewModel
     */
    override fun getViewModelClass(): Class<DrivingRecorderViewModel> {
        return DrivingRecorderViewModel::class.java
    }

    override fun createViewBinding(): DrivingRecorderConnectionActivityBinding {
        // Dark mode is forced here but reset from the theme setting in initViews.
        setDarkMode(true)
        return DrivingRecorderConnectionActivityBinding.inflate(this.layoutInflater)
    }

    override fun clearEventListener() {
        EventBus.getDefault().unregister(this)
        binding.drivingRecorderConnectionManualBtn.setOnClickListener(null)
        binding.drivingRecorderConnectionPwTv.setOnClickListener(null)

    }

    override fun initValue(savedInstanceState: Bundle?) {
        val wifiNameEvent = viewModel.wifiName
        wifiNameEvent.observe(this) {
            // Once the page has called finish(), later emissions neither touch the views nor open
            // the main page a second time.
            if (isFinishing) {
                return@observe
            }
            // An empty Wi-Fi name is shown as "-".
            binding.drivingRecorderConnectionCurrentTv.text = getString(R.string.Text_1617_L) + (it.ifEmpty { "-" })
            viewModel.refreshWifiState()
            navigateToMainPageIfConnected()
        }

        // The current SSID only drives the connection check; nothing on screen shows it.
        val currentSsidListener: (String) -> Unit = listener@{
            if (isFinishing) {
                return@listener
            }
            navigateToMainPageIfConnected()
        }
        val currentSsidEvent = viewModel.currentSsid
        currentSsidEvent.observe(this, currentSsidListener)

        val wifiAuthEvent = viewModel.wifiAuth
        wifiAuthEvent.observe(this) {
            if (isFinishing) {
                return@observe
            }
            // The pair holds the Wi-Fi name first and the password second. The password is also
            // kept for copying.
            binding.drivingRecorderConnectionWifiTv.text = getString(R.string.Text_1615_L) + it.first
            wifiPassword = it.second
            binding.drivingRecorderConnectionPwTv.text = getString(R.string.Text_2424_L) + it.second
        }
        val errorMessageEvent = viewModel.errorMessage
        errorMessageEvent.observe(this) {
            if (isFinishing) {
                return@observe
            }
            ToastUtils.show(it)
        }
        // The camera's Wi-Fi name, password and id come from the cloud; they feed the observers above.
        viewModel.getDrivingRecordingInfo()
    }

    override fun initViews() {
        val isDark = ThemeManager.getInstance().isDarkMode()
        this.setDarkMode(isDark)
        initTitleBar()
        val iconResId = if (isDark) {
            R.mipmap.icon_tips_white
        } else {
            R.mipmap.icon_tips_grey
        }
        setTitleBarRightIcon(iconResId)

        // Only the dark branch recolors views; the light look comes from the layout as inflated.
        if (isDark) {

            binding.root.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_222222))
            binding.dvrWifiBG.background =   DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
            val tvColor = DisplayViewUtils.getColorCompat(this, R.color.white_80)
            binding.drivingRecorderConnectionSubtitle.setTextColor(tvColor)
            binding.drivingRecorderConnectionWifiTv.setTextColor(tvColor)
            binding.drivingRecorderConnectionPwTv.setTextColor(tvColor)
            binding.drivingRecorderConnectionManualBtn.setTextColor(tvColor)
            binding.drivingRecorderConnectionExplainTv.setTextColor(tvColor)
        }
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        // Only a grant with request code 4 re-reads the Wi-Fi name; any other code goes only to
        // the base class.
        if (reqCode == 4) {
            viewModel.getCurrentWifiName()
        }
    }

    override fun refresh() {
        // The Wi-Fi name is read only when some location permission is held; otherwise the
        // location permission dialog is shown.
        if (PermissionUtils.hasAnyLocationPermission(applicationContext)) {
            viewModel.getCurrentWifiName()
        } else {
            initPermissionHelper()
            showPermissionDialog(createLocationParams())
        }
    }

    override fun setEventListener() {
        // Must stay paired with the unregister in clearEventListener, or events keep arriving
        // after the page is gone.
        EventBus.getDefault().register(this)
        binding.drivingRecorderConnectionManualBtn.setOnClickListener {
            ActivityNavigator.openWifiSettings(this)
        }
        binding.drivingRecorderConnectionPwTv.setOnClickListener {
            // A non-empty password is copied and a notice is shown; an empty one only produces a
            // debug log.
            if (wifiPassword.isNotEmpty()) {
                StringUtils.copyToClipboard(wifiPassword, applicationContext)
                showNotifyMessage(getString(R.string.E2_1_Text_01))
            } else if (Logger2.isDebug()) {
                Logger2.debug(TAG, "Wi-Fi pw is empty")
            }
        }
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1605_L)
    }

    /**
     * Delivered on the main thread. Any AvailabilityFlag event re-reads the Wi-Fi name and ignores
     * the payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(networkConnectStateEvent: AvailabilityFlag) {
        viewModel.getCurrentWifiName()
    }

    override fun onTitleBarBackIconClick(view: View) {
        onBackPressed()
    }


    override fun onTitleBarRightIconClick(view: View?) {
        ActivityNavigator.openDrivingRecorderDesc(this)
    }

    private fun navigateToMainPageIfConnected() {
        Logger2.info(TAG, "gotoDrivingRecorderMainPage " + DrivingRecorderManager.isConnectedToRecorder(this))
        if (DrivingRecorderManager.isConnectedToRecorder(this)) {
            // finish() after navigating removes this page from the back stack, so back does not
            // return here.
            ActivityNavigator.openDrivingRecorderMain(this)
            finish()
        }
    }

}
