/*
 * Keeps app-side Bluetooth sensor state on top of the BLE SDK: device lists grouped by product
 * serial, a set of currently connected devices, and two listener lists. Connection updates arrive
 * through updateConnectedSensor, which changes the connected set and posts sensor-listener
 * notifications to a main-looper handler. SDK Bluetooth-state callbacks are deferred through the
 * same handler and passed to registered state listeners in handleMessage. The disconnect and
 * destroy methods forward to the SDK manager and then clear local state; registerBleListener
 * subscribes this manager to SDK callbacks, and destroy removes that subscription.
 */
package ble2;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sensor.BleCallbackRegistry;
import sensor.SensorConnectCallback;
import dao.BleDeviceDao;
import log.Logger2;

import com.vallaren.blesdk.ble.BleConnection;
import com.vallaren.blesdk.ble.BluetoothStateListener;
import com.vallaren.blesdk.ble.bond.BondManager;
import com.vallaren.blesdk.util.BleSdkUtils;
import com.vallaren.blesdk.ble.lib.BleManager2;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.utils.SafeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BleConnection manager
 */
public class BleConnectionManager implements SafeHandler.HandlerCallback, BluetoothStateListener {
    private static final String TAG = "c";
    /**
     * Message code for the deferred Bluetooth-state dispatch that handleMessage passes to
     * bluetoothListeners.
     */
    private static final int MSG_BLUETOOTH_STATE = 1;
    private static BleConnectionManager instance;
    // 按SN保存的Ble设备列表
    private final HashMap<String, List<LocalBleDevicePo>> deviceListMap = new HashMap<>();
    //所有绑定的设备的连接状态
    private final ConcurrentHashMap<LocalBleDevicePo, String> connectedDevices = new ConcurrentHashMap<>();
    /**
     * Sensor listeners are accessed without locking; notifySensorConnectState iterates a copy, so
     * a callback may add or remove listeners without disturbing the loop.
     */
    private final List<SensorConnectCallback> sensorListeners = new LinkedList<>();
    /**
     * Every access to this list except the clear in destroy is guarded by synchronizing on the
     * list itself.
     */
    private final List<BluetoothStateListener> bluetoothListeners = new LinkedList<>();

    /**
     * Bound to the main looper, so posted sensor notifications and handleMessage both run on the
     * main thread; disconnect drops whatever is still queued here.
     */
    private final SafeHandler handler = new SafeHandler(this, Looper.getMainLooper());

    private BleConnectionManager() {
    }

    /**
     * Lazily creates the instance on the first call; later calls return the same object.
     */
    public static BleConnectionManager getInstance() {
        if (instance == null) {
            instance = new BleConnectionManager();
        }

        return instance;
    }

    /**
     * Runs on the main thread through the handler; iterating a snapshot keeps a listener that
     * unregisters itself during the callback from breaking the loop.
     */
    private void notifySensorConnectState(LocalBleDevicePo localBleDevice, boolean isConnected) {
        List<SensorConnectCallback> listeners = new ArrayList<>(sensorListeners);

        for (SensorConnectCallback listener : listeners) {
            listener.onSensorConnectStateChanged(localBleDevice.getMac(), isConnected);
        }
    }

    /**
     * A listener that is already registered is ignored, so each one is notified once per change.
     */
    public void addListener(SensorConnectCallback sensorListener) {
        if (!sensorListeners.contains(sensorListener)) {
            sensorListeners.add(sensorListener);
        }
    }

    /**
     * Drops the SN entry and then empties the list object itself, so a caller still holding that
     * list from getDeviceList or putDeviceList sees it cleared.
     */
    public void removeDevices(String productSn) {
        List<LocalBleDevicePo> bleDeviceList = deviceListMap.get(productSn);
        if (bleDeviceList == null) {
            return;
        }

        deviceListMap.remove(productSn);
        bleDeviceList.clear();
    }


