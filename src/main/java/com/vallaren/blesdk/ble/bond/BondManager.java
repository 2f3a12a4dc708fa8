/*
 * Coordinates Bluetooth bonding requests by address, keeping one DeviceBonder per address in a
 * concurrent map. bond refuses while a connection is in progress, reuses or discards any existing
 * bonder, then scans for up to 15 seconds for the device. When that scan finishes with a match,
 * bondDevice builds a fresh bonder that registers receivers and starts system bonding. Progress
 * reaches the request's BondCallback as short codes: 1 searching, 11 not found, 20 bonding, 21
 * failed and 22 bonded. cancelBond, stopBond, unBond and destroy tear bonders down to different
 * degrees, and each bonder taken out of the map is also released so its receivers are
 * unregistered.
 */
package com.vallaren.blesdk.ble.bond;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.BleCommandCodes;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.lib.BleManager2;
import com.vallaren.blesdk.ble.BleConnectionManager;
import com.vallaren.blesdk.ble.lib.bluetooth.ScanParams;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import log.Logger2;
import com.vallaren.blesdk.ble.lib.callback.BleScanCallback;

/**
 * 管理设备配对请求
 */
public class BondManager implements BleCommandCodes {
    private static final String TAG = "c";
    private static volatile BondManager instance;
    /**
     * 每个设备一个 bonder 对象
     */
    private final ConcurrentHashMap<String, DeviceBonder> bonders = new ConcurrentHashMap<>();

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances. Because
     * instance is volatile, a thread never sees a partly built object.
     */
    public static BondManager getInstance() {
        if (instance == null) {
            synchronized (TAG) {
                if (instance == null) {
                    instance = new BondManager();
                }
            }
        }
        return instance;
    }

