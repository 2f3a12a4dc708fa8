/*
 * Stand-in for AMap's TileOverlayOptions (AMap stand-in): what a tile overlay is made with.
 */
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    UrlTileProvider tileProvider;
    float zIndex;

    public TileOverlayOptions tileProvider(UrlTileProvider provider) {
        tileProvider = provider;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
