/*
 * Shows the sensors saved for the current serial number alongside sensors found by a fresh
 * Bluetooth scan, and lets the user open a saved sensor or connect to a scanned one. refresh loads
 * the saved devices from BleDeviceDao, and after a short delay showHistoryDevices fills listItems
 * and starts a scan whose batches flow through addScannedDevices into the same list. Tapping a
 * scanned row calls connectSensor; when onConnectStateChanged later reports state 8 for that MAC,
 * the row moves to the saved section and the device is stored. listItems is the one list shared
 * with DeviceListAdapter, and sorting by DeviceItem kind keeps saved rows, the empty placeholder,
 * the section title and scanned rows in that order.
 */
package com.vallaren.aero

import com.vallaren.cloud.utils.JsonUtils2
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import ble2.BleConnectionManager
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.BleConnectionManager as BleConnector
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.ble.lib.BleManager2
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice
import com.vallaren.blesdk.ble.lib.bluetooth.ScanParams
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.ble.db.LocalBleDevicePo
import com.vallaren.cloud.databinding.AeroBikeSensorActivityBinding
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.utils.PermissionUtils
import dao.BleDeviceDao
import events.AeroBikeSensorUpdateEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.vallaren.blesdk.ble.lib.callback.BleScanCallback
import sensor.BleCallbackRegistry
import sensor.SensorConnectCallback
import app.toast2.ToastUtils
import java.util.Collections
import java.util.Locale

/**
 * Implements the pull-to-refresh, sensor link, connection state and list click callbacks itself,
 * and all of them are registered in setEventListener.
 */
