package com.vallaren.blesdk.ble.lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.ble.lib.bluetooth.BleDevice;
import com.vallaren.blesdk.ble.lib.bluetooth.ScanParams;
import com.vallaren.blesdk.ble.lib.callback.BleGattCallback;
import com.vallaren.blesdk.ble.lib.callback.BleNotifyCallback;
import com.vallaren.blesdk.ble.lib.callback.BleScanCallback;
import com.vallaren.blesdk.ble.lib.callback.BleWriteCallback;
import com.vallaren.blesdk.ble.lib.exception.BleException;
import com.vallaren.blesdk.ble.lib.exception.ConnectException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The BLE central of the app: scans for devices, holds one GATT link a device address and runs
 * notifications and writes on it. Every callback comes on the main thread.
 */
public final class BleManager2 {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET_SIZE = 20;
    private static final BleManager2 INSTANCE = new BleManager2();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new ConcurrentHashMap<>();
    private Context context;
    private long connectTimeout = 10000L;
    private int reconnectCount = 0;
    private long reconnectInterval = 5000L;
    private int operateTimeout = 5000;

    private BleScanCallback scanListener;
    private ScanParams scanParams;
    private ScanCallback scanCallback;
    private final Map<String, BleDevice> scanned = new LinkedHashMap<>();
    private final Map<String, BleDevice> batch = new LinkedHashMap<>();
    private final Runnable scanTimeoutTask = this::cancelScan;
    private final Runnable batchTask = new Runnable() {
        @Override
        public void run() {
            if (scanListener == null) {
                return;
            }
            List<BleDevice> list = new ArrayList<>(batch.values());
            batch.clear();
            scanListener.onBatchScan(list);
            handler.postDelayed(this, scanParams.reportDelay);
        }
    };

    private BleManager2() {
    }

    public static BleManager2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public BleManager2 setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * A link that fails while connecting is tried again count times, interval ms apart.
     */
    public BleManager2 setReconnectCount(int count, long interval) {
        this.reconnectCount = count;
        this.reconnectInterval = interval;
        return this;
    }

    public BleManager2 setOperateTimeout(int operateTimeout) {
        this.operateTimeout = operateTimeout;
        return this;
    }

    public boolean isScanning() {
        return scanListener != null;
    }

