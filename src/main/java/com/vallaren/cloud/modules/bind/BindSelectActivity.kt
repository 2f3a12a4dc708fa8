/*
 * Lets the user choose between binding a device by scanning a QR code or over Bluetooth. On setup
 * it asks the view model for the option texts, and each non-null bean emitted by selectEvent fills
 * the two description views. A scan tap opens the default QR scanner. A Bluetooth tap runs the
 * environment checks in a fixed order and opens the nearby-BLE screen only when every check
 * passes. Dark-mode colours and backgrounds replace the layout's own only when the theme is dark.
 */
package com.vallaren.cloud.modules.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.BindSelectActivityBinding
import com.vallaren.cloud.modules.bind.model.BindSelectBean
import com.vallaren.cloud.modules.bind.model.BindSelectViewModel
import com.vallaren.cloud.modules.skate.binding.SkateNearByBleActivity
import com.vallaren.cloud.modules.skate.binding.utils.ScooterBindDialogs
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.PermissionUtils

class BindSelectActivity : BaseMVVMActivity<BindSelectActivityBinding, BindSelectViewModel>() {

    /**
     * 启动辅助类
     */
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BindSelectActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<BindSelectViewModel> =
        BindSelectViewModel::class.java

    override fun createViewBinding(): BindSelectActivityBinding {
        // The status bar is styled before the layout is inflated, first with the default call and
        // then with the current dark-mode flag.
        applyStatusBarStyle()
        applyStatusBarStyle(ThemeManager.getInstance().isDarkMode())
        return BindSelectActivityBinding.inflate(layoutInflater)
    }

    /**
     * 应用黑夜模式
     */
    override fun initViews() {
        // In light mode the layout's own backgrounds stay as they are.
        if (!ThemeManager.getInstance().isDarkMode()) return
        val settingColor = DisplayViewUtils.getColor(this, R.color.color_292929)
        val backIconColor = DisplayViewUtils.getColor(this, R.color.color_222222)

        binding.bindBle.setBackgroundResource(R.mipmap.bind_select_bg_night)
        binding.bindScan.setBackgroundResource(R.mipmap.bind_select_bg_night)

        binding.root.setBackgroundColor(backIconColor)
        binding.bindBleBg.setBackgroundColor(settingColor)
        binding.bindScanBg.setBackgroundColor(settingColor)
        binding.bindTitle.applyDarkStyle()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        // 请求配置数据
        viewModel.requestBindSelect()

        // 扫码绑定按钮
        binding.bindScan.setOnClickListener {
            // The clicked view is passed along but not used by the handler.
            onLocationButtonClick(it)
        }

        // 蓝牙绑定点击监听
        binding.bindBle.setOnClickListener {
            onBleButtonClick(it)
        }

        // 页面数据填充
        viewModel.selectEvent.observe(this) { bean ->
            bean?.let { bindSelectBean(it) }
        }

    }

    /**
     * 扫码绑定
     */
    private fun onLocationButtonClick(view: View) {
        NavigationUtils.openScanQrCodeDefault(applicationContext)
    }

    /**
     * 蓝牙绑定
     */
    private fun onBleButtonClick(view: View) {
        // A false result means a toast, prompt or permission dialog is handled instead, so the
        // user has to tap again once it is resolved.
        if (checkBleRequirements()) {
            SkateNearByBleActivity.launch(this)
        }
    }

    /**
     * 校验蓝牙绑定所需的环境与权限
     *
     * @return true:满足条件；false:需要先处理提示或权限申请
     */
    private fun checkBleRequirements(): Boolean {
        // 系统是否支持蓝牙
        if (!BleSdkUtils.isSupportBle(this)) {
            // Missing BLE support cannot be fixed by the user, so only a toast is shown.
            ToastUtils.show(R.string.Text_2549_L)
            return false
        }
        // 检查蓝牙权限
        if (!PermissionUtils.hasBluetoothPermissions(applicationContext)) {
            // The permission helper is prepared before the dialog that relies on it is shown.
            initPermissionHelper()
            showPermissionDialog(createBlePermissionParams())
            return false
        }
        // 检查蓝牙开关
        if (!ScooterBindDialogs.checkBluetoothEnabled(this)) {
            // The checks run in order (permission, adapter, location permission, location
            // service), and the first failure returns, so later checks are skipped on that tap.
            return false
        }
        // 检查定位权限（若需要）
        if (!PermissionUtils.hasAnyLocationPermission(applicationContext)) {
            initPermissionHelper()
            showPermissionDialog(createBleLocationParams())
            return false
        }
        // 检查定位开关（若需要）
        if (!ScooterBindDialogs.checkLocationEnabled(this)) {
            return false
        }
        return true
    }

    /**
     * 绑定页面数据
     */
    private fun bindSelectBean(bindSelectBean: BindSelectBean) {
        // Both texts come straight from the bean; null beans are filtered out by the observer.
        binding.bindBleDesc.text = bindSelectBean.ble
        binding.bindScanDesc.text = bindSelectBean.scanCode
    }

}
