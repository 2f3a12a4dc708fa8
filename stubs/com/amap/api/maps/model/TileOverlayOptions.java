/*
 * Stand-in for AMap's TileOverlayOptions (AMap stand-in): what a tile overlay is made with.
 */
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    UrlTileProvider tileProvider;
    float zIndex;
    boolean diskCacheEnabled;
    String diskCacheDir;
    int diskCacheSize;
    boolean memoryCacheEnabled;
    int memCacheSize;

    public TileOverlayOptions tileProvider(UrlTileProvider provider) {
        tileProvider = provider;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions diskCacheDir(String dir) {
        diskCacheDir = dir;
        return this;
    }

    public TileOverlayOptions diskCacheSize(int size) {
        diskCacheSize = size;
        return this;
    }

    public TileOverlayOptions memoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions memCacheSize(int size) {
        memCacheSize = size;
        return this;
    }
}
