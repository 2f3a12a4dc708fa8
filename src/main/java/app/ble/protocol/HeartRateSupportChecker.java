/*
 * Decides whether a newly discovered GATT connection is a heart rate sensor. It requires the
 * standard Bluetooth Heart Rate service and its measurement characteristic, and it refuses a
 * second sensor while one is already connected. When it accepts, it subscribes to notifications,
 * installs the shared DefaultBleProtocol listener and stores the device type as "5". isEnabled
 * returns true unconditionally.
 */
package app.ble.protocol;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;

import ble2.BleConnectionManager;

import dao.BleDeviceDao;

import log.Logger2;

import com.vallaren.blesdk.ble.BleConnection;
import com.vallaren.blesdk.ble.GattStateChecker;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.utils.ActivityStack;

import java.util.UUID;

/**
 * 用户设置心率计 设置服务
 *
 */
public class HeartRateSupportChecker implements GattStateChecker {

    private static final String TAG = "b";
    /**
     * This is the stored device record; its type is rewritten and saved only when a connection is
     * accepted.
     */
    private final LocalBleDevicePo device;

    public HeartRateSupportChecker(@NonNull LocalBleDevicePo localBleDevicePo) {
        this.device = localBleDevicePo;
    }

    @Override
    public boolean acceptGatt(@NonNull BleConnection bleController, @NonNull BluetoothGatt gatt) {
        BluetoothGattService gattService = gatt.getService(UUID.fromString("0000180D-0000-1000-8000-00805f9b34fb"));
        if (gattService != null) {
            Logger2.debug(TAG, "--isRequiredServiceSupported--这是个心率计");
            // This is checked before any setup, so a second heart rate sensor is rejected without
            // enabling notifications on it.
            if (BleConnectionManager.getInstance().isHeartRateConnected()) {
                Logger2.error(TAG, "--isRequiredServiceSupported--已经连接了心率计!");
                return false;
            }
            BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(UUID.fromString("00002A37-0000-1000-8000-00805f9b34fb"));
            if (gattCharacteristic == null) {
                Logger2.error(TAG, "--isRequiredServiceSupported--心率计hear rate notifyCharacteristic is null!");
                return false;
            }
            // The key, notification and listener are set only after both the service and the
            // characteristic were found, so a rejected connection is left untouched.
            bleController.setKey("0000180D-0000-1000-8000-00805f9b34fb");
            bleController.enableNotify(gattCharacteristic, "00002A37-0000-1000-8000-00805f9b34fb");
            bleController.setListener(DefaultBleProtocol.getInstance());
            // Writes to the database only when the type differs, so reconnecting a device already
            // stored as "5" skips the update.
            if (!"5".equals(device.getType())) {
                device.setType("5");
                BleDeviceDao.update(ActivityStack.INSTANCE.getContext(), device);
            }
            return true;
        } else {
            Logger2.error(TAG, "--isRequiredServiceSupported--未知设备类型!");
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

}
