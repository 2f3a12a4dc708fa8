package com.vallaren.blesdk.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallaren.utils.ActivityStack;

import log.Logger2;

/**
 * 经典蓝牙连接：与车辆的经典蓝牙（按 MAC 地址）配对，系统随后连上它的各个 profile；
 * 状态经 BtConnectListener 报出：1 连接中，2 已连接，3 未连接。
 */
public final class BtConnectManager {
    private static final String TAG = "BtConnectManager";

    public static final short STATE_CONNECTING = 1;
    public static final short STATE_CONNECTED = 2;
    public static final short STATE_DISCONNECTED = 3;
    /** 连接无法发起：蓝牙关闭、地址无效或系统拒绝配对 */
    public static final short ERROR_CONNECT_FAIL = 14;

    private static BtConnectListener listener;
    private static String mac;
    private static short state = STATE_DISCONNECTED;
    private static Context receiverContext;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String current = mac;
            // The broadcasts are system-wide: only those of the device being connected count.
            if (device == null || current == null || !current.equalsIgnoreCase(device.getAddress())) {
                return;
            }
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                setState(STATE_CONNECTED);
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                setState(STATE_DISCONNECTED);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                if (bondState == BluetoothDevice.BOND_BONDING) {
                    setState(STATE_CONNECTING);
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    setState(STATE_DISCONNECTED);
                }
            }
        }
    };

    private BtConnectManager() {
    }

    public static synchronized void setListener(BtConnectListener connectListener) {
        listener = connectListener;
    }

    /**
     * 与该地址的设备配对并连接；已配对的设备由系统直接连上，结果由 ACL 广播报出。
     */
    @SuppressLint("MissingPermission")
    public static synchronized void connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            notifyError(address, null);
            return;
        }
        registerReceiver();
        mac = address;
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            setState(STATE_CONNECTING);
            if (device.getBondState() != BluetoothDevice.BOND_BONDED && !device.createBond()) {
                setState(STATE_DISCONNECTED);
                notifyError(address, null);
            }
        } catch (SecurityException e) {
            setState(STATE_DISCONNECTED);
            notifyError(address, e);
        }
    }

    /**
     * 停止监听并清空当前连接的设备与监听者。
     */
    public static synchronized void reset() {
        if (receiverContext != null) {
            try {
                receiverContext.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Logger2.warn(TAG, "receiver not registered");
            }
            receiverContext = null;
        }
        listener = null;
        mac = null;
        state = STATE_DISCONNECTED;
    }

    private static void registerReceiver() {
        if (receiverContext != null) {
            return;
        }
        Context context = ActivityStack.getAppContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
        receiverContext = context;
    }

    private static synchronized void setState(short newState) {
        short oldState = state;
        if (oldState == newState || mac == null) {
            return;
        }
        state = newState;
        if (listener != null) {
            listener.onStateChanged(mac, newState, oldState);
        }
    }

    private static void notifyError(String address, Exception e) {
        Logger2.warn(TAG, "connect " + address + " failed");
        if (listener != null) {
            listener.onConnectError(address, ERROR_CONNECT_FAIL, e);
        }
    }
}
