/*
 * Static helpers for a cycling app that works with a paired device over BLE and uploads ride
 * tracks to a server. Ride points are appended one per line to a point file, read back, patched
 * and serialized to JSON. The JSON is written to a track file and uploaded. Database records for a
 * ride stay until an upload succeeds; a failed upload bumps a retry count, and the check...
 * methods retry later. The device sync methods read and write protocol fields and mirror the bind
 * and GPRS states into AeroSettingsCache feature flags 1 and 2, which checkAutoSyncRidingData
 * reads. Power and energy estimates are built from short windows of speed and elevation samples.
 */
package com.vallaren.aero.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger2;

import app.ble.config.ProtocolFields;

import com.alibaba.fastjson.JSONObject;
import com.vallaren.aero.AeroBleManager;
import com.vallaren.aero.bean.AeroCarParams;
import com.vallaren.aero.bean.AeroRideBikeTrackFileJson;
import com.vallaren.aero.db.AeroAppSettingPo;
import com.vallaren.aero.db.AeroBikeRideTrackPo;
import com.vallaren.aero.db.SwRideTrackFilePo;
import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.ble.protocol.DataField;
import com.vallaren.blesdk.ble.NiuProtocolUtil;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.blesdk.util.BleSdkUtils;
import com.vallaren.blesdk.util.HexUtil;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.AeroPoint;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.LimitSizeList;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.utils.FileUtils;
import com.vallaren.utils.ThreadUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static members; every method works on its arguments, the shared DAO, AeroBleManager
 * and AeroSettingsCache, and keeps no state of its own.
 */
public final class RideTrackUtils {

    /**
     * Single log tag shared by every Logger2 call in this class.
     */
    private static final String TAG = "c";

    /**
     * Maps a protocol data key to its localized title. The literal comes first in each equals, so
     * a null key just falls through.
     */
    public static String getDataTitle(Context context, String protocolKey) {
        if ("speed".equals(protocolKey)) return context.getResources().getString(R.string.N_145_C_32);
        if ("aveSpeed".equals(protocolKey)) return context.getResources().getString(R.string.N_161_C_12);
        if ("maxSpeed".equals(protocolKey)) return context.getResources().getString(R.string.N_165_C_12);
        if ("rpm".equals(protocolKey)) return context.getResources().getString(R.string.N_112_C_20);
        if ("aveRpm".equals(protocolKey)) return context.getResources().getString(R.string.N_216_C_12);
        if ("maxRpm".equals(protocolKey)) return context.getResources().getString(R.string.N_166_C_12);
        if ("mileage".equals(protocolKey)) return context.getResources().getString(R.string.N_218_C_12);
        if ("ridingDuration".equals(protocolKey)) return context.getResources().getString(R.string.N_144_C_12);
        if ("elapsedDuration".equals(protocolKey)) return context.getResources().getString(R.string.N_221_C_12);
        if ("altitude".equals(protocolKey)) return context.getResources().getString(R.string.N_149_C_32);
        if ("climbHeight".equals(protocolKey)) return context.getResources().getString(R.string.N_224_C_12);
        if ("declineHeight".equals(protocolKey)) return context.getResources().getString(R.string.N_225_C_12);
        if ("slope".equals(protocolKey)) return context.getResources().getString(R.string.N_226_C_12);
        if ("kcal".equals(protocolKey)) return context.getResources().getString(R.string.N_227_C_12);
        if ("temperature".equals(protocolKey)) return context.getResources().getString(R.string.A4_11_Title_05_14);
        if ("electricity".equals(protocolKey)) return context.getResources().getString(R.string.N_60_C_20);
        if ("subsection".equals(protocolKey)) return context.getResources().getString(R.string.N_157_C_32);
        if ("acceleration".equals(protocolKey)) return context.getResources().getString(R.string.N_279_C_12);
        if ("lateralAcceleration".equals(protocolKey)) return context.getResources().getString(R.string.N_280_C_12);
        if ("dipAngle".equals(protocolKey)) return context.getResources().getString(R.string.N_152_C_32);
        if ("gpsSpeed".equals(protocolKey)) return context.getResources().getString(R.string.N_274_C_12);
        // Unknown or null keys get an empty string rather than null, so callers can display the
        // result directly.
        return "";
    }

    /**
     * 预测功率
     *
     * @param isRoadBike               是否是公路车
     * @param temperature              温度
     * @param userHeight       身高
     * @param userWeight       体重
     * @param sAirElevationList        海拔列表
     * @param bikeWeight               车重
     * @param velocityList 速度列表
     */
    public static float estimatePower(boolean isRoadBike, float temperature, int userHeight, float userWeight, @NonNull LimitSizeList<Float> sAirElevationList, float bikeWeight, @NonNull LimitSizeList<Float> velocityList) {

        // When no speed sample exists, the method returns at once; the early return hands back
        // sElevationVariation while it is still 0, so the result is 0.
        float sCurVelocity = 0;
        float sElevationVariation = 0;
        float sVelocityVariation = 0;
        if (velocityList.size() == 0) {
            return sElevationVariation;
        }

        // Only the newest speed sample enters the force terms. The rest of the speed window is
        // used only through velocityTrend, which reads indices 0 to 5. elevationTrend reads
        // indices 0 to 9 of its list whenever that list is non-empty.
        sCurVelocity = velocityList.getLast();

        //海拔变化率
        sElevationVariation = elevationTrend(sAirElevationList);

        //速度变化率
        sVelocityVariation = velocityTrend(velocityList);


        float currentVelocity = sCurVelocity;               //当前的速度
        float g = 9.8f;                                             //重力加速度 9.8
        float cm = 0.0276f;                                         //人体迎风面积系数
        float ch = 0.6465f;                                         //人体迎风面积指数
        // Air density ratio relative to 0 °C, 273.15/(T+273.15): T = 0 gives 1.0 and T = 25 gives
        // about 0.916, so warmer air shrinks the drag term.
        float rou = 273.15f/(temperature+273.15f);
        // getAirResistanceFactor multiplies by 3.6 to get km/h, so currentVelocity is treated as
        // metres per second here.
        float cd = getAirResistanceFactor(currentVelocity);         //空气阻力的迎风系数
        float m = userWeight;                                  //人体质量（单位千克）
        // The drag term Fa below multiplies rou, ch, cd and cm by (h^0.575 · m^0.425 + 0.1126) and
        // by the cube of currentVelocity. Doubling the speed therefore multiplies Fa by eight,
        // before any change in cd.
        float h = userHeight;                                 //人体身高

        //空气阻力Fa
        float Fa = rou * ch * cd * cm * (float) ((Math.pow(h, 0.575f) * Math.pow(m, 0.425f) + 0.1126f) * Math.pow(currentVelocity, 3));

        // Same values as getRollingFactor. Fd below scales with this coefficient, g squared,
        // currentVelocity, the elevation trend and M squared over 25, so a falling elevation
        // window makes it negative for forward speed. Fg follows the sign of the speed trend times
        // (M + 1) / 9.
        float did = isRoadBike ? 0.011f : 0.022f;           //滚阻系数
        // Rider plus bike mass, in the same unit as userWeight; it enters Fd squared and Fg as M +
        // 1.
        float M = m + bikeWeight;                     //骑行总质量

        //摩擦力Fd
        float Fd = did * g * currentVelocity * M * g * sElevationVariation / 25 * M;

        // 重力Fg
        float Fg = currentVelocity * sVelocityVariation / 9 * (M + 1);

        //  外力总和即功率
        float sum = Fa + Fd + Fg;

        // A falling elevation window or a slowing speed can outweigh drag and push the sum below
        // zero, so it is clamped to keep the estimate non-negative.
        if (sum < 0){
            sum = 0;
        }

        // The clamped sum is scaled by 5; for example, a sum of 20 returns 100.
        return 5 * sum;
    }


