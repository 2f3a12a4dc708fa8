/*
 * Holds three permission flags read from JSON, with remote_start bound by its @JSONField name,
 * plus three show flags that callers set. The show flags start false and are transient, so Java
 * serialization leaves them out and a deserialized copy has them false again. Nothing here links
 * them to the parsed flags.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class CarPermissionBean implements Serializable {
    private boolean dailyStats;
    @JSONField(name = "remote_start")
    private boolean remoteStart;
    private boolean track;
    
    public transient boolean showRemoteStart = false;
    public transient boolean showDailyStats = false;
    public transient boolean showTrack = false;

    public boolean isDailyStats() {
        return dailyStats;
    }

    public void setDailyStats(boolean dailyStats) {
        this.dailyStats = dailyStats;
    }

    public boolean isRemoteStart() {
        return remoteStart;
    }

    public void setRemoteStart(boolean remoteStart) {
        this.remoteStart = remoteStart;
    }

    public boolean isTrack() {
        return track;
    }

    public void setTrack(boolean track) {
        this.track = track;
    }

    /**
     * Prints only the three parsed flags, not the transient show flags.
     */
    @Override
    public String toString() {
        return "CarPermissionBean{" +
                "dailyStat=" + dailyStats +
                ", track='" + track +
                ", remoteStart=" + remoteStart +
                '}';
    }
}
