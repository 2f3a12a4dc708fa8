/*
 * Keeps the latest tire-sensor readings for the current car in a map, passes them to one
 * TirePressureListener and uploads normal readings through ServiceApi. start registers the beacon
 * parser with BeaconRegionProcessor, with this object as its callback, and starts a self-rearming
 * 10-second expiry check on a main-looper handler. stop detaches the callback at once and removes
 * the filter 5 seconds later, while destroy clears everything. switchCurrentCar should come first:
 * it sets the car serial and seeds the map with sensor keys. Incoming readings are stored only
 * under keys already in the map and are ignored while the serial is empty.
 */
package com.vallaren.cloud.modules.tirepressure.data;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.ble.ibeacon.BeaconRegionProcessor;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.SafeHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import log.Logger2;

/**
 * <p>
 * 胎压管理
 */
public class TirePressureDataManager2 implements SafeHandler.HandlerCallback, OnTirePressureDataReceivedListener {

    private static final String TAG = "d";

    private static final int MSG_CHECK_TIMEOUT = 1; //检查超时
    private static final int MSG_STOP_BEACON = 2; //关闭蓝牙广播
    /**
     * Created on the first getInstance call. The constructor is public, so separate instances can
     * also be made.
     */
    private static TirePressureDataManager2 instance;

    /**
     * Created once in start and then reused across stop/start cycles, so the same object is added
     * and removed as the filter.
     */
    private TirePressureBeaconParser beaconParser;
    private TirePressureListener listener;
    /**
     * Maps a device key to either its latest reading or the shared placeholder. Keys come from
     * switchCurrentCar, so only sensors registered there can receive readings.
     */
    private final ConcurrentHashMap<String, TirePressureData> tireDataMap = new ConcurrentHashMap<>();
    //占位数据
    private final TirePressureData placeholderData = new TirePressureData();
    /**
     * Bound to the main looper, so handleMessage, and with it checkTimeouts and the delayed filter
     * removal, runs on the main thread.
     */
    private final SafeHandler handler = new SafeHandler(this, Looper.getMainLooper());
    /**
     * Serial of the current car. While empty, both beacon callbacks return before touching the
     * map.
     */
    private String sn = "";

    public TirePressureDataManager2() {
    }

