package com.vallaren.blecarkey.impl

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.text.SpannableString
import com.alibaba.android.arouter.facade.template.IProvider
import com.vallaren.blecarkey.vivo.OperationCallback

/**
 * The app's Bluetooth key service as the phone-as-key channels reach it through ARouter
 * ("/mainBluetooth/provider"): the vehicle link by SN, its key state and commands.
 */
interface BluetoothServiceImpl : IProvider {

    fun disconnectAll()

    fun showAlertDialog(title: String, string: SpannableString, activity: Activity)

    fun connect(
        sn: String,
        onConnecting: ((String) -> Unit)?,
        onConnected: ((String) -> Unit)?,
        onDisconnected: ((String) -> Unit)?
    )

    fun connectDevice(
        sn: String,
        device: BluetoothDevice,
        infoString: String,
        onConnecting: ((String) -> Unit)?,
        onConnected: ((String) -> Unit)?,
        onDisconnected: ((String) -> Unit)?
    )

    fun disconnect()

    fun startScan()

    fun stopScan()

    fun isConnected(sn: String): Boolean

    fun getConnectedSn(): String

    fun isBonded(sn: String): Boolean

    fun carControl(sn: String, optionCode: String, callBack: OperationCallback)

    fun isOpened(sn: String): Boolean

    fun getDeviceInfo(sn: String): String

    fun removeDevice(sn: String)

    fun getDeviceStatus(sn: String): String

    fun isAuthorized(sn: String): Boolean
}
