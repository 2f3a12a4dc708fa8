/*
 * Connects to Bluetooth LE devices by MAC address and keeps one controller per address in a shared
 * map. Connecting takes two stages: connect(context, params) stores the request in
 * mScanningBleDeviceParams and starts a scan. The scan callback then matches the MAC, stops the
 * scan and, once the scan finishes, passes the found device to connect(context, bleDevice,
 * params), which builds and stores a controller. The other public methods look up controllers by
 * the exact MAC string to send commands, query state or tear down. A broadcast receiver for
 * adapter on/off events feeds onBluetoothStatusChanged, which fans out to the registered
 * listeners.
 */
package com.vallaren.blesdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.ble.lib.BleManager;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.lib.bluetooth.BleScanRuleConfig;
import com.vallaren.blesdk.ble.lib.callback.BleScanCallback;
import com.vallaren.blesdk.ble.protocol.CmdData;
import com.vallaren.blesdk.ble.protocol.CmdDataFormatter;
import com.vallaren.blesdk.exception.NiuBleException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Controllers are keyed by the exact MAC string from params.getMac(), while scan matching ignores
 * case. So a device connected as "aa:bb:cc:dd:ee:ff" is found when the scan reports
 * "AA:BB:CC:DD:EE:FF", but disconnect("AA:BB:CC:DD:EE:FF") would then miss the map entry.
 */
public final class NiuBleDeviceManager2 implements BleDeviceStateCode {
    private static final String TAG = "NiuBleDeviceManager2";
    private static NiuBleDeviceManager2 instance;
    /**
     * One entry per MAC. Entries are added only by connect(context, bleDevice, params) and removed
     * by the disconnect, destroy and release paths.
     */
    private final ConcurrentHashMap<String, BleDeviceController> mBleDeviceControllerMap = new ConcurrentHashMap<>();

    /**
     * Guards listenBluetoothState against registering the receiver twice, and tells
     * cancelListenBluetoothState whether there is anything to unregister.
     */
    private boolean broadcastRegistered = false;
    /**
     * Register, unregister and dispatch all lock on this list.
     */
    private final List<OnBluetoothStateChangedListener> bluetoothStateChangedListeners = new ArrayList<>();
    private BluetoothStateBroadcastReceiver bluetoothStateBroadcastReceive;
    /**
     * Holds the single pending scan-then-connect request. It is cleared by onScanFinished,
     * cancelConnect, destroy and disconnect(), so a scan that ends after a cancel finds null and
     * does nothing.
     */
    private BleDeviceControllerParam mScanningBleDeviceParams;

