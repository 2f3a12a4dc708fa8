package dao;

import android.content.Context;

import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.cloud.db.DbManager;
import com.vallaren.cloud.db.greendao.LocalBleDevicePoDao;

import java.util.List;

/**
 * The bike sensors stored for each vehicle (LocalBleDevicePo rows), one row a vehicle SN and
 * sensor MAC.
 */
public final class BleDeviceDao {

    private BleDeviceDao() {
    }

    private static LocalBleDevicePoDao writable(Context context) {
        return DbManager.getWritableSession(context).getLocalBleDevicePoDao();
    }

    public static void insert(Context context, LocalBleDevicePo device) {
        device.setUpdateTime(System.currentTimeMillis());
        writable(context).insert(device);
    }

    /**
     * Stores the device's row; a device not stored yet is inserted.
     */
    public static void update(Context context, LocalBleDevicePo device) {
        if (device.getId() == null) {
            saveDevice(context, device);
        } else {
            writable(context).update(device);
        }
    }

    /**
     * Inserts the device, or replaces the row stored for its SN and MAC.
     */
    public static void saveDevice(Context context, LocalBleDevicePo device) {
        if (device.getId() == null) {
            List<LocalBleDevicePo> stored = writable(context).queryBuilder()
                    .where(LocalBleDevicePoDao.Properties.RefSn.eq(device.getRefSn()),
                            LocalBleDevicePoDao.Properties.Mac.eq(device.getMac()))
                    .list();
            if (!stored.isEmpty()) {
                device.setId(stored.get(0).getId());
            }
        }
        device.setUpdateTime(System.currentTimeMillis());
        writable(context).insertOrReplace(device);
    }

    public static void deleteDevice(Context context, LocalBleDevicePo device) {
        if (device.getId() != null) {
            writable(context).delete(device);
        } else {
            deleteDevice(context, device.getRefSn(), device.getMac());
        }
    }

    public static void deleteDevice(Context context, String refSn, String mac) {
        writable(context).queryBuilder()
                .where(LocalBleDevicePoDao.Properties.RefSn.eq(refSn), LocalBleDevicePoDao.Properties.Mac.eq(mac))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Forgets every sensor stored for the vehicle.
     */
    public static void removeDeviceMac(Context context, String refSn) {
        writable(context).queryBuilder()
                .where(LocalBleDevicePoDao.Properties.RefSn.eq(refSn))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * The vehicle's sensors, oldest stored first.
     */
    public static List<LocalBleDevicePo> queryDevices(Context context, String refSn) {
        return DbManager.getReadableSession(context).getLocalBleDevicePoDao().queryBuilder()
                .where(LocalBleDevicePoDao.Properties.RefSn.eq(refSn))
                .orderAsc(LocalBleDevicePoDao.Properties.UpdateTime)
                .list();
    }
}
