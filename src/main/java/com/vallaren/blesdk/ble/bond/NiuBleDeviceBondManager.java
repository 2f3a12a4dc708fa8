/*
 * Process-wide singleton that bonds BLE devices by MAC and keeps one BleBondRequester per MAC in a
 * concurrent map. bond(context, params) refuses while NiuBleDeviceManager2 reports a connection in
 * progress, then keeps, reports or discards any existing requester before scanning up to 15 s for
 * the MAC. When that scan finishes with a match it calls the three-argument bond, which replaces
 * any requester and starts system bonding. Results reach the caller only through the params'
 * listener, as short codes. unBond, removeBleBondRequester and destroy release requesters so their
 * receivers are unregistered; unBond and isBonded(String) fall back to the adapter's bonded-device
 * list.
 */
package com.vallaren.blesdk.ble.bond;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.BleDeviceStateCode;
import com.vallaren.blesdk.ble.NiuBleDeviceManager2;
import com.vallaren.blesdk.ble.lib.BleManager;
import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.lib.bluetooth.BleScanRuleConfig;
import com.vallaren.blesdk.ble.lib.callback.BleScanCallback;
import com.vallaren.cloud.utils.Log;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NiuBleDeviceBondManager implements BleDeviceStateCode {

    private static final String TAG = "NiuBleDeviceBondManager";
    /**
     * volatile so that the double-checked get() never hands out a partly built instance; creation
     * is serialised by locking the TAG string constant.
     */
    private static volatile NiuBleDeviceBondManager instance;

    /**
     * Keyed by the MAC exactly as given in BleBondParams, so keys that differ only in letter case
     * are separate entries; only the system lookups in unBond and isBonded(String) uppercase the
     * MAC.
     */
    private final ConcurrentHashMap<String, BleBondRequester> mBleBondRequesterMap = new ConcurrentHashMap<>();


    public static NiuBleDeviceBondManager get() {
        if (instance == null) {
            synchronized (TAG) {
                if (instance == null) {
                    instance = new NiuBleDeviceBondManager();
                }
            }
        }
        return instance;
    }

    private void scanTargetDevice(@NonNull final Context context, final BleBondParams bleBondParams) {
        String mac = bleBondParams.getMac();
        Log.i(TAG, "scanTargetDevice, mac = " + mac);
        BleScanRuleConfig bleScanRuleConfig = new BleScanRuleConfig();
        // A report delay of 0 asks for per-device results through onScanning, and the scan gives
        // up after 15000 ms.
        bleScanRuleConfig.reportDelayMillis = 0L;
        bleScanRuleConfig.scanTimeOut = 15000L;
        BleManager.getInstance().scan(bleScanRuleConfig, new BleScanCallback() {
            // Per-scan field of this anonymous callback: set when onScanning finds the MAC, then
            // read and cleared in onScanFinished.
            BleDevice targetBleDevice = null;

            @Override
            public void onScanStarted(boolean success) {
                Log.d(TAG, "onScanStarted");
                // Code 1 goes to the listener as soon as scanning starts.
                if (bleBondParams.getOnBleBondStateChangedListener() != null) {
                    bleBondParams.getOnBleBondStateChangedListener()
                            .onBondStateChanged(mac, (short) 1);
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                String name = bleDevice.getName();
                if (Log.DEBUG) {
                    Log.i(TAG, "onScanning: {" + bleDevice.getMac() + " | " + name + " }");
                }
                // The MAC comparison ignores case. The first match is stored and the scan is
                // cancelled; bonding itself starts only in onScanFinished.
                if (mac.equalsIgnoreCase(bleDevice.getMac())) {
                    Log.d(TAG, "onScanning: 找到目标设备，取消扫描");
                    this.targetBleDevice = bleDevice;
                    stopScan();
                }
            }

            @Override
            public void onBatchScan(List<BleDevice> scanResultList) {
                Log.i(TAG, "onBatchScan: scanResultList.size=" + scanResultList.size());
            }

            @Override
            public void onScanFinished() {
                Log.i(TAG, "onScanFinished");
                if (targetBleDevice != null) {
                    Log.d(TAG, "Find the target device and bond it.");
                    // Hands over to the device-level bond overload; the field is cleared so that a
                    // repeated finish callback cannot start a second bond.
                    NiuBleDeviceBondManager.this.bond(context, targetBleDevice, bleBondParams);
                    targetBleDevice = null;
                } else {
                    // No match before the scan ends reports code 11.
                    Log.w(TAG, "Not found target device!");
                    if (bleBondParams.getOnBleBondStateChangedListener() != null) {
                        bleBondParams.getOnBleBondStateChangedListener()
                                .onBondStateChanged(mac, (short) 11);
                    }
                }
            }
        });
    }

    private void stopScan() {
        BleManager.getInstance().cancelScan();
    }

    public void bond(Context context, @NonNull BleBondParams bleBondParams) {
        // Bonding is refused with 21 while a connection is in progress, before anything is
        // initialised or scanned.
        if (NiuBleDeviceManager2.get().isInConnecting()) {
            Log.w(TAG, "bond, device in connecting");
            if (bleBondParams.getOnBleBondStateChangedListener() != null) {
                bleBondParams.getOnBleBondStateChangedListener()
                        .onBondStateChanged(bleBondParams.getMac(), (short) 21);
            }
            return;
        }

        // BleManager is initialised lazily with the application context the first time either bond
        // overload runs.
        if (BleManager.getInstance().getContext() == null) {
            BleManager.getInstance().init(context.getApplicationContext());
        }

        String mac = bleBondParams.getMac();
        BleBondRequester bleBondRequester = mBleBondRequesterMap.get(mac);
        if (bleBondRequester != null) {
            // A bond already in progress is left alone and the new request is dropped, so its
            // listener gets no callback.
            if (bleBondRequester.isBonding()) {
                return;
            }
            // An existing requester whose device is already bonded reports 22 without scanning.
            if (bleBondRequester.isBonded()) {
                if (bleBondParams.getOnBleBondStateChangedListener() != null) {
                    bleBondParams.getOnBleBondStateChangedListener()
                            .onBondStateChanged(mac, (short) 22);
                }
                return;
            }
            // Any other existing requester is released and removed so that the new scan starts
            // with no entry for this MAC.
            bleBondRequester.release();
            mBleBondRequesterMap.remove(mac);
        }

        scanTargetDevice(context, bleBondParams);
    }

    public void bond(@NonNull Context context, @NonNull BleDevice bleDevice, @NonNull BleBondParams bleBondParams) {
        if (BleManager.getInstance().getContext() == null) {
            BleManager.getInstance().init(context.getApplicationContext());
        }

        String mac = bleBondParams.getMac();
        BleBondRequester bleBondRequester = mBleBondRequesterMap.get(mac);

        // Unlike the scanning overload, any existing requester is cancelled and discarded even in
        // the middle of a bond, so this call always starts a fresh attempt.
        if (bleBondRequester != null) {
            bleBondRequester.cancelBondProcess();
            mBleBondRequesterMap.remove(mac);
            bleBondRequester.release();
        }

        BleBondRequester requester = new BleBondRequester(context, bleDevice);
        requester.setOnBleBondStateChangedListener(bleBondParams.getOnBleBondStateChangedListener());
        requester.setPin(bleBondParams.getPin());

        // Stored before createBond so that getBleBondRequester, cancelBound and unBond can reach
        // the requester while bonding runs.
        mBleBondRequesterMap.put(mac, requester);
        requester.createBond();
    }

    public void cancelBound(@NonNull String mac) {
        // Only cancels the bond; the requester stays in the map with its receivers registered,
        // unlike removeBleBondRequester.
        BleBondRequester bleBondRequester = mBleBondRequesterMap.get(mac);
        if (bleBondRequester != null) {
            bleBondRequester.cancelBondProcess();
        }
    }

    public void destroy() {
        Log.i(TAG, "---destroy---");
        // A running scan is cancelled before the requesters are released and the map is cleared.
        if (BleManager.getInstance().isInScanning()) {
            stopScan();
        }
        if (mBleBondRequesterMap.size() > 0) {
            for (Map.Entry<String, BleBondRequester> entry : mBleBondRequesterMap.entrySet()) {
                entry.getValue().release();
            }
            mBleBondRequesterMap.clear();
        }
    }

    @Nullable
    public BleBondRequester getBleBondRequester(@NonNull String macAddress) {
        return mBleBondRequesterMap.get(macAddress);
    }

    public boolean isBonded(@NonNull BluetoothDevice bluetoothDevice) {
        // Reads the given device's system bond state and does not consult the map.
        return bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public void removeBleBondRequester(@NonNull String macAddress) {
        BleBondRequester bleBondRequester = mBleBondRequesterMap.get(macAddress);
        if (bleBondRequester != null) {
            bleBondRequester.cancelBondProcess();
            mBleBondRequesterMap.remove(macAddress);
            bleBondRequester.release();
        }
    }

    /**
     * 发起解除绑定的请求，会调用系统的解绑
     */
    public boolean unBond(@NonNull String macAddress) {
        // With a tracked requester, the result is its removeBond outcome, and the requester is
        // removed and released whatever that outcome is.
        BleBondRequester bleBondRequester = mBleBondRequesterMap.get(macAddress);
        if (bleBondRequester != null) {
            bleBondRequester.cancelBondProcess();
            boolean result = bleBondRequester.removeBond();
            mBleBondRequesterMap.remove(macAddress);
            bleBondRequester.release();
            return result;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        Set<BluetoothDevice> bondDeviceList = bluetoothAdapter.getBondedDevices();
        Log.d(TAG, "unBond bondDeviceList = " + bondDeviceList);
        // Without an adapter or with an empty bonded list the result is false.
        if (bondDeviceList == null || bondDeviceList.isEmpty()) {
            return false;
        }
        // Adapter addresses are uppercase, so the input is uppercased before the exact comparison;
        // for example aa:bb:cc:dd:ee:ff matches AA:BB:CC:DD:EE:FF.
        macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        BluetoothDevice bluetoothDevice = null;
        for (BluetoothDevice device : bondDeviceList) {
            if (macAddress.equals(device.getAddress())) {
                bluetoothDevice = device;
                break;
            }
        }
        // A MAC that is absent from a non-empty bonded list counts as already unbonded and returns
        // true.
        if (bluetoothDevice == null) {
            return true;
        }
        Log.d(TAG, "unBond bluetoothDevice = " + bluetoothDevice);
        if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            return true;
        }
        return BleBondRequester.removeBond(bluetoothDevice);
    }

    /**
     * 查询设备是否绑定
     */
    public BluetoothDevice isBonded(@NonNull String macAddress) {
        // Returns the matching bonded BluetoothDevice, or null when there is no adapter, no bonded
        // device or no address match after uppercasing the input.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return null;
        }
        Set<BluetoothDevice> bluetoothDevices = bluetoothAdapter.getBondedDevices();
        if (bluetoothDevices == null || bluetoothDevices.isEmpty()) {
            return null;
        }

        macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        for (BluetoothDevice device : bluetoothDevices) {
            if (macAddress.equals(device.getAddress())) {
                return device;
            }
        }
        return null;
    }

}
