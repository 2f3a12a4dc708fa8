/*
 * Stand-in for AMap's TileOverlay (AMap stand-in): a tile layer the map keeps.
 */
package com.amap.api.maps.model;

public final class TileOverlay {
    private final UrlTileProvider provider;
    private final Runnable onRemove;

    public TileOverlay(TileOverlayOptions options, Runnable onRemove) {
        this.provider = options.tileProvider;
        this.onRemove = onRemove;
    }


    public void remove() {
        onRemove.run();
    }
}
