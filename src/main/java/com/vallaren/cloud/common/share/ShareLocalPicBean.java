package com.vallaren.cloud.common.share;

/**
 * What a screen shares to one platform: either a picture on the device (its path) or a link (title,
 * picture url, description and address).
 */
public class ShareLocalPicBean {
    private final SharePlatform platform;
    private String path = "";
    private String shareTitle = "";
    private String titleImg = "";
    private String shareDesc = "";
    private String url = "";

    public ShareLocalPicBean(SharePlatform platform) {
        this.platform = platform;
    }

    public SharePlatform getPlatform() {
        return platform;
    }

    public String getPath() {
        return path;
    }

    /**
     * The picture on the device to share.
     */
    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public void setPicPath(String path) {
        setPath(path);
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle == null ? "" : shareTitle;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg == null ? "" : titleImg;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc == null ? "" : shareDesc;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    /**
     * The share as the share helper takes it: the picture path when one is set, else the link's
     * picture, with the link's texts.
     */
    public ShareActionExtra toShareActionExtra() {
        ShareActionExtra extra = new ShareActionExtra(platform);
        extra.setTitle(shareTitle);
        extra.setDescription(shareDesc);
        extra.setWebUrl(url);
        extra.setImagePath(path.isEmpty() ? titleImg : path);
        return extra;
    }
}