    public void removeDevice(String productSn, LocalBleDevicePo localBleDevicePo) {
        List<LocalBleDevicePo> bleDeviceList = deviceListMap.get(productSn);
        if (bleDeviceList == null) {
            return;
        }

        // An SN whose list is already empty is removed from the map; otherwise only the device
        // leaves the list, and the entry stays even if the list becomes empty.
        if (bleDeviceList.isEmpty()) {
            deviceListMap.remove(productSn);
            return;
        }
        bleDeviceList.remove(localBleDevicePo);
    }

    /**
     * 根据mac地址从已连接列表删除设备
     *
     * @param mac
     */
    public void removeConnectedByMac(String mac) {
        if (connectedDevices.size() <= 0) {
            return;
        }

        // Removes only the first entry whose device mac matches; removing during iteration is
        // allowed because ConcurrentHashMap iterators are weakly consistent. mac must not be null,
        // since it is the receiver of equals.
        Iterator<Map.Entry<LocalBleDevicePo, String>> iterator = connectedDevices.entrySet().iterator();
        Map.Entry<LocalBleDevicePo, String> usbBleDeviceStringEntry;
        while (iterator.hasNext()) {
            usbBleDeviceStringEntry = iterator.next();

            if (mac.equals(usbBleDeviceStringEntry.getKey().getMac())) {
                connectedDevices.remove(usbBleDeviceStringEntry.getKey());
                break;
            }
        }
    }

    //停止扫描
    public void stopScanning() {
        // Cancels only when the SDK reports an active scan, so calling this while idle does
        // nothing.
        if (BleManager2.getInstance().isScanning()) {
            BleManager2.getInstance().cancelScan();
        }
    }

    public void removeBluetoothListener(BluetoothStateListener bluetoothListener) {
        synchronized (this.bluetoothListeners) {
            this.bluetoothListeners.remove(bluetoothListener);
        }
    }

    // 更新下连接的设备的mac的连接状态
    public void updateConnectedSensor(LocalBleDevicePo localBleDevice, boolean isConnected) {
        if (localBleDevice == null) {
            Logger2.verbose(TAG, "----updateConnectedSensorMap---localBleDevice is null!");
            return;
        }

        Logger2.verbose(TAG, "----updateConnectedSensorMap---" + localBleDevice.getMac() + isConnected);

        // The connected map is used as a set keyed by the device object; the empty-string value
        // carries no meaning.
        if (isConnected) {
            connectedDevices.put(localBleDevice, "");
        } else {
            connectedDevices.remove(localBleDevice);
        }

        //处理connectState
        if (sensorListeners.size() > 0) {
            // The notification is posted 20 ms later on the main thread, and only if listeners
            // exist at call time; the map is already updated, so a listener that queries
            // isConnected sees the new state.
            handler.postDelayed(() -> notifySensorConnectState(localBleDevice, isConnected), 20);
        }
    }


    public void addDevice(String productSn, LocalBleDevicePo localBleDevice) {
        List<LocalBleDevicePo> bleDeviceList = deviceListMap.get(productSn);
        if (bleDeviceList == null) {
            bleDeviceList = new LinkedList<>();
        }

        // The contains check skips duplicates: adding d1 twice under "A" leaves [d1], and adding
        // d2 then gives [d1, d2]. An empty list needs no check.
        if (bleDeviceList.size() > 0) {
            if (!bleDeviceList.contains(localBleDevice)) {
                bleDeviceList.add(localBleDevice);
            }
        } else {
            bleDeviceList.add(localBleDevice);
        }

        // Needed to store a newly created list; for an existing list this writes back the same
        // reference.
        deviceListMap.put(productSn, bleDeviceList);
    }

