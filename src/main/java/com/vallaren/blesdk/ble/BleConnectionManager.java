/*
 * Keeps one shared manager that maps MAC strings to BleConnection controllers and runs the connect
 * flow. connect() refuses while a scan or a ready controller exists; otherwise it stores the
 * config in pendingConnectParams and starts a scan. The scan callback stops scanning when the
 * target MAC appears. When the scan finishes, it either reports an error code through the config's
 * callback or, after a 50 ms main-thread delay, calls startController, which replaces any old
 * controller for that MAC and connects the new one. A registered broadcast receiver feeds
 * onBluetoothStatusChanged, which stops scanning and disconnects controllers when Bluetooth goes
 * off and then notifies the listeners.
 */
package com.vallaren.blesdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.ble.lib.BleManager2;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.lib.bluetooth.ScanParams;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.ble.protocol.CommandEncoder;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.SecurityUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.vallaren.blesdk.ble.lib.callback.BleScanCallback;

/**
 * 负责蓝牙设备的扫描、连接
 * **/
public final class BleConnectionManager  implements BleCommandCodes {
    /**
     * TAG is also the lock object in getInstance, and getTag hands it to the scan callback for
     * logging.
     */
    private static final String TAG = "q";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile BleConnectionManager instance;
    /**
     * Keyed by the MAC string exactly as BleConfig.getMac() returns it, and every lookup here uses
     * that exact string, so keys that differ only in letter case are separate entries.
     */
    private final ConcurrentHashMap<String, BleConnection> controllers = new ConcurrentHashMap<>();
    private BluetoothStateBroadcastReceiver bluetoothStateReceiver;
    private boolean receiverRegistered = false;
    /**
     * Guarded by synchronizing on the list itself in add, remove and onBluetoothStatusChanged.
     */
    private final List<BluetoothStateListener> bluetoothStateListeners = new LinkedList<>();
    /**
     * Config of the connect whose scan is running; connect sets it, and onScanFinished,
     * cancelConnect, disconnectAll and destroy clear it; while it is null the scan callbacks
     * ignore their results.
     */
    private BleConfig pendingConnectParams;

