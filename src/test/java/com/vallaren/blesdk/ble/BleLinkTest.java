package com.vallaren.blesdk.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.bond.BondManager;
import com.vallaren.blesdk.ble.bond.BondRequest;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.ble.protocol.FieldCmdData;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.HexUtil;

import datapoint.BleFieldFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Scan, connect, notify and the command queue over Robolectric's Bluetooth, with a device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BleLinkTest {

    private static final String MAC = "C0:11:22:33:44:55";
    private static final UUID SERVICE = UUID.fromString("00004e30-004b-4f39-4242-4d4e5826574a");
    private static final UUID NOTIFY = UUID.fromString("00004e31-004b-4f39-4242-4d4e5826574a");
    private static final UUID WRITE = UUID.fromString("00004e32-004b-4f39-4242-4d4e5826574a");

    private final List<String> states = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    private BluetoothDevice device;

    private final ConnectStateCallback stateCallback = new ConnectStateCallback() {
        @Override
        public void onConnectStateChanged(@NonNull String mac, short status, short step, short action) {
            states.add("state" + status);
        }

        @Override
        public void onConnectErrorStateCallback(@NonNull String mac, short status, @Nullable NiuBleException error) {
            states.add("error" + status);
        }
    };

    private final BleCommand.ResultCallback resultCallback = new BleCommand.ResultCallback() {
        @Override
        public void onSuccess(@NonNull String readable) {
            results.add(readable);
        }

        @Override
        public void onError(@NonNull NiuBleException exception) {
            results.add("error " + exception.getCode());
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
        BleConnectionManager.getInstance().init(app);
    }

    @After
    public void tearDown() {
        BleConnectionManager.getInstance().disconnectAll();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Scan finds the device, the link comes up and notifications are on: state 8. */
    private BluetoothGatt connect() {
        return connect(null);
    }

    /** As connect(), with a command sent while the link is still coming up. */
    private BluetoothGatt connect(@Nullable BleCommand early) {
        BleConfig config = new BleConfig(MAC, SERVICE.toString(), NOTIFY.toString(), WRITE.toString())
                .setAutoConnectFlag(true).setCallback(stateCallback).setScanTimeout(5000);
        assertTrue(BleConnectionManager.getInstance().connect(RuntimeEnvironment.getApplication(), config));
        ScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .getScanCallbacks().iterator().next();
        scan.onScanResult(1, new ScanResult(device, null, -60, 0L));
        idle(100);
        if (early != null) BleConnectionManager.getInstance().sendRequest(MAC, early, false);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(100);
        return gatt;
    }

    /** The device stand-in answers a read of the volume level with the value 5. */
    private static void deviceReplies(BluetoothGatt gatt, String frame) {
        BluetoothGattCharacteristic notify = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, HexUtil.formatStringToBytes(frame));
        idle(100);
    }

    private static BleCommand readVolume(BleCommand.ResultCallback callback) {
        return new BleCommand().setName("read.volume")
                .setCmdData(new FieldCmdData(Collections.singletonList(
                        BleFieldFactory.INSTANCE.getField(BleFieldFactory.BLE_VOLUME_LEVEL_KEY))))
                .setCallback(callback);
    }

    @Test
    public void scanConnectAndReadThroughTheQueue() throws Exception {
        BluetoothGatt gatt = connect();
        assertTrue(states.contains("state8"));
        assertTrue(BleConnectionManager.getInstance().isConnected(MAC));

        BleConnectionManager.getInstance().sendRequest(MAC, readVolume(resultCallback), false);
        idle(100);
        String request = "012100" + NiuProtocolUtil.padTo32("07001a");
        assertEquals(request + NiuProtocolUtil.checksum(request),
                HexUtil.formatBytesToString(shadowOf(gatt).getLatestWrittenBytes()));
        String reply = "01a100" + NiuProtocolUtil.padTo32("05");
        deviceReplies(gatt, reply + NiuProtocolUtil.checksum(reply));
        assertEquals("5", new JSONObject(results.get(0)).getString(BleFieldFactory.BLE_VOLUME_LEVEL_KEY));
    }

    @Test
    public void commandSentWhileConnectingGoesOutOnceReady() {
        BluetoothGatt gatt = connect(readVolume(resultCallback));
        idle(100);
        String request = "012100" + NiuProtocolUtil.padTo32("07001a");
        assertEquals(request + NiuProtocolUtil.checksum(request),
                HexUtil.formatBytesToString(shadowOf(gatt).getLatestWrittenBytes()));
    }

    @Test
    public void missingDeviceTimeoutAndDisconnectFailCommands() {
        BleConnectionManager.getInstance().sendRequest("C0:00:00:00:00:01", readVolume(resultCallback), false);
        assertEquals("error 1008", results.get(0));

        BluetoothGatt gatt = connect();
        BleConnectionManager.getInstance().sendRequest(MAC, readVolume(resultCallback), false);
        idle(100);
        idle(6500);                                       // no reply within the response timeout
        assertEquals("error 1010", results.get(1));

        BleConnectionManager.getInstance().sendRequest(MAC, readVolume(resultCallback), false);
        BleConnectionManager.getInstance().disconnect2(MAC);
        idle(100);
        assertEquals("error 1007", results.get(2));
        assertFalse(BleConnectionManager.getInstance().isConnected(MAC));
        assertNull(BleConnectionManager.getInstance().getController(MAC));
    }

    private static void bondBroadcast(BluetoothDevice device, int state, int previous) {
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle(10);
    }

    @Test
    public void bondingReportsEachStateAndFailure() {
        List<Short> bond = new ArrayList<>();
        shadowOf(device).setCreatedBond(true);
        BondManager.getInstance().bond(RuntimeEnvironment.getApplication(),
                new BondRequest(MAC).setPin("1234").setCallback((mac, state) -> bond.add(state)));
        ScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .getScanCallbacks().iterator().next();
        scan.onScanResult(1, new ScanResult(device, null, -50, 0L));
        idle(100);
        bondBroadcast(device, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        bondBroadcast(device, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
        assertEquals(Arrays.asList((short) 1, (short) 20, (short) 22), bond);

        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:11:22:33:44:66");
        bond.clear();
        BondManager.getInstance().bond(RuntimeEnvironment.getApplication(),
                new BondRequest(other.getAddress()).setCallback((mac, state) -> bond.add(state)));
        idle(15100);                                     // the device never shows up
        assertEquals(Arrays.asList((short) 1, (short) 11), bond);
    }

    /** The firmware is read on a thread of its own; its answer comes on the main looper. */
    private static void awaitResults(List<Boolean> results, int count) throws InterruptedException {
        for (int i = 0; i < 100 && results.size() < count; i++) {
            Thread.sleep(20);
            idle(10);
        }
    }

    /** The firmware goes out as start, length, 16-byte packets and CRC, each acknowledged by the device. */
    @Test
    public void firmwareUpgradeSendsPacketsAndCrc() throws Exception {
        BluetoothGatt gatt = connect();
        File firmware = File.createTempFile("firmware", ".bin");
        try (FileOutputStream out = new FileOutputStream(firmware)) {
            for (int i = 0; i < 40; i++) {
                out.write(i);
            }
        }
        List<String> events = new ArrayList<>();
        NiuBleOtaManager ota = NiuBleOtaManager.Companion.getInstance();
        ota.setOtaListener(new NiuBleOtaManager.OtaListener() {
            @Override
            public void onOtaProgress(@NonNull String deviceAddress, int progress) {
                events.add("p" + progress);
            }

            @Override
            public void onOtaStart(@NonNull String deviceAddress) {
                events.add("start");
            }

            @Override
            public void onOtaFail(@NonNull String deviceAddress, @NonNull NiuBleException e, int reason) {
                events.add("fail" + reason + " " + e.getCode());
            }

            @Override
            public void onOtaSuccess(@NonNull String deviceAddress) {
                events.add("success");
            }
        });
        List<Boolean> ready = new ArrayList<>();
        ota.startUpgrade(new NiuBleOtaManager.OtaParams("00", firmware.getPath() + ".missing", MAC, "", 0xA001L), ready::add);
        awaitResults(ready, 1);
        ota.startUpgrade(new NiuBleOtaManager.OtaParams("00", firmware.getPath(), MAC, "", 0xA001L), ready::add);
        awaitResults(ready, 2);
        assertEquals(Arrays.asList(false, true), ready);
        ota.start2();
        String ack = "018a00" + NiuProtocolUtil.padTo32("00");
        for (int i = 0; i < 10 && !events.contains("success"); i++) {
            idle(300);
            deviceReplies(gatt, ack + NiuProtocolUtil.checksum(ack));
        }
        assertEquals(Arrays.asList("start", "p333", "p666", "p1000", "success"), events);

        events.clear();
        ota.startUpgrade(new NiuBleOtaManager.OtaParams("00", firmware.getPath(), MAC, "", 0xA001L), ready::add);
        awaitResults(ready, 3);
        ota.start2();
        idle(10500);                                     // the device does not answer the start
        assertEquals(Arrays.asList("start", "fail1 1010"), events);
        firmware.delete();
    }
}