    /**
     * Full teardown: this manager unsubscribes from the SDK before the SDK manager is destroyed,
     * then all local lists, maps and listener registrations are cleared. Queued handler messages
     * are not removed here; disconnect is the method that drops them.
     */
    public void destroy(Context context) {
        Logger2.debug(TAG, "----doDestroy----");
        //销毁数据
        BleCallbackRegistry.getInstance().reset();
        com.vallaren.blesdk.ble.BleConnectionManager.getInstance().removeBluetoothStateListener(this);
        com.vallaren.blesdk.ble.BleConnectionManager.getInstance().destroy(context);
        connectedDevices.clear();

        // Emptying each list before clearing the map also empties list objects that callers may
        // still reference.
        for (Map.Entry<String, List<LocalBleDevicePo>> entry : deviceListMap.entrySet()) {
            entry.getValue().clear();
        }

        deviceListMap.clear();
        sensorListeners.clear();
        bluetoothListeners.clear();
        //绑定相关
        BondManager.getInstance().destroy();
    }

    public void disconnect() {
        Logger2.info(TAG, "---disconnect---");
        // Dropping every queued handler task first means pending sensor notifications and
        // Bluetooth-state dispatches never run. Device lists and listeners survive this method;
        // only the connected set is emptied.
        handler.removeCallbacksAndMessages(null);
        //销毁数据
        BleCallbackRegistry.getInstance().reset();
        stopScanning();
        com.vallaren.blesdk.ble.BleConnectionManager.getInstance().disconnectAll();
        connectedDevices.clear();
    }

    /**
     * 断开SN下所有设备的连接
     */
    public void disconnectBySn(String productSn) {
        Logger2.info(TAG, "---disconnect---sn = " + productSn);
        List<LocalBleDevicePo> bleDeviceList = deviceListMap.get(productSn);
        if (bleDeviceList != null && bleDeviceList.size() > 0) {
            for (LocalBleDevicePo localBleDevice : bleDeviceList) {
                // Each device is disconnected in the SDK and dropped from the connected set at
                // once, without waiting for a disconnect callback.
                com.vallaren.blesdk.ble.BleConnectionManager.getInstance().disconnect2(localBleDevice.getMac());
                removeConnectedByMac(localBleDevice.getMac());
            }

        } else {
            // Reached for a missing or an empty list; removing a missing key does nothing, so only
            // an empty-list entry is actually dropped.
            deviceListMap.remove(productSn);
            Logger2.warn(TAG, "---disconnect---bleDeviceList is empty");
        }
    }

