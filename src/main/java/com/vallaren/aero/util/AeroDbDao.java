/*
 * Static greenDAO helpers for ride tracks, sub-rides, track-file records and per-device settings,
 * most of them filtered by the Sn column. Writes go through DbManager's writable session and reads
 * through its readable session; the session is fetched on each call, so the helpers keep no state
 * of their own. Settings live in two tables, the app's own settings and those sent to the vehicle,
 * and clearData removes both for one Sn. Each call runs synchronously on the caller's thread.
 */
package com.vallaren.aero.util;

import android.content.Context;

import androidx.annotation.Nullable;

import log.Logger2;

import com.vallaren.aero.db.AeroAppSettingPo;
import com.vallaren.aero.db.AeroBikeRideTrackPo;
import com.vallaren.aero.db.AeroSettingsInfoPo;
import com.vallaren.aero.db.AeroSubRidePo;
import com.vallaren.aero.db.SwRideTrackFilePo;
import com.vallaren.cloud.db.DbManager;
import com.vallaren.cloud.db.greendao.AeroAppSettingPoDao;
import com.vallaren.cloud.db.greendao.AeroBikeRideTrackPoDao;
import com.vallaren.cloud.db.greendao.AeroSettingsInfoPoDao;
import com.vallaren.cloud.db.greendao.AeroSubRidePoDao;
import com.vallaren.cloud.db.greendao.DaoSession;
import com.vallaren.cloud.db.greendao.SwRideTrackFilePoDao;

import java.io.File;
import java.util.List;

/**
 * 运动追踪 DB 保存、读取、删除 接口
 */
public class AeroDbDao {

    private static final String tag = "AeroDbDao";

    /**
     * The row is deleted before the track and point files. Null or empty paths are skipped, and
     * the result of File.delete is ignored, so a file that cannot be removed stays on disk with no
     * row pointing to it.
     */
    public static void deleteBikeRideTrack(Context context, AeroBikeRideTrackPo bikeRideTrack) {
        DaoSession ds = DbManager.getWritableSession(context);
        AeroBikeRideTrackPoDao dao = ds.getAeroBikeRideTrackPoDao();
        dao.delete(bikeRideTrack);
        // 清除相关的文件 ,路线文件、数据文件
        String valueFilePath = bikeRideTrack.getTrackFilePath();
        if( valueFilePath != null && valueFilePath.length() > 0 ){
            File file = new File(valueFilePath);
            if( file.exists() ){
                file.delete();
            }
        }
        String pointFilePath = bikeRideTrack.getPointFilePath();
        if( pointFilePath != null && pointFilePath.length() > 0 ){
            File file = new File(pointFilePath);
            if( file.exists() ){
                file.delete();
            }
        }

    }

    public static void deleteSwRideTrackFile(Context context, SwRideTrackFilePo po) {
        DbManager.getWritableSession(context).getSwRideTrackFilePoDao().delete(po);
    }

