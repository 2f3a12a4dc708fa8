/*
 * Scans for nearby BLE scooters, lists them and drives a connection to the one the user taps,
 * opening the pairing screen when the connection reports state 8. Each onStart starts a scan, and
 * batched results go to the view model. Its nearByListEvent feeds onDevicesFound, which appends
 * only new rows of BLE product types. A tap runs checkBleEnvironment and then
 * viewModel.connectDevice; the result comes back through connectEvent to onConnectResult, which
 * registers this activity as the LordaZoManager listener and starts connectTarget.
 * selectedPosition and connectingMac tie the later state callbacks to the tapped row; an empty
 * finished scan swaps the list for a no-device page.
 */
package com.vallaren.cloud.modules.skate.binding

import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.AppConfig
import app.config.ThemeManager
import app.common.LanguageManager
import app.toast2.ToastUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallaren.blesdk.ble.BleConnectionManager
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.ble.lib.BleManager2
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice
import com.vallaren.blesdk.ble.lib.bluetooth.ScanParams
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.SkateNearbyBleActivityBinding
import com.vallaren.cloud.databinding.SkateNearbyNoDeviceViewBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.lordazo.bean.BleConnectInfo
import com.vallaren.cloud.modules.skate.binding.adapter.SkateNearByAdapter
import com.vallaren.cloud.modules.skate.binding.bean.SkateNearByBean
import com.vallaren.cloud.modules.skate.binding.model.SkateNearByBleViewModel
import com.vallaren.cloud.modules.skate.binding.utils.ScooterBindDialogs
import com.vallaren.cloud.modules.skate.binding.utils.SkateColors
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.BleConnectResult
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.view.recyclerview.SpaceItemDecoration
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.PermissionUtils

import log.Logger2

import com.vallaren.blesdk.ble.lib.callback.BleScanCallback

/**
 * 滑板车扫描绑定
 */
class SkateNearByBleActivity : BaseMVVMActivity<SkateNearbyBleActivityBinding, SkateNearByBleViewModel>(), ConnectStateCallback {

    /**
     * Bound lazily by showNoDeviceView the first time the empty-result page is needed; it stays
     * null until then, which is why onBackPressed checks it before reading its visibility.
     */
    private var noDeviceBinding: SkateNearbyNoDeviceViewBinding? = null

    /**
     * Notice dialog from a state-6 disconnect, kept so a second one is not stacked while the first
     * is showing; any state other than 6 or 8 dismisses it.
     */
    private var bluetoothDialog: Dialog? = null

    /**
     * 车列表
     */
    private lateinit var adapter: SkateNearByAdapter

    /**
     * 当前正在连接的设备项（即列表中被点击/正在连接的 item）
     */
    private var selectedPosition: Int = -1

    /**
     * MAC that onConnectResult started connecting to; both connect callbacks compare against it
     * ignoring case and drop events for any other device. It stays empty until the first connect
     * attempt.
     */
    private var connectingMac: String = ""

    override fun getViewModelClass(): Class<SkateNearByBleViewModel> = SkateNearByBleViewModel::class.java

    override fun createViewBinding(): SkateNearbyBleActivityBinding {
        setDarkMode(ThemeManager.getInstance().isDarkMode())
        val binding = SkateNearbyBleActivityBinding.inflate(layoutInflater)

        return binding
    }

    override fun initViews() {
        super.initViews()

        // Connecting is turned back on, and a listener left from an earlier instance is removed;
        // onConnectResult adds it again only when a connection is about to start.
        LordaZoManager.getInstance().setConnectEnabled(true)
        LordaZoManager.getInstance().removeConnectListener(this)

        // The help click is cleared here; setEventListener installs the handler onHelpClick.
        binding.skateNearbyTitle.binding.skateBindTitleRightText.setOnClickListener(null)
        val isFestival = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isFestival)
        // The subtitle is recoloured white only in dark mode; the background and count colours
        // below are set from SkateColors in every theme.
        if (isFestival) {
            binding.skateNearbySubtitleTv.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
        }
        adapter = SkateNearByAdapter()

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        // The device count starts at 0; onStart sets it from the listed rows on every return to the screen.
        binding.skateNearbyDevice.text = String.format(getString(R.string.Text_1293_L), 0)

        // Adds 23 dp of spacing through SpaceItemDecoration, converted to pixels for this screen's
        // density.
        val firstCarItemDecoration = SpaceItemDecoration(DensityUtil.dp2px(this, 23f), 0)

        // 设置列表
        binding.skateNearbyRecyclerView.layoutManager = linearLayoutManager
        binding.skateNearbyRecyclerView.adapter = adapter
        binding.skateNearbyRecyclerView.addItemDecoration(firstCarItemDecoration)

