package com.vallaren.cloud.system.bean;

import java.io.Serializable;

/**
 * The newest app version that v5/version/get_version offers: its number, download link, the text
 * and image of the upgrade dialog, and versionType (set when the upgrade is a forced one).
 */
public class UpdateVersionBean implements Serializable {

    private String version;
    private String link;
    private String description;
    private String img;
    private String versionType;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }
}
