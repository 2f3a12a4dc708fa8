package com.vallaren.aero.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.aero.bean.AeroCarParams;
import com.vallaren.aero.bean.AeroNordicVersion;
import com.vallaren.aero.bean.AeroPersonalRideData;
import com.vallaren.aero.bean.AeroRidingTrackDetailsBean;
import com.vallaren.aero.bean.AeroRidingTrackListBean;
import com.vallaren.aero.bean.AeroSettingsBean;
import com.vallaren.aero.bean.SwBleConnectInfo;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.RawParser;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.UrlApiConstant;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.Logger2;

/**
 * The cloud's API of the bike computer: its settings profile, the bike parameters, the ride
 * tracks and ride totals, the firmware versions and the watch's connection data. The bike
 * computer of a bike ("bike") and of a scooter ("sw") keep their data apart.
 */
public class AeroApi {

    private static final String TAG = "AeroApi";

    private static String url(String path) {
        return UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, path);
    }

    private static String product(boolean isBike) {
        return isBike ? "bike" : "sw";
    }

    /**
     * The settings profile the cloud keeps for the device.
     */
    public static void getAeroSettings(String sn, RequestCallback<AeroSettingsBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        HttpManager.getInstance().getNoCacheResult(url("v5/aero/profile"), params,
                new ObjectParser<>(AeroSettingsBean.class), callback);
    }

    /**
     * Writes the given profile fields (field name to value) for the device.
     */
    public static void setAeroProfile(String sn, boolean isBike, Map<String, String> fields, @Nullable RequestCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>(fields);
        params.put("sn", sn);
        HttpManager.getInstance().postFormWithResult(url("v5/aero/" + product(isBike) + "/profile/set"), params,
                RawParser.INSTANCE, callback);
    }

    /**
     * Writes profile fields given as name, value, name, value ...
     */
    public static void setProfileByPairs(String sn, boolean isBike, @Nullable RequestCallback<String> callback, String... pairs) {
        HashMap<String, String> fields = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            fields.put(pairs[i], pairs[i + 1]);
        }
        setAeroProfile(sn, isBike, fields, callback);
    }

    /**
     * Writes one profile field; the answer is only logged.
     */
    public static void setProfileLogged(String sn, boolean isBike, String field, String value) {
        setProfileByPairs(sn, isBike, new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                Logger2.info(TAG, "setProfile " + field + " success");
            }

            @Override
            public void onFailure(@NonNull String msg, int status) {
                Logger2.warn(TAG, "setProfile " + field + " fail: " + msg);
            }
        }, field, value);
    }

    /**
     * The bike models with their parameters; with onlyEnabled, only the models that can be chosen.
     */
    public static void getCarParams(boolean onlyEnabled, RequestCallback<List<AeroCarParams>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("onlyEnabled", onlyEnabled ? 1 : 0);
        HttpManager.getInstance().getNoCacheResult(url("v5/aero/bike/params"), params,
                new ListParser<>(AeroCarParams.class), callback);
    }

    /**
     * The rider's ride totals and personal records.
     */
    public static void getCyclingData(boolean isScooterType, String sn, RequestCallback<AeroPersonalRideData> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        HttpManager.getInstance().getNoCacheResult(url("v5/aero/" + product(!isScooterType) + "/cycling/data"), params,
                new ObjectParser<>(AeroPersonalRideData.class), callback);
    }

    /**
     * Reports the ride totals read from the watch (field name to value); the answer is only logged.
     */
    public static void postSwCyclingData(String sn, Map<String, String> totals) {
        HashMap<String, String> params = new HashMap<>(totals);
        params.put("sn", sn);
        HttpManager.getInstance().postFormWithResult(url("v5/aero/sw/cycling/data"), params, RawParser.INSTANCE,
                new RequestCallback<String>() {
                    @Override
                    public void onResult(@NonNull ResultSupport<String> result) {
                        Logger2.info(TAG, "postSwCyclingData success");
                    }

                    @Override
                    public void onFailure(@NonNull String msg, int status) {
                        Logger2.warn(TAG, "postSwCyclingData fail: " + msg);
                    }
                });
    }

    /**
     * The watch's BLE address and secret.
     */
    public static void getSwConnectInfo(String sn, RequestCallback<SwBleConnectInfo> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        HttpManager.getInstance().getNoCacheResult(url("v5/aero/sw/connect_info"), params,
                new ObjectParser<>(SwBleConnectInfo.class), callback);
    }

    /**
     * The watch's newest firmware for its software and hardware versions.
     */
    public static void getSwOtaVersion(String sn, String swVersion, String hwVersion, RequestCallback<AeroNordicVersion> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("swVersion", swVersion);
        params.put("hwVersion", hwVersion);
        HttpManager.getInstance().getNoCacheResult(url("v5/aero/sw/ota/version"), params,
                new ObjectParser<>(AeroNordicVersion.class), callback);
    }

    /**
     * The bike computer's newest firmware of the given module for its current version.
     */
    public static void queryNordicVersion(String sn, String mac, String currentVersion, String module,
                                          RequestCallback<AeroNordicVersion> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("mac", mac);
        params.put("version", currentVersion);
        params.put("module", module);
        HttpManager.getInstance().getNoCacheResult(url("v5/aero/bike/ota/version"), params,
                new ObjectParser<>(AeroNordicVersion.class), callback);
    }

    /**
     * One page of the current vehicle's ride tracks.
     */
    public static void getTrackList(boolean isBike, RequestCallback<AeroRidingTrackListBean> callback, int pageIndex, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", CarShareStore.getInstance().getSn());
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        HttpManager.getInstance().getNoCacheResult(url("v5/aero/" + product(isBike) + "/track/list"), params,
                new ObjectParser<>(AeroRidingTrackListBean.class), callback);
    }

    /**
     * One ride track with its points.
     */
    public static void getTrackDetail(boolean isBike, String trackId, String date, RequestCallback<AeroRidingTrackDetailsBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", CarShareStore.getInstance().getSn());
        params.put("trackId", trackId);
        params.put("date", date);
        HttpManager.getInstance().getNoCacheResult(url("v5/aero/" + product(isBike) + "/track/detail"), params,
                new ObjectParser<>(AeroRidingTrackDetailsBean.class), callback);
    }

    public static void removeTrack(boolean isScooterType, String trackId, RequestCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", CarShareStore.getInstance().getSn());
        params.put("trackId", trackId);
        HttpManager.getInstance().postFormWithResult(url("v5/aero/" + product(!isScooterType) + "/track/remove"), params,
                RawParser.INSTANCE, callback);
    }

    /**
     * Uploads a ride track given as its JSON text.
     */
    public static void uploadTrackData(String sn, boolean isBike, String jsonData, RequestCallback<String> callback) {
        HttpManager.getInstance().postJson(url("v5/aero/" + product(isBike) + "/track/upload?sn=" + sn), jsonData,
                RawParser.INSTANCE, callback);
    }

    /**
     * Uploads a ride track file.
     */
    public static void uploadTrackFile(String sn, boolean isBike, File file, RequestCallback<String> callback) {
        HttpManager.getInstance().postFile(url("v5/aero/" + product(isBike) + "/track/upload_file?sn=" + sn), file,
                RawParser.INSTANCE, callback);
    }
}
