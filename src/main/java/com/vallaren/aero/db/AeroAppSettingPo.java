/*
 * Holds the app settings for one device sn: a switch isSw, whether riding data is synced
 * automatically together with a sync time value, and whether time is synced automatically. The
 * no-argument constructor fills in defaults, while the full constructor sets every field from the
 * caller. toJson hands the whole object to JsonUtils2, and toString prints only sn and isSw.
 */
package com.vallaren.aero.db;

import com.vallaren.cloud.utils.JsonUtils2;

public class AeroAppSettingPo {
    private Long id;
    private String sn;
    /**
     * Read by both getIsSw and isSw, and written by both setIsSw and setSw, so all four accessors
     * share this one field.
     */
    private boolean isSw;

    private boolean swAutoSyncRidingData;
    private long syncRidingDataTime;//同步骑行数据时间
    private boolean swAutoSyncTime; //自动同步时间

    /**
     * The defaults are automatic riding-data sync off, automatic time sync on and a sync time of
     * 0. id, sn and isSw keep their Java defaults of null, null and false.
     */
    public AeroAppSettingPo(){
        swAutoSyncRidingData = false;
        swAutoSyncTime = true;
        syncRidingDataTime = 0;
    }

    public AeroAppSettingPo(Long id, String sn, boolean isSw, boolean swAutoSyncRidingData,boolean swAutoSyncTime,long syncRidingDataTime) {
        this.id = id;
        this.sn = sn;
        this.isSw = isSw;
        this.swAutoSyncRidingData = swAutoSyncRidingData;
        this.swAutoSyncTime = swAutoSyncTime;
        this.syncRidingDataTime = syncRidingDataTime;

    }

    public Long getId() {
        return this.id;
    }

    public String getSn() {
        return this.sn;
    }

    public boolean getSwAutoSyncRidingData() {
        return swAutoSyncRidingData;
    }

    public void setSwAutoSyncTime(boolean swAutoSyncTime) {
        this.swAutoSyncTime = swAutoSyncTime;
    }

    public boolean getSwAutoSyncTime() {
        return swAutoSyncTime;
    }

    public void setSwAutoSyncRidingData(boolean swAutoSyncRidingData) {
        this.swAutoSyncRidingData = swAutoSyncRidingData;
    }

    public long getSyncRidingDataTime() {
        return syncRidingDataTime;
    }

    public void setSyncRidingDataTime(long syncRidingDataTime) {
        this.syncRidingDataTime = syncRidingDataTime;
    }

    public boolean getIsSw() {
        return this.isSw;
    }

    public boolean isSw() {
        return this.isSw;
    }

    public boolean isSwAutoSyncRidingData() {
        return this.swAutoSyncRidingData;
    }

    public boolean isSwAutoSyncTime(){
        return this.swAutoSyncTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSw(boolean sw) {
        isSw = sw;
    }

    public void setIsSw(boolean isSw) {
        this.isSw = isSw;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Delegates entirely to JsonUtils2 with this object, so the output is whatever that utility
     * produces for it.
     */
    public String toJson()
    {
        return JsonUtils2.toJson(this);
    }

    @Override
    public String toString() {
        // Only sn and isSw appear here; id and the three sync fields are left out.
        return "sn=" + sn + " ,isSw=" + isSw;
    }
}
