/*
 * Holds an image address, a link and a title read from the JSON keys image, url and title. The
 * Keep annotation stops code shrinking from removing or renaming the class and its members, which
 * JSON binding relies on.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class BetaActivityBean {
    /**
     * All three fields start as empty strings, so a JSON object missing a key still leaves a
     * non-null value unless null is set explicitly.
     */
    @JSONField(name="image")
    private String imageUrl = "";
    @JSONField(name="url")
    private String urlStr = "";
    @JSONField(name="title")
    private String titleStr = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }
}