        // 列表项点击
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        val darkColor = SkateColors.getDarkTextColor(this)
        val darkGrayColor = SkateColors.getGray222222Color(this)
        binding.root.setBackgroundColor(darkGrayColor)
        binding.skateNearbyDevice.setTextColor(darkColor)

        binding.skateNearbyTitle.applyDarkStyle()

        adapter.enableHighlight()
    }


    override fun onInitView(savedInstanceState: Bundle?) {
        // Outside Chinese and Korean the count text is capped at the display width minus 70 dp and
        // set to 20 sp.
        if (!LanguageManager.isChineseOrKorean()) {
            binding.skateNearbyDevice.maxWidth =
                DensityUtil.getDisplayWidth(applicationContext) - DensityUtil.dp2px(applicationContext, 70f)
            binding.skateNearbyDevice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        }

        // 观察扫描到的车设备列表
        viewModel.nearByListEvent.observe(this) { smartCars -> onDevicesFound(smartCars) }

        // 观察车设备连接结果
        viewModel.connectEvent.observe(this) { result -> onConnectResult(result) }

        // A scan already running is cancelled here because startScan returns early while scanning;
        // otherwise onStart would not start a scan with this screen's callback.
        BleConnectionManager.getInstance().init(this)
        if (BleManager2.getInstance().isScanning()) {
            BleManager2.getInstance().cancelScan()
        }

        // 停止扫描并显示未找到设备页面
        binding.skateNearbyNoSearch.setOnClickListener { onRefreshClick(it) }
    }


    override fun setEventListener() {
        binding.skateNearbyTitle.binding.skateBindTitleRightText.setOnClickListener { onHelpClick(it) }
    }

    /**
     * Scans again on every return to the screen. Adapter rows persist between visits, so the count
     * reflects everything found so far, not just this scan.
     */
    override fun onStart() {
        super.onStart()
        startScan()
        // 重置设备数量显示
        binding.skateNearbyDevice.text = String.format(getString(R.string.Text_1293_L), adapter.data.size)
    }

    /**
     * Stops scanning while the screen is hidden; onStart restarts it.
     */
    override fun onStop() {
        super.onStop()
        if (BleManager2.getInstance().isScanning()) {
            BleManager2.getInstance().cancelScan()
        }
    }

    /**
     * Clears the view model's results, cancels any scan and unregisters from LordaZoManager so no
     * connect callback reaches this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearScanResults()
        BleManager2.getInstance().cancelScan()
        LordaZoManager.getInstance().removeConnectListener(this)
    }

    override fun onBackPressed() {
        // If the no-device page is showing, back only restores the list, the subtitle and the
        // hidden help text, like onRescanClick but without a new scan.
        val isVisible = noDeviceBinding?.root?.visibility == View.VISIBLE
        if (noDeviceBinding != null && isVisible) {
            DisplayViewUtils.setVisibilityIfChanged(noDeviceBinding?.root, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(binding.skateNearbyGroup, View.VISIBLE)
            binding.skateNearbySubtitleTv.text = getString(R.string.Text_1667_L)
            DisplayViewUtils.setVisibilityIfChanged(binding.skateNearbyTitle.binding.skateBindTitleRightText, View.GONE)
            return
        }
        super.onBackPressed()

        // After leaving, the shared current car is restored as LordaZoManager's device; passing
        // false means it is set up but not reconnected.
        autoConnectLastDevice(false)
    }

    /**
     * Errors for devices other than connectingMac are ignored; the toast text comes from
     * BleCommandHelper using the error state and exception.
     */
    override fun onConnectErrorStateCallback(mac: String, errorState: Short, e: NiuBleException?) {
        if (!connectingMac.equals(mac, ignoreCase = true)) return

        val errorMsg = BleCommandHelper.buildErrorMessage(this, errorState, e)
        ToastUtils.show(errorMsg)
    }

    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        if (!connectingMac.equals(mac, ignoreCase = true)) return

        // Guards the read of adapter.data at selectedPosition, the row onItemClick recorded for
        // this connection.
        if (adapter.data.isEmpty()) return
        Logger2.debug(TAG, "蓝牙连接状态" + state)
        // On state 8, the tapped row's serial, product type, SKU name and image go to
        // SkatePairingActivity. The listener is then removed so later states from this device are
        // not handled here.
        if (8 == state.toInt()) {
            // 如果需要通过app去绑定.跳入配对界面
            val skateNearByBean = adapter.data[selectedPosition]

            Logger2.info(TAG, "==============去配对==============")
            SkatePairingActivity.launchWithStep(
                true, skateNearByBean.sn, skateNearByBean.productType, skateNearByBean.skuName,
                skateNearByBean.scooterImg, this
            )
            LordaZoManager.getInstance().removeConnectListener(this)
            resetConnectingState()
        } else if (6 == state.toInt()) {
            // On state 6, the notice dialog opens only when reason is not 1 and
            // BleConnectionManager.isUnsupportedState(oldState) holds. The row's connecting mark
            // is cleared in every state-6 case.
            if (reason.toInt() != 1) {
                if (BleConnectionManager.isUnsupportedState(oldState)) {
                    if (bluetoothDialog == null || !bluetoothDialog!!.isShowing) {
                        bluetoothDialog = ScooterBindDialogs.showNoticeDialog(this, false)
                    }
                }
            }

            resetConnectingState()
        } else {
            bluetoothDialog?.dismiss()
        }
    }

    /**
     * 点击了帮助按钮
     */
    private fun onHelpClick(view: View) {
        // Opens the help dialog with the Text_1332_L string.
        ScooterBindDialogs.showHelpDialog(this, getString(R.string.Text_1332_L))
    }

    /**
     * 点击了列表的某个item
     *
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Each failed environment check shows its own prompt, and the tap then does nothing else.
        if (!checkBleEnvironment()) return

        val skateNearByBean = this.adapter.data[position] as SkateNearByBean
        if (skateNearByBean.isCanBind) {
            // Tapping the scooter that LordaZoManager is already connecting to only shows a toast
            // and marks the item. This stops a second connect from tearing down the first.
            if (LordaZoManager.getInstance().carSn == skateNearByBean.sn) { // 判断当前是否连接中ble滑板车，是则检测是否可用
                if (LordaZoManager.getInstance().isConnecting) {
                    ToastUtils.show(R.string.Text_1507_L)
                    if (!skateNearByBean.isConnect) {
                        skateNearByBean.isConnect = true
                        adapter.notifyItemChanged(position)
                    }
                    return
                }
            }
            // Any current connection is dropped before the new attempt; selectedPosition is
            // recorded so the state callbacks and resetConnectingState know which row to update.
            LordaZoManager.getInstance().disconnect(true)
            selectedPosition = position

            // For a scooter with a serial that CarManager does not already hold, pairing code 0 is
            // stored under that serial before connecting.
            if (skateNearByBean.sn.isNotEmpty() &&
                CarManager.getInstance().getCarBySn(skateNearByBean.sn) == null
            ) {
                AppDataStore.saveLordaZoPairingCode(skateNearByBean.sn, 0)
            }
            //去连接
            skateNearByBean.isConnect = true
            adapter.notifyItemChanged(position)

            viewModel.connectDevice(skateNearByBean)

        } else {
            // 提示无法绑定
            val message: String = if (skateNearByBean.isSelfBind) {
                getString(R.string.Text_1327_L)
            } else {
                if (AppConfig.isOverseas) {
                    getString(R.string.Text_1919_L)
                } else {
                    getString(R.string.Text_1326_L)
                }
            }

            ScooterBindDialogs.showBindingDialog(
                this, message, skateNearByBean.sn,
                skateNearByBean.productType, !skateNearByBean.isSelfBind
            )
        }
    }

    /**
     * 连接结果
     *
     */
    private fun onConnectResult(result: BleConnectResult<*, *>) {
        // 连接失败处理
        if (result.first == null || result.second == null) {
            resetConnectingState()
            return
        }

        val connectInfo = result.second as BleConnectInfo?
        if (connectInfo == null || !connectInfo.verify()) {
            ToastUtils.show(BleCommandHelper.buildConnectErrorMessage(applicationContext, connectInfo))
            resetConnectingState()
            return
        }

        // 根据请求对象，判断需要连接的设备
        val skateNearByBean = result.first as SkateNearByBean
        if (!skateNearByBean.validate()) {
            ToastUtils.show(R.string.Text_1398_L)
            resetConnectingState()
            return
        }

        // The listener is registered only once a connection is really about to start; any earlier
        // registration is removed first, and onDestroy removes it again.
        LordaZoManager.getInstance().removeConnectListener(this)
        LordaZoManager.getInstance().addConnectListener(this)

        // Scanning stops before connecting, and connectingMac is set before connectTarget so the
        // first state callback already matches this device.
        BleManager2.getInstance().cancelScan()
        connectingMac = skateNearByBean.bleMac
        // Uses the BluetoothDevice from the scan result, else one built from the MAC; if neither
        // exists, it returns without starting a connection.
        var bluetoothDevice: BluetoothDevice? = skateNearByBean.device?.device
        if (null == bluetoothDevice) {
            // 通过mac转化
            bluetoothDevice = BleSdkUtils.getRemoteDevice(connectingMac)
        }

        if (null == bluetoothDevice) {
            return
        }

        // 触发连接
        LordaZoManager.getInstance().switchCar(skateNearByBean.sn, skateNearByBean.productType, connectInfo)
        LordaZoManager.getInstance().connectTarget(bluetoothDevice)
    }

    /**
     * 扫描到新设备
     */
    private fun onDevicesFound(carList: List<SkateNearByBean>) {

        // 自动过滤掉本地已存在的设备
        val newCarList: MutableList<SkateNearByBean> = ArrayList()

        // Keeps only product types accepted by CarType.isBleOrEBikeV2 that are not already listed,
        // compared with contains. Example: a batch of 3 with one row already shown and one non-BLE
        // type adds 1, and the count becomes the old row total plus 1.
        carList.forEach { carBean: SkateNearByBean ->
            if (CarType.isBleOrEBikeV2(carBean.productType) && !adapter.data.contains(carBean)) {
                newCarList.add(carBean)
                if (Logger2.isDebug()) {
                    Logger2.debug(
                        TAG,
                        "searched: ${carBean.sn} ${carBean.skuName} ${carBean.bleMac}"
                    )
                }
            }
        }

        // The count text is rewritten only when something was added.
        if (newCarList.isNotEmpty()) {
            adapter.addData(newCarList)
            binding.skateNearbyDevice.text = String.format(getString(R.string.Text_1293_L), adapter.data.size)
        }
    }

    private fun startScan() {
        // Returns at once if a scan is running, so repeated onStart calls do not stack scans.
        if (BleManager2.getInstance().isScanning()) return

        // Before scanning, connecting is disabled, the stop command is sent and any connection is
        // dropped; initViews and onResume do not re-enable connecting.
        LordaZoManager.getInstance().setConnectEnabled(false)
        LordaZoManager.getInstance().sendStopCommand() // 发送停止命令
        // 如果有已经连接的设备，先断开
        LordaZoManager.getInstance().disconnect(true)

        val scanParams = ScanParams()
        // Results arrive through onBatchScan with reportDelay set to 1500 ms, and scanTimeout is
        // 15000 ms, after which onScanFinished runs.
        scanParams.reportDelay = 1500L
        scanParams.scanTimeout = 15000L
        BleManager2.getInstance().scan(scanParams, object : BleScanCallback {
            override fun onScanStarted(success: Boolean) {
            }

            override fun onBatchScan(scanResultList: List<BleDevice>?) {
                Logger2.debug(TAG, "扫描到设备 ${scanResultList?.size}")
                // Empty or null batches are skipped; others go to the view model, whose
                // nearByListEvent drives onDevicesFound.
                if (scanResultList.isNullOrEmpty()) return

                viewModel.updateScanResults(scanResultList)
            }

            override fun onScanning(bleDevice: BleDevice?) {
            }

            override fun onScanFinished() {
                Logger2.debug(TAG, "扫描结束")

                // 没有数据执行button可见
                if (adapter.data.isEmpty() && !isFinishing) {
                    showNoDeviceView()
                }
            }
        })
    }

    /**
     * 重置当前的连接显示
     */
    private fun resetConnectingState() {
        // 复原设备的连接状态
        if (selectedPosition >= 0) {
            val skateNearByBean = adapter.data[selectedPosition] as SkateNearByBean
            skateNearByBean.isConnect = false
        }

        adapter.notifyItemChanged(selectedPosition)
    }

    /**
     * 自动连接上一次连接使用的车
     */
    private fun autoConnectLastDevice(connect: Boolean) {
        // When leaving, the shared current car is restored as LordaZoManager's device if it differs
        // from the one set here. It reconnects only when connect is true; onBackPressed passes
        // false, so it only sets the device up.
        val curCarSn = CarShareStore.getInstance().getSn()
        // Nothing happens when no current car is stored or LordaZoManager already holds it;
        // otherwise the scanned device is disconnected first.
        if (curCarSn.isNotEmpty() && LordaZoManager.getInstance().carSn != curCarSn) {
            LordaZoManager.getInstance().disconnect(true)
            val historyCar: CarManageBean? = CarManager.getInstance().getCarBySn(curCarSn)
            // Cars without BLE support stop LordaZoManager entirely instead of keeping it around.
            if (historyCar?.isSupportBle == true) {
                // 支持蓝牙
                if (LordaZoManager.getInstance().isCurrentCar(curCarSn)) {
                    if (connect) {
                        LordaZoManager.getInstance().connect()
                    }
                } else {
                    val connectInfo = LordaZoManager.getInstance().getConnectInfo(curCarSn)
                    if (connectInfo != null) {
                        LordaZoManager.getInstance().switchCar(
                            curCarSn, CarShareStore.getInstance().productType,
                            connectInfo
                        )
                        if (connect) {
                            LordaZoManager.getInstance().connect()
                        }
                    }
                }
            } else {
                // 不支持，停止查询
                LordaZoManager.getInstance().stop()
            }
        }
    }

    private fun showNoDeviceView() {
        // The first call inflates and binds the page, wires the rescan button and, in dark mode,
        // recolours the tint text and button. Later calls just make it visible again.
        if (noDeviceBinding == null) {
            noDeviceBinding = SkateNearbyNoDeviceViewBinding.bind(binding.skateNearbyNoDevice.inflate())
            noDeviceBinding?.apply {
                this.skateNoDeviceSearch?.setOnClickListener { onRescanClick(it) }

                if (ThemeManager.getInstance().isDarkMode() && noDeviceBinding != null) {
                    val darkColor = SkateColors.getDarkTextColor(this@SkateNearByBleActivity)
                    noDeviceBinding?.apply {
                        this.skateNoDeviceTint?.setTextColor(darkColor)
                        this.skateNoDeviceTint?.background =
                            DisplayViewUtils.getDrawableCompat(
                                this@SkateNearByBleActivity,
                                R.drawable.rect_303133_r10
                            )

                        this.skateNoDeviceSearch?.setTextColor(darkColor)
                        this.skateNoDeviceSearch?.background =
                            DisplayViewUtils.getDrawableCompat(
                                this@SkateNearByBleActivity,
                                R.drawable.rect_303133_r10
                            )
                    }
                }
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(noDeviceBinding?.root, View.VISIBLE)
        }

        // The page is always shown alongside the A_188_L subtitle, with the list group hidden and
        // the title's right text shown as PN_89.
        binding.skateNearbySubtitleTv.text = getString(R.string.A_188_L)
        DisplayViewUtils.setVisibilityIfChanged(binding.skateNearbyGroup, View.GONE)
        binding.skateNearbyTitle.binding.skateBindTitleRightText.text = getString(R.string.PN_89)

        DisplayViewUtils.setVisibilityIfChanged(binding.skateNearbyTitle.binding.skateBindTitleRightText, View.VISIBLE)
    }

    /**
     * 检测蓝牙、定位权限、蓝牙是否打开、定位是否打开
     */
    private fun checkBleEnvironment(): Boolean {
        // Checks run in order: BLE support, Bluetooth permission, Bluetooth on, location
        // permission, location on. The first failure stops the rest and returns false.
        if (!BleSdkUtils.isSupportBle(this)) {
            ToastUtils.show(R.string.Text_2549_L)
            return false
        }

        if (!PermissionUtils.hasBluetoothPermissions(applicationContext)) {
            // 没有蓝牙权限
            initPermissionHelper()
            showPermissionDialog(createBlePermissionParams())
            return false
        }

        if (!ScooterBindDialogs.checkBluetoothEnabled(this)) return false

        if (!PermissionUtils.hasAnyLocationPermission(applicationContext)) {
            initPermissionHelper()
            showPermissionDialog(createBleLocationParams())
            return false
        }

        if (!ScooterBindDialogs.checkLocationEnabled(this)) return false

        return true
    }

    private fun onRescanClick(view: View) {
        // Clears only the view model's results; adapter rows stay, so onDevicesFound adds only
        // devices not already listed.
        viewModel.clearScanResults()
        startScan()
        DisplayViewUtils.setVisibilityIfChanged(noDeviceBinding?.root, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(binding.skateNearbyGroup, View.VISIBLE)
        binding.skateNearbySubtitleTv.text = getString(R.string.Text_1667_L)
        DisplayViewUtils.setVisibilityIfChanged(binding.skateNearbyTitle.binding.skateBindTitleRightText, View.GONE)
    }

    private fun onRefreshClick(view: View) {
        // Cancels the running scan and shows the no-device page at once, without waiting for the
        // scan timeout.
        BleManager2.getInstance().cancelScan()
        showNoDeviceView()
    }

    companion object {

        const val TAG = "SkateNearByBleActivity"

        /**
         * Starts the screen with no extras.
         */
        fun launch(context: Context) {
            val intent = Intent(context, SkateNearByBleActivity::class.java)
            context.startActivity(intent)
        }
    }
}
