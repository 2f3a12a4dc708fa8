package sensor;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ble.protocol.HeartRateSupportChecker;
import app.ble.proxy.BleDeviceStateForwarder;

import com.vallaren.aero.sensor.csc.CscDeviceSupportChecker;
import com.vallaren.blesdk.ble.BleConfig;
import com.vallaren.blesdk.ble.BleConnection;
import com.vallaren.blesdk.ble.BleConnectionManager;
import com.vallaren.blesdk.ble.ConnectStateCallback;
import com.vallaren.blesdk.ble.GattStateChecker;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.utils.ActivityStack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connects the bike sensors of the ride computer (speed and cadence, heart rate) and hands their
 * connection states to the screens that registered for them. A sensor is taken for what its GATT
 * services show; its link state also reaches ble2.BleConnectionManager.
 */
public final class BleCallbackRegistry implements ConnectStateCallback {

    private static final BleCallbackRegistry instance = new BleCallbackRegistry();

    private final List<ConnectStateCallback> callbacks = new CopyOnWriteArrayList<>();

    private BleCallbackRegistry() {
    }

    public static BleCallbackRegistry getInstance() {
        return instance;
    }

    public void addCallback(ConnectStateCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ConnectStateCallback callback) {
        callbacks.remove(callback);
    }

    public void reset() {
        callbacks.clear();
    }

    public void connectDevices(List<LocalBleDevicePo> devices) {
        for (LocalBleDevicePo device : devices) {
            connect(device);
        }
    }

    /**
     * Links the sensor: at once when a scan found it (its refBleDevice), else after a scan for its
     * address.
     */
    public void connect(LocalBleDevicePo device) {
        final GattStateChecker speedCadence = new CscDeviceSupportChecker(device);
        final GattStateChecker heartRate = new HeartRateSupportChecker(device);
        BleConfig config = new BleConfig(device.getMac(), "", "", "")
                .setAutoConnectFlag(true)
                .setListener(new GattStateChecker() {
                    @Override
                    public boolean isEnabled() {
                        return true;
                    }

                    @Override
                    public boolean acceptGatt(@NonNull BleConnection connection, @NonNull BluetoothGatt gatt) {
                        return speedCadence.acceptGatt(connection, gatt) || heartRate.acceptGatt(connection, gatt);
                    }
                })
                .setCallback(new BleDeviceStateForwarder(device, this));
        Context context = ActivityStack.getAppContext();
        if (device.getRefBleDevice() != null) {
            BleConnectionManager.getInstance().startController(context, device.getRefBleDevice(), config);
        } else {
            BleConnectionManager.getInstance().connect(context, config);
        }
    }

    @Override
    public void onConnectStateChanged(@NonNull String mac, short status, short step, short action) {
        for (ConnectStateCallback callback : callbacks) {
            callback.onConnectStateChanged(mac, status, step, action);
        }
    }

    @Override
    public void onConnectErrorStateCallback(@NonNull String mac, short status, @Nullable NiuBleException error) {
        for (ConnectStateCallback callback : callbacks) {
            callback.onConnectErrorStateCallback(mac, status, error);
        }
    }
}