class AeroBikeSensorActivity : AeroBaseActivity(), PullToRefreshLayout.OnRefreshListener, SensorConnectCallback,
    ConnectStateCallback, AdapterView.OnItemClickListener {
    private val tag = "AeroBikeSensorActivityTag"
    /**
     * Devices saved for serialNumber: filled by showHistoryDevices, grown on a successful connect
     * and shrunk by deleteHistoryDevice. Whether it is empty decides if the empty placeholder row
     * is shown.
     */
    private val historyDevices = ArrayList<LocalBleDevicePo>()

    //缓存已经扫描到了设备，但还没有连接上的蓝牙设备列表
    private val scanningDevices = ArrayList<BleDevice>()
    /**
     * Device whose connection was started by connectSensor; the connection callbacks ignore every
     * MAC except this one's, and it is cleared only after state 8.
     */
    private var connectingDevice: LocalBleDevicePo? = null
    /**
     * Used as refSn for new devices and as the DAO query key; it is set in adjustContentLayout.
     */
    private var serialNumber: String = ""

    private val deviceAdapter = DeviceListAdapter()
    /**
     * Backing rows for deviceAdapter; the methods that change it reassign it to
     * deviceAdapter.items afterwards so the adapter shows the change.
     */
    private val listItems: ArrayList<DeviceItem> = ArrayList(15)

    private val binding by lazy {
        AeroBikeSensorActivityBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View? {
        return binding.root
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        // The serial number comes from the "sn" extra, and a missing or empty extra falls back to
        // the one in CarShareStore.
        serialNumber = intent.getStringExtra("sn") ?: ""
        if (serialNumber.isEmpty()) {
            serialNumber = CarShareStore.getInstance().sn
        }
        val listViewTitle = LayoutInflater.from(this)
            .inflate(R.layout.aero_sensor_listview_title_layout, null)
        // The header makes every ListView position one higher than the adapter index, which
        // onItemClick undoes with position - 1.
        binding.mPullableListView.addHeaderView(listViewTitle)
        binding.mPullableListView.adapter = deviceAdapter


        // Load-more is turned off on both the list and its layout, so only pull-to-refresh stays,
        // handled by onRefresh.
        binding.mPullableListView.setLoadmoreControl(false)
        binding.mPullableListView.setRefreshControl(true)
        binding.mPullToRefreshLayout.setLoadmoreControl(false)
        binding.mPullToRefreshLayout.setRefreshControl(true)
    }

    //用于缓存蓝牙设备列表，防止重复添加
    private fun addScannedDevices(list: List<BleDevice>) {
        if (list.isEmpty()) {
            return
        }
        val newList = ArrayList<BleDevice>()
        if (scanningDevices.size > 0) {
            for (device in list) {
                if (!scanningDevices.contains(device)) {
                    newList.add(device)
                }
            }
        } else {
            newList.addAll(list)
        }

        Logger2.verbose(tag, "addScanningBleDeviceList newList.size = " + newList.size)
        if (!newList.isEmpty()) {
            scanningDevices.addAll(newList)
            Logger2.verbose(
                tag, "addScanningBleDeviceList mScanningDeviceList.size= "
                        + scanningDevices.size
            )
            for (device in newList) {
                val bikeData = DeviceItem(device)
                listItems.add(bikeData)
            }
            deviceAdapter.items = listItems
            newList.clear()
        }
    }

    /*
     * Description: add or remove empty device data to list items
     */
    private fun updateNoDevicePlaceholder() {
        if (historyDevices.isEmpty()) {
            val toDeleteItemList = ArrayList<DeviceItem>()
            var hasNoDeviceData = false
            for (item in listItems) {
                if (item.dataType == DeviceItem.historyType) {
                    toDeleteItemList.add(item)
                    continue
                }
                if (item.dataType == DeviceItem.emptyType) {
                    hasNoDeviceData = true
                }
            }
            if (!toDeleteItemList.isEmpty()) {
                listItems.removeAll(toDeleteItemList)
                toDeleteItemList.clear()
            }
            if (!hasNoDeviceData) {
                val empty = DeviceItem(DeviceItem.emptyType)
                listItems.add(empty)
            }
        } else {
            val size = listItems.size
            // Removing inside the index loop works only because the loop breaks right after,
            // before any shifted index is read.
            for (i in 0 until size) {
                if (listItems[i].dataType == DeviceItem.emptyType) {
                    listItems.removeAt(i)
                    break
                }
            }
        }
    }

    //连接蓝牙设备
    private fun connectSensor(bleDevice: BleDevice) {
        Logger2.debug(tag, "connectSensor")
        // While the connector reports a connection in progress, the method returns without doing
        // anything, so a second tap cannot start another connection.
        if (BleConnector.getInstance().isConnecting()) {
            return
        }
        val aeroBleDevice = LocalBleDevicePo()
        // The MAC is stored upper-cased with an English locale, and the connection callbacks
        // compare reported MACs against this exact string.
        aeroBleDevice.mac = bleDevice.mac.uppercase(Locale.ENGLISH)
        aeroBleDevice.name = bleDevice.name
        aeroBleDevice.refBleDevice = bleDevice
        aeroBleDevice.refSn = serialNumber

        connectingDevice = aeroBleDevice
        BleCallbackRegistry.getInstance().connect(aeroBleDevice)
        // The dialog stays up until onConnectStateChanged or onConnectErrorStateCallback dismisses
        // it.
        showLoadingDialog("", false)
    }

    //蓝牙连接成功时-删除已连接设备
    private fun replaceScannedWithHistory(
        bleDevice: BleDevice, aeroBleDevice: LocalBleDevicePo
    ) {
        Logger2.info(tag, "----deleteBleDeviceAndAddAeroDevice----$aeroBleDevice")
        scanningDevices.remove(bleDevice)
        historyDevices.add(aeroBleDevice)
        var size = listItems.size
        for (i in 0 until size) {
            if (bleDevice == listItems[i].bleDevice) {
                listItems.removeAt(i)
                break
            }
        }
        listItems.add(DeviceItem(aeroBleDevice))

        updateNoDevicePlaceholder()

        Collections.sort(listItems)
        deviceAdapter.items = listItems
    }

    //删除已绑定的历史设备
    private fun deleteHistoryDevice(aeroBleDevice: LocalBleDevicePo) {
        Logger2.info(tag, "----deleteHistoryAeroDevice----$aeroBleDevice")
        Logger2.info(tag, "----deleteHistoryAeroDevice----before size = " + historyDevices.size)
        historyDevices.remove(aeroBleDevice)
        Logger2.info(tag, "----deleteHistoryAeroDevice----after size = " + historyDevices.size)
        var size = listItems.size
        for (i in 0 until size) {
            if (listItems[i].dataType == DeviceItem.historyType) {
                if (aeroBleDevice == listItems[i].aeroDevice) {
                    listItems.removeAt(i)
                    break
                }
            }
        }

        updateNoDevicePlaceholder()

        Collections.sort(listItems)
        for (item in listItems) {
            Logger2.warn(tag, "----deleteHistoryAeroDevice----deviceData.dataType = " + item.dataType)
        }
        deviceAdapter.items = listItems
    }

    /**
     * Drops stored duplicates that share refSn plus MAC: the first row with a key is kept and any
     * later one is deleted from the database. Example: two rows for the same serial and MAC give
     * one list entry and one delete.
     */
    override fun refresh() {
        super.refresh()
        showLoadingDialog()

        val historyList = ArrayList<LocalBleDevicePo>()
        val list = BleDeviceDao.queryDevices(applicationContext, serialNumber)
        if (list.size > 0) {
            val mmap = HashMap<String, String>()
            for (item in list) {
                val key = item.refSn + item.mac
                if (mmap.containsKey(key)) {
                    //异常情况下可能存在重复绑定，删除重复数据
                    BleDeviceDao.deleteDevice(applicationContext, item)
                } else {
                    mmap[key] = ""
                    historyList.add(item)
                }
            }
        }

        // Showing the rows waits 200 ms in the list's message queue, which also runs
        // showHistoryDevices on the main thread.
        binding.mPullableListView.postDelayed({ showHistoryDevices(historyList) }, 200)
    }

    /**
     * Builds the initial layout of saved rows, or a single placeholder, followed by the title row,
     * so scanned rows appended later land below the title without sorting.
     */
    private fun showHistoryDevices(resultList: ArrayList<LocalBleDevicePo>) {
        if (!resultList.isEmpty()) {
            historyDevices.addAll(resultList)
            for (po in resultList) {
                listItems.add(DeviceItem(po))
            }
        } else {
            listItems.add(DeviceItem(DeviceItem.emptyType))
        }
        listItems.add(DeviceItem(DeviceItem.titleType))
        deviceAdapter.showAnimation = false
        deviceAdapter.items = listItems
        dismissLoading()
        // Any running scan is stopped before a new one starts, so only one BleScanCallback stays
        // active.
        stopScan()
        startScan()
    }

    /**
     * Checks run in order: Bluetooth permission, adapter enabled, fine location permission, then
     * location services. The first failure shows a dialog and returns, and onBluetoothEnabled and
     * onPermissionGranted call back in here so the scan resumes once the user complies.
     */
    private fun startScan() {
        if (!PermissionUtils.hasBluetoothPermissions(applicationContext)) {
            initPermissionHelper()
            showPermissionDialog(createBlePermissionParams())
            return
        }
        if (!BleSdkUtils.isBlueEnable()) {
            showLogoutConfirmDialog()
            return
        }
        if (!PermissionUtils.hasFineLocationPermission(applicationContext)) {
            initPermissionHelper()
            showPermissionDialog(createBleLocationParams())
            return
        }
        if (!PermissionUtils.isGpsEnabled(applicationContext)) {
            showUnbindConfirmDialog()
            return
        }
        val scanParams = ScanParams()
        // Results arrive in batches every 2000 ms, the scan ends after 30100 ms, and only devices
        // advertising this service UUID are reported.
        scanParams.reportDelay = 2000L
        scanParams.scanTimeout = 30100L
        scanParams.serviceUuid = "00001816-0000-1000-8000-00805f9b34fb"
        BleManager2.getInstance().scan(scanParams, object : BleScanCallback {
            // Upper-cased MACs to skip, seeded from the saved devices when the scan starts so
            // saved sensors never appear as scanned rows; it is cleared when the scan finishes.
            val scannedMacs = ArrayList<String>()
            override fun onBatchScan(scanResultList: List<BleDevice>) {
                Logger2.info(tag, "onBatchScan: scanResultList.size=" + scanResultList.size)
                if (!scanResultList.isEmpty()) {
                    val newList = ArrayList<BleDevice>(scanResultList.size)
                    for (device in scanResultList) {
                        Logger2.debug(tag, "scanBleDevice, onBatchScan: ${device.mac} | ${device.name}")
                        // The match ignores case because both sides are upper-cased; repeats
                        // within or across batches are left to addScannedDevices.
                        if (!scannedMacs.contains(device.mac.uppercase(Locale.ENGLISH))) {
                            newList.add(device)
                        }
                    }
                    addScannedDevices(newList)
                }
            }

            override fun onScanning(bleDevice: BleDevice) {
            }

            override fun onScanFinished() {
                Logger2.verbose(tag, "scanBleDevice, onScanFinished")
                scannedMacs.clear()
                // Clearing the flag and redrawing hides the scanning icon on the title row.
                deviceAdapter.showAnimation = false
                deviceAdapter.notifyDataSetChanged()
            }

            override fun onScanStarted(success: Boolean) {
                Logger2.verbose(tag, "scanBleDevice, onScanStarted")
                if (!historyDevices.isEmpty()) {
                    for (po in historyDevices) {
                        scannedMacs.add(po.mac.uppercase(Locale.ENGLISH))
                    }
                }
            }
        })
        // The title row shows its icon only while this flag is set and BleManager2 also reports a
        // running scan.
        deviceAdapter.showAnimation = true
        deviceAdapter.notifyDataSetChanged()
    }

    private fun stopScan() {
        deviceAdapter.showAnimation = false
        BleConnectionManager.getInstance().stopScanning()
        deviceAdapter.notifyDataSetChanged()
    }

    override fun setEventListener() {
        super.setEventListener()
        // Each registration here is undone by the matching call in clearEventListener.
        EventBus.getDefault().register(this)
        BleConnectionManager.getInstance().addListener(this)
        binding.mPullToRefreshLayout.setOnRefreshListener(this)
        binding.mPullableListView.setOnItemClickListener(this)
        BleCallbackRegistry.getInstance().addCallback(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        BleConnectionManager.getInstance().removeListener(this)
        binding.mPullToRefreshLayout.setOnRefreshListener(null)
        binding.mPullableListView.onItemClickListener = null
        BleCallbackRegistry.getInstance().removeCallback(this)
    }

    override fun onBluetoothEnabled() {
        super.onBluetoothEnabled()
        startScan()
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        // Only request codes 4 and 5 restart the scan; other grants are left to the base class.
        if (reqCode == 4 || reqCode == 5) {
            startScan()
        }
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
    }

    /**
     * A pull starts a scan only when none is running, and the pull indicator closes at once
     * instead of waiting for results.
     */
    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        val isInScanning = BleManager2.getInstance().isScanning()
        Logger2.info(tag, "----onRefresh---isInScanning=$isInScanning")
        if (!isInScanning) {
            startScan()
        }
        toLoadFinish(binding.mPullToRefreshLayout)
    }

    override fun onSensorConnectStateChanged(mac: String, connected: Boolean) {
        Logger2.info(tag, "onSensorConnectStateChanged, $mac   $connected")
        // A link change only triggers a redraw, so history rows recompute their connected label
        // from BleConnectionManager.isConnected.
        deviceAdapter.notifyDataSetChanged()
    }

    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        Logger2.info(
            tag,
            ("--------onConnectStateChanged--------, mac = " + mac + " ,oldState="
                    + oldState + " ,state = " + state + " ,reason = " + reason)
        )

//当前正在绑定中的设备
        val bleDevice = connectingDevice
        if (bleDevice != null) {
            // The comparison is case-sensitive against the upper-cased MAC saved in connectSensor.
            if (mac == bleDevice.mac) {
                // State 8 completes the flow; state 6 only closes the dialog and keeps
                // connectingDevice, so a later state 8 for the same MAC still completes it.
                if (state.toInt() == 8) {
                    dismissLoading()

                    //绑定成功后的回调中 删除缓存的设备
                    connectingDevice?.let { connectBleDevice ->
                        binding.mPullableListView.postDelayed({
                            replaceScannedWithHistory(connectBleDevice.refBleDevice, connectBleDevice)
                            if (RideTrackUtils.isNascDevice(connectBleDevice.name)) {
                                connectBleDevice.sensorId =
                                    RideTrackUtils.parseDeviceId(connectBleDevice.refBleDevice.scanRecord)
                            }
                            // Deleting by serial and MAC before saving keeps a single database row
                            // per device, the same rule refresh enforces.
                            BleDeviceDao.deleteDevice(applicationContext, serialNumber, connectBleDevice.mac)
                            BleDeviceDao.saveDevice(applicationContext, connectBleDevice)
                            BleConnectionManager.getInstance().addDevice(serialNumber, connectBleDevice)
                            ToastUtils.showToast(R.string.N_293_C_20)
                        }, 100)
                    }
                    connectingDevice = null
                } else if (state.toInt() == 6) {
                    dismissLoading()
                }
            }
        }
    }

    override fun onConnectErrorStateCallback(mac: String, errorState: Short, e: NiuBleException?) {
        Logger2.error(
            tag,
            "--------onConnectErrorStateCallback---------mac = " + mac + " ,errorState = " + errorState
        )
        val bleDevice = connectingDevice
        if (bleDevice != null) {
            // An error for the pending MAC shows a toast and closes the dialog; connectingDevice
            // stays set, so a later state 8 for it is still handled.
            if (mac == bleDevice.mac) {
                ToastUtils.showToast(R.string.N_187_C_20)
                dismissLoading()
            }
        }
    }

    override fun onDestroy() {
        // Any running scan is stopped before the base teardown.
        stopScan()
        super.onDestroy()
    }

    /**
     * A list row of one of four kinds, where only history rows carry aeroDevice and only scanned
     * rows carry bleDevice. Ordering compares the kind alone: history 0, empty 1, title 2, scanned
     * 3. Because Collections.sort is stable, rows of one kind keep their relative order.
     */
    private class DeviceItem : Comparable<DeviceItem> {
        companion object {
            private val TYPE_HISTORY = 0
            private val TYPE_EMPTY = 1
            private val TYPE_TITLE = 2
            private val TYPE_SCANNED = 3

            val scannedType: Int
                get() = TYPE_SCANNED
            val historyType: Int
                get() = TYPE_HISTORY
            val titleType: Int
                get() = TYPE_TITLE
            val emptyType: Int
                get() = TYPE_EMPTY
        }

        val dataType: Int
        var bleDevice: BleDevice? = null
        var aeroDevice: LocalBleDevicePo? = null

        constructor(aeroBleDevice: LocalBleDevicePo) : this(TYPE_HISTORY) {
            aeroDevice = aeroBleDevice
        }

        constructor(bleDevice: BleDevice) : this(TYPE_SCANNED) {
            this.bleDevice = bleDevice
        }

        /**
         * The two device constructors delegate here with their fixed kind.
         */
        constructor(type: Int) {
            dataType = type
        }

        override fun compareTo(other: DeviceItem): Int {
            return dataType.compareTo(other.dataType)
        }
    }

    private class DeviceListAdapter : ListDataAdapter<DeviceItem>() {
        var showAnimation: Boolean = false
        /**
         * The four view types match the four DeviceItem kinds, whose values 0 to 3 are returned
         * directly as view types, and ListView needs every type below this count.
         */
        override fun getViewTypeCount(): Int {
            return 4
        }

        override fun getItemViewType(position: Int): Int {
            val data = getItem(position)
            // A missing item is drawn as a scanned row.
            return data?.dataType ?: DeviceItem.scannedType
        }

        override fun createView(position: Int, view: View?, parent: ViewGroup): View {
            var convertView = view
            val viewType = getItemViewType(position)
            if (viewType == DeviceItem.emptyType) {
                // Each kind tags the view it inflates with a fixed string, and a recycled view is
                // reused only when its tag matches the kind; otherwise a new one is inflated.
                if (convertView == null || "TXT_NO_AERO_DEVICE" != convertView.tag) {
                    convertView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.aero_sensor_listview_no_mydevice_layout, null)
                    convertView.tag = "TXT_NO_AERO_DEVICE"
                }
            } else if (viewType == DeviceItem.titleType) {
                if (convertView == null || "TITLE_OTHER_DEVICE" != convertView.tag) {
                    convertView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.aero_sensor_listview_other_device_title, null)
                    convertView.tag = "TITLE_OTHER_DEVICE"
                }

                val scannedDeviceIcon = convertView.findViewById<View>(R.id.scanningDeviceIcon)
                // The icon shows only when both the adapter flag and the scanner agree; INVISIBLE
                // keeps its space so the title does not shift.
                if (showAnimation && BleManager2.getInstance().isScanning()) {
                    if (scannedDeviceIcon.visibility != View.VISIBLE) {
                        scannedDeviceIcon.visibility = View.VISIBLE
                    }
                } else {
                    if (scannedDeviceIcon.visibility != View.INVISIBLE) {
                        scannedDeviceIcon.visibility = View.INVISIBLE
                    }
                }
            } else if (viewType == DeviceItem.historyType) {
                if (convertView == null || "HISTROY_AERO_DEVICE" != convertView.tag) {
                    convertView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.aero_sensor_list_item_layout, null)
                    convertView.tag = "HISTROY_AERO_DEVICE"
                }
                val deviceNameTv = convertView.findViewById<TextView>(R.id.sensorDeviceNameTv)
                val deviceConnectTv = convertView.findViewById<TextView>(R.id.sensorDeviceConnectTv)
                val deviceData = items[position].aeroDevice
                if (deviceData != null) {
                    // With a sensorId, the label is the name, a space, then the id tinted with
                    // i_white_alpha60. Example: name "Speed" and id "42" give "Speed 42", with the
                    // span covering indices 6 to 8.
                    if (deviceData.sensorId != null && deviceData.sensorId.isNotEmpty()) {
                        val sb = StringBuilder().append(deviceData.name)
                        sb.append(" ")
                        val tempIndex = sb.length
                        sb.append(deviceData.sensorId)
                        val ss = SpannableString(sb)
                        ss.apply {
                            ss.setSpan(ForegroundColorSpan(DisplayViewUtils.getColorCompat(
                                    parent.context, com.vallaren.res.R.color.i_white_alpha60)), tempIndex, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        deviceNameTv.text = ss
                    } else {
                        deviceNameTv.text = deviceData.name
                    }

                    // The connected label uses the same string resource as the toast shown after a
                    // successful connect.
                    val stateId = if (BleConnectionManager.getInstance().isConnected(deviceData)) R.string.N_293_C_20 else R.string.N_14_C_20
                    deviceConnectTv.setText(stateId)
                } else {
                    deviceNameTv.text = ""
                    deviceConnectTv.setText(R.string.N_14_C_20)
                }
            } else {
                if (convertView == null || "BLE_DEVICE_DATA" != convertView.tag) {
                    convertView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.aero_sensor_list_item_layout2, null)
                    convertView.tag = "BLE_DEVICE_DATA"
                }
                val deviceNameTv = convertView.findViewById<TextView>(R.id.sensorDeviceNameTv)
                val bleDevice = items[position].bleDevice
                if (bleDevice != null) {
                    // Scanned rows parse the id from the scan record on every bind, only for names
                    // RideTrackUtils accepts, and the id is not stored.
                    var sensorId: String = if (RideTrackUtils.isNascDevice(bleDevice.name)) {
                        RideTrackUtils.parseDeviceId(bleDevice.scanRecord)
                    } else {
                        ""
                    }
                    if (sensorId.isNotEmpty()) {
                        val sb = StringBuilder().append(bleDevice.name)
                        sb.append(" ")
                        val tempIndex = sb.length
                        sb.append(sensorId)
                        val ss = SpannableString(sb)
                        ss.apply {
                            ss.setSpan(ForegroundColorSpan(DisplayViewUtils.getColorCompat(
                                    parent.context, com.vallaren.res.R.color.i_white_alpha60)), tempIndex, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        deviceNameTv.text = ss
                    } else {
                        deviceNameTv.text = bleDevice.name
                    }
                } else {
                    deviceNameTv.text = ""
                }
            }
            // Every branch assigns convertView, so it is non-null here.
            return convertView!!
        }
    }

    /**
     * Does nothing when DisplayViewUtils.checkNetworkState returns true. History rows stop the
     * scan and open AeroBikeSensorInfoActivity with the device as JSON; scanned rows stop the scan
     * and start connecting; title and placeholder rows do nothing.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        // Subtracting one skips the header added in adjustContentLayout, so tapping the header
        // gives -1 and is ignored.
        val realPosition = position - 1
        if (realPosition < 0 || realPosition > deviceAdapter.count - 1) {
            return
        }
        val deviceData = deviceAdapter.getItem(realPosition)
        if (deviceData != null) {
            Logger2.warn(tag, "onItemClick, deviceData.dataType = " + deviceData.dataType)
            if (deviceData.dataType == DeviceItem.historyType) {
                if (deviceData.aeroDevice != null) {
                    stopScan()
                    val intent = Intent(
                        applicationContext,
                        AeroBikeSensorInfoActivity::class.java
                    )
                    intent.putExtra("data", JsonUtils2.toJsonExtra("data", deviceData.aeroDevice))
                    startActivity(intent)
                }
            } else if (deviceData.dataType == DeviceItem.scannedType) {
                if (deviceData.bleDevice != null) {
                    stopScan()
                    connectSensor(deviceData.bleDevice!!)
                }
            }
        } else {
            Logger2.debug(tag, "onItemClick, deviceData is null ")
        }
    }

    /**
     * Delivered on the main thread and ignored while finishing; only opType 1 is acted on,
     * removing that device's saved row from the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAeroBikeSensorUpdateEvent(event: AeroBikeSensorUpdateEvent) {
        Logger2.info(tag, "----onAeroBikeSensorUpdateEvent---$event")
        if (isFinishing) {
            return
        }

        if (event.opType == 1) {
            deleteHistoryDevice(event.aeroBleDevicePo)
        }
    }
}
