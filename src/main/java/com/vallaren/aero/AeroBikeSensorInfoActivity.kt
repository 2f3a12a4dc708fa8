/*
 * Shows one saved BLE sensor, passed as JSON in the "data" extra, and lets the user connect it,
 * disconnect it or forget it. initData parses the device and fills the rows. setEventListener
 * registers for connection callbacks from two managers, and clearEventListener removes them. Each
 * connect request goes through connectIfReady, which runs a chain of permission, Bluetooth,
 * location and GPS checks before asking BleCallbackRegistry to connect. Callbacks are filtered by
 * this device's MAC, and shouldDismissLoading decides whether they or a 500 ms delayed runnable
 * close the loading dialog.
 */
package com.vallaren.aero

import com.vallaren.cloud.utils.JsonUtils2
import android.text.TextUtils
import android.view.View
import ble2.BleConnectionManager
import log.Logger2
import sensor.BleCallbackRegistry
import sensor.SensorConnectCallback
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.BleConnectionManager as BleSdkManager
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.blesdk.util.BleSdkUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.ble.db.LocalBleDevicePo
import com.vallaren.cloud.databinding.AeroBikeSensorInfoActivityBinding
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.PermissionUtils
import dao.BleDeviceDao
import app.toast2.ToastUtils
import org.greenrobot.eventbus.EventBus
import events.AeroBikeSensorUpdateEvent

class AeroBikeSensorInfoActivity : AeroBaseActivity(), View.OnClickListener, ConnectStateCallback, SensorConnectCallback {
    /**
     * Null until initData runs, and also when parsing fails, in which case the activity finishes;
     * later code reads it with !!.
     */
    private var bleDevice: LocalBleDevicePo? = null
    private val logTag = "AeroBikeSensorInfoActivityTag"