    /**
     * A bulk SQL delete. Entities for these rows that are already loaded may remain in the
     * session's identity scope.
     */
    public static void deleteSwRideTrackFilesBySn(Context context, String sn) {
        DbManager.getWritableSession(context).getSwRideTrackFilePoDao().queryBuilder()
                .where(SwRideTrackFilePoDao.Properties.Sn.eq(sn))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAppSettingsBySn(Context context, String sn){
        DbManager.getWritableSession(context).getAeroAppSettingPoDao().queryBuilder()
                .where(AeroAppSettingPoDao.Properties.Sn.eq(sn))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteSettingsInfoBySn(Context context, String sn){
        DbManager.getWritableSession(context).getAeroSettingsInfoPoDao().queryBuilder()
                .where(AeroSettingsInfoPoDao.Properties.Sn.eq(sn))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes the stored settings of the device: the app's own settings and those sent to it.
     */
    public static void clearData(Context context, String sn) {
        deleteAppSettingsBySn(context, sn);
        deleteSettingsInfoBySn(context, sn);
    }

    /**
     * 得到 App 自身设置项
     */
    @Nullable
    public static AeroAppSettingPo getAppSettingBySn(Context context, String sn) {
        DaoSession ds = DbManager.getReadableSession(context);
        List<AeroAppSettingPo> settings = ds.getAeroAppSettingPoDao().queryBuilder()
                .where(AeroAppSettingPoDao.Properties.Sn.eq(sn))
                .list();
        // If several rows share the Sn, only the first one returned by the query is used, and no
        // ordering is requested.
        return settings.size() > 0 ? settings.get(0) : null;
    }

    /**
     * 得到 App 传递到车上设置项
     */
    public static AeroSettingsInfoPo getSettingsInfoBySn(Context context, String sn) {
        DaoSession ds = DbManager.getReadableSession(context);
        List<AeroSettingsInfoPo> settings = ds.getAeroSettingsInfoPoDao().queryBuilder()
                .where(AeroSettingsInfoPoDao.Properties.Sn.eq(sn))
                .list();
        return settings != null && settings.size() > 0 ? settings.get(0) : null;
    }

    /**
     * 得到最后一次骑车记录
     */
    public static AeroBikeRideTrackPo getLatestBikeRideTrackBySn(Context context, String sn) {
        // Sorted by ascending Id and the last element taken, so "latest" means the highest id,
        // i.e. the most recently inserted row, not the latest ride time.
        DaoSession ds = DbManager.getReadableSession(context);
        List<AeroBikeRideTrackPo> latestTrackList = ds.getAeroBikeRideTrackPoDao().queryBuilder()
                .where(AeroBikeRideTrackPoDao.Properties.Sn.eq(sn))
                .orderAsc(AeroBikeRideTrackPoDao.Properties.Id)
                .list();
        if (latestTrackList == null || latestTrackList.size() == 0) {
            return null;
        } else {
            return latestTrackList.get(latestTrackList.size() - 1);
        }
    }

    public static void saveAppSetting(Context context, AeroAppSettingPo appSetting) {
        DaoSession ds = DbManager.getWritableSession(context);
        AeroAppSettingPoDao dao = ds.getAeroAppSettingPoDao();
        // Replaces any row with the same primary key, otherwise inserts a new one.
        dao.insertOrReplace(appSetting);
    }

    /**
     * 如果 bikeRideTrack 的 id 不存在，则插入新的纪录，并更新 id
     *
     * @return 记录的 id
     */
    public static long saveBikeRideTrack(Context context, AeroBikeRideTrackPo bikeRideTrack) {
        DaoSession ds = DbManager.getWritableSession(context);
        AeroBikeRideTrackPoDao dao = ds.getAeroBikeRideTrackPoDao();
        // A null id means the record was never saved. After an insert, the new id is written back
        // so that the next call takes the update path; for example, the first save returns 5 and
        // sets id 5, and a second save updates row 5.
        if (bikeRideTrack.getId() == null) {
            long id = dao.insert(bikeRideTrack);
            // The id is copied only when it is not -1, but the value is returned either way.
            if (id != -1) {
                bikeRideTrack.setId(id);
            }
            return id;
        } else {
            dao.update(bikeRideTrack);
            return bikeRideTrack.getId();
        }
    }

    /**
     * 如果 subRidePo 的 id 不存在，则插入新的纪录，并更新 id
     */
    public static void saveSubRide(Context context, AeroSubRidePo subRidePo) {
        DaoSession ds = DbManager.getWritableSession(context);
        AeroSubRidePoDao dao = ds.getAeroSubRidePoDao();
        // Follows the same insert-or-update rule as saveBikeRideTrack but does not return the id.
        if (subRidePo.getId() != null) {
            dao.update(subRidePo);
        } else {
            long id = dao.insert(subRidePo);
            if (id != -1) {
                subRidePo.setId(id);
            }
        }
    }

    private static void saveSubRides(Context context, List<AeroSubRidePo> subRidePoList) {
        DaoSession ds = DbManager.getWritableSession(context);
        AeroSubRidePoDao dao = ds.getAeroSubRidePoDao();
        // Inserts or replaces every sub-ride in a single transaction.
        dao.insertOrReplaceInTx(subRidePoList);
    }

    public static void saveSwRideTrackFile(Context context, SwRideTrackFilePo swRideTrackFilePo) {
        DbManager.getWritableSession(context).getSwRideTrackFilePoDao().insertOrReplace(swRideTrackFilePo);
    }

    public static List<AeroBikeRideTrackPo> getAllBikeRideTracks(Context context) {
        DaoSession ds = DbManager.getReadableSession(context);
        // Returns the tracks of all devices, in no requested order.
        return ds.getAeroBikeRideTrackPoDao().queryBuilder().list();
    }

    /**
     * 得到车的骑行路线
     */
    public static List<AeroBikeRideTrackPo> getBikeRideTracksBySn(Context context, String sn) {
        DaoSession ds = DbManager.getReadableSession(context);
        return ds.getAeroBikeRideTrackPoDao().queryBuilder()
                .where(AeroBikeRideTrackPoDao.Properties.Sn.eq(sn))
                .list();
    }

    /**
     * 得到骑行路线中的子段数据
     */
    public static List<AeroSubRidePo> getSubRidesByTrackId(Context context, String refSwTrackId) {
        DaoSession ds = DbManager.getReadableSession(context);
        return ds.getAeroSubRidePoDao().queryBuilder()
                .where(AeroSubRidePoDao.Properties.RefTrackId.eq(refSwTrackId))
                .list();
    }

    public static List<SwRideTrackFilePo> getAllSwRideTrackFiles(Context context) {
        return DbManager.getReadableSession(context).getSwRideTrackFilePoDao().queryBuilder().list();
    }

    public static List<SwRideTrackFilePo> getSwRideTrackFilesBySn(Context context, String sn) {
        return DbManager.getReadableSession(context).getSwRideTrackFilePoDao().queryBuilder()
                .where(SwRideTrackFilePoDao.Properties.Sn.eq(sn))
                .list();
    }

    public static void saveSettingsInfo(Context context, AeroSettingsInfoPo aeroSettingsPo){
        // The only save here that catches exceptions: a failure is logged and swallowed, so the
        // caller cannot tell whether the row was written.
        try {
            DbManager.getWritableSession(context).getAeroSettingsInfoPoDao().insertOrReplace(aeroSettingsPo);
        } catch (Exception e) {
            Logger2.logException(tag, e);
        }
    }


    /** 更新上次同步承载数据时间值 */
    public static void updateSyncRidingDataTime(Context mContext, String sn){
        // 更新同步承载数据时间值
        AeroAppSettingPo appInfo = getAppSettingBySn(mContext, sn);
        // Creates a new record for an Sn with no settings yet, so the timestamp is always stored.
        if( appInfo == null ){
            appInfo = new AeroAppSettingPo();
            appInfo.setSn(sn);
        }
        // Wall-clock time in milliseconds since the epoch.
        long syncRidingDataTime = System.currentTimeMillis();
        appInfo.setSyncRidingDataTime(syncRidingDataTime);
        saveAppSetting(mContext, appInfo);
    }
}
