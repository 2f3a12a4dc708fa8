/*
 * Carries the data for sharing a vehicle's location: a link, a wx_mini_url link, a title, a
 * description and a small image. Every field starts as an empty string, so a getter returns null
 * only after a setter was given null.
 */
package com.vallaren.cloud.bean;

/**
 * 车辆分享定位
 */
public class CarShareLocationBean {

    private String url="";
    private String wx_mini_url="";

    private String shareTitle="";
    //        分享描述
    private String shareDesc="";
    //        分享小图
    private String titleImg="";

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getUrl() {
        return url;
    }

    public String getWx_mini_url() {
        return wx_mini_url;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWx_mini_url(String wx_mini_url) {
        this.wx_mini_url = wx_mini_url;
    }

    /**
     * Lists url, title, description and image in that order; wx_mini_url is not part of the text.
     */
    @Override
    public String toString() {
        return "CarShareLocationBean{" +
                "url='" + url + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", titleImg='" + titleImg + '\'' +
                '}';
    }
}
