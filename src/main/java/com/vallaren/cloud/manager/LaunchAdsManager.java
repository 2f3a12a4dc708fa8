/*
 * Picks, caches and prefetches launch-screen ads, and fetches card ads. requestLaunchAds first
 * hands its callback an ad chosen from a JSON file in local storage, then asks the server for the
 * current list. Ads inside their date window replace the cache on a background thread; an empty or
 * fully expired answer deletes the file, so fresh ads appear only from the next call. Choosing a
 * cached ad stamps its show time and rotates it to the tail, which spreads ads across launches and
 * allows each one showing per calendar day.
 */
package com.vallaren.cloud.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.bean.CardAdsBean;
import com.vallaren.cloud.common.Consumer;
import com.vallaren.cloud.launch.LaunchAdsBean;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.parser.ListParser2;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.utils.ActivityStack;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.FileUtils;
import com.vallaren.utils.ThreadUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import log.Logger2;

public class LaunchAdsManager {
    private static final String TAG = "d";

    /**
     * Fetches one ad image into the local path that getScaledAdUrl gives, unless a file is already
     * there; null ads or ads without a source do nothing.
     */
    private static void downloadAdsImage(LaunchAdsBean launchAds) {
        if (launchAds == null || TextUtils.isEmpty(launchAds.adSrc)) {
            return;
        }
        String cacheImagePath = getScaledAdUrl(launchAds.adSrc);
        // The existence check runs before any request, so an image is fetched once per cache path
        // and later calls return right away.
        if (BitmapUtils.isFileExists(cacheImagePath)) {
            Logger2.debug(TAG, "downloadAdsImg 已经下载");
            return;
        }
        Logger2.debug(TAG, "do downloadAdsImg");
        DisplayMetrics displayMetrics = ActivityStack.INSTANCE.getCurrentContext().getResources().getDisplayMetrics();
        // The requested image is 1.1 times the display size; for example a 1080 by 2340 display
        // asks for 1188 by 2574, and the int casts drop the fraction.
        String url = ImageUtils.buildCroppedImageUrl(launchAds.adSrc, 80, (int) (displayMetrics.widthPixels * 1.1), (int) (displayMetrics.heightPixels * 1.1), true);
        ImageManager.DownloadBuilder builder = new ImageManager.DownloadBuilder().setUrl(url).setSavePath(cacheImagePath).setCallback(new ImageManager.DownloadCallback() {
            @Override
            public void onSuccess(String filePath, String url) {
                Logger2.debug(TAG, "download ads success: " + url);
            }

            @Override
            public void onError() {
                Logger2.error(TAG, "download fail");
            }
        });
        ImageManager.downloadWithoutHeaders(ActivityStack.INSTANCE.getCurrentContext(), builder);
    }

    private static void downloadAllAds(LinkedList<LaunchAdsBean> newAds) {
        for (LaunchAdsBean launchAdsBean : newAds) {
            downloadAdsImage(launchAdsBean);
        }
    }

    /**
     * Returns the ad to show now, or a blank LaunchAdsBean when the file is missing, empty or has
     * no showable ad, so callers never receive null.
     */
    @NonNull
    private static LaunchAdsBean getCachedLaunchAd() {
        Logger2.debug(TAG, "getCachedLaunchAds");
        LaunchAdsBean launchAds = null;
        File file = getCacheFile();
        if (file.exists()) {
            String adsDataStr = FileUtils.readFile(file);
            if (Logger2.isDebugEnabled()) {
                Logger2.verbose(TAG, "getCachedLaunchAds adsDataStr = " + adsDataStr);
            }
            if (!TextUtils.isEmpty(adsDataStr)) {
                List<LaunchAdsBean> adsList = parseCachedAds(adsDataStr);
                if (adsList != null && adsList.size() > 0) {
                    launchAds = adsList.get(0);
                    // The stamp goes onto the same object that sits at the head of adsList, so the
                    // rotated list saved below records that this ad was shown today.
                    launchAds.lashShowTime = System.currentTimeMillis();
                    // Rotation and rewriting of the file run off the calling thread; the chosen ad
                    // is returned without waiting for them.
                    ThreadUtils.execute(() -> rotateAds(adsList));
                }
            }
        }
        Logger2.debug(TAG, "getCachedLaunchAds: launchAds not null = " + (launchAds != null));
        if (launchAds != null) {
            // The image download is retried whenever a cached ad is chosen, in case the earlier
            // download failed.
            downloadAdsImage(launchAds);
        } else {
            launchAds = new LaunchAdsBean();
        }
        return launchAds;
    }

