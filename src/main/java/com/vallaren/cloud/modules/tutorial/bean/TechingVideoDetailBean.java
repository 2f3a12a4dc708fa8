/*
 * Carries one teaching video's id, thumbnail, description, title, video address and detail text.
 * getDetail and getTitle turn null or empty values into "", so callers can show them directly,
 * while the other getters return the stored value as is, which may be null; id is 0 until set.
 */
package com.vallaren.cloud.modules.tutorial.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Description: 教学视频的bean
 */
@Keep
public class TechingVideoDetailBean implements Serializable {
    int id;
    String thumb;
    String desc;  //描述
    String title;
    String videoUrl;
    String detail;

    public String getDetail() {
        // TextUtils.isEmpty is true for both null and "", so a null detail comes back as "" rather
        // than null.
        return TextUtils.isEmpty(detail)?"":detail;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title)?"":title;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


    @Override
    public String toString() {
        return "TechingVideoDetailBean{" +
                "id=" + id +
                ", thumb='" + thumb + '\'' +
                ", desc='" + desc + '\'' +
                ", title='" + title + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }
}
