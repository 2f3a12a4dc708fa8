package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * An uploaded picture: the address the server keeps it under and the name of the file it came from.
 */
public class UploadImageBean implements Serializable {
    private String url;
    private String originName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }
}