    public static TirePressureDataManager2 getInstance() {
        if (instance == null) {
            instance = new TirePressureDataManager2();
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        // MSG_CHECK_TIMEOUT drives the periodic expiry loop. MSG_STOP_BEACON is the delayed half
        // of stop.
        switch (msg.what) {
            case MSG_CHECK_TIMEOUT:
                checkTimeouts();
                break;

            case MSG_STOP_BEACON:
                if (beaconParser != null) {
                    //关闭广播
                    BeaconRegionProcessor.getInstance().removeFilter(ActivityStack.INSTANCE.getAppContext(), beaconParser);
                }
                break;
        }
    }

    /**
     * 检查是否超时未收到广播数据，移除掉无长时间未收到广播的车辆的胎压。
     */
    private void checkTimeouts() {
        // Example: at now = 1,000,000 ms the cutoff is 700,000, so a reading stamped 650,000
        // expires and one stamped 750,000 stays.
        if (tireDataMap.size() > 0) {
            Iterator<Map.Entry<String, TirePressureData>> iterator = tireDataMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, TirePressureData> entry = iterator.next();
                TirePressureData data = entry.getValue();
                // Entries older than 5 minutes are removed and a disconnect is reported for them; the
                // current car's become the placeholder, so that its sensors' next readings are taken.
                // The placeholder has a timestamp of 0 and would always be expired, which is why
                // it is skipped.
                if (data != placeholderData && System.currentTimeMillis() - DateUtils.MINUTE_IN_MILLIS * 5 > data.getTimestamp()) {
                    if (TextUtils.equals(sn, data.getSn())) {
                        entry.setValue(placeholderData);
                    } else {
                        iterator.remove();
                    }
                    // The disconnect is reported with the stored key, after the entry has already
                    // been replaced or removed.
                    String deviceId = data.getDeviceId();
                    if (listener != null) {
                        listener.onTireSensorDisconnect(deviceId);
                    }
                }
            }
        }
        // Removing first keeps at most one pending check, so calling this directly never doubles
        // the loop. Only destroy's removeCallbacksAndMessages ends it.
        handler.removeMessages(MSG_CHECK_TIMEOUT);
        //每10秒检查一次超时
        handler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT, DateUtils.SECOND_IN_MILLIS * 10);
    }

    /**
     * 根据胎压传感器的 deviceId 找到在 tireDataMap 中对应的 key
     * key 与 deviceId 相同，或 key 含有 "_" 且以 deviceId 结尾
     * @param deviceId 胎压传感器地址
     * @return null 表示在 tireDataMap 里找不到这个胎压传感器
     */
    @Nullable
    private String findDeviceKey(String deviceId) {
        // Example: with key "ABC_11A2B" and ID "11A2B", the suffix rule returns "ABC_11A2B". The
        // underscore must not be the first character. If several keys match, the first one met in
        // the map's iteration order wins.
        for (Map.Entry<String, TirePressureData> entry : tireDataMap.entrySet()) {
            if (entry.getKey().equals(deviceId)) {
                return deviceId;
            } else {
                if (entry.getKey().indexOf("_") > 0 && entry.getKey().endsWith(deviceId)) {
                    //key 以 deviceId 结尾
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * 胎压数据更新
     * @param id 胎压传感器 ID
     * @param tirePressure 胎压
     * @param temperature 温度
     */
    @Override
    public void onTirePressureDataReceived(String id, float tirePressure, float temperature) {
        // Each reading becomes a fresh object that replaces the map value, so the shared
        // placeholder is never modified. Listeners are notified before the upload. A failed upload
        // is only logged, and the entry stays in the map.
        Logger2.debug(TAG, "-----onTirePressureDataReceived-----  " + id + " " + tirePressure + " " + temperature);
        if (TextUtils.isEmpty(sn)) {
            Logger2.warn(TAG, "-----onTirePressureDataReceived-----mSn is empty");
            return;
        }
        String deviceKey = findDeviceKey(id);
        if (deviceKey == null) {
            //数据无效
            return;
        }
        TirePressureData data = new TirePressureData();
        data.setSn(sn);
        data.setDeviceId(deviceKey);
        data.setTemperature(temperature);
        data.setPressure(tirePressure);
        data.setTimestamp(System.currentTimeMillis());
        data.setConnected(true);
        tireDataMap.put(deviceKey, data);

        notifyDataChanged(data);
        //上报胎压数据
        ServiceApi.postTirePressure(data, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                Logger2.warn(TAG, "postTirePressureData fail " + msg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                Logger2.debug(TAG, "postTirePressureData success");
            }
        });

    }

    /**
     * Beacon传过来的低电量数据
     * @param id 胎压传感器 ID
     * @param tirePressure 胎压
     */
    @Override
    public void onTireSensorLowBattery(String id, float tirePressure) {
        // Unlike a normal reading, temperature is left at 0, powerLow is set and nothing is
        // uploaded. The entry still refreshes the timestamp and so resets expiry.
        Logger2.debug(TAG, "-----onTireSensorLowBattery-----");
        if (TextUtils.isEmpty(sn)) {
            Logger2.warn(TAG, "-----onTireSensorLowBattery-----mSn is empty");
            return;
        }
        String deviceKey = findDeviceKey(id);
        if (deviceKey == null) {
            //数据无效
            return;
        }
        TirePressureData data = new TirePressureData();
        data.setSn(sn);
        data.setDeviceId(deviceKey);
        data.setPowerLow(true);//标记为低电量
        data.setPressure(tirePressure);
        data.setConnected(true);
        data.setTimestamp(System.currentTimeMillis());
        tireDataMap.put(deviceKey, data);
        //通知低电量的胎压
        notifyDataChanged(data);
    }

    private void notifyDataChanged(TirePressureData info) {
        if (listener != null) {
            listener.onTirePressureDataChanged(info);
        }
    }

    public void removeDevice(String id) {
        // The argument must be the exact map key. Null or empty IDs are ignored, and no disconnect
        // is reported.
        if (id != null && id.length() > 0) {
            tireDataMap.remove(id);
        }
    }

    /**
     * Clearing the current serial makes further beacon readings for this car be dropped.
     * Placeholder entries have no serial and are kept in the map.
     */
    public void removeCarData(String sn) {
        if (sn != null && sn.length() > 0) {
            if (sn.equals(this.sn)) {
                this.sn = "";
            }
            if (tireDataMap.size() > 0) {
                Iterator<Map.Entry<String, TirePressureData>> iterator = tireDataMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, TirePressureData> entry = iterator.next();
                    TirePressureData data = entry.getValue();
                    if (data != placeholderData && sn.equals(data.getSn())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 注销广播接收器，释放回调并清空所有数据
     */
    public void destroy(@NonNull Context context) {
        Logger2.debug(TAG, "-----destroy-----");
        // Clearing all messages stops both the expiry loop and any pending delayed filter removal,
        // so the filter is removed here directly instead.
        handler.removeCallbacksAndMessages(null);
        if (beaconParser != null) {
            //停止蓝牙广播解析
            BeaconRegionProcessor.getInstance().removeFilter(context.getApplicationContext(), beaconParser);
            beaconParser.setListener(null);
        }
        //释放回调
        listener = null;
        sn = "";
        tireDataMap.clear();
    }

    /**
     * 将当前车辆未过期的前后胎压数据标记为已连接，并通知监听者
     */
    public void updateConnectedSensors(String sn, String frontDeviceId, String rearDeviceId) {
        // Only entries newer than five minutes, belonging to this serial and whose stored key
        // equals the front or rear ID are changed. The existing object is modified in place, and
        // listeners are notified once per matching entry.
        if (sn != null && sn.length() > 0) {
            if (tireDataMap.size() > 0) {
                for (Map.Entry<String, TirePressureData> entry : tireDataMap.entrySet()) {
                    TirePressureData data = entry.getValue();
                    if (data != placeholderData && sn.equals(data.getSn())
                            && System.currentTimeMillis() - DateUtils.MINUTE_IN_MILLIS * 5 < data.getTimestamp()
                            && (TextUtils.equals(data.getDeviceId(), frontDeviceId)
                            || TextUtils.equals(data.getDeviceId(), rearDeviceId))) {
                        //标记为已连接
                        data.setConnected(true);
                        notifyDataChanged(data);
                    }
                }
            }
        }
    }

    /**
     * 开始注册广播接收器，并开始检查超时
     */
    public void start(@NonNull Context context) {
        Logger2.debug(TAG, "-----start-----");
        // Cancels a pending delayed stop, so a stop followed quickly by start keeps the filter in
        // place.
        handler.removeMessages(MSG_STOP_BEACON);
        if (beaconParser == null) {
            beaconParser = new TirePressureBeaconParser();
        }
        beaconParser.setListener(this);
        //开启蓝牙广播解析
        BeaconRegionProcessor.getInstance().addFilter(context.getApplicationContext(), beaconParser);
        //开始检查超时
        if (!handler.hasMessages(MSG_CHECK_TIMEOUT)) {
            // Runs one check at once, which also schedules the next one. Skipped if a check is
            // already pending, so repeated start calls do not create parallel loops.
            checkTimeouts();
        }
    }

    /**
     * 停止接收胎压数据，延迟关闭广播扫描，但不销毁数据
     */
    public void stop(@NonNull Context context) {
        Logger2.debug(TAG, "-----stop-----");
        // Detaching the listener stops readings at once, while the filter stays registered for 5
        // more seconds. Stored data and the expiry loop are both kept.
        handler.removeMessages(MSG_STOP_BEACON);
        if (beaconParser != null) {
            beaconParser.setListener(null);
            //5s后关闭扫描。
            handler.sendEmptyMessageDelayed(MSG_STOP_BEACON, 5000);
        }
    }

    /**
     * 切换当前车辆
     */
    public void switchCurrentCar(String sn, String frontDeviceId, String rearDeviceId) {
        Logger2.debug(TAG, "-----switchCurrentCar-----");
        // The serial is set even when null or empty, which makes incoming readings be ignored.
        // Earlier cars' entries stay in the map until checkTimeouts removes them.
        this.sn = sn;
        if (!TextUtils.isEmpty(frontDeviceId)) {
            // Looked up by exact key. A fresh reading is kept, while a missing or expired one is
            // replaced by the placeholder so that findDeviceKey can match the sensor again.
            TirePressureData data = tireDataMap.get(frontDeviceId);
            if (data != null) {
                //如果数据已过期，则替换为占位数据
                if (System.currentTimeMillis() - DateUtils.MINUTE_IN_MILLIS * 5 > data.getTimestamp()) {
                    tireDataMap.put(frontDeviceId, placeholderData);
                }
            } else {
                //没有旧数据需要插入占位数据。
                tireDataMap.put(frontDeviceId, placeholderData);
            }
        }
        if (!TextUtils.isEmpty(rearDeviceId)) {
            TirePressureData data = tireDataMap.get(rearDeviceId);
            if (data != null) {
                //如果数据已过期，则替换为占位数据
                if (System.currentTimeMillis() - DateUtils.MINUTE_IN_MILLIS * 5 > data.getTimestamp()) {
                    tireDataMap.put(rearDeviceId, placeholderData);
                }
            } else {
                tireDataMap.put(rearDeviceId, placeholderData);
            }
        }
        //这时候尝试更新连接状态
        updateConnectedSensors(sn, frontDeviceId, rearDeviceId);
    }

    public void setListener(TirePressureListener listener) {
        // Only one listener is held. Setting a new one replaces the previous one, and null
        // silences notifications.
        this.listener = listener;
    }
}
