/*
 * Lets a client app keep car-scan configurations in a separate car-networking app and receive
 * matching BLE scan reports from it, all through one content-provider authority whose URI path
 * selects the operation. Register, unregister, clear-all and the two time updates each acquire an
 * unstable ContentProviderClient for their own URI and send ContentValues or a selection argument.
 * A null client, or a caught IllegalArgumentException, UnsupportedOperationException or
 * RemoteException, becomes a false result. getConfigs reads rows back with a plain query and
 * rebuilds BleConfig objects. Scan reports enter through reportDevice and go to the subclass's
 * onScanResult.
 */
package com.vivo.car.networking.sdk.nearby.api.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.car.networking.nearby.ble.BleDetectorBase;
import com.vivo.car.networking.sdk.nearby.api.AuthorizationApi;
import com.vivo.car.networking.sdk.util.CarLog;
import com.vivo.car.networking.sdk.util.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ble自动看车
 */
public abstract class AbsBleDetector extends BleDetectorBase.BleScanCallback {

    private static final String TAG = "AbsBleDetector";


    /**
     * The path after the authority picks the action, and the same URI string is used both to
     * acquire the client and as the target of the call.
     */
    private static final String REGISTER_CONFIG_URI = "content://com.vivo.car.networking.ble/register_config";
    private static final String UNREGISTER_CONFIG_URI = "content://com.vivo.car.networking.ble/unregister_config";
    private static final String CLEAR_ALL_CONFIG_URI = "content://com.vivo.car.networking.ble/clear_all_config";
    private static final String QUERY_CONFIG_URI = "content://com.vivo.car.networking.ble/query_config";
    private static final String UPDATE_LOCK_TIME_URI = "content://com.vivo.car.networking.ble/update_lock_time";
    private static final String UPDATE_UNLOCK_TIME_URI = "content://com.vivo.car.networking.ble/update_unlock_time";

    /**
     * Listener may be null, because the constructor stores whatever it is given unchecked;
     * getClickListener covers the null case.
     */
    private AuthorizationApi clickListener;

    public AbsBleDetector(AuthorizationApi listener) {
        clickListener = listener;
    }

    /**
     * Never returns null: when no listener was given, each call builds a new anonymous instance
     * whose requestAuthorization only logs and never invokes the callback.
     */
    public AuthorizationApi getClickListener() {
        if (clickListener != null) {
            return clickListener;
        }
        return new AuthorizationApi() {

            @Override
            public void requestAuthorization(String displayName, String content, String className, AuthorizationCallback callback) {
                CarLog.debug(TAG, "doesnt init mClickListener");
            }
        };
    }

