/*
 * Re-checks one car's key state on every broadcast it receives, using three inputs: Bluetooth
 * permission, whether the adapter is on, and whether the service reports carUUid as authorized.
 * The three checks run in turn and independently of each other, so one broadcast can trigger more
 * than one action.
 */
package com.vallaren.blecarkey.vivo.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ble.key.BleKeyManager
import ble.key.ContextProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.vallaren.blecarkey.impl.BluetoothServiceImpl
import com.vallaren.utils.PermissionUtils

/**
 * 网络和状态监听类（网络、权限、钥匙状态、蓝牙状态）
 */
class NetStateBroadcastReceiver(private val carUUid: String) : BroadcastReceiver() {

    // 蓝牙是否打开
    private fun isBluetoothEnabled(): Boolean {
        // getDefaultAdapter() returns null on hardware without Bluetooth, and that case counts as
        // disabled.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        return adapter != null && adapter.isEnabled
    }

    override fun onReceive(context: Context, intent: Intent) {
        val service = ARouter.getInstance().navigation(BluetoothServiceImpl::class.java)
        val hasPermission = hasBluetoothPermission()
        // This drops every connection the service holds, not only the one for carUUid.
        if (hasPermission && !service.isAuthorized(carUUid)) {
            service.disconnectAll()
        }

        // 没有权限，且蓝牙关闭或未鉴权时删除钥匙
        if (!hasPermission && (!isBluetoothEnabled() || !service.isAuthorized(carUUid))) {
            BleKeyManager.removeKey(carUUid);
        }
        //蓝牙打开且未鉴权时，发起一次连接
        if (isBluetoothEnabled() && !service.isAuthorized(carUUid)) {
            // For example, with permission granted, Bluetooth on and no authorization,
            // disconnectAll() runs first and this reconnect follows in the same call.
            service.connect(carUUid, null, null, null)
        }
    }

    @SuppressLint("MissingPermission")
    private fun hasBluetoothPermission(): Boolean {
        // This uses ContextProvider.context rather than the Context passed to onReceive.
        return PermissionUtils.hasBluetoothPermissions(ContextProvider.context)
    }


}
