/*
 * Data holder for one launch-screen ad: image and link URLs, start and end times, display
 * duration, last-shown time and whether its link may open. Equality and hash depend on adNo alone,
 * so two beans with the same id match in sets and maps whatever their other fields hold.
 */
package com.vallaren.cloud.launch;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class LaunchAdsBean {

    /**
     * 广告id
     */
    public String adNo = "";
    /**
     * 广告跳转URL
     */
    public String adHref;
    /**
     * 广告图片URL
     */
    public String adSrc;
    /**
     * 广告开始时间
     */
    public long startTime;
    /**
     * 广告结束时间
     */
    public long endTime;
    /**
     * 广告展示时间
     */
    public int duration;
    /**
     * 广告上次展示时间
     */
    public long lashShowTime;
    /**
     * 是否允许打开广告链接
     */
    public boolean openLink;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class check makes a subclass unequal even when it has the same adNo.
        if (obj == null || getClass() != obj.getClass()) return false;
        LaunchAdsBean that = (LaunchAdsBean) obj;
        // TextUtils.equals treats two null ids as equal, and a null id as different from any
        // non-null id.
        return TextUtils.equals(adNo, that.adNo);
    }

    public String getAdHref() {
        return adHref;
    }

    public String getAdNo() {
        return adNo;
    }

    public String getAdSrc() {
        return adSrc;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLashShowTime() {
        return lashShowTime;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public int hashCode() {
        // adNo starts as an empty string; a null adNo, as setAdNo(null) may leave, hashes to 0.
        return adNo == null ? 0 : adNo.hashCode();
    }

    public boolean isOpenLink() {
        return openLink;
    }

    public void setAdHref(String adHref) {
        this.adHref = adHref;
    }

    public void setAdNo(String adNo) {
        this.adNo = adNo;
    }

    public void setAdSrc(String adSrc) {
        this.adSrc = adSrc;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLashShowTime(long lashShowTime) {
        this.lashShowTime = lashShowTime;
    }

    public void setOpenLink(boolean openLink) {
        this.openLink = openLink;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