    /**
     * 注册自动看车
     */
    public final boolean registerConfig(Context context, BleConfig config) {
        // Stays false unless insert returns without throwing; the Uri that insert returns is not
        // checked.
        boolean res = false;
        CarLog.warnMainThread(TAG, "registerConfig");
        if (null == context || null == config) {
            CarLog.debug(TAG, "register config or context is null");
            return false;
        }
        // carUuid, carTypeCode and scanFilter are required, while rssi and customData are sent as
        // they are, so a null customData is stored as null.
        if (TextUtils.isEmpty(config.carUuid) || TextUtils.isEmpty(config.carTypeCode) || config.scanFilter == null) {
            CarLog.debug(TAG, "carUUID or carTypeCode or scanFilter is null");
            return false;
        }
        ContentValues args = new ContentValues();
        // The whole ScanFilter is stored as a Base64 parcel string; getConfigs decodes it with
        // ScanFilter.CREATOR, so both sides must use the matching ParcelUtils pair.
        String encodeConfig = ParcelUtils.toBase64(config.scanFilter);
        args.put("scanfilter", encodeConfig);
        args.put("carUUID", config.carUuid);
        args.put("RSSI", config.rssi);
        args.put("CUSTOM", config.customData);
        args.put("carTypeCode", config.carTypeCode);
        // Service UUID and device address are also written as separate columns when present,
        // alongside the encoded filter, and getConfigs can rebuild a filter from the MAC column
        // alone.
        if (config.scanFilter.getServiceUuid() != null) {
            args.put("UUID", config.scanFilter.getServiceUuid().toString());
        }
        if (!TextUtils.isEmpty(config.scanFilter.getDeviceAddress())) {
            args.put("MAC", config.scanFilter.getDeviceAddress());
        }

        // try-with-resources closes the client on every exit, including the early return when no
        // provider answers for the authority and the client is null.
        try (ContentProviderClient providerClient = context.getContentResolver()
                .acquireUnstableContentProviderClient(Uri.parse(REGISTER_CONFIG_URI))) {

            if (providerClient == null) {
                CarLog.debug(TAG,"providerClient is null");
                return false;
            }

            Uri uri = Uri.parse(REGISTER_CONFIG_URI);
            providerClient.insert(uri, args);
            CarLog.debug(TAG, "registerConfig successfully!");

            res = true;
        } catch (IllegalArgumentException e) {
            CarLog.debug(TAG, "register err, is carNetworking installed?");
        } catch (UnsupportedOperationException e) {
            CarLog.error(TAG, "register err, is your package online?");
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "register err", e);
        }
        return res;
    }

    /**
     * 更新车辆上锁时间
     */
    public final boolean updateLockTime(Context context, String carUUId, @NonNull long time) {
        CarLog.warnMainThread(TAG, "onBleNearbyCarLocked");
        // Time must be positive: a time of 0 returns false without contacting the provider.
        if (null == context || TextUtils.isEmpty(carUUId) || time <= 0) {
            return false;
        }
        ContentValues args = new ContentValues();
        args.put("carUUID", carUUId);
        args.put("updateTime", time);
        try (ContentProviderClient providerClient = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(UPDATE_LOCK_TIME_URI))) {

            if (providerClient == null) {
                CarLog.debug(TAG,"providerClient is null");
                return false;
            }
            CarLog.debug(TAG, "update car lock time");
            Uri uri = Uri.parse(UPDATE_LOCK_TIME_URI);
            // Success means the provider reported at least one updated row, so a carUUID that was
            // never registered yields 0 and false.
            return providerClient.update(uri, args, null, null) > 0;
        } catch (IllegalArgumentException e) {
            CarLog.error(TAG, "update car lock time err, is carNetworking installed?");
        } catch (UnsupportedOperationException e) {
            CarLog.error(TAG, "update car lock time err, is your package online?");
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "update car lock time err", e);
        }

        return false;
    }

    /**
     * 更新车辆解锁时间
     */
    public final boolean updateUnlockTime(Context context, String carUUId, @NonNull long time) {
        // Sends the same carUUID and updateTime keys as updateLockTime; only the URI tells the
        // provider which time to change.
        CarLog.warnMainThread(TAG, "onBleNearbyCarUnlocked");
        if (null == context || TextUtils.isEmpty(carUUId) || time <= 0) {
            return false;
        }
        ContentValues args = new ContentValues();
        args.put("carUUID", carUUId);
        args.put("updateTime", time);
        try (ContentProviderClient providerClient =
                     context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(UPDATE_UNLOCK_TIME_URI))) {

            if (providerClient == null) {
                CarLog.debug(TAG,"providerClient is null");
                return false;
            }

            CarLog.debug(TAG, "update car unlock time");
            Uri uri = Uri.parse(UPDATE_UNLOCK_TIME_URI);
            return providerClient.update(uri, args, null, null) > 0;
        } catch (IllegalArgumentException e) {
            CarLog.error(TAG, "update car unlock time err, is carNetworking installed?");
        } catch (UnsupportedOperationException e) {
            CarLog.error(TAG, "update car unlock time err, is your package online?");
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "update car unlock time err", e);
        }
        return false;
    }

    /**
     * 查询自动看车
     */
    public final List<BleConfig> getConfigs(Context context) {
        // Never returns null: a null context, a null cursor or any exception gives whatever has
        // been collected, which is empty unless rows were already read.
        CarLog.warnMainThread(TAG, "getConfigs");
        ArrayList<BleConfig> res = new ArrayList<BleConfig>();

        if (null == context) {
            CarLog.error(TAG, "getConfigs context is null");
            return res;
        }
        Cursor logCursor = null;
        try {
            // Unlike the other operations, this queries through the ContentResolver directly
            // instead of an unstable client.
            logCursor = context.getContentResolver().query(Uri.parse(QUERY_CONFIG_URI), null, null, null, null);
            if (logCursor == null) {
                CarLog.error(TAG, "getConfigs cursor is null");
                return res;
            }

            // Positions before the first row, so the first moveToNext lands on row 0 and an empty
            // cursor skips the loop.
            logCursor.moveToPosition(-1);
            while (logCursor.moveToNext()) {
                // carUUID, CUSTOM and RSSI are read without checking the column index, unlike the
                // optional columns below.
                String carUUID = logCursor.getString(logCursor.getColumnIndex("carUUID"));
                String custom = logCursor.getString(logCursor.getColumnIndex("CUSTOM"));
                int rssi = logCursor.getInt(logCursor.getColumnIndex("RSSI"));

                BleConfig config = new BleConfig();
                config.carUuid = carUUID;
                config.customData = custom;
                config.rssi = rssi;
                // getColumnIndex returns -1 for an absent column, so rows from a provider without
                // carTypeCode or MAC still load, with those fields left null.
                if (logCursor.getColumnIndex("carTypeCode") != -1) {
                    String carTypeCode = logCursor.getString(logCursor.getColumnIndex("carTypeCode"));
                    config.carTypeCode = carTypeCode;
                }

                String MAC = null;
                if (logCursor.getColumnIndex("MAC") != -1) {
                    MAC = logCursor.getString(logCursor.getColumnIndex("MAC"));
                }

                // 无scanfilter列时按MAC构建过滤器
                if (logCursor.getColumnIndex("scanfilter") != -1) {
                    String filterString = logCursor.getString(logCursor.getColumnIndex("scanfilter"));
                    // An empty stored filter leaves scanFilter null, but the row is still added to
                    // the result.
                    if (TextUtils.isEmpty(filterString)) {
                        CarLog.debug(TAG, "ScanFilter String is null");
                    } else {
                        config.scanFilter = ParcelUtils.fromBase64(filterString, ScanFilter.CREATOR);
                    }
                } else {
                    // MAC may be null here when the MAC column is absent too.
                    ScanFilter filter = new ScanFilter.Builder().setDeviceAddress(MAC).build();
                    config.scanFilter = filter;
                }

                res.add(config);
            }
        } catch (Exception e) {
            CarLog.errorWithThrowable(TAG, "getConfigs err", e);
        } finally {
            // The finally block closes the cursor on every path, including the early return for a
            // null cursor, where there is nothing to close.
            if (logCursor != null) {
                logCursor.close();
            }
        }
        return res;
    }

    /**
     * 删除自动看车
     */
    public final boolean unregisterConfig(Context context, BleConfig config) {
        CarLog.warnMainThread(TAG, "unregisterConfig");
        if (null == context || null == config) {
            CarLog.debug(TAG, "unregister config or context is null");
            return false;
        }
        // Only carUuid identifies the entry; the other config fields are ignored.
        if (TextUtils.isEmpty(config.carUuid)) {
            CarLog.debug(TAG, "unregister uuid is null");
            return false;
        }
        int effectNum = 0;
        // The UUID goes in as the single selection argument with a null selection, so the provider
        // must read args[0] as the car UUID.
        String[] params = new String[1];
        params[0] = config.carUuid;
        try (ContentProviderClient providerClient = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(UNREGISTER_CONFIG_URI))) {

            if (providerClient == null) {
                CarLog.debug(TAG,"providerClient is null");
                return false;
            }

            // True only when at least one row was deleted; an unknown UUID gives 0 and false.
            effectNum = providerClient.delete(Uri.parse(UNREGISTER_CONFIG_URI), null, params);
            if (effectNum > 0) {
                CarLog.debug(TAG, "unregisterConfig successfully!");
                return true;
            } else {
                CarLog.debug(TAG, "unregisterConfig fail!");
            }
        } catch (IllegalArgumentException e) {
            CarLog.debug(TAG, "unregister err, is carNetworking installed?");
        } catch (UnsupportedOperationException e) {
            CarLog.error(TAG, "unregister err, is your package online?");
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "unregister err", e);
        }
        return false;
    }

    /**
     * 清空自动看车配置
     */
    public final boolean clearAllConfig(Context context) {
        CarLog.warnMainThread(TAG, "clearAllConfig");
        if (null == context) {
            CarLog.debug(TAG, "context null!");
            return false;
        }
        int effectNum = 0;
        try (ContentProviderClient providerClient = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(CLEAR_ALL_CONFIG_URI))) {

            if (providerClient == null) {
                CarLog.debug(TAG,"providerClient is null");
                return false;
            }

            // Null selection and arguments ask the provider to delete everything; on an
            // already-empty store effectNum is 0, so the call returns false even though no configs
            // remain.
            effectNum = providerClient.delete(Uri.parse(CLEAR_ALL_CONFIG_URI), null, null);
            if (effectNum > 0) {
                CarLog.debug(TAG,  "clearAllConfig successfully!");
                return true;
            } else {
                CarLog.debug(TAG, "clearAllConfig fail!");
            }
        } catch (IllegalArgumentException e) {
            CarLog.debug(TAG, "unregister err, is carNetworking installed?");
        } catch (UnsupportedOperationException e) {
            CarLog.error(TAG, "unregister err, is your package online?");
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "unregister err", e);
        }
        return false;
    }


    /**
     * A scan report from the car-networking service reaches the detector's onScanResult.
     */
    @Override
    public void reportDevice(BluetoothDevice device, ScanResult result, String carUUID, String json) throws RemoteException {
        // Forwards all four arguments unchanged, so a subclass implements only onScanResult; a
        // RemoteException it throws goes up to this method's caller.
        onScanResult(device, result, carUUID, json);
    }

    /**
     * 自动看车回调
     */
    public abstract void onScanResult(BluetoothDevice device, ScanResult result, String carUUID, String json) throws RemoteException;
}
