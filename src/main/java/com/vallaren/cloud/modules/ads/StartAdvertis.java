/*
 * Holds one start-up ad parsed from an entry of the server's data array. AdsManager compares
 * startTime and endTime with System.currentTimeMillis() and sets cachePath once the image file is
 * found on disk.
 */
package com.vallaren.cloud.modules.ads;

import org.json.JSONObject;

public class StartAdvertis {
    public String adNo;             //广告ID
    public String adSrc;            //广告链接
    public String adHref;           //跳转地址
    public String city;             //显示城市
    public long startTime;          //开始时间
    public long endTime;            //结束时间
    public int duration;            //显示时长
    public boolean openLink;        //是否打开链接
    public String cachePath;        //缓存路径

    public StartAdvertis() {

    }

    /**
     * Missing string keys become empty, missing times become 0, duration defaults to 3 and
     * openLink to false. cachePath is never read from JSON. A null object leaves every field at
     * its Java default.
     */
    public StartAdvertis(JSONObject jsonObject) {
        if (jsonObject != null) {
            adNo = jsonObject.optString("adNo");
            adSrc = jsonObject.optString("adSrc", "");
            adHref = jsonObject.optString("adHref");
            startTime = jsonObject.optLong("startTime");
            endTime = jsonObject.optLong("endTime");
            city = jsonObject.optString("city");
            duration = jsonObject.optInt("duration", 3);
            openLink = jsonObject.optBoolean("openLink", false);
        }
    }

    @Override
    public String toString() {
        return "StartAdvertis{" +
                "adNo='" + adNo + '\'' +
                ", adSrc='" + adSrc + '\'' +
                ", adHref='" + adHref + '\'' +
                ", city='" + city + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", duration=" + duration +
                ", openLink=" + openLink +
                ", adsCachepath='" + cachePath + '\'' +
                '}';
    }
}
