/*
 * Stand-in for AMap's CustomMapStyleOptions (AMap stand-in): the custom style files the map is drawn with.
 */
package com.amap.api.maps.model;

public final class CustomMapStyleOptions {
    private boolean enable;
    private String styleDataPath;
    private String styleExtraPath;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public CustomMapStyleOptions setStyleDataPath(String path) {
        styleDataPath = path;
        return this;
    }

    public String getStyleDataPath() {
        return styleDataPath;
    }

    public CustomMapStyleOptions setStyleExtraPath(String path) {
        styleExtraPath = path;
        return this;
    }

    public String getStyleExtraPath() {
        return styleExtraPath;
    }
}
