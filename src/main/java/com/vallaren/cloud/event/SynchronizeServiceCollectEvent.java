/*
 * Mutable carrier of a favorite flag and a site data string, filled through setters; unset, they
 * read as false and null.
 */
package com.vallaren.cloud.event;

public class SynchronizeServiceCollectEvent {

    private boolean isFavorite;
    private String siteData;

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public String getSiteData() {
        return siteData;
    }

    public void setSiteData(String siteData) {
        this.siteData = siteData;
    }
}
