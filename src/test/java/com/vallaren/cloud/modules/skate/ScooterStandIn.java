package com.vallaren.cloud.modules.skate;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.vallaren.blesdk.ble.BleConnection;
import com.vallaren.blesdk.ble.BleConnectionManager;
import com.vallaren.blesdk.ble.BleDeviceConnection;
import com.vallaren.blesdk.ble.NiuProtocolUtil;
import com.vallaren.blesdk.ble.protocol.DataField;
import com.vallaren.blesdk.util.HexUtil;
import com.vallaren.cloud.GattRelay;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.modules.lordazo.LordaZoService;
import com.vallaren.cloud.modules.skate.util.SkateFieldProtocol;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import datapoint.DataPointTable;

/**
 * A kick scooter played over Robolectric's Bluetooth for the tests (a device, so a plain stand-in). It answers the
 * app's BLE scan with its address, offers the v10 link service with its notify and write characteristics and takes
 * the link up. The scooter's answers to the sign-in stop at the app (BleDeviceConnection compares them with frame
 * headers that are hidden, empty, in the first commit), so once the app has written its first password frame the
 * stand-in marks the link signed in as the scooter's accepted answer would. From then on it answers the app's field
 * reads (0121/0101 frames, version 2: 012f/010f) and field writes (0122/0102, 0130/0110) from the values it keeps, built with the app's own protocol
 * (NiuProtocolUtil, SkateFieldProtocol, DataPointTable), encrypted with the link's key; a foc_k_cmd command turns its bit of
 * foc_k_function_status1 on or off. It records what it was sent ("read name", "write name=value"), and takes a
 * firmware update's frames, keeping the firmware it was sent.
 */
public final class ScooterStandIn {

    private static final String UUID_BASE = "-f315-4f60-9fb8-838830daea50";

    public final String mac;
    /** What the app sent, in order: "read foc_k_function_status1", "write foc_k_cmd=7". */
    public final List<String> received = new ArrayList<>();
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, DataField> skateFields = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final StringBuilder frames = new StringBuilder();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private BluetoothGattCallback app;
    private boolean signedIn;
    /** Firmware the app sent, by device address: "11" dashboard, "21" controller, "31" battery. */
    public final Map<String, byte[]> firmware = new HashMap<>();
    private final ByteArrayOutputStream otaData = new ByteArrayOutputStream();
    private int otaLength;

    /** The phone's side, as a user's phone has it: Bluetooth and location on and allowed, BLE, the link manager started. */
    public static void phoneBluetoothOn(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BleConnectionManager.getInstance().init(app);   // as the app's start does
    }