    /**
     * 断开SN下指定mac设备的连接
     */
    public void disconnectBySnAndMac(String productSn, String sensorMac) {
        Logger2.info(TAG, "---disconnect---sn = " + productSn + " , mac=" + sensorMac);
        List<LocalBleDevicePo> bleDeviceList = deviceListMap.get(productSn);
        if (bleDeviceList != null && bleDeviceList.size() > 0) {
            for (LocalBleDevicePo localBleDevice : bleDeviceList) {
                // Only the device with the matching mac is disconnected; sensorMac must not be
                // null.
                if (sensorMac.equals(localBleDevice.getMac())) {
                    com.vallaren.blesdk.ble.BleConnectionManager.getInstance().disconnect2(localBleDevice.getMac());
                }
            }

        } else {
            deviceListMap.remove(productSn);
            Logger2.warn(TAG, "---disconnect---bleDeviceList is empty");
        }
        // Runs whether or not the SN had a list, so the mac leaves the connected set even when no
        // SDK disconnect was issued.
        removeConnectedByMac(sensorMac);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_BLUETOOTH_STATE:// 蓝牙状态
                Logger2.verbose(TAG, "handleMessage, BLUETOOTH_OPEN_OFF_EVENT");
                // Listeners are called while the list lock is held; the loop walks a copy, so a
                // listener that adds or removes itself through this class does not disturb it.
                synchronized (bluetoothListeners) {
                    List<BluetoothStateListener> bluetoothListeners = new ArrayList<>(this.bluetoothListeners);
                    for (BluetoothStateListener bluetoothListener : bluetoothListeners) {
                        bluetoothListener.onBluetoothStateChanged();
                    }
                    // This clears the local copy, which shadows the field, so registered listeners
                    // stay registered for the next state change.
                    bluetoothListeners.clear();
                }
                break;
            default:
                break;
        }
    }

    //获取SN下的第一个设备
    @Nullable
    public LocalBleDevicePo getFirstDevice(String productSn) {
        // Returns the first device added under the SN, or null. As a side effect, an SN mapped to
        // an empty list is removed from the map.
        if (deviceListMap.size() > 0) {
            List<LocalBleDevicePo> bleDeviceList = deviceListMap.get(productSn);
            if (bleDeviceList != null) {
                if (bleDeviceList.size() > 0) {
                    return bleDeviceList.get(0);
                } else {
                    deviceListMap.remove(productSn);
                }
            }
        }

        return null;
    }

    //获取SN下的设备列表
    @Nullable
    public List<LocalBleDevicePo> getDeviceList(String productSn) {
        if (deviceListMap.size() > 0) {
            // Returns the live list held in the map, not a copy, so changes made by the caller
            // change this manager's state; the result is null for an unknown SN.
            return deviceListMap.get(productSn);
        }

        return null;
    }

    public LocalBleDevicePo findConnectedDevice(String productSn ,String deviceType){
        if (connectedDevices.isEmpty()){
            return null;
        }

        // Both the reference SN and the type must match. The first hit in the map's iteration
        // order is returned, and ConcurrentHashMap does not define that order. Both arguments must
        // be non-null.
        for (Map.Entry<LocalBleDevicePo, String> entry : connectedDevices.entrySet()) {
            if (productSn.equals(entry.getKey().getRefSn()) && deviceType.equals(entry.getKey().getType())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 是否有已连接的设备，同时移除已断开的缓存设备
     *
     * @return true: 已连接, false: 未连接
     */
    public boolean isAeroSensorConnected(Context context) {
        boolean isConnected = false;

        if (connectedDevices.size() > 0) {
            List<LocalBleDevicePo> tmpBleDeviceList = new ArrayList<>();
            for (Map.Entry<LocalBleDevicePo, String> entry : connectedDevices.entrySet()) {
                BleConnection bleConnection = com.vallaren.blesdk.ble.BleConnectionManager.getInstance().getController(entry.getKey().getMac());
                // A device counts as connected while its SDK connection is connecting or ready; a
                // device with no SDK connection, or in any other state, is treated as
                // disconnected.
                if (bleConnection != null && (bleConnection.isConnecting() || bleConnection.isReady())) {
                    // A connected device without a database id is persisted here, so this check
                    // also writes to storage.
                    if (entry.getKey().getId() == null) {
                        BleDeviceDao.insert(context, entry.getKey());
                    }
                } else {
                    //已断开的设备
                    tmpBleDeviceList.add(entry.getKey());
                }
            }

            // Stale devices are removed after the loop rather than during it; the result then
            // reflects only the devices that passed the check.
            if (tmpBleDeviceList.size() > 0) {
                Logger2.warn(TAG, "-----isAeroSensorConnected---有缓存的设备已断开 " + tmpBleDeviceList.size());
                for (LocalBleDevicePo localBleDevice : tmpBleDeviceList) {
                    connectedDevices.remove(localBleDevice);
                }
                tmpBleDeviceList.clear();
            }

            if (connectedDevices.size() > 0) {
                isConnected = true;
            }
        }

        return isConnected;
    }

    public boolean isConnected(LocalBleDevicePo localBleDevice) {
        boolean isConnected = false;

        if (connectedDevices.size() > 0) {
            for (Map.Entry<LocalBleDevicePo, String> entry : connectedDevices.entrySet()) {
                // Compares each key with equals; a null argument yields false.
                if (entry.getKey().equals(localBleDevice)) {
                    isConnected = true;
                    break;
                }
            }
        }

        return isConnected;
    }

    @Override
    public void onBluetoothStateChanged() {
        Logger2.info(TAG, "--------onConnectStateChanged---------");
        // Defers the dispatch by 100 ms without removing earlier pending messages, so several
        // quick callbacks can each produce a dispatch.
        handler.sendEmptyMessageDelayed(MSG_BLUETOOTH_STATE, 100);
    }

    private boolean isTypeConnected(String type) {
        // type must be non-null; the method returns true as soon as one connected device has that
        // type string.
        for (LocalBleDevicePo device : connectedDevices.keySet()) {
            if (type.equals(device.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each of these four checks delegates to isTypeConnected with a LocalBleDevicePo type
     * constant.
     */
    public boolean isHeartRateConnected() {
        return isTypeConnected(LocalBleDevicePo.TYPE_HRM);
    }

    public boolean isPowerConnected() {
        return isTypeConnected(LocalBleDevicePo.TYPE_BPWR);
    }

    public boolean isSpeedConnected() {
        return isTypeConnected(LocalBleDevicePo.TYPE_SPEED);
    }

    public boolean isCadenceConnected() {
        return isTypeConnected(LocalBleDevicePo.TYPE_RPM);
    }

    /**
     * Same scan as isTypeConnected, using the literal type string "4".
     */
    public boolean isType4Connected() {
        boolean isConnected = false;

        if (connectedDevices.size() > 0) {
            for (Map.Entry<LocalBleDevicePo, String> entry : connectedDevices.entrySet()) {
                if ("4".equals(entry.getKey().getType())) {
                    isConnected = true;
                    break;
                }
            }
        }

        return isConnected;
    }

    public void onBluetoothStatusChanged(boolean isOpen) {
        Logger2.info(TAG, "onBluetoothStatusChanged, on = " + isOpen);
        // Removing pending messages before rescheduling merges bursts: two calls 100 ms apart
        // yield one dispatch, 300 ms after the second call.
        handler.removeMessages(MSG_BLUETOOTH_STATE);
        handler.sendEmptyMessageDelayed(MSG_BLUETOOTH_STATE, 300);
    }

    public void addBluetoothListener(BluetoothStateListener bluetoothListener) {
        synchronized (bluetoothListeners) {
            if (!bluetoothListeners.contains(bluetoothListener)) {
                bluetoothListeners.add(bluetoothListener);
            }
        }
    }

    public void removeListener(SensorConnectCallback sensorListener) {
        sensorListeners.remove(sensorListener);
    }

    public void putDeviceList(String productSn, List<LocalBleDevicePo> bleDeviceList) {
        deviceListMap.put(productSn, bleDeviceList);
    }

    public void initBle(Context context) {
        com.vallaren.blesdk.ble.BleConnectionManager.getInstance().init(context);
    }

    public void registerBleListener(Context context) {
        // Initialises the SDK manager and registers its Bluetooth receiver, then subscribes this
        // manager to SDK state callbacks; destroy removes that subscription.
        com.vallaren.blesdk.ble.BleConnectionManager.getInstance().init(context).registerBluetoothReceiver(context);
        com.vallaren.blesdk.ble.BleConnectionManager.getInstance().addBluetoothStateListener(this);
    }

    /**
     * Always returns false; isBondRequired, isOtaRunning and isLegacyDevice below do the same.
     */
    public boolean isAutoReconnect() {
        return false;
    }

    public boolean isBluetoothEnabled() {
        return BleSdkUtils.isBlueEnable();
    }

    public boolean isBondRequired() {
        return false;
    }

    public boolean isBleServiceRunning() {
        // Reports only whether the SDK's Bluetooth receiver is registered.
        return com.vallaren.blesdk.ble.BleConnectionManager.getInstance().isBluetoothReceiverRegistered();
    }

    public boolean isOtaRunning() {
        return false;
    }

    public boolean isLegacyDevice() {
        return false;
    }

    public void startService(Context context) {
        // Registers the SDK receiver only; unlike registerBleListener, it neither initialises the
        // SDK manager nor subscribes this manager to state callbacks.
        com.vallaren.blesdk.ble.BleConnectionManager.getInstance().registerBluetoothReceiver(context);
    }
}
