/*
 * Adds cycling features to the shared map manager on an AMap: a Mars or Moon tile overlay chosen
 * from app settings, a track polyline with a camera fit, and up to ten meet markers. Each meet
 * marker loads a round avatar on a worker thread and posts it back to the main thread.
 * addMapOverlay saves the map's zoom range and narrows it around the current zoom.
 * removeTileOverlay puts the saved range back, and restoreZoomLimits applies the narrowed window
 * again. The destroyed flag is set by clearMarkers and clearMap and reset by showMeetMarkers. It
 * stops pending avatar loads from touching markers that are gone.
 */
package com.vallaren.cloud.modules.cycling.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import log.Logger2;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.common.Consumer;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.cloud.map.ShowMapViewManager;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.modules.cycling.bean.CarTrackBrushPastBean;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.image.ImageLoader;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.ThreadUtils;

import app.config.AppConfig;

import com.vallaren.cloud.map.listener.OnMapReadyListener;
import listener.MapScreenShotListener;
import androidx.annotation.Nullable;

import image.ImageSize;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CyclingMapManager extends ShowMapViewManager implements AMap.OnMarkerClickListener {
    private static final String TAG4 = "e";

    /**
     * 月球
     */
    private static final String MOON = "3";
    /**
     * 火星
     */
    private static final String MARS = "4";

    /**
     * 火星地图URL模板
     */
    private final String marsTileUrlTemplate = "https://download.tiles.example/transpond/whereonmars.cartodb.net/celestia_mars-shaded-16k_global/%s/%s/%s.png";
    /**
     * 月球地图URL模板
     */
    private final String moonTileUrlTemplate = "https://download.tiles.example/transpond/opmbuilder/api/v1/map/named/opm-moon-basemap-v0-1/all/%s/%s/%s.png";
    /**
     * The tile overlay is drawn at this z-index, and TrackPolylineMap draws its track at
     * baseZIndex + 1 so the route stays above the tiles.
     */
    public static int baseZIndex = 1;
    private TileOverlay tileOverlay;

    /**
     * The map's own zoom range, saved before addMapOverlay narrows it. A value of 0 means nothing
     * was saved, so removeTileOverlay leaves that bound alone.
     */
    private float savedMinZoom = 0;
    private float savedMaxZoom = 0;
    /**
     * The narrowed zoom window around the zoom level at which the overlay was added. If both are
     * 0, no window has been recorded yet (see isZoomLimited).
     */
    private float tempMinZoom = 0;
    private float tempMaxZoom = 0;

    /**
     * Checked on worker threads and before posting icons; it is true after clearMarkers or
     * clearMap until the next showMeetMarkers.
     */
    private boolean destroyed = false;

    /**
     * Stays null until the first showMeetMarkers. After that the list is emptied but never set
     * back to null.
     */
    private List<Marker> meetMarkers = null;

    /**
     * Crops the top-left square whose side is min(width, height), keeps only the inscribed disc
     * through a DST_IN mask, then draws a 1dp white ring on top. For example, a 60x44 input
     * becomes a 44x44 crop from (0,0) with radius 22.
     */
    private Bitmap toCircleBitmap(@NonNull Bitmap bitmap) {

        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // 创建一个圆形的 Bitmap
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The disc's centre and radius are both half the side, so the disc touches all four edges.
        float roundPx = size / 2f;
        // 使用圆形 Canvas 画布
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);


        // 创建一个缩放后的 Bitmap
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, size, size).copy(Bitmap.Config.ARGB_8888, true);

        // The crop is copied as mutable ARGB_8888 because a Canvas can only draw into a mutable
        // bitmap, and the DST_IN mask needs an alpha channel.
        Canvas scaledCanvas = new Canvas(scaledBitmap);

        // 设置 Paint 的 Xfermode 为 DST_IN
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // 在缩放后的画布上绘制圆形 Bitmap
        scaledCanvas.drawBitmap(output, 0, 0, paint);

        // 画外圈
        int dp = DensityUtil.dp2px(getAppContext(), 1);
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(dp);
        paint1.setColor(DisplayViewUtils.getColorCompat(getAppContext(), R.color.i_white));
        // The ring radius is reduced by half the stroke width so the whole stroke stays inside the
        // bitmap. With size 66 and a 3px stroke, the radius is 31.5 and the stroke covers 30 to
        // 33.
        scaledCanvas.drawCircle(roundPx, roundPx, roundPx - dp / 2f, paint1);

        return scaledBitmap;
    }

    /**
     * Runs on the worker thread started by loadHeadImageAsync. If the image fails to load, or the
     * manager was cleared while it loaded, it returns without calling the callback, so the marker
     * keeps its default icon.
     */
    private void loadHeadImage(String headImg, int size, @NonNull Consumer<Bitmap> imgCallback) {
        Bitmap bitmap = ImageLoader.getInstance().loadBitmap(getAppContext(), headImg, new ImageSize(size, size));
        if (bitmap == null) {
            return;
        }
        // Checked after the load because the load is the slow step, and clearMarkers may have run
        // while it was in progress.
        if (destroyed) {
            return;
        }
        Bitmap circleBitmap = toCircleBitmap(bitmap);
        if (circleBitmap == null) {
            return;
        }
        imgCallback.accept(circleBitmap);
    }

    private static void setMarkerBitmap(@NonNull Marker marker, @NonNull Bitmap bitmap) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    /**
     * Marker icons are changed on the main thread, so the update goes through the main-looper
     * handler. Nothing is posted once markers have been cleared.
     */
    private void postMarkerIcon(final Handler handler, final Marker marker, final Bitmap bitmap) {
        if (destroyed) {
            return;
        }
        handler.post(() -> setMarkerBitmap(marker, bitmap));
    }

    /**
     * A hook for subclasses. It is called after an overlay is added, and after removeTileOverlay
     * actually removed one.
     */
    protected void onTileOverlayChanged() {

    }

    /**
     * Does nothing without a map, on overseas builds, or when the riding tile mode is neither Mars
     * nor Moon. It removes any previous overlay first, which also restores the saved zoom range.
     * Because of that order, the savedMinZoom and savedMaxZoom read below are the map's unnarrowed
     * bounds.
     */
    public void addMapOverlay() {
        if (aMap == null) {
            return;
        }
        if (AppConfig.isOverseas) { // 海外
            return;
        }
        if (!isSupportedMapType()) {
            return;
        }
        removeTileOverlay(false);
        float zoom = aMap.getCameraPosition().zoom;
        if (zoom > 5) {
            savedMinZoom = aMap.getMinZoomLevel();
            savedMaxZoom = aMap.getMaxZoomLevel();
            // A window recorded earlier is reused, so adding the overlay again after
            // removeTileOverlay(false) keeps the same bounds. At zoom 12 with no window recorded,
            // the window is 11 to 13.
            if (!isZoomLimited()) { //如果没有记录过限制的缩放等级
                tempMaxZoom = zoom + 1;
                tempMinZoom = zoom - 1;
            }
            aMap.setMaxZoomLevel(tempMaxZoom);
            aMap.setMinZoomLevel(tempMinZoom);
        }
        // isSupportedMapType has already limited the mode to Mars or Moon, so any mode other than
        // Moon here means Mars.
        final boolean isMoon = AppSettingsStore.getRidingTileOverlayMode().equals(MOON);
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                int y1 = y;
                if (!isMoon) {
                    // The Mars row index is flipped top to bottom: y1 = 2^zoom - y - 1. At zoom 3
                    // with y = 1, this gives 8 - 1 - 1 = 6. Moon rows are used as given.
                    y1 = (int) Math.pow(2, zoom) - y - 1;
                }
                // 缩放等级大于5时，将瓦片坐标映射到5级及以下的瓦片
                if (zoom > 5) {
                    // Above zoom 5, the request is folded onto a coarser level 5 - d, where d =
                    // min(5, |zoom - map max zoom|). x and y1 are taken modulo 2^(5 - d), so the
                    // source tiles repeat. For example, zoom 12 with max zoom 13 gives d = 1 and
                    // level 4, and x = 1000 becomes 1000 % 16 = 8. Without a map, d is 0 and the
                    // level is 5.
                    int maxZoom = 0;
                    if (aMap != null) {
                        maxZoom = Math.min(5, (int) Math.abs(zoom - aMap.getMaxZoomLevel()));
                    }
                    int coefficient = (int) Math.pow(2, 5 - maxZoom);
                    x = x % coefficient;
                    y1 = y1 % coefficient;
                    zoom = 5 - maxZoom;
                }
                String url;
                if (isMoon) {
                    url = String.format(moonTileUrlTemplate, zoom, x, y1); // 月球
                } else {
                    url = String.format(marsTileUrlTemplate, zoom, x, y1); // 火星
                }
                java.net.URL tile = null;
                // If the URL is malformed, the error is logged and null is returned as the tile
                // URL.
                try {
                    tile = new URL(url);
                } catch (MalformedURLException e) {
                    Logger2.logError(TAG4, e.toString());
                }
                if (Logger2.isDebug()) {
                    Logger2.debug(TAG4, "addMapOverlay getTileUrl " + tile);
                }
                return tile;
            }
        })
                .zIndex(baseZIndex)
                .diskCacheEnabled(true)
                .diskCacheDir(ImageUtils.getCacheDirectory(getAppContext()).getAbsolutePath())
                .diskCacheSize(131000)
                .memoryCacheEnabled(true)
                .memCacheSize(131000);
        // The handle is kept so that removeTileOverlay can take this overlay off later.
        tileOverlay = aMap.addTileOverlay(tileOverlayOptions);
        onTileOverlayChanged();
    }

    /**
     * Sets destroyed first so that avatar loads still in flight drop their icons. Clearing each
     * marker's object means onMarkerClick no longer sees its bean. destroyed stays true until
     * showMeetMarkers resets it.
     */
    public void clearMarkers() {
        destroyed = true;
        if (meetMarkers != null && meetMarkers.size() > 0) {
            for (Marker marker : meetMarkers) {
                marker.remove();
                marker.setObject(null);
            }
            meetMarkers.clear();
        }
    }

    /**
     * 限制缩放等级
     */
    public void limitZoomRange() {
        if (aMap == null) {
            return;
        }
        if (AppConfig.isOverseas) { // 海外
            return;
        }
        if (!isSupportedMapType()) {
            return;
        }
        aMap.setMaxZoomLevel(18);
        aMap.setMinZoomLevel(15);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getObject() instanceof CarTrackBrushPastBean) {
            CarTrackBrushPastBean brushPastBean = (CarTrackBrushPastBean) marker.getObject();
            NavigationUtils.openNiutronZoneMain(getAppContext(), brushPastBean.getUid());
            return true;
        }
        return false;
    }

    /**
     * Builds the line from the last position to the first and fits the camera to every point with
     * 200px padding. An empty list returns before a line or camera update is made.
     */
    public void showPositions(List<PositionBean> positionBeans) {
        if (aMap == null) {
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();

        List<LatLng> lines = new ArrayList<>(positionBeans.size());
        for (int i = positionBeans.size() - 1; i >= 0; i--) {
            double lon = positionBeans.get(i).getLng();
            double lat = positionBeans.get(i).getLat();
            LatLng l = new LatLng(lat, lon);
            bounds.include(l);
            lines.add(l);
        }
        if (lines.isEmpty()) {
            return;
        }
        PolylineOptions lineOptions = new PolylineOptions();//新建折线(线段点集合)对象
        lineOptions.addAll(lines);//将经纬度生成的点添加进polyLine中
        lineOptions.color(getAppContext().getResources().getColor(R.color.color_53a9ff));//设置线颜色
        lineOptions.width(11f);//设置线宽度
        aMap.addPolyline(lineOptions);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 200));
    }

    /**
     * Shows at most the first ten entries through a subList view. Points outside
     * UnitUtils.isInsideRegion and markers that addMarker fails to create are skipped. Each marker
     * starts with the default avatar. Only network image URLs start an async avatar load; any
     * other value keeps the default icon.
     */
    public void showMeetMarkers(List<CarTrackBrushPastBean> brushPastBeans) {
        if (brushPastBeans == null || brushPastBeans.isEmpty()) {
            return;
        }
        if (brushPastBeans.size() > 10) {
            brushPastBeans = brushPastBeans.subList(0, 10);
        }
        // clearMarkers sets destroyed to true, so destroyed is reset only after this call. The new
        // batch's loads can then post their icons, while loads from the old batch were already
        // stopped.
        clearMarkers();
        meetMarkers = new ArrayList<>(brushPastBeans.size());
        destroyed = false;
        // Built on the main looper so the icon update runs on the UI thread, whichever thread the
        // load finishes on.
        final Handler handler = new Handler(Looper.getMainLooper());
        final int size = DensityUtil.dp2px(getAppContext(), 22);
        for (CarTrackBrushPastBean point : brushPastBeans) {
            if (destroyed) {
                break;
            }
            double lat = point.getLat();
            double lng = point.getLng();
            if (!UnitUtils.isInsideRegion(lat, lng)) {
                continue;
            }
            Marker marker = addMarker(new MarkersBean(lat, lng,
                    R.mipmap.user_head_portrait_default_image_go, 3));
            if (marker == null) {
                continue;
            }
            // Storing the bean on the marker is what lets onMarkerClick find the uid.
            marker.setObject(point);
            meetMarkers.add(marker);

            if (!ImageUtils.isNetworkUrl(point.getImage())) {
                continue;
            }

            loadHeadImageAsync(point.getImage(), size, bitmap -> postMarkerIcon(handler, marker, bitmap));
        }
    }

    /**
     * The callback runs on the ThreadUtils worker, which is why callers route the bitmap through
     * postMarkerIcon.
     */
    private void loadHeadImageAsync(String headImg, int size, @NonNull Consumer<Bitmap> imgCallback) {
        ThreadUtils.execute(() -> loadHeadImage(headImg, size, imgCallback));
    }

    /**
     * 是否支持地图类型
     *
     * @return true为火星或者月球
     */
    public boolean isSupportedMapType() {
        String mapType = AppSettingsStore.getRidingTileOverlayMode();
        return MARS.equals(mapType) || MOON.equals(mapType);
    }

    @Override
    public void setupEvents() {
        super.setupEvents();
        if (aMap != null) {
            aMap.setOnMarkerClickListener(this);
        }
    }

    @Override
    public void clearMap() {
        super.clearMap();
        destroyed = true;
    }

    /**
     * Each saved bound is restored only if it was recorded (non-zero) and differs from the current
     * value. With zoomLimit true, the narrowed window is also forgotten, so the next addMapOverlay
     * rebuilds it around the camera zoom at that time. With false, the window is kept for reuse.
     */
    public void removeTileOverlay(boolean zoomLimit) {
        if (aMap == null) {
            return;
        }
        boolean isRemove = false;
        if (tileOverlay != null) {
            tileOverlay.remove();
            tileOverlay = null;
            isRemove = true;
        }
        if (savedMaxZoom != 0) {
            if (aMap.getMaxZoomLevel() != savedMaxZoom) {
                aMap.setMaxZoomLevel(savedMaxZoom);
            }
        }
        if (savedMinZoom != 0) {
            if (aMap.getMinZoomLevel() != savedMinZoom) {
                aMap.setMinZoomLevel(savedMinZoom);
            }
        }
        if (isRemove) {
            onTileOverlayChanged();
        }
        if (zoomLimit) { // 移除 限制缩放等级
            tempMaxZoom = tempMinZoom = 0;
        }
    }

    /**
     * 是否缩放等级是受限制的
     */
    public boolean isZoomLimited() {
        // A single non-zero bound is enough to count as limited.
        return tempMinZoom != 0 || tempMaxZoom != 0;
    }

    /**
     * 恢复之前设置了的缩放等级范围
     */
    public void restoreZoomLimits() {
        if (aMap == null) {
            return;
        }
        if (AppConfig.isOverseas) { // 海外
            return;
        }
        if (!isSupportedMapType()) {
            return;
        }
        // Unlike isZoomLimited, both bounds must be non-zero before they are applied again.
        if (tempMinZoom != 0 && tempMaxZoom != 0) { // 有限制缩放等级，先恢复对应限制缩放等级
            aMap.setMaxZoomLevel(tempMaxZoom);
            aMap.setMinZoomLevel(tempMinZoom);
        }
    }

    /**
     * 设置相遇标记可见
     *
     * @param isVisible 是否可见
     */
    public void setMarkersVisible(boolean isVisible) {
        if (meetMarkers != null && meetMarkers.size() > 0) {
            for (Marker marker : meetMarkers) {
                // Markers that are already in the requested state are skipped, so only changed
                // markers are updated.
                if (marker.isVisible() == isVisible) {
                    continue;
                }
                marker.setVisible(isVisible);
            }
        }
    }

    /**
     * The screen that shows this map: it hears when the map is ready and, when it takes them, the
     * screenshots requestMapScreenshot asks for. Null detaches it.
     */
    public void setMapListener(@Nullable OnMapReadyListener listener) {
        setMapReadyListener(listener);
        // Only a listener that also implements MapScreenShotListener receives screenshots. Any
        // other listener, or null, clears the screenshot listener.
        setScreenShotListener(listener instanceof MapScreenShotListener ? (MapScreenShotListener) listener : null);
    }

    /** This manager as the map of the given screen, for its presenter to show. */
    public CyclingMapManager createMapView(@Nullable OnMapReadyListener screen) {
        setMapListener(screen);
        return this;
    }

    /** Takes a screenshot of the map; it comes back through the screen's onMapScreenShot. */
    public void requestMapScreenshot() {
        takeScreenShot();
    }

    @Override
    public CyclingMapManager setMapReadyListener(final OnMapReadyListener mapReadyListener) {
        super.setMapReadyListener(mapReadyListener);
        return this;

    }
}
