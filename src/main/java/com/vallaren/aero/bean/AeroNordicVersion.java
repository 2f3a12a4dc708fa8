/*
 * Holds the result of a version query: a new-version flag plus a version string and a URL, which
 * stay false and null until their setters run.
 */
package com.vallaren.aero.bean;

import java.io.Serializable;

public class AeroNordicVersion implements Serializable {
    private boolean hasnew;
    private String version;
    private String url;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isHasnew() {
        return hasnew;
    }

    public void setHasnew(boolean hasnew) {
        this.hasnew = hasnew;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