    /**
     * 解析BLE广播, 获取deviceId
     */
    public static String parseDeviceId(byte[] scanRecord){
        // Bytes 19 to 22 are needed, so any record shorter than 23 bytes yields an empty id.
        if (scanRecord.length < 23) {
            return "";
        }
        // The four bytes are taken in reverse order, so the last byte comes first in the hex
        // string. For example, bytes 01 02 03 04 at indices 19 to 22 become "04030201".
        byte[] value = { scanRecord[22], scanRecord[21], scanRecord[20], scanRecord[19] };
        String idValue = HexUtil.formatBytesToString(value);// 转成hex字符串
        // "ffffffff" marks an unset id and is returned as the raw hex string. Any other value is
        // converted by NiuProtocolUtil.decodeValue as an unsigned 32-bit field.
        if (!idValue.equalsIgnoreCase("ffffffff")) { // id是否有效
            idValue = NiuProtocolUtil.decodeValue(idValue, "U32");
        }
        return idValue;
    }

    /**
     * 批量处理骑行数据
     *
     * @param bikeRideTrackList
     */
    private static void uploadBikeRideTrackList(List bikeRideTrackList, Context context) {
        // Removes each record from the database; callers run this on a background thread when the
        // list is long. The raw List is cast, so every element must be an AeroBikeRideTrackPo.
        for (AeroBikeRideTrackPo rideTrackFilePo : (List<AeroBikeRideTrackPo>)bikeRideTrackList) {
            AeroDbDao.deleteBikeRideTrack(context, rideTrackFilePo);
        }
    }

    /**
     * 批量删除文件
     *
     * @param swRideTrackList
     */
    private static void deleteSwRideTrackList(List swRideTrackList) {
        // Deletes only the files on disk. The database rows are removed separately by
        // deleteSwRideTracksForSn.
        for (SwRideTrackFilePo rideTrackFilePo : (List<SwRideTrackFilePo>)swRideTrackList) {
            // The boolean result of delete is ignored, so a file that is already gone causes no
            // error.
            File file = new File(rideTrackFilePo.getFilePath());
            file.delete();
        }
    }