    public ScooterStandIn(String mac) {
        this.mac = mac.toUpperCase(Locale.ENGLISH);
        for (Field f : SkateFieldProtocol.class.getFields()) {
            try {
                if (f.getType() == String.class) {
                    DataField field = SkateFieldProtocol.INSTANCE.readField((String) f.get(null));
                    skateFields.put(field.code.toLowerCase(Locale.ENGLISH), field);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // a constant that names no field
            }
        }
    }

    /** Sets a field the scooter answers with (numbers in decimal, texts as they are). */
    public ScooterStandIn set(String name, String value) {
        values.put(name, value);
        return this;
    }

    public String get(String name) {
        String value = values.get(name);
        return value == null ? "" : value;
    }

    /**
     * Plays the scooter until the app's link to it is signed in: answers the app's scan (or takes the GATT of the
     * device the app connects to directly), offers the service, reports the connection and waits for the first
     * password frame. The app must have been told to connect to {@link #mac} first.
     */
    public void linkUp() {
        // Robolectric binds no service by itself: the signed-in link binds the app's own LordaZoService, as on a phone
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, LordaZoService.class),
                Robolectric.buildService(LordaZoService.class).create().get().onBind(new Intent()));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (int i = 0; i < 100 && gatt == null; i++) {
            BleConnection link = BleConnectionManager.getInstance().getController(mac);
            if (link != null && !shadowOf(link.getDevice()).getBluetoothGatts().isEmpty()) {
                List<BluetoothGatt> gatts = shadowOf(link.getDevice()).getBluetoothGatts();
                gatt = gatts.get(gatts.size() - 1);
            } else if (link == null) {
                BluetoothDevice device = adapter.getRemoteDevice(mac);
                for (ScanCallback scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
                    scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -55, 0L));
                }
            }
            idle();
        }
        if (gatt == null) {
            throw new AssertionError("the app did not connect to " + mac);
        }
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("8ec94e30" + UUID_BASE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(UUID.fromString("8ec94e31" + UUID_BASE),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("8ec94e32" + UUID_BASE),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Relay(app));
        app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        for (int i = 0; i < 100 && !LordaZoManager.getInstance().isConnected(); i++) {
            idle();
        }
        if (!LordaZoManager.getInstance().isConnected()) {
            throw new AssertionError("the link to " + mac + " did not sign in");
        }
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);   // the BLE library's own delays
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The rider presses the scooter's button while the app waits for the pairing: the scooter opens its BT pairing
     * (ecu_bt_status bit 0x100) and tells the app unprompted, in a 0127 frame carrying U32 19.
     */
    public void pressButton() throws Exception {
        set("ecu_bt_status", String.valueOf(0x100));
        notifyApp(NiuProtocolUtil.packCmdData("0127", "0107", "000000" + NiuProtocolUtil.encodeValue("key", "U32", 4, "19"), key()));
    }

    /** The first password frame: what the accepted answer does (second frame's success) is done here. */
    private void signIn(BleConnection link) {
        try {
            // the scooter's answers to the password frames are dropped by the app (hidden header constants), so the
            // stand-in does what the accepted answer does: the sign-in command ends and the link is in state 8
            Field current = BleDeviceConnection.class.getDeclaredField("currentCmdData");
            current.setAccessible(true);
            ((AtomicReference<?>) current.get(link)).set(null);
            Method state = BleDeviceConnection.class.getDeclaredMethod("setConnectState", short.class);
            state.setAccessible(true);
            main.post(() -> {
                try {
                    state.invoke(link, (short) 8);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                ((BleDeviceConnection) link).onCommandAdded(null);   // commands queued meanwhile go out
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One frame the app wrote; a command's last frame carries remainder 00. */
    private void onFrame(String frame) throws Exception {
        // field frames (first, next): read 0121/0101, write 0122/0102, and their version-2 forms 012f/010f, 0130/0110
        int at = "0121 0101 0122 0102 012f 010f 0130 0110".indexOf(frame.substring(0, 4));
        if (frame.startsWith("010a00") || frame.startsWith("02")) {
            firmwareFrame(frame);
            return;
        }
        if (at < 0) {
            return;
        }
        int kind = at / 10;
        boolean read = kind % 2 == 0;
        frames.append(NiuProtocolUtil.aesDecrypt(NiuProtocolUtil.getDataArea(frame), key()));
        if (!NiuProtocolUtil.getRemainderByte(frame).equals("00")) {
            return;
        }
        String data = frames.toString();
        frames.setLength(0);
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i + 6 <= data.length(); ) {
            String code = data.substring(i, i + 6);
            DataField field = skateFields.get(code);
            if (field == null) {
                field = DataPointTable.INSTANCE.findFieldByCode(code);
            }
            if (field == null) {
                break;   // the padding after the last field
            }
            i += 6;
            if (read) {
                received.add("read " + field.name);
                answer.append(encode(field));
            } else {
                String value = NiuProtocolUtil.decodeValue(data.substring(i, i + field.length * 2), field.type);
                i += field.length * 2;
                received.add("write " + field.name + "=" + value);
                apply(field.name, value);
            }
        }
        String[] answerHeaders = {"01a1", "0181", "01a2", "0182", "01af", "018f", "01b0", "0190"};
        notifyApp(NiuProtocolUtil.packCmdData(answerHeaders[kind * 2], answerHeaders[kind * 2 + 1], read ? answer.toString() : "00", key()));
    }

    /**
     * A firmware update frame (NiuBleOtaManager, link version below 21): start, length and CRC in 010a00 frames, each
     * 16-byte packet in a 02 frame. The scooter takes the packets, keeps the firmware it was sent, cut to the
     * announced length, by device address, and accepts each step (of the packets, the last and every 64th, as the app
     * waits for those alone).
     */
    private void firmwareFrame(String frame) throws Exception {
        String answer;
        if (frame.startsWith("02")) {
            otaData.write(HexUtil.formatStringToBytes(NiuProtocolUtil.aesDecrypt(frame.substring(6, 38), key())));
            int index = Integer.parseInt(frame.substring(2, 6), 16);
            if (index != (otaLength - 1) / 16 && (index + 1) % 64 != 0) {
                return;   // only the last packet and every 64th are answered
            }
            answer = frame.substring(0, 6) + NiuProtocolUtil.aesEncrypt(NiuProtocolUtil.padTo32("00"), key());
        } else {
            String data = NiuProtocolUtil.aesDecrypt(NiuProtocolUtil.getDataArea(frame), key());
            String address = data.substring(0, 2);
            String step = data.substring(2, 4);
            if (step.equals("01")) {
                otaData.reset();
            } else if (step.equals("02")) {
                otaLength = Integer.parseInt(data.substring(4, 12), 16);
            } else if (step.equals("03")) {
                firmware.put(address, Arrays.copyOf(otaData.toByteArray(), otaLength));
            }
            answer = "018a00" + NiuProtocolUtil.aesEncrypt(NiuProtocolUtil.padTo32(address + step + "00"), key());
        }
        notifyApp(answer + NiuProtocolUtil.checksum(answer));
    }

    /** The link's AES key (the cloud's bleAes, BleConfig's tag), which the scooter holds too. */
    private String key() {
        BleConnection link = BleConnectionManager.getInstance().getController(mac);
        return link == null ? "" : link.getMacAddress();
    }

    private String encode(DataField field) throws Exception {
        String value = values.get(field.name);
        if (value == null || value.isEmpty()) {
            return NiuProtocolUtil.padRight("", field.length * 2);
        }
        return NiuProtocolUtil.encodeValue(field.name, field.type, field.length, value);
    }

    /** A field written, or a foc_k_cmd command: 5/6 no-zero start, 7/8 cruise, 10/11 custom mode, 12/13 km/h or mph, 18/19 fast lock. */
    private void apply(String name, String value) {
        if (!name.equals(SkateFieldProtocol.FOC_CMD_KEY)) {
            values.put(name, value);
            return;
        }
        int cmd = Integer.parseInt(value);
        long bit;
        boolean on;
        switch (cmd) {
            case 5: case 6: bit = 0x2; on = cmd == 5; break;
            case 7: case 8: bit = 0x4; on = cmd == 7; break;
            case 10: case 11: bit = 0x800; on = cmd == 10; break;
            case 12: case 13: bit = 0x1; on = cmd == 13; break;
            case 18: case 19: bit = 0x10000; on = cmd == 18; break;
            default: return;
        }
        String old = get(SkateFieldProtocol.FOC_FUNCTION_STATUS1_KEY);
        long status = old.isEmpty() ? 0 : Long.parseLong(old);
        set(SkateFieldProtocol.FOC_FUNCTION_STATUS1_KEY, String.valueOf(on ? status | bit : status & ~bit));
    }

    /** Sends the answer to the app as notifications, one 20-byte frame each. */
    private void notifyApp(String answer) {
        for (int i = 0; i < answer.length(); i += 40) {
            byte[] bytes = HexUtil.formatStringToBytes(answer.substring(i, Math.min(answer.length(), i + 40)));
            main.post(() -> {
                notify.setValue(bytes);
                app.onCharacteristicChanged(gatt, notify, bytes);
            });
        }
    }

    /** Reads each frame the app writes. */
    private final class Relay extends GattRelay {
        Relay(BluetoothGattCallback app) {
            super(app);
        }

        @Override
        protected void written(String frame) {
            BleConnection link = BleConnectionManager.getInstance().getController(mac);
            if (frame.startsWith("012301") && link != null && !signedIn) {
                signedIn = true;
                signIn(link);
            }
            main.post(() -> {
                try {
                    onFrame(frame);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