    /**
     * Returns the cached list reordered so that the ad to show is at the head, or null when no ad
     * qualifies.
     */
    @Nullable
    private static List<LaunchAdsBean> parseCachedAds(String adsDataStr) {
        List<LaunchAdsBean> adsList = JsonUtils2.parseList(adsDataStr, LaunchAdsBean.class);
        if (adsList == null) {
            return null;
        }
        // A single ad is shown only if it has never been shown or was last shown on an earlier
        // day, and its date window is not checked.
        if (adsList.size() == 1) {
            LaunchAdsBean launchAdsBean = adsList.get(0);
            if (launchAdsBean == null) {
                return null;
            }
            long lashShowTime = launchAdsBean.lashShowTime;
            if (lashShowTime == 0 || !DateUtils.isSameDay(lashShowTime, System.currentTimeMillis())) {
                return adsList;
            } else {
                return null;
            }
        }

        // Each pass moves a rejected head to the tail, so the size stays fixed and the loop looks
        // at every ad once; with [A shown today, B unshown and in its window], A moves behind B
        // and [B, A] is returned.
        LinkedList<LaunchAdsBean> adsQueue = new LinkedList<>(adsList);
        long currentTimeMillis = System.currentTimeMillis();
        for (int i = 0; i < adsQueue.size(); i++) {
            LaunchAdsBean launchAdsBean = adsQueue.peek();
            if (launchAdsBean == null) {
                continue;
            }
            long lashShowTime = launchAdsBean.getLashShowTime();
            if (lashShowTime == 0 || !DateUtils.isSameDay(lashShowTime, System.currentTimeMillis())) {
                // Start and end times are inclusive, in epoch milliseconds like currentTimeMillis.
                if (currentTimeMillis >= launchAdsBean.startTime && currentTimeMillis <= launchAdsBean.endTime) {
                    return adsQueue;
                } else {
                    adsQueue.add(adsQueue.poll());
                }
            } else {
                adsQueue.add(adsQueue.poll());
            }
        }
        return null;
    }

    /**
     * Card ads bypass the file cache: the parsed list goes straight to callBack, with the
     * coordinates sent as numbers.
     */
    public static void requestCardAds(double lat, double lng, RequestCallback<List<CardAdsBean>> callBack) {
        HttpManager instance = HttpManager.getInstance();
        String buildUrl = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/advertisement/get_advertisement_cards");
        HashMap<String, Object> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lng", lng);
        instance.getNoCacheResult(buildUrl, params, new ListParser2<>(CardAdsBean.class), callBack);
    }