    /**
     * Reverse of appendTrackPoint: each line is handed to AeroPoint.parse, and lines that parse to
     * null are skipped. On any read error the points read so far are returned, and a missing file
     * gives an empty list, never null.
     */
    private static List<AeroPoint> readTrackPoints(String filePath) {
        List<AeroPoint> allPoints = new LinkedList<>();
        BufferedReader br = null;
        try {
            // FileReader uses the platform default charset, matching the FileWriter in
            // appendTrackPoint.
            br = new BufferedReader(new FileReader(filePath));
            String line = null;
            while ((line = br.readLine()) != null) {
                if (Logger2.isDebug()) Logger2.trace(TAG, "readTrackPointFromFile: " + line);
                // The line format is whatever AeroPoint.toString writes, so toString and parse
                // must stay in step.
                AeroPoint point = AeroPoint.parse(line);
                if (point != null) {
                    allPoints.add(point);
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so callers cannot tell a short file from a failed
            // read.
            Logger2.error(TAG, "readTrackPointFromFile fail: " + e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }
        return allPoints;
    }

    /**
     * Opens the file in append mode, writes one point as a single line and closes it on every
     * call. Each point therefore reaches disk immediately, at the cost of one open per point.
     * Failures are logged, not thrown.
     */
    public static void appendTrackPoint(String filePath, AeroPoint point) {
        BufferedWriter bw = null;
        try {
            // The true flag appends; without it each call would overwrite the file and keep only
            // the last point.
            bw = new BufferedWriter(new FileWriter(filePath, true));
            bw.write(point.toString());
            bw.newLine();
            bw.flush();
        } catch (Exception e) {
            Logger2.error(TAG, "saveTrackPoint fail: " + e);
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Writes cpm_bound_app_state as "1" or "0" to the device. Feature flag 1 is updated only after
     * the device confirms, so a failed write leaves the cached bind state unchanged.
     */
    public static void setSwAppBound(boolean isBounded) {
        AeroBleManager.getInstance().sendSingleFieldCommand("setSwAppBindState", ProtocolFields.writeField("cpm_bound_app_state", isBounded ? "1" : "0"), new BleCommand.ResultCallback() {
            @Override
            public void onSuccess(String responseData) {
                Logger2.info(TAG, "setSwAppBindState.onCmdDataExecuteResponse, " + responseData);
                // 1: 码表绑定状态
                AeroSettingsCache.setFeatureFlag(1, isBounded);
            }

            @Override
            public void onError(NiuBleException exception) {
                Logger2.error(TAG, "setSwAppBindState.onCmdDataExecuteFail, " + exception);
            }
        });
    }

    /**
     * Shortens a name until its UTF-8 bytes, as hex text, fit within bytesLen characters; bytesLen
     * is a hex-character count, two per byte.
     */
    public static String truncateToHexLength(String discoveredName, int bytesLen) {
        // A char encodes to at most 3 UTF-8 bytes, which is 6 hex characters, so a string of at
        // most bytesLen/6 chars always fits and skips the loop. With bytesLen 20 the threshold is
        // 3 chars: "abcd" has 4 chars, enters the loop, measures 8 hex characters and is returned
        // whole.
        if (discoveredName.length() > bytesLen / 6) { // 汉字最多只有3个utf编码
            final Charset utf8 = Charset.forName("UTF-8");
            String name = discoveredName;
            // Drops one trailing char per pass and re-encodes, so a long multibyte name costs one
            // encode per removed char.
            while (HexUtil.formatBytesToString(name.getBytes(utf8)).length() > bytesLen) {
                name = name.substring(0, name.length() - 1);
            }
            return name;
        } else {
            return discoveredName;
        }
    }

    /**
     * Reads the current user id, the app bind state and the GPRS state from the device. It
     * refreshes feature flags 1 and 2 before reporting to callback, which must not be null because
     * both paths call it.
     */
    public static void syncDataFromDevice(final BleCommand.ResultCallback callback) {
        // Three fields, matching the three reads below; the capacity is only a sizing hint.
        List<DataField> dataFields = new ArrayList<>(3);
        dataFields.add(ProtocolFields.readField("cpm_user_cur_id"));
        dataFields.add(ProtocolFields.readField("cpm_bound_app_state"));
        dataFields.add(ProtocolFields.readField("cpm_gprs_data_state"));
        // The true argument is passed as the first-command flag of sendCommandWithFirstFlag,
        // unlike sendCommandNotFirst in sendTestCommand.
        AeroBleManager.getInstance().sendCommandWithFirstFlag(true, "syncDataFromDevice", dataFields, new BleCommand.ResultCallback() {

            @Override
            public void onError(NiuBleException exception) {
                // The caller is notified first; logging follows.
                callback.onError(exception);
                Logger2.logException(exception);
                Logger2.error(TAG, "syncDataFromDevice.onCmdDataExecuteFail, fail: " + exception);
            }

            @Override
            public void onSuccess(String responseData) {
                Logger2.debug(TAG, "syncDataFromDevice.onCmdDataExecuteResponse, responseData=" + responseData);
                // fastjson getIntValue returns 0 for a missing key, so an absent user id is
                // treated the same as user id 0.
                JSONObject data = JsonUtils2.parseJsonObject(responseData);
                if (data != null) {
                    int userId = data.getIntValue("cpm_user_cur_id");
                    int bindState = data.getIntValue("cpm_bound_app_state");
                    // 1: 码表绑定状态, 2: GPRS 状态
                    if (bindState == 1) {
                        // The device reports bound but has no current user, so the app clears the
                        // bind on the device and in the cache. The cache is set false here
                        // directly, and setSwAppBound also sets it false once the device confirms.
                        if (userId == 0) {
                            setSwAppBound(false);
                            AeroSettingsCache.setFeatureFlag(1, false);
                        } else {
                            AeroSettingsCache.setFeatureFlag(1, true);
                        }
                    } else {
                        // Any bind state other than 1 counts as unbound.
                        AeroSettingsCache.setFeatureFlag(1, false);
                    }
                    // GPRS is enabled only when the field is exactly the string "1"; a missing or
                    // null value gives false.
                    AeroSettingsCache.setFeatureFlag(2, "1".equals(data.getString("cpm_gprs_data_state")));

                    // The raw response is passed on unchanged, so the caller can read the other
                    // fields itself.
                    callback.onSuccess(responseData);
                } else {
                    // A response that does not parse as a JSON object is reported as an error with
                    // code JSON_FORMAT_EXCEPTION, and neither flag is touched.
                    callback.onError(new NiuBleException("Parse json object is null!", "JSON_FORMAT_EXCEPTION"));
                }
            }
        });
    }

    /**
     * Builds one write command from up to three fields: the clock, the phone's Bluetooth name and
     * the user nickname. The result is only logged, so callers get no feedback.
     */
    public static void syncDataToSmartWatch(Context context, String sn, String userNikeName) {
        // 快速读取落库设置
        AeroAppSettingPo settingPo = AeroDbDao.getAppSettingBySn(context, sn);

        List<DataField> dataFields = new ArrayList<>(4);

        // With no settings row for sn, the time is synced by default; it is skipped only when a
        // row exists and disables auto sync.
        if (settingPo == null || settingPo.isSwAutoSyncTime()) { // 是否要同步时间(默认同步时间)
            //同步系统时间
            int bc_timestamp = currentTimeSeconds();
            dataFields.add(ProtocolFields.writeField("cpm_timestamp", String.valueOf(bc_timestamp)));
        }

        //同步蓝牙真实名称
        String btLocalName = BleSdkUtils.getLocalBluetoothName();
        // Always sent, even when the other fields are skipped, so the command is never empty.
        dataFields.add(ProtocolFields.writeField("cpm_conn_ble_name", btLocalName));

        // A null or empty nickname leaves the device name as it is.
        if (userNikeName != null && userNikeName.length() > 0) {
            //同步手表名称
            dataFields.add(ProtocolFields.writeField("cpm_dev_name", userNikeName));
        }

        AeroBleManager.getInstance().sendCommand("syncDataToSmartWatch", dataFields, new BleCommand.ResultCallback() {
            @Override
            public void onError(NiuBleException exception) {
                Logger2.error(TAG, "syncDataToSmartWatch.onCmdDataExecuteFail, " + exception);
            }

            @Override
            public void onSuccess(String responseData) {
                Logger2.info(TAG, "syncDataToSmartWatch.onCmdDataExecuteResponse, " + responseData);
            }
        });
    }

    /**
     * Reads a fixed set of status, record, cumulative, user, setting and device fields in one
     * command and logs the raw response. No state is updated.
     */
    public static void sendTestCommand() {
        List<DataField> dataFields = new ArrayList<>(60);
        dataFields.add(ProtocolFields.readField("cpm_ant_dev_conn_state"));
        dataFields.add(ProtocolFields.readField("cpm_settings_bound_bsc_id"));
        dataFields.add(ProtocolFields.readField("cpm_settings_bound_bs_id"));
        dataFields.add(ProtocolFields.readField("cpm_settings_bound_bc_id"));
        dataFields.add(ProtocolFields.readField("cpm_settings_bound_hrm_id"));
        dataFields.add(ProtocolFields.readField("cpm_settings_bound_bpwr_id"));
        dataFields.add(ProtocolFields.readField("cpm_record_start_time"));
        dataFields.add(ProtocolFields.readField("cpm_record_max_mileage"));
        dataFields.add(ProtocolFields.readField("cpm_record_max_duration"));
        dataFields.add(ProtocolFields.readField("cpm_record_fastest_10km_duration"));
        dataFields.add(ProtocolFields.readField("cpm_record_max_v"));
        dataFields.add(ProtocolFields.readField("cpm_record_max_rpm"));
        dataFields.add(ProtocolFields.readField("cpm_record_max_hrm"));
        dataFields.add(ProtocolFields.readField("cpm_record_max_bpwr"));
        dataFields.add(ProtocolFields.readField("cpm_record_max_angle"));
        dataFields.add(ProtocolFields.readField("cpm_record_max_rising_distance"));
        dataFields.add(ProtocolFields.readField("cpm_record_max_decline_distance"));
        dataFields.add(ProtocolFields.readField("cpm_record_max_kcal"));
        dataFields.add(ProtocolFields.readField("cpm_cumulative_start_time"));
        dataFields.add(ProtocolFields.readField("cpm_cumulative_total_cycling_counts"));
        dataFields.add(ProtocolFields.readField("cpm_cumulative_total_mileage"));
        dataFields.add(ProtocolFields.readField("cpm_cumulative_total_duration"));
        dataFields.add(ProtocolFields.readField("cpm_cumulative_total_rising_distance"));
        dataFields.add(ProtocolFields.readField("cpm_cumulative_total_decline_distance"));
        dataFields.add(ProtocolFields.readField("cpm_cumulative_total_kcal"));

        dataFields.add(ProtocolFields.readField("cpm_total_cyc_count"));
        dataFields.add(ProtocolFields.readField("cpm_app_read_cyc_counts"));
        dataFields.add(ProtocolFields.readField("cpm_current_cycling_index"));
        dataFields.add(ProtocolFields.readField("cpm_cycling_state"));

        dataFields.add(ProtocolFields.readField("cpm_user_cur_id"));
        dataFields.add(ProtocolFields.readField("cpm_user_name"));
        dataFields.add(ProtocolFields.readField("cpm_user_sex"));
        dataFields.add(ProtocolFields.readField("cpm_user_height"));
        dataFields.add(ProtocolFields.readField("cpm_user_weight"));
        dataFields.add(ProtocolFields.readField("cpm_user_birthday"));
        dataFields.add(ProtocolFields.readField("cpm_settings_bike_mode"));

        dataFields.add(ProtocolFields.readField("cpm_settings_bike_state"));
        dataFields.add(ProtocolFields.readField("cpm_bike_cur_id"));
        dataFields.add(ProtocolFields.readField("cpm_gprs_data_state"));
        dataFields.add(ProtocolFields.readField("cpm_settings_auto_poweroff"));
        dataFields.add(ProtocolFields.readField("cpm_settings_alert_volume"));
        dataFields.add(ProtocolFields.readField("cpm_settings_key_volume"));
        dataFields.add(ProtocolFields.readField("cpm_settings_time_format"));
        dataFields.add(ProtocolFields.readField("cpm_settings_language"));
        dataFields.add(ProtocolFields.readField("cpm_settings_mileage_unit"));
        dataFields.add(ProtocolFields.readField("cpm_settings_temperature_unit"));
        dataFields.add(ProtocolFields.readField("cpm_settings_weight_unit"));
        dataFields.add(ProtocolFields.readField("cpm_settings_data_config"));

        dataFields.add(ProtocolFields.readField("cpm_settings_brightness"));
        dataFields.add(ProtocolFields.readField("cpm_settings_backlight"));
        dataFields.add(ProtocolFields.readField("cpm_settings_colormode"));

        dataFields.add(ProtocolFields.readField("cpm_dev_name"));
        dataFields.add(ProtocolFields.readField("cpm_dev_space"));
        dataFields.add(ProtocolFields.readField("cpm_dev_free_space"));
        dataFields.add(ProtocolFields.readField("cpm_dev_sw_verno"));
        dataFields.add(ProtocolFields.readField("cpm_dev_hw_verno"));
        dataFields.add(ProtocolFields.readField("cpm_nordic_verno"));
        dataFields.add(ProtocolFields.readField("cpm_dev_model"));
        dataFields.add(ProtocolFields.readField("cpm_dev_sn"));
        dataFields.add(ProtocolFields.readField("cpm_dev_mac"));

        Logger2.debug(TAG, "testCmd.dataFieldList.size = " + dataFields.size());

        // Sent through sendCommandNotFirst, unlike syncDataFromDevice, which passes true as its
        // first-command flag.
        AeroBleManager.getInstance().sendCommandNotFirst("testCmd", dataFields, new BleCommand.ResultCallback() {
            @Override
            public void onError(NiuBleException exception) {
                Logger2.error(TAG, "testCmd.onCmdDataExecuteFail, " + exception);
            }

            @Override
            public void onSuccess(String responseData) {
                Logger2.info(TAG, "testCmd.onCmdDataExecuteResponse, responseData = " + responseData);
            }
        });
    }

    /**
     * Builds a long synthetic bike track from an embedded sample and uploads it as bike data (true
     * flag) for sn. The result is only logged.
     */
    public static void testUploadTrack(String sn) {
        String json = "{\"bpwr\":0,\"bpwr_ave\":0,\"bpwr_max\":0,\"decline_distance\":0.34999084,\"duration\":9,\"hrm\":0,\"hrm_ave\":0,\"hrm_max\":0,\"kcal\":1.1374499,\"left_angle_max\":0,\"mileage\":0.06448129,\"points\":[{\"acceleration\":0,\"dipAngle\":0,\"elevation\":178.59,\"gpsSpeed\":0,\"kcal\":0,\"lateralAcceleration\":0,\"latitude\":39.992286,\"longitude\":116.483939,\"mileage\":0,\"rpm\":0,\"slope\":0,\"timestamp\":1560404884,\"v\":0},{\"acceleration\":0,\"dipAngle\":0,\"elevation\":178.59,\"gpsSpeed\":0.12,\"kcal\":0,\"lateralAcceleration\":0,\"latitude\":39.992286,\"longitude\":116.483939,\"mileage\":0,\"rpm\":0,\"slope\":0,\"timestamp\":1560404887,\"v\":0},{\"acceleration\":0,\"dipAngle\":0,\"elevation\":178.59,\"gpsSpeed\":0,\"kcal\":0,\"lateralAcceleration\":0,\"latitude\":39.992286,\"longitude\":116.483939,\"mileage\":0,\"rpm\":0,\"slope\":0,\"timestamp\":1560404890,\"v\":0},{\"acceleration\":0.08115204,\"dipAngle\":0,\"elevation\":178.43,\"gpsSpeed\":0.01,\"kcal\":0.30331996,\"lateralAcceleration\":0,\"latitude\":39.992286,\"longitude\":116.483939,\"mileage\":0.019344386,\"rpm\":99,\"slope\":0,\"timestamp\":1560404893,\"v\":33.789318},{\"acceleration\":0,\"dipAngle\":0,\"elevation\":178.33,\"gpsSpeed\":0,\"kcal\":0.53080994,\"lateralAcceleration\":0,\"latitude\":39.992286,\"longitude\":116.483939,\"mileage\":0.030091267,\"rpm\":51,\"slope\":0,\"timestamp\":1560404896,\"v\":0},{\"acceleration\":0,\"dipAngle\":0,\"elevation\":178.22,\"gpsSpeed\":0.01,\"kcal\":0.8720449,\"lateralAcceleration\":0,\"latitude\":39.992286,\"longitude\":116.483939,\"mileage\":0.058033157,\"rpm\":126,\"slope\":0,\"timestamp\":1560404899,\"v\":32.00725},{\"acceleration\":0,\"dipAngle\":0,\"elevation\":178.19,\"gpsSpeed\":0.01,\"kcal\":1.1374499,\"lateralAcceleration\":0,\"latitude\":39.992286,\"longitude\":116.483939,\"mileage\":0.06448129,\"rpm\":129,\"slope\":0,\"timestamp\":1560404901,\"v\":0}],\"right_angle_max\":0,\"rising_distance\":0.30999756,\"rpm_ave\":113.30769,\"rpm_max\":298,\"start_time\":1560404882,\"stop_time\":1560404901,\"sub\":[{\"sub_ave_v\":12.148453,\"sub_end_time\":1560404901,\"sub_mileage\":0.06448129,\"sub_start_time\":1560404882}],\"sub_index\":1,\"temperature\":25,\"total_coast_time\":19,\"v_ave\":25.5709,\"v_max\":46.61297}";

        AeroRideBikeTrackFileJson rideTrack = JsonUtils2.fromJson(json, AeroRideBikeTrackFileJson.class);
        // A sample that fails to parse ends the method silently.
        if (rideTrack == null) return;

        List<AeroPoint> pointList = rideTrack.getPoints();

        // Start time is reset to now, and the sample's own point timestamps are left as they are.
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        rideTrack.setStart_time(currentTime);

        // The sample's last point is the template; clone gives each appended point its own
        // timestamp.
        AeroPoint lastPoint = pointList.get(pointList.size() - 1);

        // 6000 copies 3 s apart extend the track by 18000 s, i.e. five hours after the start time.
        for (int i=0; i<6000; i++) {
            currentTime += 3;
            AeroPoint point = lastPoint.clone();
            point.setTimestamp(currentTime);
            pointList.add(point);
        }

        // Stop time is the timestamp of the last appended point.
        rideTrack.setStop_time(currentTime);

        String jsonData = JsonUtils2.toJson(rideTrack);

        AeroApi.uploadTrackData(sn, true, jsonData, new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                Logger2.info(TAG, "testUploadTrack, onSuccess, result: " + result.getData());
            }

            @Override
            public void onFailure(@NonNull String error, int code) {
                Logger2.error(TAG, "testUploadTrack, onError msg: " + error);
            }

            @Override
            public void onProgress(float progress, long total) {
                Logger2.debug(TAG, "testUploadTrack,  onProgress progress=" + progress + " ,total=" + total);
            }
        });
    }

    /**
     * 上传骑行数据或者骑行文件
     *
     * @param context
     * @param rideTrackFilePo
     */
    private static void uploadBikeRideTrack(final Context context, final AeroBikeRideTrackPo rideTrackFilePo) {
        // Uploads an existing track file for the record. Without a usable file, the record is
        // rebuilt from its point file and uploaded as JSON instead.
        final String filePath = rideTrackFilePo.getTrackFilePath();
        Logger2.info(TAG, "uploadBikeRideTrack file, filePath: " + filePath);
        // A null, empty or missing path falls back to cacheAndUploadBikeRideTrack. That method
        // writes the track file again and starts its own JSON upload, so this method does not
        // upload anything further.
        if (filePath == null || filePath.length() == 0 || !new File(filePath).exists()) {
            Logger2.error(TAG, "uploadBikeRideTrack file， 文件不存在: " + filePath);
            cacheAndUploadBikeRideTrack(context, rideTrackFilePo);
            return;
        }

        // The true flag marks a bike upload; uploadSwRideTrack passes false.
        AeroApi.uploadTrackFile(rideTrackFilePo.getSn(), true, new File(filePath), new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                Logger2.debug(TAG, "uploadSwRideTrack file, success, result: " + result.getData());

                Logger2.debug(TAG, "uploadSwRideTrack file, success, rideTrackFilePo: " + rideTrackFilePo);
                // Only the database record is removed here; the track file itself is not deleted
                // in this method.
                AeroDbDao.deleteBikeRideTrack(context, rideTrackFilePo);
            }

            @Override
            public void onFailure(@NonNull String error, int code) {
                Logger2.error(TAG, "uploadSwRideTrack file, onError msg: " + error);
                Logger2.error(TAG, "uploadSwRideTrack file, onError, rideTrackFilePo: " + rideTrackFilePo);

                Logger2.error(TAG, "uploadSwRideTrack file, onError, retryCount = " + rideTrackFilePo.getUploadRetryCount());
                // 失败
                int retryCount = rideTrackFilePo.getUploadRetryCount();
                rideTrackFilePo.setUploadRetryCount(retryCount + 1); // 累计重试次数
                AeroDbDao.saveBikeRideTrack(context, rideTrackFilePo);
            }

            @Override
            public void onProgress(float progress, long total) {
                Logger2.debug(TAG, "uploadSwRideTrack file, onProgress progress=" + progress + " ,total=" + total);
            }
        });
    }

    /**
     * 根据缓存的数据去上传数据
     * @param context
     * @param rideTrackFilePo
     * @param jsonData
     */
    private static void uploadBikeRideTrackBufferData(final Context context, final AeroBikeRideTrackPo rideTrackFilePo, final String jsonData) {
        // Same success and failure handling as uploadBikeRideTrack, but the body is the JSON
        // string already in memory rather than a file.
        Logger2.info(TAG, "uploadBikeRideTrackBufferData");
        AeroApi.uploadTrackData(rideTrackFilePo.getSn(), true, jsonData, new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                Logger2.info(TAG, "uploadBikeRideTrackBufferData, onSuccess, result: " + result.getData());
                // Success removes the record, so it is not retried.
                AeroDbDao.deleteBikeRideTrack(context, rideTrackFilePo);
            }

            @Override
            public void onFailure(@NonNull String error, int code) {
                Logger2.error(TAG, "uploadBikeRideTrackBufferData, onError msg: " + error);
                // Failure keeps the record with its retry count raised by one. Its track file,
                // written by cacheAndUploadBikeRideTrack, is what a later file upload would send.
                int retryCount = rideTrackFilePo.getUploadRetryCount();
                rideTrackFilePo.setUploadRetryCount(retryCount + 1); // 累计重试次数
                AeroDbDao.saveBikeRideTrack(context, rideTrackFilePo);
            }

            @Override
            public void onProgress(float progress, long total) {
                Logger2.debug(TAG, "uploadBikeRideTrackBufferData,  onProgress progress=" + progress + " ,total=" + total);
            }
        });
    }

    /**
     * 上传智能手表上记录的骑行数据
     *
     * @param context
     * @param rideTrackFilePo
     */
    private static void uploadSwRideTrack(final Context context, final SwRideTrackFilePo rideTrackFilePo) {
        // Uploads one cached device ride file. Records whose file path is null or whose file is
        // missing are dropped at once, since nothing is left to upload.
        final String filePath = rideTrackFilePo.getFilePath();
        Logger2.info(TAG, "uploadSwRideTrack file, filePath: " + filePath);
        if (filePath == null) {
            Logger2.error(TAG, "uploadSwRideTrack file， 文件不存在: " + filePath);
            AeroDbDao.deleteSwRideTrackFile(context, rideTrackFilePo);
            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            Logger2.error(TAG, "uploadSwRideTrack file， 文件不存在: " + filePath);
            AeroDbDao.deleteSwRideTrackFile(context, rideTrackFilePo);
            return;
        }

        // A fresh File is built for the upload; the final file above is kept for deletion after
        // success.
        AeroApi.uploadTrackFile(rideTrackFilePo.getSn(), false, new File(filePath), new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                Logger2.debug(TAG, "uploadSwRideTrack file, success, result: " + result.getData());

                Logger2.debug(TAG, "uploadSwRideTrack file, success, rideTrackFilePo: " + rideTrackFilePo);
                AeroDbDao.deleteSwRideTrackFile(context, rideTrackFilePo);
                // The uploaded file is removed from storage right away.
                file.delete();
            }

            @Override
            public void onFailure(@NonNull String error, int code) {
                Logger2.error(TAG, "uploadSwRideTrack file, onError msg: " + error);
                Logger2.error(TAG, "uploadSwRideTrack file, onError, rideTrackFilePo: " + rideTrackFilePo);
                // 失败
                int retryCount = rideTrackFilePo.getRetryCount();
                // A count already above 20 drops the record instead of raising it. For example, a
                // count of 20 becomes 21 and is saved, and the next failure sees 21 and deletes
                // the row. The file itself is not deleted on this path.
                if (retryCount > 20) {
                    // 重试次数过多， 放弃
                    AeroDbDao.deleteSwRideTrackFile(context, rideTrackFilePo);
                } else {
                    rideTrackFilePo.setRetryCount(retryCount + 1);
                    AeroDbDao.saveSwRideTrackFile(context, rideTrackFilePo);
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                Logger2.debug(TAG, "uploadSwRideTrack file, onProgress progress=" + progress + " ,total=" + total);
            }
        });
    }

    /**
     * 上传智能数据
     * @param context
     * @param sn
     * @param jsonData
     */
    public static void uploadSwRideTrackBuffer(final Context context, final String sn, final String jsonData) {
        // Without a serial number the data is neither uploaded nor cached.
        if (TextUtils.isEmpty(sn)) return;

        Logger2.info(TAG, "uploadSwRideTrack buffer data");
        // The false flag marks this as device ride data rather than bike data.
        AeroApi.uploadTrackData(sn, false, jsonData, new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                // Nothing is persisted on success; the data exists only in jsonData.
                Logger2.info(TAG, "uploadSwRideTrack, buffer data, onSuccess, result: " + result.getData());
            }

            @Override
            public void onFailure(@NonNull String error, int code) {
                Logger2.error(TAG, "uploadSwRideTrack, buffer data, onError msg: " + error);
                // 失败
                ThreadUtils.execute(()-> cacheToFile(context, sn, jsonData));
            }

            @Override
            public void onProgress(float progress, long total) {
                Logger2.debug(TAG, "uploadSwRideTrack, buffer data, onProgress progress=" + progress + " ,total=" + total);
            }

            private void cacheToFile(Context context, String sn, String jsonData) {
                // Runs on a ThreadUtils worker. It writes jsonData to a new file and registers it,
                // so checkUploadSwRideTrackFile can upload it later.
                cacheSwRideTrackToFile(context, sn, jsonData);
            }
        });
    }

    /**
     * 保存在文件中
     * @param context
     * @param rideTrackPo
     */
    public static AeroRideBikeTrackFileJson cacheAndUploadBikeRideTrack(Context context, AeroBikeRideTrackPo rideTrackPo) {
        // Turns a bike ride record into the upload JSON, fills in its points from the point file,
        // writes the JSON to the track file and starts the upload. It returns the built object
        // whether or not the write succeeds.
        Logger2.debug(TAG, "cacheAndUploadBikeRideTrackToFile: " + rideTrackPo.getSn() + " , " + rideTrackPo.getRideState());

        AeroRideBikeTrackFileJson trackFileJson = AeroRideBikeTrackFileJson.create(rideTrackPo);
        // The point file holds one AeroPoint per line as written by appendTrackPoint; a missing
        // file gives an empty list and skips the patching below.
        List<AeroPoint> allPoints = readTrackPoints(rideTrackPo.getPointFilePath());
        if (allPoints.size() > 0) {
            // 如果海拔为0, 去取前10个点判断是否有非0的数据, 用非零的值赋值到前边值为0的
            AeroPoint firstPoint = allPoints.get(0);
            // Exactly 0 is treated as missing. Indices 1 to 9 are searched for the first non-zero
            // elevation; for example, [0, 0, 0, 178.4, …] finds index 3, and points 0 to 3 all
            // become 178.4.
            if (firstPoint.getElevation() == 0) {
                int elevationIndex = -1;
                // The bound Math.min(size, 10) keeps the search inside short lists. A list of one
                // point runs no pass and leaves index -1.
                for(int i = 1, count = Math.min(allPoints.size(), 10); i < count; i++) {
                    AeroPoint point = allPoints.get(i);
                    if (point.getElevation() != 0) {
                        elevationIndex = i;
                        break;
                    }
                }
                Logger2.debug(TAG, "cacheAndUploadBikeRideTrackToFile, elevation index=" + elevationIndex);
                // If all scanned points are zero, the elevations stay at 0.
                if (elevationIndex != -1) {
                    float value = allPoints.get(elevationIndex).getElevation();
                    for(int i = 0; i <= elevationIndex; i++) {
                        allPoints.get(i).setElevation(value);
                    }
                }
            }
            // 如果经纬度为0, 去取前10个点判断是否有非0的数据, 用非零的值赋值到前边值为0的
            if (firstPoint.getLatitude() == 0 || firstPoint.getLongitude() == 0) {
                // This block runs when either coordinate of the first point is 0. The search then
                // tests only longitude, and both coordinates are copied from the point it finds.
                int latLngIndex = -1;
                for(int i = 1, count = Math.min(allPoints.size(), 10); i < count; i++) {
                    AeroPoint point = allPoints.get(i);
                    if (point.getLongitude() != 0) {
                        latLngIndex = i;
                        break;
                    }
                }
                Logger2.debug(TAG, "cacheAndUploadBikeRideTrackToFile, latLng index=" + latLngIndex);
                if (latLngIndex != -1) {
                    double latitude = allPoints.get(latLngIndex).getLatitude();
                    double longitude = allPoints.get(latLngIndex).getLongitude();
                    // Points 0 to latLngIndex inclusive receive the same position, which places
                    // the start of the track at the first point with a non-zero longitude.
                    for(int i = 0; i <= latLngIndex; i++) {
                        allPoints.get(i).setLatitude(latitude);
                        allPoints.get(i).setLongitude(longitude);
                    }
                }
            }
        }
        // Points are attached after patching, so the patched values are what gets serialized.
        trackFileJson.setPoints(allPoints);

        Logger2.debug(TAG, "cacheAndUploadBikeRideTrackToFile: pointList.size = " + allPoints.size());

        // The path is read before stop() and clear() are called on the record.
        String filePath = rideTrackPo.getTrackFilePath();
        Logger2.debug(TAG, "cacheAndUploadBikeRideTrackToFile: " + filePath);

        rideTrackPo.stop();
        rideTrackPo.clear();

        // A record without a track path gets one from safetyGetTrackFilePath, and only such a
        // record is saved to the database below.
        boolean addflag = false;
        if (filePath == null || filePath.length() == 0) {
            addflag = true;
            filePath = rideTrackPo.safetyGetTrackFilePath();
        }
        // Serialized once and reused both for the file write and for the upload body.
        final String jsonData = JsonUtils2.toJson(trackFileJson);
        Logger2.verbose(TAG, "cacheAndUploadBikeRideTrackToFile: length= " + jsonData.length());
        if (Logger2.isDebug()) Logger2.verbose(TAG, "cacheAndUploadBikeRideTrackToFile: " + jsonData);

        File file = null;
        try {
            file = FileUtils.writeStringToFile(filePath, jsonData);
            Logger2.info(TAG, "cacheAndUploadBikeRideTrackToFile success!" + file.length());
        } catch (Exception e) {
            Logger2.error(TAG, "cacheAndUploadBikeRideTrackToFile fail: " + e);
            // One retry of the same write. If both attempts fail the file may be absent, but the
            // upload below still runs with the in-memory JSON.
            try {
                file = FileUtils.writeStringToFile(filePath, jsonData);
                Logger2.info(TAG, "Retry cacheAndUploadBikeRideTrackToFile success!" + file.length());
            } catch (Exception e1) {
                Logger2.error(TAG, "Retry cacheAndUploadBikeRideTrackToFile fail: " + e1);
            }
        }

        if (addflag) {// 需要添加到数据库中
            AeroDbDao.saveBikeRideTrack(context, rideTrackPo);
        }

        // Runs regardless of the write result. Success removes the record; failure raises its
        // retry count.
        uploadBikeRideTrackBufferData(context, rideTrackPo, jsonData);
        return trackFileJson;
    }

    /**
     * 把智能手表记录的骑行数据保存在文件中
     *
     * @param sn
     * @param jsonData
     */
    private static void cacheSwRideTrackToFile(Context context, String sn, String jsonData) {
        // Writes the JSON to a new file named for sn and records it with SwRideTrackFilePo, so
        // checkUploadSwRideTrackFile can upload it later.
        Logger2.debug(TAG, "cacheSwRideTrackToFile: " + sn);

        try {
            String filePath = ImageUtils.createJsonFilePath(sn);

            File file = FileUtils.writeStringToFile(filePath, jsonData);
            Logger2.debug(TAG, "cacheSwRideTrackToFile: " + file.getPath());

            SwRideTrackFilePo rideTrackFilePo = new SwRideTrackFilePo();
            rideTrackFilePo.setSn(sn);
            rideTrackFilePo.setFilePath(file.getPath());
            // The row is saved only after the file write succeeds; any exception skips it and is
            // logged.
            AeroDbDao.saveSwRideTrackFile(context, rideTrackFilePo);
        } catch (Exception e) {
            Logger2.error(TAG, "cacheSwRideTrackToFile fail: " + e);
        }
    }

    /**
     * Starts a ride data sync from the device only when it is bound, auto sync is allowed and at
     * least 5 minutes have passed since the last sync.
     */
    public static void checkAutoSyncRidingData(Context context) {
        Logger2.debug(TAG, "checkAutoSyncRidingData");

        // 1: 码表绑定状态
        if (!AeroSettingsCache.hasFeatureFlag(1)) {
            Logger2.debug(TAG, "checkAutoSyncRidingData , 未绑定码表，不做同步");
            return;
        }

        // The settings row is looked up for the current serial from CarShareStore.
        final String sn = CarShareStore.getInstance().getSn();
        AeroAppSettingPo settingPo = AeroDbDao.getAppSettingBySn(context, sn);
        long lastSyncTime = 0;
        // Without a settings row for sn, both checks are skipped and the sync starts.
        if (settingPo != null) {
            if (!settingPo.isSwAutoSyncRidingData()) {
                Logger2.debug(TAG, "checkAutoSyncRidingData , 不自动同步");
                return;
            }

            lastSyncTime = settingPo.getSyncRidingDataTime();
            // 5 * 60 * 1000 = 300000 ms. For example, a last sync 4 minutes ago is 240000 ms,
            // which is under the limit, so nothing starts.
            if ((System.currentTimeMillis() - lastSyncTime) < 5 * 60 * 1000l) {
                Logger2.debug(TAG, "checkAutoSyncRidingData , 距离上次同步，5min 内不自动同步");
                return;
            }
        }

        CyclingRideSync.Companion.getInstance().start();
    }

    /**
     * Drops the settings kept in memory for an unbound device, so that they are read again (or
     * start from their defaults) for the next device.
     */
    public static void deleteRecommendValues(Context context, String sn) {
        AeroSettingsCache.setCachedSettingsInfo(null);
    }

    /**
     * Rejects null, empty and the all-zero address before handing the rest to
     * BluetoothAdapter.checkBluetoothAddress.
     */
    public static boolean isValidMac(String mac) {
        if (mac == null || mac.length() <= 0 || "00:00:00:00:00:00".equals(mac)) return false;
        return BluetoothAdapter.checkBluetoothAddress(mac);
    }

    /**
     * Same measure as truncateToHexLength: UTF-8 bytes as hex text, two characters per byte. For
     * example, "ab" gives "6162", length 4, which fits a maxLength of 4.
     */
    public static boolean isWithinHexLength(String value, int maxLength) {
        Charset utf8 = Charset.forName("UTF-8");
        byte[] bytes = value.getBytes(utf8);
        String hex = HexUtil.formatBytesToString(bytes);
        return hex.length() <= maxLength;
    }

    /**
     * 检查并上传骑行记录
     *
     * @param context
     */
    public static void checkUploadBikeRideTrackFile(Context context) {
        // Scans every stored bike ride record and starts an upload for each whose ride state is 2.
        // The uploads are asynchronous and may run side by side.
        Logger2.info(TAG, "checkUploadBikeRideTrackFile");
        List<AeroBikeRideTrackPo> list = AeroDbDao.getAllBikeRideTracks(context);
        if (list != null && list.size() > 0) {
            Logger2.debug(TAG, "checkUploadBikeRideTrackFile, list.size=" + list.size());
            for (AeroBikeRideTrackPo po : list) {
                if (Logger2.isDebug()) Logger2.debug(TAG, "checkUploadBikeRideTrackFile, rideTrackFilePo=" + JsonUtils2.toJson(po));
                // Records in any other ride state are left untouched and are not counted as
                // failures.
                if (po.getRideState() == 2) {
                    uploadBikeRideTrack(context, po);
                }
            }
        } else {
            Logger2.debug(TAG, "checkUploadBikeRideTrackFile, list.size=0");
        }
    }

    /**
     * Starts an upload for every cached device ride file, with no state filter.
     */
    public static void checkUploadSwRideTrackFile(Context context) {
        Logger2.info(TAG, "checkUploadSwRideTrackFile");
        List<SwRideTrackFilePo> list = AeroDbDao.getAllSwRideTrackFiles(context);
        if (list != null && list.size() > 0) {
            Logger2.debug(TAG, "checkUploadSwRideTrackFile, list.size=" + list.size());
            for (SwRideTrackFilePo po : list) {
                Logger2.debug(TAG, "checkUploadSwRideTrackFile, rideTrackFilePo=" + po);
                uploadSwRideTrack(context, po);
            }
        } else {
            Logger2.debug(TAG, "checkUploadSwRideTrackFile, list.size=0");
        }
    }

    // 记录较多时在异步线程中执行
    public static void uploadBikeRideTracksForSn(Context context, String sn) {
        // Removes the bike ride records for sn from the database through AeroDbDao; the track
        // files are not touched here.
        List<AeroBikeRideTrackPo> list = AeroDbDao.getBikeRideTracksBySn(context, sn);
        if (list != null && list.size() > 0) {
            // More than 3 records go to a ThreadUtils worker; 3 or fewer are deleted on the
            // calling thread.
            if (list.size() > 3) {
                ThreadUtils.execute(() -> uploadBikeRideTrackList(list, context));
            } else {
                for (AeroBikeRideTrackPo rideTrackFilePo : list) {
                    AeroDbDao.deleteBikeRideTrack(context, rideTrackFilePo);
                }
            }
        }
    }

    /**
     * Deletes the cached device ride files for sn and then their database rows.
     */
    public static void deleteSwRideTracksForSn(Context context, String sn) {
        List<SwRideTrackFilePo> list = AeroDbDao.getSwRideTrackFilesBySn(context, sn);
        if (list != null && list.size() > 0) {
            // More than 5 files are deleted on a ThreadUtils worker, using the list captured
            // above.
            if (list.size() > 5) {
                ThreadUtils.execute(() -> deleteSwRideTrackList(list));
            } else {
                for (SwRideTrackFilePo rideTrackFilePo : list) {
                    File file = new File(rideTrackFilePo.getFilePath());
                    file.delete();
                }
            }
        }
        // Runs at once even when file deletion is still pending in the background. The list
        // already holds the paths, so the rows are not needed for it.
        AeroDbDao.deleteSwRideTrackFilesBySn(context, sn);
    }

    /**
     * Turns an eight-digit yyyyMMdd string into yyyy.MM.dd. Null, shorter strings and strings
     * already containing a dot are returned unchanged.
     */
    public static String formatBirthday(String birthday) {
        if (birthday == null || birthday.length() < 8) return birthday;
        String s = birthday;
        if (!s.contains(".")) {
            StringBuilder builder = new StringBuilder(10);
            builder.append(s);
            // The second insert is at 7 because the first dot shifted the text: "19900102" becomes
            // "1990.0102" and then "1990.01.02".
            builder.insert(4, '.');
            builder.insert(7, '.');
            s = builder.toString();
        }
        return s;
    }

    /**
     * 格式化截时间
     *
     * @param duration
     * @return
     */
    public static String formatDuration(int duration) {
        // Splits seconds into hours, minutes and seconds by integer division. For example, 3725
        // gives 1, 2 and 5, shown as "1h2m5s".
        int hour = (duration / 60) / 60;
        int restSecond = duration - (hour * 60 * 60);
        int minute = restSecond / 60;
        int second = restSecond - (minute * 60);

        StringBuilder sb = new StringBuilder();
        // Zero parts are omitted, so 3600 gives "1h" and 65 gives "1m5s".
        if (hour > 0) {
            sb.append(hour);
            sb.append("h");
        }
        if (minute > 0) {
            sb.append(minute);
            sb.append("m");
        }
        if (second > 0) {
            sb.append(second);
            sb.append("s");
        }
        // Zero, and negative values whose parts are all 0 or below, give "0s" instead of an empty
        // string.
        if (sb.length() == 0) {
            sb.append("0s");
        }
        return sb.toString();
    }

    /**
     * Returns the first entry whose sku id equals skuId, or null when none matches or the list is
     * empty. skuId itself must not be null.
     */
    public static AeroCarParams findCarParamsBySkuId(String skuId, List<AeroCarParams> paramsList) {
        for(AeroCarParams params : paramsList) {
            if (skuId.equals(params.getSkuId())) {
                return params;
            }
        }
        return null;
    }

    /**
     * Returns the first entry whose sku name equals skuName, or null when none matches. skuName
     * must not be null.
     */
    public static AeroCarParams findCarParamsBySkuName(String skuName, List<AeroCarParams> paramsList) {
        for(AeroCarParams params : paramsList) {
            if (skuName.equals(params.getSkuName())) {
                return params;
            }
        }
        return null;
    }

    /**
     * Net elevation change across a ten-sample window, as the sum of the newer five minus the
     * older five. For example, 100 to 109 gives 535 - 510 = 25.
     */
    public static float elevationTrend(LimitSizeList<Float> sAirElevationList) {
        // An empty list gives 0. A non-empty list is read at indices 0 to 9, so it is expected to
        // hold ten values.
        if (sAirElevationList.size()  == 0) return 0;

        float last = sAirElevationList.get(5) + sAirElevationList.get(6) + sAirElevationList.get(7) + sAirElevationList.get(8) + sAirElevationList.get(9);

        return last - sAirElevationList.get(0) - sAirElevationList.get(1) - sAirElevationList.get(2) - sAirElevationList.get(3) - sAirElevationList.get(4);
    }


    /**
     * Speed change across six samples, as the sum of indices 3 to 5 minus indices 0 to 2. For
     * example, 1 to 6 gives 15 - 6 = 9.
     */
    private static float velocityTrend(LimitSizeList<Float> list) {
        float last = list.get(3) + list.get(4) + list.get(5);
        return last - list.get(0) - list.get(1) - list.get(2);
    }

    /**
     * Ride mode "0" gives 0.03, "1" gives 0.035 and "2" gives 0.045; any other value, including
     * null, keeps the 0.03 default.
     */
    public static float getFrictionRatio(String rideMode) {
        float ratio = 0.03f;
        if ("0".equals(rideMode)) {
            ratio = 0.03f;
        } else if ("1".equals(rideMode)) {
            ratio = 0.035f;
        } else if ("2".equals(rideMode)) {
            ratio = 0.045f;
        }
        return ratio;
    }

    /**
     * Localized name for ride mode "0", "1" or "2"; other values give an empty string.
     */
    public static String getRideModeName(Context context, String rideMode) {
        if ("0".equals(rideMode)) {
            return context.getResources().getString(R.string.N_41_C_20);
        } else if ("1".equals(rideMode)) {
            return context.getResources().getString(R.string.N_42_C_20);
        } else if ("2".equals(rideMode)) {
            return context.getResources().getString(R.string.N_43_C_20);
        }
        return "";
    }

    /**
     * Epoch seconds as an int. Values past Integer.MAX_VALUE are clamped to it rather than
     * wrapping negative on the cast.
     */
    public static int currentTimeSeconds() {
        long tms = System.currentTimeMillis() / 1000;
        if (tms > Integer.MAX_VALUE) {
            return 2147483647;
        } else {
            return (int) tms;
        }
    }

    //判断字符串是否是Nasc设备
    public static boolean isNascDevice(String deviceName) {
        // Uppercasing with Locale.ENGLISH keeps the match independent of the device language, so a
        // lower-case "nasc" matches too.
        return deviceName != null && deviceName.length() > 0 && deviceName.toUpperCase(Locale.ENGLISH).contains("NASC");
    }

    /**
     * May return null, for example when the text is not a JSON object.
     */
    @Nullable
    public static JSONObject parseJsonObject(String responseData) {
        return JsonUtils2.parseJsonObject(responseData);
    }

    /**
     * top calculate
     * 功率转卡路里
     * @param power
     * @return
     */
    public static float powerToKcal(float power) {
        // Divides power by 4200, so a power of 4200 gives 1.
        return power / 4200f;
    }

    /**
     * top calculate
     * 根据里程、车重、摩擦力系数计算卡路里
     * @param curMileage
     * @param bikeWeight
     * @param frictionRatio
     * @return
     */
    public static float calcEnergy(float curMileage, float bikeWeight, float frictionRatio) {
        // Product of mileage, bike weight, friction ratio and g, divided by 1000. For example,
        // mileage 10, weight 20 and ratio 0.03 give 10 × 20 × 0.03 × 9.8 / 1000 = 0.0588.
        return curMileage * bikeWeight * frictionRatio * 9.8f / 1000f;
    }

    public static String formatDate(Date date, String formatter) {
        // A new formatter is created per call. The fixed Simplified Chinese locale makes month and
        // day names independent of the device language.
        SimpleDateFormat sdf = new SimpleDateFormat(formatter, Locale.SIMPLIFIED_CHINESE);
        return sdf.format(date);
    }

    /**
     * top calculate
     * 根据骑行模式、车重计算摩擦力道
     * @param rideMode
     * @param bikeWith
     * @return
     */
    public static float calcFrictionEnergy(String rideMode, float bikeWith) {
        // Energy for a mileage of 1 under the mode's friction ratio. For example, mode "1" and
        // weight 20 give 20 × 0.035 × 9.8 / 1000 = 0.00686.
        float ratio = RideTrackUtils.getFrictionRatio(rideMode);
        return RideTrackUtils.calcEnergy(1, bikeWith, ratio);
    }

    //==============================空气阻力风速系数===================================
    private static float getAirResistanceFactor(float curVelocity){
        // The 0.7 default covers 45 km/h and above, and also negative speeds, which match none of
        // the ranges.
        float cd = 0.7f;
        // The input is in m/s; for example, 10 m/s becomes 36 km/h.
        float curVoc = curVelocity * 3.6f;         //当前的速度 km/h

        // Below 25 km/h the factor stays flat at 1.15.
        if (curVoc >= 0 && curVoc < 25) {
            cd = 1.15f;
        }
        else if (curVoc >= 25 && curVoc < 30) {
            // Falls linearly from 1.15 at 25 km/h to 1.0 at 30 km/h, meeting the next range
            // without a jump.
            cd = (float) (1.15 - 0.03 * (curVoc -25));
        }
        else if (curVoc >= 30 && curVoc < 40) {
            // Falls from 1.0 at 30 km/h to 0.88 at 40 km/h; for example, 36 km/h gives 1 - 0.012 ×
            // 6 = 0.928.
            cd = (float) (1 - 0.012 * (curVoc -30));
        }
        else if (curVoc >= 40 && curVoc < 45) {
            // Falls from 0.88 at 40 km/h to 0.70 at 45 km/h, where the default takes over.
            cd = (float) (0.88 - 0.036 * (curVoc -40));
        }
        return cd;
    }

    //==========================获取滚阻系数=======================
    private static float getRollingFactor(boolean isRoadBike) {
        // A road bike gets the lower coefficient, 0.011; any other bike gets 0.022.
        if(isRoadBike)
            return 0.011f;
        else
            return 0.022f;
    }


}
