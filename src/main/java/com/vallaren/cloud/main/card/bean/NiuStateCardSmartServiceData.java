/*
 * Holds a smart service card's state: the expiry time, whether the service has expired, a
 * remaining-time count and a poster URL. create turns a fastjson object into an instance through
 * JsonUtils2.n. equals and hashCode take all four fields into account, and both handle a null
 * poster URL.
 */
package com.vallaren.cloud.main.card.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;

/**
 * Smart Service Data
 */
@Keep
public class NiuStateCardSmartServiceData implements Serializable {

    //服务过期时间
    private long expire_time = 0;
    //当前是否过期
    private boolean is_expire = false;
    //剩余时间
    private int remainingTime = 0;
    //海报
    private String poster_url = "";

    /**
     * Returns null for a null input; otherwise it returns whatever JsonUtils2.n produces for this
     * class.
     */
    @Nullable
    public static NiuStateCardSmartServiceData create(@Nullable JSONObject dataObject) {
        if (dataObject == null) return null;
        return JsonUtils2.n(dataObject, NiuStateCardSmartServiceData.class);
    }

    public long getExpire_time() {
        return expire_time;
    }

    public boolean isIs_expire() {
        return is_expire;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setIs_expire(boolean is_expire) {
        this.is_expire = is_expire;
    }

    /**
     * The URL defaults to an empty string, but this setter accepts null; equals and hashCode both
     * handle that.
     */
    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NiuStateCardSmartServiceData data = (NiuStateCardSmartServiceData) o;

        if(expire_time != data.expire_time) return false;
        if(is_expire != data.is_expire) return false;
        if(remainingTime != data.remainingTime) return false;
        // TextUtils.equals counts two null URLs as equal, which matches hashCode giving 0 for a
        // null URL.
        return TextUtils.equals(poster_url, data.poster_url);
    }

    @Override
    public int hashCode() {
        // Folds the long expiry into an int by XORing its high 32 bits into its low 32 bits.
        int result = (int) (expire_time ^ (expire_time >>> 32));
        // The flag adds 1 when true and 0 when false before the next multiply by 31.
        result = 31 * result + (is_expire ? 1 : 0);
        result = 31 * result + remainingTime;
        result = 31 * result + (poster_url != null ? poster_url.hashCode() : 0);
        return result;
    }
}
