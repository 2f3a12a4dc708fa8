/*
 * Map view manager for a ride blog's fixed map. setupMapUi sets the camera to zoom 14 and turns
 * off zoom and scroll gestures. drawTrackPolylines draws each track segment as a line in the
 * i_blue colour, then animates the camera to fit every point it drew.
 */
package com.vallaren.cloud.modules.rideblog;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.vallaren.cloud.R;
import com.vallaren.cloud.map.ShowMapViewManager;
import com.vallaren.cloud.modules.rideblog.bean.RideBlogTrackBean;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.DensityUtil;

import com.vallaren.cloud.map.listener.OnMapReadyListener;

import java.util.ArrayList;
import java.util.List;

public class RideBlogMapView extends ShowMapViewManager {
    
    @Override
    public void setupMapUi() {
        super.setupMapUi();
        if(aMap != null) {
            //设置缩放级别
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
            //设置地图是否可以缩放
            aMap.getUiSettings().setZoomGesturesEnabled(false);
            //设置地图是否可以平移
            aMap.getUiSettings().setScrollGesturesEnabled(false);
        }
    }
    
    /**
     * Draws one polyline per inner list, adding points in reverse list order and keeping only
     * those for which UnitUtils.isInsideRegion holds. Each kept point also widens the bounds
     * builder. An inner list whose points are all dropped still gets an empty polyline. Nothing is
     * drawn when aMap is null.
     */
    public void drawTrackPolylines(List<List<RideBlogTrackBean>> trackItems) {
        if (aMap == null) {
            return;
        }
        // The width is 4 dp converted to pixels for the screen density of the app context.
        float ridingLineWidth = DensityUtil.dp2pxFloat(getAppContext(), 4);
        int lineColor = getAppContext().getResources().getColor(R.color.i_blue);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasIncludedPoint = false;
        for(List<RideBlogTrackBean> trackItem : trackItems) {
            List<LatLng> latLngList = new ArrayList<>(trackItem.size());
            for (int i = trackItem.size() - 1; i >= 0; i--) {
                double trackLng = trackItem.get(i).getTrackLng();
                double trackLat = trackItem.get(i).getTrackLat();
                // Coordinates that fail the region check are skipped, so they are neither drawn
                // nor counted in the camera bounds.
                if(UnitUtils.isInsideRegion(trackLat, trackLng)) {
                    LatLng latLng = new LatLng(trackLat, trackLng);
                    builder.include(latLng);
                    hasIncludedPoint = true;
                    latLngList.add(latLng);
                }
            }
            
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(latLngList);
            polylineOptions.color(lineColor);
            polylineOptions.width(ridingLineWidth);
            aMap.addPolyline(polylineOptions);
        }
        // The 200 px padding keeps the track ends clear of the map edges. If no point was included
        // at all, the camera is left as it is.
        if (hasIncludedPoint) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
        }
    }
    
    
    /**
     * Returns this view rather than the supertype, so calls can be chained on a RideBlogMapView.
     */
    @Override
    public RideBlogMapView setMapReadyListener(OnMapReadyListener mapReadyListener) {
        super.setMapReadyListener(mapReadyListener);
        return this;
    }
    
}
