/*
 * Loads two kinds of ads from the server. Start-up ads have their raw JSON response cached in
 * preferences and their images kept as files in the ads directory; card ads are parsed fresh on
 * each call. loadAds first replays any cached response through AdsManagerCallback.handleResponse,
 * then posts the location and feeds the reply through the same method. That reply rewrites the
 * cache when it changed, downloads missing images via AdsDownloadManger and deletes image files
 * that no ad refers to. Inside handleResponse only the cached pass reports a ready ad or no ads.
 * loadCardAds keeps the card ads that are live right now and returns them or reports them
 * unavailable.
 */
package com.vallaren.cloud.modules.ads;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.bean.CarCardADBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.SortedArrayList;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager {
    private static final String TAG = "AdsManager";

    /**
     * Preferences key under which the last successful start-up ad response is stored as bytes;
     * loadAds reads it and handleResponse writes or clears it.
     */
    private static final String CACHE_KEY = "";

    private AdsManager() {
    }


    /**
     * 网络请求获取开机广告
     */
    public static void loadAds(String lat, String lng, @NonNull final AdsManagerCallback callback) {
        // SharedPreferences 缓存数据 key
        final String cacheKey = CACHE_KEY;
        // The cached response, if any, is handled before the network round trip, so a start-up ad
        // can be shown without waiting for the request.
        String cache = PreferenceHelper.getInstance().getString(cacheKey, false);
        // Stays 0 when nothing is cached; it is later compared with the network reply's hashCode
        // so that an unchanged reply is not stored again.
        int hash = 0;
        try {
            Log.i(TAG, "getAdsApiData=datacache=" + cache);
            if (!TextUtils.isEmpty(cache)) {
                // 缓存 广告 hashCode
                hash = cache.hashCode();

                String token = LoginShare.getInstance().getToken();
                String sn = CarShare.getInstance().getSn();
                // The cached ad is replayed only when both a token and an sn value are non-empty;
                // otherwise the caller gets onNoAds straight away.
                if (token != null && token.length() > 0 && sn != null && sn.length() > 0) {
                    callback.handleResponse(cache, true, hash);
                } else {
                    if (callback != null) callback.onNoAds();
                }


            }
            final int finalHash = hash;
            // The network request runs in every case, and its reply is handled as a non-cache
            // pass, which updates the cache and image files but calls neither onAdsReady nor
            // onNoAds.
            requestAds(lat, lng, new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.i(TAG, "getAdsApiData=responseInfo=" + response);
                    callback.handleResponse(response, false, finalHash);
                }

                // Network errors are only logged, because the caller has already been answered
                // from the cache or by the finally block below.
                @Override
                public void onError(NiuException e, String message) {
                    Log.i(TAG, "getAdsApiData=msg=" + message);
                }
            });

        } catch (Exception e) {
            // If replaying a non-empty cache throws, the caller is told there are no ads.
            if(!TextUtils.isEmpty(cache) && callback != null){
                callback.onNoAds();
            }
        } finally {
            // With an empty cache the caller gets onNoAds here at once, while the request above
            // still refreshes the cache for a later launch.
            if(TextUtils.isEmpty(cache) && callback != null ){
                callback.onNoAds();
            }
        }

    }

    /**
     * Ends in onAdsLoaded with the live entries, or in onAdsUnavailable for a network error, an
     * empty or non-JSON body, a status other than 0 or 200, a missing data array or a malformed
     * entry.
     */
    public static void loadCardAds(double lat, double lng, final AdsCardManagerCallback callback) {
        requestCardAds(lat, lng, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "AdsCardContainer=getCardAdsApiDate=" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        SortedArrayList<CarCardADBean> cardADBeans = null;

                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.optInt("status", -1);
                        // Both 0 and 200 count as success here, whereas handleResponse accepts
                        // only 0.
                        if (status == 0 || status == 200) {
                            // 请求数据成功，解析数据
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if (jsonArray != null) {
                                int length = jsonArray.length();
                                // A single timestamp is taken for the whole list, so every entry
                                // is judged against the same moment.
                                long currentTime = System.currentTimeMillis();
                                cardADBeans = new SortedArrayList<>();
                                try {

                                    for (int i = 0; i < length; i++) {
                                        CarCardADBean cardADBean = new CarCardADBean(jsonArray.getJSONObject(i));
                                        // The window is inclusive at both ends: an ad with
                                        // startTime 1000 and endTime 2000 is kept at 1000 and at
                                        // 2000, while the start-up ad check treats endTime as
                                        // exclusive.
                                        if (currentTime >= cardADBean.getStartTime() && currentTime <= cardADBean.getEndTime()) {
                                            // 广告有效时间区间内
                                            if (cardADBean.isStick()) {
                                                // 置顶广告
                                                cardADBean.setLevel("");
                                            } else {
                                                // 普通广告
                                                cardADBean.setLevel("");
                                            }
                                            // No separate sort step follows; the order is whatever
                                            // insertSorted maintains as entries are added.
                                            cardADBeans.insertSorted(cardADBean);
                                        }
                                    }
                                    // An array with no live entries still yields onAdsLoaded, with
                                    // an empty list.
                                    callback.onAdsLoaded(cardADBeans);
                                } catch (JSONException e) {
                                    // One malformed entry discards the whole list.
                                    callback.onAdsUnavailable();
                                }

                            } else {
                                callback.onAdsUnavailable();
                            }
                        } else {
                            callback.onAdsUnavailable();
                        }
                    } catch (JSONException e) {
                        // A non-JSON body is logged to Crashlytics with a fixed message before the
                        // ads are reported unavailable.
                        Crashlytics.logException(new JSONException("the AdsManager response is not a json"));
                        callback.onAdsUnavailable();
                    }

                } else {
                    callback.onAdsUnavailable();
                }
            }

            @Override
            public void onError(NiuException e, String message) {
                callback.onAdsUnavailable();
            }
        });
    }

    /**
     * Posts lat and lng as form fields exactly as given, so the caller decides how they are
     * formatted.
     */
    public static void requestAds(String lat, String lng, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", lat);
        params.put("lng", lng);
        OkhttpUtil.getInstance().postForm(URLApiConstant.concat("https://app-api.example/", "advertisement/getadvertisement"), params, callback);
    }

    /**
     * 广告卡片
     */
    public static void requestCardAds(double lat, double lng, RequestCallback callback) {
        // Unlike requestAds, this puts the coordinates in as doubles and sends them through the
        // client's getWithNonce helper.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("lat", lat);
        params.put("lng", lng);
        OkhttpUtil.getInstance().getWithNonce(URLApiConstant.concat("https://app-api.example/", "v3/advertisment"), params, callback);
    }

    /**
     * Subclasses supply the two outcomes; the package-private handleResponse calls them for either
     * the cached or the network response.
     */
    public abstract static class AdsManagerCallback {
        /**
         * 有开机广告Bean数据
         *
         * @param adsInfo 广告Bean数据
         */
        public abstract void onAdsReady(@NonNull StartAdvertis adsInfo);

        /**
         * 无广告
         */
        public abstract void onNoAds();

        /**
         * isCache tells whether response came from preferences, and hash is the hashCode of the
         * cached text, or 0 if there was none. For example, with a cached hash of 42, a network
         * reply with that same hash is not written again, while a reply with a different hash
         * overwrites the cache.
         */
        void handleResponse(String response, boolean isCache, int hash) {
            // Locking on AdsManager.class stops the cached and network passes from scanning and
            // deleting ad files at the same time.
            synchronized (AdsManager.class) {
                Log.i(TAG, "fromcache=" + isCache + "=responseInfo=" + response);
                StartAdvertis readyAdsInfo = null;
                boolean hasReady = false;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        LinkedList<StartAdvertis> adsLists = new LinkedList<>();
                        // 缓存处理
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.optInt("status", -1);
                        // The directory is listed once, before this pass starts any download, so
                        // the list holds only images saved earlier.
                        File[] adsFiles = new File(Configure.adsDir).listFiles();

                        // Any status other than 0 wipes both the cached response and every file in
                        // the ads directory; for the cached pass, the finally block then reports
                        // onNoAds.
                        if (status != 0) {
                            // 请求失败，清空缓存广告
                            PreferenceHelper.getInstance().putBytes(CACHE_KEY, "".getBytes(), false);
                            //删除文件
                            for (File file : adsFiles) {
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            return;
                        }

                        // Only a network reply whose text differs from the cached one is written,
                        // so replaying the cache never writes it back.
                        if (!isCache && hash != response.hashCode()) {
                            // 网络请求成功并返回成功，缓存请求数据
                            PreferenceHelper.getInstance().putBytes(CACHE_KEY, response.getBytes(), false);
                        }

                        // 请求数据成功，解析广告数据
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // A missing data array ends processing without touching any files; a
                        // cached pass then gets onNoAds in finally.
                        if (jsonArray != null) {
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                // A malformed entry is skipped and the remaining entries are kept.
                                try {
                                    adsLists.add(new StartAdvertis(jsonArray.getJSONObject(i)));
                                } catch (JSONException exception) {
                                    exception.printStackTrace();
                                }
                            }

                        } else {
                            return;
                        }

                        //在线广告数据解析完成，准备下载
                        List<String> nameList1 = new ArrayList<>();
                        // nameList1 starts as every existing file path, and nameList2 collects the
                        // paths still claimed by a current ad; their difference is deleted below.
                        List<String> nameList2 = new ArrayList<>();
                        for (File file : adsFiles) {
                            nameList1.add(file.getAbsolutePath());
                            Log.d(TAG, "" + file.getAbsolutePath());
                        }
                        Log.d(TAG, "adsFiles.length = " + adsFiles.length);
                        for (StartAdvertis adsItem : adsLists) {
                            long now = System.currentTimeMillis();
                            // This uses the same naming rule as AdsDownloadManger, the decimal
                            // adSrc.hashCode(), so an ad whose adSrc has not changed maps to the
                            // same file.
                            File file = new File(Configure.adsDir + "/" + adsItem.adSrc.hashCode());
                            if (nameList1.contains(file.getAbsolutePath())) {
                                nameList2.add(file.getAbsolutePath());
                            }
                            Log.d(TAG, "adsfile=" + file.getAbsoluteFile());
                            if (file.exists()) {
                                // Only the cached pass checks timing, reports ads and deletes
                                // expired files; the network pass leaves existing files as they
                                // are.
                                if (isCache) {
                                    //如果是读缓存的时候
                                    Log.d(TAG, "now=" + now + "=starTime=" + adsItem.startTime + "=endTime=" + adsItem.endTime);
                                    Log.d(TAG, adsItem.toString());
                                    // Live means startTime <= now < endTime; with startTime 1000
                                    // and endTime 2000, now = 2000 is already expired, and its
                                    // file is deleted below.
                                    if (now >= adsItem.startTime && now < adsItem.endTime) {
                                        Log.d(TAG, "" + adsItem.adSrc.hashCode());
                                        adsItem.cachePath = file.getAbsolutePath();
                                        // Each live ad with a non-empty city gets its own
                                        // onAdsReady call right away. An ad with an empty city is
                                        // only remembered, with the last one winning, and it is
                                        // used in finally only if no city ad was reported.
                                        if (!"".equals(adsItem.city)) {
                                            // 指定城市的广告，直接回调
                                            hasReady = true;
                                            onAdsReady(adsItem);
                                        } else {
                                            // 城市为空的广告，稍后回调
                                            readyAdsInfo = adsItem;
                                        }
                                    } else if (now >= adsItem.endTime) {
                                        file.delete();
                                        Log.d(TAG, "delete==" + adsItem.adSrc.hashCode());
                                    }
                                }
                            } else {
                                // An ad whose image is not on disk starts a download in either
                                // pass and is not reported in this pass.
                                AdsDownloadManger.downloadAdvertis(adsItem);
                            }
                        }
                        // Files that no current ad refers to are removed, including images of ads
                        // the server no longer returns.
                        nameList1.removeAll(nameList2);
                        Log.d(TAG, "" + nameList1.size());
                        for (String path : nameList1) {
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                        }

                    } catch (JSONException e) {
                        Crashlytics.logException(new JSONException("the AdsManager response is not a json"));
                        // On a parse failure the cache is cleared only if no ad had been found
                        // ready.
                        if (!hasReady && readyAdsInfo == null) {
                            // 删除原来无用数据
                            PreferenceHelper.getInstance().putBytes(CACHE_KEY, "".getBytes(), false);
                        }
                    } catch (Exception e) {
                        if (!hasReady && readyAdsInfo == null) {
                            PreferenceHelper.getInstance().putBytes(CACHE_KEY, "".getBytes(), false);
                        }
                    } finally {
                        // Unless a city ad was already reported, the cached pass ends here with
                        // the remembered empty-city ad, or with onNoAds if there is none.
                        if (isCache && !hasReady) {
                            if (readyAdsInfo != null) {
                                onAdsReady(readyAdsInfo);
                            } else {
                                onNoAds();
                            }
                        }
                    }
                } else if (isCache) {
                    // An empty cached response also yields onNoAds, while an empty network reply
                    // is ignored.
                    onNoAds();
                }
            }
        }

    }

    /**
     * Callback pair used by loadCardAds; onAdsLoaded receives the filtered list, which may be
     * empty.
     */
    public interface AdsCardManagerCallback {
        void onAdsUnavailable();

        void onAdsLoaded(@NonNull SortedArrayList<CarCardADBean> cardADBeans);
    }

}