    /**
     * Scans until params.scanTimeout or cancelScan: onScanning once for each device found, and
     * onBatchScan every params.reportDelay ms when that is set. A scan that is running is
     * cancelled first.
     */
    public void scan(ScanParams params, BleScanCallback listener) {
        if (isScanning()) {
            cancelScan();
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            listener.onScanStarted(false);
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        if (params.serviceUuid != null && params.serviceUuid.length() > 0) {
            filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(params.serviceUuid)).build());
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanListener = listener;
        scanParams = params;
        scanned.clear();
        batch.clear();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                handler.post(() -> onFound(this, result));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.post(() -> cancelScan());
            }
        };
        scanner.startScan(filters, settings, scanCallback);
        listener.onScanStarted(true);
        if (params.scanTimeout > 0) {
            handler.postDelayed(scanTimeoutTask, params.scanTimeout);
        }
        if (params.reportDelay > 0) {
            handler.postDelayed(batchTask, params.reportDelay);
        }
    }

    private void onFound(ScanCallback from, ScanResult result) {
        if (from != scanCallback || scanListener == null) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        String name = device.getName();
        if (scanParams.deviceName != null && scanParams.deviceName.length() > 0
                && (name == null || !name.startsWith(scanParams.deviceName))) {
            return;
        }
        byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
        BleDevice bleDevice = new BleDevice(device, result.getRssi(), record, result.getTimestampNanos());
        boolean isNew = scanned.put(device.getAddress(), bleDevice) == null;
        if (scanParams.reportDelay > 0) {
            batch.put(device.getAddress(), bleDevice);
        }
        if (isNew) {
            scanListener.onScanning(bleDevice);
        }
    }

    /**
     * Stops the scan; its listener gets onScanFinished right after the current callback.
     */
    public void cancelScan() {
        final BleScanCallback listener = scanListener;
        if (listener == null) {
            return;
        }
        scanListener = null;
        handler.removeCallbacks(scanTimeoutTask);
        handler.removeCallbacks(batchTask);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
        handler.post(listener::onScanFinished);
    }

    /**
     * Opens a GATT link to the device (a link it had is closed first): onStartConnect, then
     * onConnectSuccess once its services are known, or onConnectFail.
     */
    public void connect(BleDevice bleDevice, boolean autoConnect, BleGattCallback callback) {
        Link old = links.remove(bleDevice.getMac());
        if (old != null) {
            old.close();
        }
        Link link = new Link(bleDevice, autoConnect, callback);
        links.put(bleDevice.getMac(), link);
        callback.onStartConnect();
        link.open();
    }

    /**
     * Drops the link; its callback gets onDisConnected with the flag of an asked-for disconnect.
     */
    public void disconnect(BleDevice bleDevice) {
        Link link = links.get(bleDevice.getMac());
        if (link != null) {
            link.disconnect();
        }
    }

    public void releaseAll() {
        for (Link link : links.values()) {
            link.close();
        }
        links.clear();
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        Link link = links.get(bleDevice.getMac());
        return link != null && link.connected ? link.gatt : null;
    }

    /**
     * Turns on notifications of the characteristic; what it then sends reaches the callback.
     */
    public void openNotify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        Link link = links.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = link == null ? null : link.characteristic(serviceUuid, notifyUuid);
        if (characteristic == null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device is not connected or has no " + notifyUuid));
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (!link.gatt.setCharacteristicNotification(characteristic, true) || descriptor == null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "Notify of " + notifyUuid + " can't be set"));
            return;
        }
        link.notifyCallbacks.put(characteristic.getUuid(), callback);
        link.pendingNotify = callback;
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(descriptor)) {
            link.onNotifyResult(BluetoothGatt.GATT_FAILURE);
            return;
        }
        handler.postDelayed(link.notifyTimeout, operateTimeout);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        write(bleDevice, serviceUuid, writeUuid, data, true, true, 0L, callback);
    }

    /**
     * Writes the data, in packets of 20 bytes when split, intervalBetweenPackets ms apart; with
     * sendNextWhenLastSuccess a packet waits for the write of the one before. onWriteSuccess comes
     * once a packet.
     */
    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, boolean split,
                      boolean sendNextWhenLastSuccess, long intervalBetweenPackets, BleWriteCallback callback) {
        Link link = links.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = link == null ? null : link.characteristic(serviceUuid, writeUuid);
        if (characteristic == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device is not connected or has no " + writeUuid));
            return;
        }
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "The data to be written is empty"));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        if (split) {
            for (int i = 0; i < data.length; i += PACKET_SIZE) {
                packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + PACKET_SIZE)));
            }
        } else {
            packets.add(data);
        }
        link.writeJob = new WriteJob(link, characteristic, packets, sendNextWhenLastSuccess, intervalBetweenPackets, callback);
        link.writeJob.next();
    }

    private final class WriteJob {
        final Link link;
        final BluetoothGattCharacteristic characteristic;
        final List<byte[]> packets;
        final boolean waitForWrite;
        final long interval;
        final BleWriteCallback callback;
        int index = 0;
        final Runnable timeout = () -> fail("Timeout of the write");

        WriteJob(Link link, BluetoothGattCharacteristic characteristic, List<byte[]> packets, boolean waitForWrite,
                 long interval, BleWriteCallback callback) {
            this.link = link;
            this.characteristic = characteristic;
            this.packets = packets;
            this.waitForWrite = waitForWrite;
            this.interval = interval;
            this.callback = callback;
        }

        void next() {
            if (link.writeJob != this || index >= packets.size()) {
                return;
            }
            byte[] packet = packets.get(index);
            characteristic.setValue(packet);
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            if (link.gatt == null || !link.gatt.writeCharacteristic(characteristic)) {
                fail("gatt writeCharacteristic fail");
                return;
            }
            if (waitForWrite) {
                handler.postDelayed(timeout, operateTimeout);
            } else {
                written(BluetoothGatt.GATT_SUCCESS);
            }
        }

        void written(int status) {
            if (link.writeJob != this) {
                return;
            }
            handler.removeCallbacks(timeout);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail("gatt writeCharacteristic fail, status " + status);
                return;
            }
            byte[] packet = packets.get(index++);
            callback.onWriteSuccess(index, packets.size(), packet);
            if (index >= packets.size()) {
                link.writeJob = null;
            } else {
                handler.postDelayed(this::next, interval);
            }
        }

        void fail(String description) {
            handler.removeCallbacks(timeout);
            link.writeJob = null;
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, description));
        }
    }

    private final class Link extends BluetoothGattCallback {
        final BleDevice device;
        final boolean autoConnect;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = Collections.synchronizedMap(new LinkedHashMap<>());
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        boolean closed;
        int retries;
        BleNotifyCallback pendingNotify;
        WriteJob writeJob;
        final Runnable connectTimeoutTask = () -> failConnect(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout of the connection"));
        final Runnable notifyTimeout = () -> onNotifyResult(BluetoothGatt.GATT_FAILURE);

        Link(BleDevice device, boolean autoConnect, BleGattCallback callback) {
            this.device = device;
            this.autoConnect = autoConnect;
            this.callback = callback;
        }

        void open() {
            handler.removeCallbacks(connectTimeoutTask);
            handler.postDelayed(connectTimeoutTask, connectTimeout);
            gatt = device.getDevice().connectGatt(context, autoConnect, this, BluetoothDevice.TRANSPORT_LE);
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            if (gatt == null || !connected || serviceUuid == null || characteristicUuid == null) {
                return null;
            }
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        }

        void disconnect() {
            activeDisconnect = true;
            if (gatt != null) {
                gatt.disconnect();
            }
        }

        void close() {
            closed = true;
            handler.removeCallbacks(connectTimeoutTask);
            handler.removeCallbacks(notifyTimeout);
            writeJob = null;
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }

        void failConnect(BleException exception) {
            if (closed) {
                return;
            }
            close();
            links.remove(device.getMac(), this);
            callback.onConnectFail(device, exception);
        }

        void onNotifyResult(int status) {
            handler.removeCallbacks(notifyTimeout);
            BleNotifyCallback notify = pendingNotify;
            pendingNotify = null;
            if (notify == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                notify.onNotifySuccess();
            } else {
                notifyCallbacks.values().remove(notify);
                notify.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt writeDescriptor fail, status " + status));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (closed) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt = g;
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected) {
                        connected = false;
                        close();
                        links.remove(device.getMac(), this);
                        callback.onDisConnected(activeDisconnect, device, g, status);
                    } else if (!activeDisconnect && retries < reconnectCount) {
                        retries++;
                        g.close();
                        handler.postDelayed(() -> {
                            if (!closed) {
                                open();
                            }
                        }, reconnectInterval);
                    } else {
                        failConnect(new ConnectException(g, status));
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (closed) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failConnect(new ConnectException(g, status));
                    return;
                }
                handler.removeCallbacks(connectTimeoutTask);
                connected = true;
                callback.onConnectSuccess(device, g, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> onNotifyResult(status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                if (writeJob != null && writeJob.characteristic.getUuid().equals(characteristic.getUuid())) {
                    writeJob.written(status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt g, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
            final BleNotifyCallback notify = notifyCallbacks.get(characteristic.getUuid());
            if (notify != null) {
                final byte[] data = value.clone();
                handler.post(() -> notify.onCharacteristicChanged(data));
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }
    }
}