    /**
     * 发起一个设备配对请求，配对前确保设备存在，即同时需要扫描。
     */
    private void scanTargetDevice(@NonNull final Context context, String deviceName, final BondRequest request) {
        final String address = request.getAddress();
        Logger2.info(TAG, "scanTargetDevice, mac = " + address);
        // The scan ends after 15000 ms at most. deviceName is set only when it is non-empty, so
        // bond's empty string leaves the scan unfiltered by name and matching relies on the MAC
        // check in onScanning.
        ScanParams scanParams = new ScanParams();
        scanParams.reportDelay = 0L;
        scanParams.scanTimeout = 15000L;
        if (deviceName != null && deviceName.length() > 0) {
            scanParams.deviceName = deviceName;
        }
        BleManager2.getInstance().scan(scanParams, new BleScanCallback() {
            // Holds the match between onScanning and onScanFinished, and is cleared once it has
            // been handed to bondDevice.
            BleDevice foundDevice = null;

            @Override
            public void onScanStarted(boolean success) {
                Logger2.debug(TAG, "onScanStarted");
                if (request.getCallback() != null) {
                    // Reports state 1 (searching) whether or not the scan started, because the
                    // success flag is not checked.
                    request.getCallback().onBondStateChanged(address, (short) 1);
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                String className = bleDevice.getName();
                if (Logger2.isDebugEnabled()) {
                    Logger2.info(TAG, "onScanning: {" + bleDevice.getMac() + " | " + className + " }");
                }
                // 确保扫描结果是对应的设备，使用 mac 地址进行判断
                if (address.equalsIgnoreCase(bleDevice.getMac())) {
                    // mac 地址相等，表示找到对应设备
                    Logger2.debug(TAG, "onScanning: 找到目标设备，取消扫描");
                    // The MAC match ignores letter case. The device is stored before stopScan so
                    // that onScanFinished can bond it.
                    foundDevice = bleDevice;
                    // 找到对应的设备，扫描可以停止
                    stopScan();
                }
            }

            @Override
            public void onScanFinished() {
                Logger2.info(TAG, "onScanFinished");
                // A finish without a match, including the 15 s timeout, reports 11. A match goes
                // straight to bondDevice, which replaces any bonder already held for the address.
                if (foundDevice != null) {
                    Logger2.debug(TAG, "Find the target device and bond it.");
                    // 我们进行配对请求
                    bondDevice(context, foundDevice, request);
                    foundDevice = null;
                } else {
                    Logger2.warn(TAG, "Not found target device!");
                    // 搜索超时
                    if (request.getCallback() != null) {
                        request.getCallback().onBondStateChanged(address, (short) 11);
                    }
                }
            }

            @Override
            public void onBatchScan(List<BleDevice> list) {
                // Batched results are only logged; with reportDelay 0 the matching happens per
                // device in onScanning.
                Logger2.info(TAG, "onBatchScan: scanResultList.size=" + list.size());
            }
        });
    }

    /**
     * 请求将设备做配对
     *
     * @param context 上下文环境
     * @param request 配对请求
     */
    public void bond(Context context, @NonNull BondRequest request) {
        // 判断是否正在进行连接操作，如果有不处理
        if (BleConnectionManager.getInstance().isConnecting()) {
            // While a connection is in progress the request is rejected at once with 21 (failed),
            // before any bonder or scan is touched.
            Logger2.warn(TAG, "bond, device in connecting");
            if (request.getCallback() != null) {
                request.getCallback().onBondStateChanged(request.getAddress(), (short) 21);
            }
            return;
        }
        // Map keys are the address string exactly as the request gives it, so these lookups are
        // case-sensitive even though scan matching is not.
        String address = request.getAddress();
        // 取出之前配对设备中的配对类
        DeviceBonder oldBonder = bonders.get(address);
        // An existing bonder decides the outcome. One still bonding makes this call return with no
        // callback at all, and one whose device the system reports as bonded gets 22. Any other
        // bonder is released and dropped so that a fresh one is built after the scan.
        if (oldBonder != null) {
            if (oldBonder.isBonding()) {
                // 如果正在配对流程中，我们不进行配对操作
                return;
            }
            if (oldBonder.isBonded()) {
                // 已经配对完成
                if (request.getCallback() != null) {
                    request.getCallback().onBondStateChanged(address, (short) 22);
                }
                return;
            }
            oldBonder.release();
            bonders.remove(address);
        }
        // 1.扫描目标设备
        // 2.扫描到目标设备后，将设备做配对
        scanTargetDevice(context, "", request);
    }

    /**
     * 直接对设备进行配对
     *
     * @param context 上下文
     * @param device  目标设备
     * @param request 配对请求
     */
    public void bondDevice(@NonNull Context context, @NonNull BleDevice device, @NonNull BondRequest request) {
        // Unlike bond, this skips the connection check and the scan, and replaces any bonder held
        // for the address, cancelling its bonding first.
        String address = request.getAddress();
        DeviceBonder oldBonder = bonders.get(address);
        if (oldBonder != null) {
            // 先强制取消配对请求，释放资源
            oldBonder.cancelBondProcess();
            bonders.remove(address);
            oldBonder.release();
        }
        // The new bonder is stored before createBond runs, so getBonder, cancelBond and stopBond
        // can already reach it when createBond reports 22 or 21 synchronously.
        DeviceBonder newBonder = new DeviceBonder(context, device);
        newBonder.setCallback(request.getCallback());
        newBonder.setPin(request.getPin());
        bonders.put(address, newBonder);
        // 立即创建配对请求
        newBonder.createBond();
    }

    /**
     * 停止设备的配对（包括正在进行的和非正在进行的配对请求）
     *
     * @param address 设备地址
     */
    public void cancelBond(@NonNull String address) {
        // Only cancels the system bonding. The bonder stays in the map with its receivers
        // registered and its callback set, whereas stopBond also removes and releases it.
        DeviceBonder oldBonder = bonders.get(address);
        if (oldBonder != null) {
            oldBonder.cancelBondProcess();
        }
    }

    public void destroy() {
        Logger2.info(TAG, "---destroy---");
        // Cancels a running scan, which may be one started by scanTargetDevice, then releases
        // every bonder before clearing the map so that each bonder's receivers are unregistered.
        if (BleManager2.getInstance().isScanning()) {
            stopScan();
        }
        if (bonders.size() > 0) {
            for (Map.Entry<String, DeviceBonder> entry : bonders.entrySet()) {
                entry.getValue().release();
            }
            bonders.clear();
        }
    }

    /**
     * 获取已经配对的设备
     *
     * @param address 设备地址
     */
    public BluetoothDevice getBondedDevice(@NonNull String address) {
        // Returns null when there is no adapter, no bonded device or no match. The address is
        // upper-cased with an English locale to match the upper-case form Android reports,
        // whatever the device's default locale.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        Set<BluetoothDevice> deviceList = adapter.getBondedDevices();
        if (deviceList == null || deviceList.isEmpty()) {
            return null;
        }
        BluetoothDevice bluetoothDevice = null;
        address = address.toUpperCase(Locale.ENGLISH);
        for (BluetoothDevice device : deviceList) {
            if (address.equals(device.getAddress())) {
                bluetoothDevice = device;
                break;
            }
        }
        return bluetoothDevice;
    }

    /**
     * 停止设备的配对请求
     */
    public void stopBond(@NonNull String address) {
        // Full teardown for one address: cancel the system bonding, drop the map entry and
        // unregister the receivers. An unknown address is a no-op.
        DeviceBonder oldBonder = bonders.get(address);
        if (oldBonder != null) {
            oldBonder.cancelBondProcess();
            bonders.remove(address);
            oldBonder.release();
        }
    }

    /**
     * 删除操作相当于忘记设备，即对该设备忘记了连接记录
     *
     * @param address 设备地址
     */
    public boolean unBond(@NonNull String address) {
        // With a tracked bonder, the result is whatever removeBond reports through bonder.unbond,
        // and the bonder is cancelled, removed and released.
        DeviceBonder oldBonder = bonders.get(address);
        if (oldBonder != null) {
            oldBonder.cancelBondProcess();
            boolean isUnbonded = oldBonder.unbond();
            bonders.remove(address);
            oldBonder.release();
            return isUnbonded;
        } else {
            // Without a bonder, the system bonded list decides. No adapter or an empty list gives
            // false. An address missing from a non-empty list, or a device already at BOND_NONE,
            // gives true. Otherwise the hidden removeBond result is returned.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return false;
            }
            Set<BluetoothDevice> bondDeviceList = adapter.getBondedDevices();
            Logger2.debug(TAG, "unBond bondDeviceList = " + bondDeviceList);
            if (bondDeviceList == null || bondDeviceList.isEmpty()) {
                return false;
            }
            BluetoothDevice bluetoothDevice = null;
            address = address.toUpperCase(Locale.ENGLISH);
            for (BluetoothDevice device : bondDeviceList) {
                if (address.equals(device.getAddress())) {
                    bluetoothDevice = device;
                    break;
                }
            }
            if (bluetoothDevice == null) {
                return true;
            }
            Logger2.debug(TAG, "unBond bluetoothDevice = " + bluetoothDevice);
            if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                return true;
            } else {
                // 移除配对记录
                return DeviceBonder.removeBond(bluetoothDevice);
            }
        }
    }

    static String getTag() {
        return TAG;
    }

    private void stopScan() {
        BleManager2.getInstance().cancelScan();
    }

    /**
     * Null when no request has created a bonder for this exact address string, or when bond,
     * stopBond, unBond or destroy has removed it.
     */
    @Nullable
    public DeviceBonder getBonder(@NonNull String address) {
        return bonders.get(address);
    }

    /**
     * 判断是否已经配对成功
     *
     * @return true - 已经配对，false - 未配对
     */
    public boolean isBonded(@NonNull BluetoothDevice device) {
        // Reads the system bond state directly, independent of any bonder in the map.
        return device.getBondState() == BluetoothDevice.BOND_BONDED;
    }
}
