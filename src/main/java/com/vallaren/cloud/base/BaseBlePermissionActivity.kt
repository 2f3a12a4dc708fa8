package com.vallaren.cloud.base

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.vallaren.cloud.R
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.PermissionUtils

/**
 * Base of the screens that talk to a vehicle over Bluetooth (pairing, connecting, the dashboard's BLE
 * settings). Before a BLE step a screen calls checkBlePermissions (or checkBlePermission /
 * checkBleEnvironment): it is true when the Bluetooth permissions are granted, Bluetooth is on and location
 * is on; otherwise it asks for the first thing missing and the screen hears back through
 * onPermissionGranted / onPermissionRequestResult / onRequestResult, onBluetoothEnabled or onLocationEnabled.
 * The other hooks are the screen's steps the base runs: onStopPage from onStop, onDestroyCleanup from
 * onDestroy; handleBack is a screen's back step (finish unless it does more).
 */
abstract class BaseBlePermissionActivity : BaseRequestPermissionActivity() {

    /** The line under the title bar. */
    val titleBarLine: View
        get() = findViewById(R.id.base_titleDivider)

    fun checkBlePermissions(): Boolean {
        if (!PermissionUtils.hasBluetoothPermissions(this)) {
            showPermissionDialog(createBlePermissionParams())
            return false
        }
        if (!isBluetoothOn()) {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH)
            return false
        }
        if (!isLocationOn()) {
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_ENABLE_LOCATION)
            return false
        }
        return true
    }

    fun checkBlePermission(): Boolean = checkBlePermissions()

    fun checkBleEnvironment(): Boolean = checkBlePermissions()

    fun isBluetoothOn(): Boolean {
        val manager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter?.isEnabled == true
    }

    fun isLocationOn(): Boolean {
        val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        onPermissionRequestResult(reqCode)
        onRequestResult(reqCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE_BLUETOOTH && isBluetoothOn()) {
            onBluetoothEnabled()
        } else if (requestCode == REQUEST_ENABLE_LOCATION && isLocationOn()) {
            onLocationEnabled()
        }
    }

    protected open fun onPermissionRequestResult(reqCode: Int) {}

    protected open fun onRequestResult(reqCode: Int) {}

    protected open fun onBluetoothEnabled() {}

    protected open fun onLocationEnabled() {}

    /** The main button of a failed step (try again). */
    protected open fun onRetryAction() {}

    /** The second button of a failed step. */
    protected open fun onSecondaryAction() {}

    /** A paused scan is resumed. */
    protected open fun onResumeClick() {}

    /** The running scan is paused. */
    protected open fun onPauseScan() {}

    protected open fun onStopPage() {}

    protected open fun onDestroyCleanup() {}

    protected open fun handleBack(view: View?) {
        finish()
    }

    override fun onStop() {
        super.onStop()
        onStopPage()
    }

    override fun onDestroy() {
        onDestroyCleanup()
        super.onDestroy()
    }

    fun setTitleBarTitleColor(@ColorRes colorRes: Int) {
        setTitleBarTextColor(ContextCompat.getColor(this, colorRes))
    }

    /** Moves the title bar below the status bar, for screens drawn under it. */
    fun setTitleBarMarginTop() {
        val titleBar = titleBarView ?: return
        val params = titleBar.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = DensityUtil.getStatusBarHeight(this)
        titleBar.layoutParams = params
    }

    companion object {
        const val REQUEST_ENABLE_BLUETOOTH = 0x51
        const val REQUEST_ENABLE_LOCATION = 0x52
    }
}
