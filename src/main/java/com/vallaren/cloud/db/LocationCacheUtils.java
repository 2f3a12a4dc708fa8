/*
 * Caches reverse-geocoded names and addresses in a local table keyed by latitude, longitude and
 * the app's saved language. Reads use DbManager's readable session and writes use the writable
 * one. `saveLocation` replaces any row with the same key, so a lookup normally sees one match at
 * most. `clearExpired` removes rows whose update time is older than fifteen days. The coordinate
 * pair 0,0 counts as no position: reads return empty or null and writes do nothing.
 */
package com.vallaren.cloud.db;

import android.content.Context;

import androidx.annotation.Nullable;

import app.common.LanguageManager;

import com.vallaren.cloud.db.greendao.DaoSession;
import com.vallaren.cloud.db.greendao.LocationCacheVoDao;
import com.vallaren.cloud.db.vo.LocationCacheVo;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * 定位解析本地缓存辅助类
 *
 */
public final class LocationCacheUtils {

    /*** 15天过期 */
    private static final long EXPIRE_AT_MILLIS = 15L * 24 * 60 * 60 * 1000; // 15天

    /**
     * 清理过期缓存
     */
    public static void clearExpired(Context context) {
        DaoSession writeSession = DbManager.getWritableSession(context);
        LocationCacheVoDao locationCacheDao = writeSession.getLocationCacheVoDao();

        // Deletes rows with UpdateTime earlier than now minus 1,296,000,000 ms (15 × 24 × 60 × 60
        // × 1000). The delete runs in SQL and does not detach entities already cached by the
        // session.
        locationCacheDao.queryBuilder().where(LocationCacheVoDao.Properties.UpdateTime.lt(System.currentTimeMillis() - EXPIRE_AT_MILLIS))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 获取缓存的位置信息
     */
    public static String getCachedAddress(Context context, double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return "";
        }
        String savedLanguage = LanguageManager.getSavedLanguageOrDefault();
        DaoSession workSession = DbManager.getReadableSession(context);
        LocationCacheVoDao locationCacheVoDao = workSession.getLocationCacheVoDao();

        // Coordinates are matched as the text produced by `String.valueOf`, so a lookup must pass
        // exactly the double that was saved; 31.23 and 31.230001 are different keys.
        List<LocationCacheVo> list = locationCacheVoDao.queryBuilder()
                .where(LocationCacheVoDao.Properties.Lat.eq(String.valueOf(lat)),
                        LocationCacheVoDao.Properties.Lng.eq(String.valueOf(lng)),
                        LocationCacheVoDao.Properties.Language.eq(savedLanguage)
                )
                .build().list();
        // Only the first matching row is used. No match gives an empty string, the same result as
        // the 0,0 case.
        if (list.size() > 0) {
            return list.get(0).getAddress();
        }

        return "";
    }

    /**
     * 获取缓存的位置信息
     */
    @Nullable
    public static LocationCacheVo getCachedLocation(Context context, double lat, double lng) {
        if (lat == 0 && lng == 0) {
            //lat,lng 无效
            return null;
        }
        String savedLanguage = LanguageManager.getSavedLanguageOrDefault();
        DaoSession workSession = DbManager.getReadableSession(context);
        LocationCacheVoDao locationCacheVoDao = workSession.getLocationCacheVoDao();

        List<LocationCacheVo> list = locationCacheVoDao.queryBuilder()
                .where(LocationCacheVoDao.Properties.Lat.eq(String.valueOf(lat)),
                        LocationCacheVoDao.Properties.Lng.eq(String.valueOf(lng)),
                        LocationCacheVoDao.Properties.Language.eq(savedLanguage)
                )
                .build().list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 保存位置地址信息到缓存里
     */
    public static void saveLocation(Context context, double lat, double lng, String name, String address) {
        if (lat == 0 && lng == 0) {
            //lat,lng 无效
            return;
        }
        // Null or empty addresses are not cached, so rows written here always hold a non-empty
        // address.
        if (address == null || address.length() == 0) {
            return;
        }
        String savedLanguage = LanguageManager.getSavedLanguageOrDefault();
        DaoSession workSession = DbManager.getWritableSession(context);
        // Rows with the same latitude, longitude and language text are deleted before the insert,
        // which keeps one row per key and refreshes its update time.
        AbstractDao<LocationCacheVo, ?> dao = workSession.getLocationCacheVoDao();

        //先删除已存在
        dao.queryBuilder()
                .where(LocationCacheVoDao.Properties.Lat.eq(String.valueOf(lat)),
                        LocationCacheVoDao.Properties.Lng.eq(String.valueOf(lng)),
                        LocationCacheVoDao.Properties.Language.eq(savedLanguage)
                )
                .buildDelete().executeDeleteWithoutDetachingEntities();

        LocationCacheVo vo = new LocationCacheVo();
        vo.setLat(String.valueOf(lat));
        vo.setLng(String.valueOf(lng));
        vo.setAddress(address);
        vo.setLanguage(savedLanguage);
        // A null name is stored as an empty string.
        vo.setName(name != null ? name : "");
        vo.setUpdateTime(System.currentTimeMillis());

        dao.insert(vo);
    }


    /**
     * 保存位置地址信息到缓存里
     */
    public static void saveLocationWithoutName(Context context, double lat, double lng, String address) {
        if (lat == 0 && lng == 0) {
            //lat,lng 无效
            return;
        }
        // Passes an empty name; `saveLocation` repeats the 0,0 check.
        saveLocation(context, lat, lng, "", address);
    }
}