    /**
     * Inflated on first access, which is the root request in createContentView.
     */
    private val viewBinding: AeroBikeSensorInfoActivityBinding by lazy {
        AeroBikeSensorInfoActivityBinding.inflate(layoutInflater)
    }
    /**
     * Says whether connection callbacks may close the loading dialog. connectIfReady sets it to
     * true when a connect starts. The disconnect and ignore paths set it to false and close the
     * dialog from their delayed runnable, so a callback arriving in between leaves the dialog up.
     */
    private var shouldDismissLoading = true

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_22_C_20)
    }

    override fun createContentView(): View? {
        return viewBinding.root
    }

    override fun initData() {
        super.initData()
        bleDevice = JsonUtils2.parseJson(intent.getStringExtra("data")) as LocalBleDevicePo?
        if (bleDevice == null) {
            finish()
            ToastUtils.showToast(R.string.B44_Text_01)
            return
        }
        bleDevice?.let { showDeviceInfo(it) }
        // The label's first text comes from the current connection state; after that,
        // onSensorConnectStateChanged keeps it in step.
        if (BleConnectionManager.getInstance().isConnected(bleDevice)) {
            viewBinding.disconnectMenu.leftTextView.setText(R.string.N_296_C_32)
        } else {
            viewBinding.disconnectMenu.leftTextView.setText(R.string.N_192_C)
        }
    }

    private fun showDeviceInfo(aeroBleDevice: LocalBleDevicePo) {
        setTitleBarText(aeroBleDevice.name)
        // A null or empty sensorId is shown as "-".
        viewBinding.sensorIdMenu.rightTextView.setText(if (TextUtils.isEmpty(aeroBleDevice.sensorId)) "-" else aeroBleDevice.sensorId)
        viewBinding.bleNameMenu.rightTextView.text = aeroBleDevice.name
        viewBinding.bleMacMenu.rightTextView.text = aeroBleDevice.mac
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.disconnectMenu.setOnClickListener(this)
        viewBinding.ignoreMenu.setOnClickListener(this)
        // Both registrations are paired with removals in clearEventListener.
        BleConnectionManager.getInstance().addListener(this)
        BleCallbackRegistry.getInstance().addCallback(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.disconnectMenu.setOnClickListener(null)
        viewBinding.ignoreMenu.setOnClickListener(null)
        BleConnectionManager.getInstance().removeListener(this)
        BleCallbackRegistry.getInstance().removeCallback(this)
    }

    override fun onPermissionGranted(requestCode: Int) {
        super.onPermissionGranted(requestCode)
        // Only request codes 4 and 5 resume the connect chain; any other grant is left to the base
        // class.
        if (requestCode == 4 || requestCode == 5) {
            connectIfReady()
        }
    }

    override fun onBluetoothEnabled() {
        super.onBluetoothEnabled()
        // The whole chain is rerun here, so the location and GPS checks still apply after
        // Bluetooth comes on.
        connectIfReady()
    }

    /**
     * Checks run in a fixed order: Bluetooth permission, adapter enabled, fine location, then GPS.
     * The first check that fails shows its dialog and returns. Each call therefore advances at
     * most to the first missing requirement, and the chain is re-entered from onPermissionGranted
     * or onBluetoothEnabled.
     */
    private fun connectIfReady() {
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
        // While the SDK manager reports a connect in progress, this returns without starting
        // another connect or showing the dialog.
        if (BleSdkManager.getInstance().isConnecting) return
        bleDevice?.let {
            // The ref device is cleared here; onConnectStateChanged sets it again from the SDK's
            // record when state 8 arrives.
            it.setRefBleDevice(null)
            BleCallbackRegistry.getInstance().connect(it)
            shouldDismissLoading = true
            showLoadingDialog("", false)
        }
    }

    override fun onClick(v: View?) {
        // The click is dropped whenever checkNetworkState returns true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (v?.id == R.id.disconnectMenu) {
            if (BleConnectionManager.getInstance().isConnected(bleDevice)) { // 已连接
                Logger2.debug(logTag, "--------disconnectMenu--------connected")
                shouldDismissLoading = false

                showLoadingDialog("", false)

                // The sensor of this sn and MAC is disconnected and, 500 ms later, the label flips
                // to the "connect" text; the label does not wait for a connect-state callback.
                AeroBleManager.getInstance().saveSnMacBinding(CarShareStore.getInstance().sn, bleDevice!!.mac)

                // The runnable is posted on a view, so it runs on the main thread 500 ms later.
                viewBinding.sensorIdMenu.postDelayed({
                    viewBinding.disconnectMenu.leftTextView.setText(R.string.N_192_C)

                    dismissLoading()

                }, 500)
            } else {
                connectIfReady()
            }
        } else if (v?.id == R.id.ignoreMenu) {
            // On a connected device, the same binding call and delay run first, and unbindAndClose
            // runs inside the runnable after the label is reset and the dialog closed.
            if (BleConnectionManager.getInstance().isConnected(bleDevice)) { // 已连接
                Logger2.debug(logTag, "--------ignoreMenu--------disconnect first")
                shouldDismissLoading = false

                showLoadingDialog("", false)

                AeroBleManager.getInstance().saveSnMacBinding(CarShareStore.getInstance().sn, bleDevice!!.mac)

                viewBinding.sensorIdMenu.postDelayed({
                    viewBinding.disconnectMenu.getLeftTextView().setText(R.string.N_192_C)

                    dismissLoading()
                    unbindAndClose()
                }, 500)

            } else {
                // On a device that is not connected, removal happens at once, with no dialog.
                unbindAndClose()
            }
        }

    }

    /**
     * Removes the device from the connection manager under the current sn, deletes its stored row
     * keyed by refSn and MAC, posts an update event with code 1 carrying the device, and then
     * finishes.
     */
    private fun unbindAndClose() {
        BleConnectionManager.getInstance().removeDevice(CarShareStore.getInstance().sn, bleDevice)
        bleDevice?.let {
            BleDeviceDao.deleteDevice(applicationContext, it.refSn, it.mac)
        }

        EventBus.getDefault().post(AeroBikeSensorUpdateEvent(1, bleDevice!!))
        finish()
    }

    /**
     * Only errors for this device's MAC produce the toast.
     */
    override fun onConnectErrorStateCallback(mac: String, errorState: Short, e: NiuBleException?) {
        Logger2.warn(logTag, "--------onConnectErrorStateCallback---------mac = $mac ,errorState = $errorState")
        bleDevice?.let {
            if (mac.equals(it.mac)) {
                ToastUtils.showToast(R.string.N_187_C_20)
                if (shouldDismissLoading) {
                    dismissLoading()
                }
            }
        }
    }

    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        Logger2.info(
            logTag,
            "--------onConnectStateChanged--------, mac = $mac ,oldState=$oldState ,state = $state ,reason = $reason"
        )
        bleDevice?.let {
            if (mac.equals(it.mac)) {
                // On state 8 the device is registered under the current sn. If the SDK has a
                // record for the MAC, the device takes that record's name, plus a sensorId parsed
                // from the scan record when isNascDevice accepts the name. It is then saved and
                // redrawn. The toast is shown even when the SDK has no record.
                if (state == 8.toShort()) {
                    bleDevice?.let { it2 ->
                        BleConnectionManager.getInstance().addDevice(CarShareStore.getInstance().sn, it2)

                        val refBleDevice = BleSdkManager.getInstance()
                            .getBleDevice(it2.mac)
                        if (refBleDevice != null) {
                            it2.setRefBleDevice(refBleDevice)
                            it2.name = refBleDevice.name

                            if (RideTrackUtils.isNascDevice(refBleDevice.name)) {
                                it2.sensorId = RideTrackUtils.parseDeviceId(refBleDevice.scanRecord)
                            }
                            BleDeviceDao.saveDevice(applicationContext, it2)
                            showDeviceInfo(it2)
                        }
                        ToastUtils.showToast(R.string.N_293_C_20)
                    }
                    if (shouldDismissLoading) {
                        dismissLoading()
                    }
                } else if (state == 6.toShort()) {
                    if (shouldDismissLoading) {
                        dismissLoading()
                    }
                }
            }
        }
    }

    override fun onSensorConnectStateChanged(mac: String, connected: Boolean) {
        Logger2.info(logTag, "onSensorConnectStateChanged, ${mac}   ${connected}")
        // Compares against this device's MAC; bleDevice is read with !! here.
        if (mac.equals(bleDevice!!.mac)) {
            if (connected) {
                viewBinding.disconnectMenu.leftTextView.setText(R.string.N_296_C_32)
            } else {
                viewBinding.disconnectMenu.leftTextView.setText(R.string.N_192_C)
            }
        }
    }
}
