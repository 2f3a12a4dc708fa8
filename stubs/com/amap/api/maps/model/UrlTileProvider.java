/*
 * Stand-in for AMap's UrlTileProvider (AMap stand-in): gives the address of each map tile of a tile overlay. The
 * stand-in map draws no tiles, so it only asks when the code does.
 */
package com.amap.api.maps.model;

import java.net.URL;

public abstract class UrlTileProvider {
    private final int width;
    private final int height;

    public UrlTileProvider(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract URL getTileUrl(int x, int y, int zoom);


}