    /**
     * Lazily creates the singleton on first call, re-checking inside a lock on the TAG string so
     * two racing first callers build only one instance.
     */
    public static NiuBleDeviceManager2 get() {
        if (instance == null) {
            synchronized (TAG) {
                if (instance == null) {
                    instance = new NiuBleDeviceManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Scans with no report delay and the given timeout. It remembers the first result whose MAC
     * matches case-insensitively and stops the scan at that point. Connecting happens only in
     * onScanFinished, after the scan has fully stopped.
     */
    private void scanTargetDevice(Context context, String mac, long scanTimeOut) {
        com.vallaren.cloud.utils.Log.i(TAG, "scanTargetDevice, mac = " + mac);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig();
        scanRuleConfig.reportDelayMillis = 0L;
        scanRuleConfig.scanTimeOut = scanTimeOut;
        BleManager.getInstance().scan(scanRuleConfig, new BleScanCallback() {
            // Per-scan state: each call creates a fresh callback, so a match from an earlier scan
            // cannot leak into this one.
            BleDevice targetBleDevice = null;

            @Override
            public void onScanStarted(boolean success) {
                com.vallaren.cloud.utils.Log.d(TAG, "onScanStarted");
                // Reads the field once into a local, because other methods may null it at any
                // time.
                final BleDeviceControllerParam param = mScanningBleDeviceParams;
                if (null == param) {
                    return;
                }
                if (null != param.getOnConnectStateChangedListener())
                    param.getOnConnectStateChangedListener().onConnectStateChanged(mac, (short) 1, (short) 6, true);
            }

            @Override
            public void onScanning(BleDevice result) {
                String reportMac = result.getMac();
                if (com.vallaren.cloud.utils.Log.DEBUG)
                    com.vallaren.cloud.utils.Log.i(TAG, "onScanning: {" + reportMac + " | " + result.getName() + " }");
                if (mac.equalsIgnoreCase(reportMac)) {
                    com.vallaren.cloud.utils.Log.d(TAG, "onScanning: 找到目标设备，取消扫描");
                    targetBleDevice = result;
                    // Stopping the scan here leads to onScanFinished, which performs the connect,
                    // so later results for the same MAC are not processed.
                    stopScan();
                }
            }

            @Override
            public void onBatchScan(List<BleDevice> scanResultList) {
                com.vallaren.cloud.utils.Log.i(TAG, "onBatchScan: scanResultList.size=" + scanResultList.size());
            }

            @Override
            public void onScanFinished() {
                com.vallaren.cloud.utils.Log.i(TAG, "onScanFinished");
                final BleDeviceControllerParam param = mScanningBleDeviceParams;
                // The request is consumed here whether or not the device was found, so a second
                // connect() can start a new scan afterwards.
                mScanningBleDeviceParams = null;
                if (null == param) {
                    return;
                }
                if (null != targetBleDevice) {//找到目标设备，连接该设备
                    com.vallaren.cloud.utils.Log.d(TAG, "Find the target device and connect it.");
                    connect(context, targetBleDevice, param);
                    // Cleared after use so the callback holds no device reference once it has
                    // acted on it.
                    targetBleDevice = null;
                } else {
                    com.vallaren.cloud.utils.Log.w(TAG, "Not found target device!");
                    if (null != param.getOnConnectStateChangedListener())
                        param.getOnConnectStateChangedListener().onConnectErrorStateCallback(mac, ERROR_DEVICE_NOT_FOUND);
                }
            }
        });
    }

    private void stopScan() {
        BleManager.getInstance().cancelScan();
    }

    /**
     * Stops a scan only if it is running for this same MAC, and reports state pair (2, 1) in that
     * case. It then clears the pending request and tears down any existing controller for the MAC,
     * so it is also valid after the scan has already produced a connection.
     */
    public void cancelConnect(String mac) {
        boolean isInScanning = BleManager.getInstance().isInScanning();
        com.vallaren.cloud.utils.Log.i(TAG, "---cancelConnect---isInScanning = " + isInScanning + " ,mac=" + mac);
        if (isInScanning) {
            final BleDeviceControllerParam params = mScanningBleDeviceParams;
            if (null != params && params.getMac().equalsIgnoreCase(mac)) {
                stopScan();
                if (null != params.getOnConnectStateChangedListener())
                    params.getOnConnectStateChangedListener().onConnectStateChanged(mac, (short) 2, (short) 1, true);
            }
        }
        // Cleared even when the scan was for a different MAC or none was running, so any pending
        // scan-then-connect request is dropped.
        mScanningBleDeviceParams = null;
        disconnect(mac);
    }

    public void cancelListenBluetoothState(Context context) {
        // Not register broadcast-receiver
        if (bluetoothStateBroadcastReceive == null || !broadcastRegistered) {
            return;
        }

        // The flag is reset before unregistering, so even if unregisterReceiver throws, a later
        // listenBluetoothState call registers again.
        broadcastRegistered = false;

        // Unregister broadcast-receiver
        try {
            // Uses the application context to match the context listenBluetoothState registered
            // with.
            Context appContext = context.getApplicationContext();
            appContext.unregisterReceiver(bluetoothStateBroadcastReceive);
        } catch (Exception e) {
            com.vallaren.cloud.utils.Log.printStackTrace(e);
        }
    }

    /**
     * Returns false without scanning if any scan or any controller is mid-connection, or if this
     * MAC's controller is connecting or already ready. In the ready case it reports state pair (4,
     * 8). Otherwise any stale controller for the MAC is torn down and a scan starts; true means
     * only that the scan was requested, not that it succeeded.
     */
    public boolean connect(@NonNull Context context, BleDeviceControllerParam params) {
        com.vallaren.cloud.utils.Log.i(TAG, "connect, isInScanning = " + BleManager.getInstance().isInScanning());
        // Global check: a scan or connection for a different device also blocks this request.
        if (isInConnecting()) {
            com.vallaren.cloud.utils.Log.d(TAG, "connect, in connecting");
            return false;
        }
        final String mac = params.getMac();
        BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
        if (null != bleDeviceController) {//释放之前的连接，重新连接
            com.vallaren.cloud.utils.Log.i(TAG, "hals old bleDeviceController");
            if (bleDeviceController.isInConnecting()) {
                com.vallaren.cloud.utils.Log.i(TAG, "old bleDeviceController in connecting");
                return false;
            }
            if (bleDeviceController.isConnectionStateReady()) {
                com.vallaren.cloud.utils.Log.i(TAG, "old bleDeviceController is connect ready");
                if (null != params.getOnConnectStateChangedListener())
                    params.getOnConnectStateChangedListener().onConnectStateChanged(mac, (short) 4, (short) 8, false);
                return false;
            }
            com.vallaren.cloud.utils.Log.i(TAG, "release old bleDeviceController");
            bleDeviceController.setAutoConnect(false);
            bleDeviceController.disconnect();
            bleDeviceController.release();
            // Removed before scanning so that queries for this MAC report nothing connected while
            // the scan runs.
            mBleDeviceControllerMap.remove(mac);
        }
        // Must be set before scanning, because onScanStarted and onScanFinished read it.
        mScanningBleDeviceParams = params;
        scanTargetDevice(context, mac, params.getScanTimeout());
        return true;
    }

    /**
     * Full shutdown. It is disconnect() plus unregistering the adapter-state receiver and dropping
     * all state listeners, so callers must call listenBluetoothState and register listeners again
     * before reuse.
     */
    public void destroy(Context context) {
        com.vallaren.cloud.utils.Log.i(TAG, "---destroy---");
        if (BleManager.getInstance().isInScanning())
            stopScan();
        mScanningBleDeviceParams = null;
        cancelListenBluetoothState(context);
        this.bluetoothStateChangedListeners.clear();
        if (!mBleDeviceControllerMap.isEmpty()) {
            for (ConcurrentHashMap.Entry<String, BleDeviceController> entry : mBleDeviceControllerMap.entrySet()) {
                entry.getValue().setAutoConnect(false);
                entry.getValue().disconnect();
                entry.getValue().release();
            }
            mBleDeviceControllerMap.clear();
        }
        BleManager.getInstance().releaseAll();
    }

    /**
     * Null or empty MAC is ignored. Auto-connect is switched off before disconnecting, and the
     * controller is released and removed from the map, so later lookups for this MAC return null.
     */
    public void disconnect(String mac) {
        com.vallaren.cloud.utils.Log.i(TAG, "---disconnect---, mac=" + mac);
        if (null != mac && mac.length() != 0) {
            BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
            if (null != bleDeviceController) {
                bleDeviceController.setAutoConnect(false);
                bleDeviceController.disconnect();
                bleDeviceController.release();
                mBleDeviceControllerMap.remove(mac);
            }
        }
    }

    /**
     * Returns null for null or empty MAC, or when no controller exists under this exact string.
     */
    public BleDevice getBleDevice(String mac) {
        if (null != mac && mac.length() != 0) {
            BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
            if (null != bleDeviceController) {
                return bleDeviceController.getBleDevice();
            }
        }
        return null;
    }

    public BleDeviceController getBleDeviceController(String mac) {
        if (null != mac && mac.length() != 0) {
            return mBleDeviceControllerMap.get(mac);
        }
        return null;
    }

    public BluetoothDevice getBluetoothDevice(String mac) {
        if (null != mac && mac.length() != 0) {
            BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
            if (null != bleDeviceController) {
                return bleDeviceController.getBluetoothDevice();
            }
        }
        return null;
    }

    /**
     * Initialises the library with the application context and passes 6000 ms connect timeout,
     * reconnect settings (1, 2000 ms) and 6000 ms operate timeout. Call this before any connect.
     */
    public NiuBleDeviceManager2 init(Context context) {
        BleManager.getInstance().init(context.getApplicationContext());
        BleManager.getInstance()
                .setConnectOverTime(6000L)
                .setReConnectCount(1, 2000L)
                .setOperateTimeout(6000);
        return this;
    }

    public boolean isConnectionStateReady(String mac) {
        if (null != mac && mac.length() != 0) {
            BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
            if (null != bleDeviceController) {
                return bleDeviceController.isConnectionStateReady();
            }
        }
        return false;
    }

    public boolean isInConnecting(String mac) {
        if (null != mac && mac.length() != 0) {
            // A MAC counts as connecting while its own scan is running, before any controller
            // exists for it.
            if (BleManager.getInstance().isInScanning()) {
                final BleDeviceControllerParam params = mScanningBleDeviceParams;
                if (null != params && params.getMac().equalsIgnoreCase(mac)) {
                    return true;
                }
            }
            BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
            if (null != bleDeviceController) {
                return bleDeviceController.isInConnecting();
            }
        }
        return false;
    }

    public boolean isInWriteData(String mac) {
        if (null != mac && mac.length() != 0) {
            BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
            if (null != bleDeviceController) {
                return bleDeviceController.isInWriteData();
            }
        }
        return false;
    }

    /**
     * Idempotent while registered. The receiver object is created once and reused across
     * register/unregister cycles.
     */
    public void listenBluetoothState(Context context) {
        if (broadcastRegistered) {
            return;
        }
        broadcastRegistered = true;
        if (bluetoothStateBroadcastReceive == null) {
            bluetoothStateBroadcastReceive = new BluetoothStateBroadcastReceiver();
        }
        Context appContext = context.getApplicationContext();
        appContext.registerReceiver(bluetoothStateBroadcastReceive, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * When Bluetooth goes off, it stops any scan and disconnects every controller. The controllers
     * stay in the map and are not released, so auto-connect settings and queued commands remain
     * with them.
     */
    void onBluetoothStatusChanged(boolean on) {
        com.vallaren.cloud.utils.Log.i(TAG, "onBluetoothStatusChanged, on = " + on);
        if (!on) {
            if (BleManager.getInstance().isInScanning()) {
                stopScan();
            }
            if (!mBleDeviceControllerMap.isEmpty()) {
                for (ConcurrentHashMap.Entry<String, BleDeviceController> entry : mBleDeviceControllerMap.entrySet()) {
                    entry.getValue().disconnect();
                }
            }
        }
        synchronized (bluetoothStateChangedListeners) {
            // Iterates over a copy so a listener can register or unregister from inside its
            // callback without modifying the list being walked. The lock is reentrant, so that
            // call does not block on the same thread.
            List<OnBluetoothStateChangedListener> list = new ArrayList<>(bluetoothStateChangedListeners);
            for (OnBluetoothStateChangedListener listener : list) {
                listener.onBluetoothStateChanged();
            }
            list.clear();
        }
    }

    /**
     * With no controller for the MAC, the command is not queued; its listener, if any, gets a
     * NiuBleException with code "1007".
     */
    public void postCmdData(String mac, CmdData cmdData, boolean allowRemove) {
        BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
        if (null != bleDeviceController) {
            bleDeviceController.postCmdData(cmdData, allowRemove);
        } else {
            com.vallaren.cloud.utils.Log.w(TAG, "Not connect this device: " + mac);
            if (null != cmdData.getCmdDataExecuteListener())
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(new NiuBleException("1007", "Not connect this device: " + mac));
        }
    }

    public void registerOnBluetoothStateChangedListener(OnBluetoothStateChangedListener listener) {
        synchronized (bluetoothStateChangedListeners) {
            if (!this.bluetoothStateChangedListeners.contains(listener)) {
                this.bluetoothStateChangedListeners.add(listener);
            }
        }
    }

    /**
     * Silently does nothing when no controller exists for the MAC.
     */
    public void removeCmdData(String mac, String requestCode, boolean refreshData) {
        BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
        if (null != bleDeviceController) {
            bleDeviceController.removeCmdData(requestCode, refreshData);
        }
    }

    /**
     * Only affects an existing controller. Calling it before the scan has produced a controller
     * has no effect.
     */
    public void setAutoConnect(String mac, boolean autoConnect) {
        if (null != mac && mac.length() != 0) {
            BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
            if (null != bleDeviceController) {
                bleDeviceController.setAutoConnect(autoConnect);
            }
        }
    }

    public void unRegisterOnBluetoothStateChangedListener(OnBluetoothStateChangedListener listener) {
        synchronized (bluetoothStateChangedListeners) {
            this.bluetoothStateChangedListeners.remove(listener);
        }
    }

    /**
     * True if at least one controller is ready. The map being empty returns false.
     */
    public boolean isConnectionStateReady() {
        if (!mBleDeviceControllerMap.isEmpty()) {
            for (ConcurrentHashMap.Entry<String, BleDeviceController> entry : mBleDeviceControllerMap.entrySet()) {
                if (entry.getValue().isConnectionStateReady())
                    return true;
            }
        }
        return false;
    }

    /**
     * Same failure path as the other postCmdData. This variant passes needResponse and a formatter
     * to the controller instead of allowRemove.
     */
    public void postCmdData(String mac, CmdData cmdData, boolean needResponse, CmdDataFormatter formatter) {
        BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
        if (null != bleDeviceController) {
            bleDeviceController.postCmdData(cmdData, needResponse, formatter);
        } else {
            com.vallaren.cloud.utils.Log.w(TAG, "Not connect this device: " + mac);
            if (null != cmdData.getCmdDataExecuteListener())
                cmdData.getCmdDataExecuteListener().onCmdDataExecuteFail(new NiuBleException("1007", "Not connect this device: " + mac));
        }
    }

    /**
     * True while any scan runs, even one not started by this manager, or while any controller is
     * connecting; connect(context, params) relies on this to refuse overlapping requests.
     */
    public boolean isInConnecting() {
        if (BleManager.getInstance().isInScanning())
            return true;
        if (!mBleDeviceControllerMap.isEmpty()) {
            for (ConcurrentHashMap.Entry<String, BleDeviceController> entry : mBleDeviceControllerMap.entrySet()) {
                if (entry.getValue().isInConnecting())
                    return true;
            }
        }
        return false;
    }

    /**
     * Cancels the pending request and any scan, then disconnects, releases and removes every
     * controller. It finishes by calling releaseAll on the library; listeners and the receiver are
     * kept.
     */
    public void disconnect() {
        com.vallaren.cloud.utils.Log.i(TAG, "---disconnect---");
        mScanningBleDeviceParams = null;
        if (BleManager.getInstance().isInScanning()) {
            stopScan();
        }
        if (!mBleDeviceControllerMap.isEmpty()) {
            for (ConcurrentHashMap.Entry<String, BleDeviceController> entry : mBleDeviceControllerMap.entrySet()) {
                entry.getValue().setAutoConnect(false);
                entry.getValue().disconnect();
                entry.getValue().release();
            }
            mBleDeviceControllerMap.clear();
        }
        BleManager.getInstance().releaseAll();
    }

    /**
     * Called from onScanFinished with the found device. Any existing controller for the MAC is
     * torn down first, so at most one controller per MAC is live. The implementation class is
     * chosen by params.isSw(), and the new controller is stored before connect() is called so
     * lookups during its callbacks can find it.
     */
    public void connect(@NonNull Context context, @NonNull BleDevice bleDevice, BleDeviceControllerParam params) {
        final String mac = params.getMac();
        BleDeviceController bleDeviceController = mBleDeviceControllerMap.get(mac);
        if (null != bleDeviceController) {//释放之前的连接，重新连接
            com.vallaren.cloud.utils.Log.i(TAG, "release old bleDeviceController");
            bleDeviceController.setAutoConnect(false);
            bleDeviceController.disconnect();
            bleDeviceController.release();
            mBleDeviceControllerMap.remove(mac);
        }
        if (params.isSw()) {
            bleDeviceController = new BleDeviceControllerImpl(bleDevice, params);
        } else {
            // This implementation takes the application context, so the controller does not hold
            // on to an Activity context.
            bleDeviceController = new BleDeviceControllerImpl2(context.getApplicationContext(), bleDevice, params);
        }
        mBleDeviceControllerMap.put(mac, bleDeviceController);
        bleDeviceController.connect();
    }
}
