/*
 * Process-wide in-memory state: one cached settings record, an upgrading flag and a bit set of
 * feature flags. Each is held in an atomic, so single reads and writes are consistent across
 * threads. The settings cache holds only one Sn at a time and is replaced when a different Sn is
 * requested. Feature flags start at FLAG_2 and resetFeatureFlags restores that value.
 */
package com.vallaren.aero.util;

import android.content.Context;

import com.vallaren.aero.db.AeroSettingsInfoPo;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 临时状态缓存
 *
 */
public final class AeroSettingsCache {

    public static final int FLAG_1 = 0x0001;
    public static final int FLAG_2 = 0x0002;
    public static final int FLAG_4 = 0x0004;
    /**
     * Starts at FLAG_2 (0x0002), the same value resetFeatureFlags restores.
     */
    private static final AtomicInteger featureFlags =new AtomicInteger( FLAG_2 );

    private static final AtomicBoolean upgrading = new AtomicBoolean(false);

    private static final AtomicReference<AeroSettingsInfoPo> cachedSettingsInfo = new AtomicReference<>();

    /** 得到内存缓存中的 {@link AeroSettingsInfoPo}；缓存不匹配时从数据库读取 */
    public static AeroSettingsInfoPo getCachedSettingsInfo(Context context, String sn){
        AeroSettingsInfoPo curSettingsInfo = cachedSettingsInfo.get();
        // A miss occurs when the cache is empty or holds another Sn. If the database has no row,
        // the old entry stays cached and null is returned.
        if (curSettingsInfo == null || !sn.equals(curSettingsInfo.getSn())) {
            curSettingsInfo = AeroDbDao.getSettingsInfoBySn(context, sn);
            if (curSettingsInfo != null) {
                cachedSettingsInfo.set(curSettingsInfo);
            }
        }
        return curSettingsInfo;
    }

    /** 得到内存缓存中的 {@link AeroSettingsInfoPo}；如果为空，则构造一个 {@link AeroSettingsInfoPo} */
    public static AeroSettingsInfoPo getOrCreateSettingsInfo(Context context, String sn){
        AeroSettingsInfoPo curSettingsInfo = getCachedSettingsInfo(context, sn);
        if( curSettingsInfo == null ){
            // The new object is cached but not written to the database; it is persisted only if
            // the caller saves it, for example with AeroDbDao.saveSettingsInfo.
            curSettingsInfo = new AeroSettingsInfoPo();
            cachedSettingsInfo.set(curSettingsInfo);
            curSettingsInfo.setSn(sn);
        }
        return curSettingsInfo;
    }


    //设置标志位
    public static void setFeatureFlag(int flag,boolean enabled){
        int v, n;
        do {
        v=featureFlags.get();
        // Parsed as ((flag & v) == flag) == enabled. Example: v = 0x0002 and enabling FLAG_1 gives
        // 0 != 1, so the method continues and sets n = 0x0003. Disabling a multi-bit flag whose
        // bits are only partly set returns here unchanged.
        if( (flag & v) == flag ==enabled  ){
            return;
        }
        // Clearing uses XOR, which is correct only because the check above guarantees all bits of
        // flag are set. The compare-and-set retries when another caller changed the value in between.
        n= enabled ? flag | v : v ^ flag;
        } while (!featureFlags.compareAndSet(v, n));
    }

    public static boolean isUpgrading() {
        return upgrading.get();
    }

    public static boolean hasFeatureFlag(int flag) {
        int v=featureFlags.get();
        // True only when every bit of flag is set; for example, flag 0x0003 with v 0x0002 gives
        // false.
        return (flag & v) == flag;
    }

    //重置标志位
    public static void resetFeatureFlags(){
        featureFlags.set(FLAG_2);
    }

    /**
     * Accepts null, which empties the cache so that the next getCachedSettingsInfo reads from the
     * database.
     */
    public static void setCachedSettingsInfo(AeroSettingsInfoPo aeroSettingsInfo) {
        AeroSettingsCache.cachedSettingsInfo.set(aeroSettingsInfo);
    }

    public static void setUpgrading(boolean upgrading) {
        AeroSettingsCache.upgrading.set(upgrading);
    }
}