    /**
     * The callback is called once, synchronously, with the cached choice; the server answer only
     * updates the file and is never passed to it.
     */
    public static void requestLaunchAds(String lat, String lng, Consumer<LaunchAdsBean> callback) {
        callback.accept(getCachedLaunchAd());
        HttpManager instance = HttpManager.getInstance();
        String buildUrl = UrlApiConstant.buildUrl(UrlApiConstant.currentAppApiBaseUrl, "v5/advertisement/get_advertisements");
        HashMap<String, Object> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lng", lng);
        instance.getNoCacheResult(buildUrl, params, new ListParser2<>(LaunchAdsBean.class), new RequestCallback<List<LaunchAdsBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<List<LaunchAdsBean>> result) {
                Logger2.verbose(TAG, "getLaunchAds onSuccess");
                List<LaunchAdsBean> newAds = result.getData();
                if (newAds != null && newAds.size() > 0) {
                    long currentTime = System.currentTimeMillis();
                    LinkedList<LaunchAdsBean> validAds = new LinkedList<>();
                    for (LaunchAdsBean launchAdsBean : newAds) {
                        //校验是否在有效期
                        if (launchAdsBean.startTime > 0 && currentTime >= launchAdsBean.startTime && currentTime <= launchAdsBean.endTime) {
                            validAds.add(launchAdsBean);
                        }
                    }
                    if (validAds.size() > 0) {
                        // Returning here skips the deletion below, which runs only when nothing
                        // valid came back.
                        ThreadUtils.execute(() -> cacheLaunchAds(validAds));
                        return;
                    }
                }
                File file = getCacheFile();
                if (file.exists()) {
                    file.delete();
                }
            }

            // Image downloads are started before the file is written; any exception while merging
            // or writing is logged and the old file stays.
            private void cacheLaunchAds(LinkedList list) {
                prepareAds(list);
                try {
                    Logger2.info(TAG, "getLaunchAds, cache ads");
                    refreshCachedAds(list);
                    Logger2.info(TAG, "getLaunchAds, cache ads success");
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error(TAG, "getLaunchAds, cache ads fail: " + e.getMessage());
                }
            }

            // A failed request leaves the cache untouched, so the previous ads keep rotating.
            @Override
            public void onFailure(@NonNull String error, int code) {
                Logger2.error(TAG, "getLaunchAds fail: msg = " + error);
            }
        });

    }

    /**
     * Returns the same local cache path that downloadAdsImage writes to, not a remote URL.
     */
    public static String buildImageUrl(String adSrc) {
        return getScaledAdUrl(adSrc);
    }

    /**
     * The path depends on the ad source plus the current screen width and height, and needs a
     * current context from ActivityStack.
     */
    public static String getScaledAdUrl(String adSrc) {
        Context context = ActivityStack.INSTANCE.getCurrentContext();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = getScreenHeight(context);
        return ImageManager.getCacheImagePath(adSrc, width, height);
    }


    /**
     * Moving the head to the tail means the next read starts from the following ad; the list is
     * saved even when it holds one ad so its new show time persists.
     */
    private static void rotateAds(List adsList) {
        if (adsList.size() > 1) {
            adsList.add(adsList.remove(0));
        }
        saveAdsCache(adsList);
    }

    /**
     * Merges the server list into the cache while keeping show history.
     */
    private static void refreshCachedAds(LinkedList<LaunchAdsBean> newAds) {
        Logger2.debug(TAG, "refreshCachedNativeLaunchAd");
        File file = getCacheFile();
        List<LaunchAdsBean> cachedAds = null;
        if (file.exists()) {
            String adsStr = FileUtils.readFile(file);
            cachedAds = JsonUtils2.parseList(adsStr, LaunchAdsBean.class);
        }
        if (cachedAds != null && cachedAds.size() > 0) {
            boolean same = false;
            // Same size and the same adNo in the same order leaves the file as it is, keeping the
            // existing order and show times.
            if (cachedAds.size() == newAds.size()) {
                same = true;
                int size = cachedAds.size();
                for (int i = 0; i < size; i++) {
                    if (!newAds.get(i).adNo.equals((cachedAds.get(i)).adNo)) {
                        same = false;
                        break;
                    }
                }
            }
            if (same) {
                Logger2.debug(TAG, "refreshCachedNativeLaunchAd same");
                return;
            }
            // Show times are matched by adNo; ads new to the cache keep time 0.
            for (LaunchAdsBean cachedAd : cachedAds) {
                for (LaunchAdsBean launchAdsBean : newAds) {
                    if (launchAdsBean.getAdNo().equals(cachedAd.getAdNo())) {
                        launchAdsBean.setLashShowTime(cachedAd.lashShowTime);
                    }
                }
            }
            // Ascending show time puts never-shown ads first and recently shown ones last;
            // Collections.sort is stable, so ties keep server order.
            Collections.sort(newAds, (o1, o2) -> Long.compare(o1.lashShowTime, o2.lashShowTime));
        }
        saveAdsCache(newAds);
    }

    /**
     * Only the JSON list is deleted; downloaded images stay on disk.
     */
    public static void clearCachedAds() {
        File file = getCacheFile();
        if (file.exists()) {
            file.delete();
        }
    }

    static void prepareAds(LinkedList list) {
        downloadAllAds(list);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }

    /**
     * Overwrites the whole file with the list as JSON.
     */
    private static void saveAdsCache(List<LaunchAdsBean> newAds) {
        File file = getCacheFile();
        String adsStr = JsonUtils2.toJson(newAds);
        FileUtils.writeFile(file, adsStr);
    }

    /**
     * Every read, write and delete in this class goes through this one file name.
     */
    private static File getCacheFile() {
        return ImageUtils.getFileInStorageDir("LaunchAds1.json");
    }
}