    public static BleConnectionManager getInstance() {
        if (instance == null) {
            synchronized (TAG) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from building two instances.
                if (instance == null) {
                    instance = new BleConnectionManager();
                }
            }
        }
        return instance;
    }



    /**
     * 初始化，设置加密算法，设置扫描连接时的默认参数
     * */
    public BleConnectionManager init(Context context) {
        // Only fills in a cipher when none is set, so a value put on SecurityUtil before init is
        // kept.
        if(SecurityUtil.cipherAlgorithm == null || SecurityUtil.cipherAlgorithm.length() == 0){
            SecurityUtil.cipherAlgorithm = "AES/ECB/NoPadding";
        }
        BleManager2.getInstance().init(context.getApplicationContext());
        // 6000 ms connect timeout, one reconnect attempt after 2000 ms, and 6000 ms per operation.
        BleManager2.getInstance().setConnectTimeout(6000L)
                .setReconnectCount(1, 2000L)
                .setOperateTimeout(6000);
        return this;
    }

    public void addBluetoothStateListener(BluetoothStateListener authListener) {
        synchronized (bluetoothStateListeners) {
            // Duplicates are ignored, so each listener is notified once per state change.
            if (!bluetoothStateListeners.contains(authListener)) {
                bluetoothStateListeners.add(authListener);
            }
        }
    }

    public void removeBluetoothStateListener(BluetoothStateListener authListener) {
        synchronized (bluetoothStateListeners) {
            bluetoothStateListeners.remove(authListener);
        }
    }

    public boolean isAnyConnected() {
        // True as soon as any controller reports isConnecting(); an empty map gives false.
        if (controllers.size() > 0) {
            for (Map.Entry<String, BleConnection> item : controllers.entrySet()) {
                BleConnection controller = item.getValue();
                if (controller.isConnecting()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isConnected(String mac) {
        if (mac == null || mac.length() == 0) {
            return false;
        }
        BleConnection controller = controllers.get(mac);
        if (controller != null) {
            return controller.isConnecting();
        }
        return false;
    }

    /**
     * 判断是否在扫描或连接中
     */
    public boolean isConnecting() {
        // A running scan counts as connecting, because connect() scans before any controller
        // exists.
        if (BleManager2.getInstance().isScanning()) {
            return true;
        }
        if (controllers.size() > 0) {
            for (Map.Entry<String, BleConnection> item : controllers.entrySet()) {
                BleConnection controller = item.getValue();
                // isReady() is the check used here and in connect() to mean a controller is still
                // in progress.
                if (controller.isReady()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断指定的设备是否可用
     */
    public boolean isDeviceReady(String mac) {
        if (mac == null || mac.length() == 0) {
            return false;
        }
        BleConnection controller = controllers.get(mac);
        if (controller != null) {
            // Uses isOnline(), not the isConnecting() check that isConnected uses.
            return controller.isOnline();
        }
        return false;
    }

    /**
     * 判断是否在连接指定设备
     */
    public boolean isConnectingDevice(String mac) {
        if (mac == null || mac.length() == 0) {
            return false;
        }
        if (BleManager2.getInstance().isScanning()) {
            // During the scan phase there is no controller yet, so the pending config's MAC,
            // compared ignoring case, answers the question.
            if (pendingConnectParams != null && pendingConnectParams.getMac().equalsIgnoreCase(mac)) {
                return true;
            }
        }
        BleConnection controller = controllers.get(mac);
        if (controller != null) {
            return controller.isReady();
        }
        return false;
    }

    /**
     * 获取控制类
     * */
    public BleConnection getController(String mac) {
        if (mac == null || mac.length() == 0) {
            return null;
        }
        // Returns null for an empty MAC or when nothing is stored under exactly this key.
        return controllers.get(mac);
    }

    /**
     * 获取已经连接的BluetoothDevice
     */
    public BluetoothDevice getBluetoothDevice(String mac) {
        if (mac == null || mac.length() == 0) {
            return null;
        }
        BleConnection controller = controllers.get(mac);
        if (controller != null) {
            return controller.getDevice();
        }
        return null;
    }

    /**
     * 获取正在连接的BleDevice
     */
    public BleDevice getBleDevice(String mac) {
        if (mac == null || mac.length() == 0) {
            return null;
        }
        BleConnection controller = controllers.get(mac);
        if (controller != null) {
            return controller.getBleDevice();
        }
        return null;
    }

    static String getTag() {
        return TAG;
    }

    /**
     * 判断状态是否不是1、2、3
     * */
    public static boolean isUnsupportedState(short state) {
        // Example: 1, 2 and 3 give false; 0 or 4 give true.
        return state != 2 && state != 1 && state != 3;
    }

    /**
     * 创建控制类并连接设备
     * */
    public void startController(@NonNull final Context context, @NonNull BleDevice bleDevice, BleConfig mConnectScanParams) {
        // The map key comes from the config, not from bleDevice.
        String mac = mConnectScanParams.getMac();
        BleConnection controller = controllers.get(mac);
        // Auto-connect is switched off before disconnect and release, and the entry is removed, so
        // at most one controller per MAC stays in the map.
        if (controller != null) {
            log.Logger2.debug(TAG, "release old bleDeviceController");
            controller.setAutoConnect(false);
            controller.disconnect();
            controller.release();
            controllers.remove(mac);
        }

        // Auto-connect configs get a BleConnection2; the rest get a BleDeviceConnection, which is
        // the only one given the application context.
        if(mConnectScanParams.isAutoConnect()){
            controller = new BleConnection2(bleDevice, mConnectScanParams);

        }else{
            controller = new BleDeviceConnection(context.getApplicationContext(), bleDevice, mConnectScanParams);
        }

        // Stored before connect() so that queries made while connecting already find it.
        controllers.put(mac, controller);
        controller.connect();
    }

    private void scanTargetDevice(final Context context, BleConfig connectParams) {
       final String mac = connectParams.getMac();
        log.Logger2.debug(TAG, "scanTargetDevice, mac = " + mac);
        ScanParams params = new ScanParams();
        params.reportDelay = 0L;
        params.scanTimeout = connectParams.getScanTimeout();
        String mScanNameFilter = connectParams.getFilter();
        // The name filter is only applied when it is non-empty.
        if (mScanNameFilter != null && mScanNameFilter.length() > 0) {
            params.deviceName = mScanNameFilter;
        }
        BleManager2.getInstance().scan(params, new BleScanCallback() {
            // Holds the matched device between onScanning and onScanFinished; each scan gets its
            // own callback instance, so this never leaks into a later scan.
            BleDevice bleDevice = null;

            @Override
            public void onScanStarted(boolean success) {
                log.Logger2.info(getTag(), "onScanStarted");

                // Nothing is reported when the pending connect was cleared before the scan
                // started.
                if (pendingConnectParams == null) {
                    return;
                }

                BleConfig mConnectScanParams = pendingConnectParams;
                ConnectStateCallback callback = mConnectScanParams.getCallback();
                if (callback != null) {
                    // Scan start is reported as status 1, step 6, action 1.
                    callback.onConnectStateChanged(mac, (short) 1, (short) 6, (short) 1);
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                if (log.Logger2.isDebugEnabled()) {
                    log.Logger2.debug(getTag(), "onScanning: {" + bleDevice.getMac() + " | " + bleDevice.getName() + " | " + bleDevice.getRssi() + "}");
                }
                // Matching ignores case; the connect itself happens later in onScanFinished, not
                // here.
                if (mac.equalsIgnoreCase(bleDevice.getMac())) {
                    log.Logger2.info(getTag(), "onScanning: 找到目标设备，取消扫描");
                    stopScan();
                    // The device is only kept if a connect is still pending.
                    if (pendingConnectParams != null) {
                        log.Logger2.warn(getTag(), "onScanning: 找到目标设备，RSSI = " + pendingConnectParams.getRssi());
                        this.bleDevice = bleDevice;
                    }
                }
            }

            @Override
            public void onBatchScan(List<BleDevice> list) {
                log.Logger2.debug(getTag(), "onBatchScan: scanResultList.size=" + list.size());
            }

            @Override
            public void onScanFinished() {
                log.Logger2.debug(getTag(), "onScanFinished");

                if (pendingConnectParams == null) {
                    return;
                }

                BleConfig mConnectScanParams = pendingConnectParams;
                // Cleared before deciding, so a later finish or cancelConnect sees no pending
                // connect.
                pendingConnectParams = null;
                if (this.bleDevice != null) {
                    // Integer.MAX_VALUE means no RSSI limit. Example: with a limit of -80, a
                    // device at -85 is rejected with 0x11 because -85 < -80, while one at -70 is
                    // connected.
                    if (mConnectScanParams.getRssi() != Integer.MAX_VALUE && this.bleDevice.getRssi() < mConnectScanParams.getRssi()) {
                        this.bleDevice = null;
                        log.Logger2.warn(getTag(), "Find the target device, but rssi is not in the range");
                        ConnectStateCallback callback = mConnectScanParams.getCallback();
                        if (callback != null) {
                            callback.onConnectErrorStateCallback(mac, (short) 0x11, null);
                        }
                    } else {
                        log.Logger2.info(getTag(), "Find the target device and connect it.");
                        // 延迟50ms后再连接
                        new Handler(Looper.getMainLooper()).postDelayed(() -> connectDevice(context, mConnectScanParams),50L);
                    }
                } else {
                    log.Logger2.warn(getTag(), "Not found target device!");
                    ConnectStateCallback callback = mConnectScanParams.getCallback();
                    if (callback != null) {
                        // 0x0b is reported when the scan ends without having seen the target MAC.
                        callback.onConnectErrorStateCallback(mac, (short) 0x0b, null);
                    }
                }
            }

            private void connectDevice(final Context context, BleConfig mConnectScanParams) {
                // Uses the callback's stored bleDevice, then clears it.
                startController(context, bleDevice, mConnectScanParams);
                bleDevice = null;
            }
        });
    }

    /**
     * 连接设备，如果未连接
     * */
    public boolean connect(@NonNull final Context context, BleConfig mConnectScanParams) {
        log.Logger2.debug(TAG, "connect, isInScanning = " + BleManager2.getInstance().isScanning());

        // Any running scan or any ready controller blocks a new connect, even for a different MAC;
        // the call returns false and fires no callback.
        if (isConnecting()) {
            log.Logger2.info(TAG, "connect, in connecting");
            return false;
        }

        String mac = mConnectScanParams.getMac();
        BleConnection controller = controllers.get(mac);
        if (controller != null) {
            log.Logger2.debug(TAG, "hals old bleDeviceController");
            // A ready controller makes the call return false silently. A connecting one reports
            // status 4, step 8, action 0 and also returns false. Any other controller is torn down
            // before scanning again.
            if (controller.isReady()) {
                log.Logger2.debug(TAG, "old bleDeviceController in connecting");
                return false;
            } else if (controller.isConnecting()) {
                log.Logger2.debug(TAG, "old bleDeviceController is connect ready");
                ConnectStateCallback callback = mConnectScanParams.getCallback();
                if (callback != null) {
                    callback.onConnectStateChanged(mac, (short) 4, (short) 8, (short) 0);
                }
                return false;
            }
            log.Logger2.debug(TAG, "release old bleDeviceController");
            controller.setAutoConnect(false);
            controller.disconnect();
            controller.release();
            controllers.remove(mac);
        }

        // Set before scanning so that onScanStarted can read it.
        pendingConnectParams = mConnectScanParams;
        scanTargetDevice(context, mConnectScanParams);
        // True only means a scan was started, not that the device connected.
        return true;
    }

    /**
     * 取消已经存在的连接
     * */
    public void cancelConnect(String mac) {
        boolean isInScanning = BleManager2.getInstance().isScanning();
        log.Logger2.debug(TAG, "---cancelConnect---isInScanning = " + isInScanning + " ,mac=" + mac);
        // The scan is only stopped if it belongs to this MAC, and the cancel is reported as status
        // 2, step 1, action 1.
        if (isInScanning) {
            BleConfig connectParams = pendingConnectParams;
            if(connectParams != null && connectParams.getMac().equalsIgnoreCase(mac)){
                stopScan();
                ConnectStateCallback callback = connectParams.getCallback();
                if (callback != null) {
                    callback.onConnectStateChanged(mac, (short) 2, (short) 1, (short) 1);
                }
            }
        }
        // Cleared even when the running scan is for another MAC, so that scan's result is then
        // dropped in onScanFinished.
        pendingConnectParams = null;
        disconnect2(mac);
    }

    /**
     * 启动蓝牙状态监听
     * */
    public void registerBluetoothReceiver(Context context) {
        // The flag blocks a second registration of the same receiver.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        if (bluetoothStateReceiver == null) {
            bluetoothStateReceiver = new BluetoothStateBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 启动蓝牙状态监听
        context.getApplicationContext().registerReceiver(bluetoothStateReceiver, filter);
    }

    public boolean isBluetoothReceiverRegistered() {
        return receiverRegistered;
    }

    public void unregisterBluetoothReceiver(Context context) {
        if (bluetoothStateReceiver == null || !receiverRegistered) {
            return;
        }
        // The flag is cleared even if unregisterReceiver throws; the exception is only logged.
        receiverRegistered = false;
        try {
            context.getApplicationContext().unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception e) {
            log.Logger2.error(e);
        }
    }

    void onBluetoothStatusChanged(boolean isOpen) {
        log.Logger2.debug(TAG, "onBluetoothStatusChanged, on = " + isOpen);
        // When Bluetooth turns off, each controller is disconnected but kept in the map, unlike in
        // disconnectAll.
        if (!isOpen) {
            if (BleManager2.getInstance().isScanning()) {
                stopScan();
            }
            if (controllers.size() > 0) {
                for (Map.Entry<String, BleConnection> item : controllers.entrySet()) {
                    BleConnection controller = item.getValue();
                    controller.disconnect();
                }
            }
        }

        synchronized (bluetoothStateListeners) {
            // Iterating a copy lets a listener remove itself during its callback without breaking
            // the loop, since the lock is re-entrant on the same thread.
            List<BluetoothStateListener> allList = new ArrayList<>(bluetoothStateListeners);
            for (BluetoothStateListener listener : allList) {
                listener.onBluetoothStateChanged();
            }
            allList.clear();
        }
    }

    /**
     * 重新配置认证帧
     * */
    public void setAuthCode(String mac, String auth, boolean isSuperAuth) {
        BleConnection controller = controllers.get(mac);
        if (controller != null) {
            // The auth string goes to the controller's sendCommand; unknown MACs are silently
            // ignored.
            controller.sendCommand(auth, isSuperAuth);
        }
    }

    /**
     * 设置用户是否自动重连(保活)
     * */
    public void setAutoReconnect(String mac, boolean auto) {
        if(mac == null || mac.length() == 0){
            return;
        }
        BleConnection controller = controllers.get(mac);
        if (controller != null) {
            // Has no effect until a controller exists for this exact MAC.
            controller.setAutoConnect(auto);
        }
    }

    /**
     * 断开所有的连接连接
     * */
    public void disconnectAll() {
        log.Logger2.debug(TAG, "---disconnect---");
        // Cleared before the scan is stopped, so onScanFinished drops any result it receives.
        pendingConnectParams = null;
        if (BleManager2.getInstance().isScanning()) {
            stopScan();
        }
        if (controllers.size() > 0) {
            for (Map.Entry<String, BleConnection> item : controllers.entrySet()) {
                BleConnection controller = item.getValue();
                controller.setAutoConnect(false);
                controller.disconnect();
                controller.release();
            }
            // The map is emptied after the loop rather than per entry, then BleManager2 releases
            // its own resources.
            controllers.clear();
        }
        BleManager2.getInstance().releaseAll();
    }

    /**
     * Fires no callback, and an unknown or empty MAC is a no-op.
     */
    public void disconnect2(String mac) {
        log.Logger2.debug(TAG, "---disconnect---, mac=" + mac);
        if(mac == null || mac.length() == 0){
            return;
        }
        BleConnection controller = controllers.get(mac);
        if (controller != null) {
            controller.setAutoConnect(false);
            controller.disconnect();
            controller.release();
            controllers.remove(mac);
        }
    }

    /**
     * 执行请求命令
     * */
    public void sendRequest(String mac, BleCommand request, boolean add) {
        BleConnection controller = controllers.get(mac);
        if (controller != null) {
            // The add flag is passed through to the controller's enqueue2 unchanged.
            controller.enqueue2(request, add);
        } else {
            // With no controller, the request's callback, if any, receives a NiuBleException with
            // code "1008".
            log.Logger2.warn(TAG, "Not connect this device: " + mac);
            if (request.getCallback() != null) {
                request.getCallback().onError(new NiuBleException("Not connect this device: " + mac, "1008"));
            }
        }
    }

    /**
     * 执行请求命令
     * */
    public void sendRequestWithCallback(String mac, BleCommand request, boolean header, @NonNull CommandEncoder callback) {
        BleConnection controller = controllers.get(mac);
        if (controller != null) {
            // Unlike sendRequest, this goes through sendProtocol with the given header flag and
            // encoder.
            controller.sendProtocol(request, header, callback);
        } else {
            log.Logger2.warn(TAG, "Not connect this device: " + mac);
            if (request.getCallback() != null) {
                request.getCallback().onError(new NiuBleException("Not connect this device: " + mac, "1008"));
            }
        }
    }

    /**
     * 停止扫描
     * */
    private void stopScan() {
        BleManager2.getInstance().cancelScan();
    }

    /**
     * 销毁
     * */
    public void destroy(Context context) {
        // Does what disconnectAll does, and also unregisters the receiver and drops all listeners.
        log.Logger2.debug(TAG, "---destroy---");
        if (BleManager2.getInstance().isScanning()) {
            stopScan();
        }
        pendingConnectParams = null;
        // 去掉监听
        unregisterBluetoothReceiver(context);
        bluetoothStateListeners.clear();
        if (controllers.size() > 0) {
            for (Map.Entry<String, BleConnection> item : controllers.entrySet()) {
                BleConnection controller = item.getValue();
                controller.setAutoConnect(false);
                controller.disconnect();
                controller.release();
            }
            controllers.clear();
        }
        BleManager2.getInstance().releaseAll();
    }
}
