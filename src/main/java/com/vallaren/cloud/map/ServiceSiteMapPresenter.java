/*
 * Keeps one map marker per service branch (keyed by branch id) in sync with lists of branch beans,
 * and tracks a single selected marker whose icon is swapped between selected and unselected
 * variants. Location callbacks store the last position, recenter the camera, redraw the
 * user-location marker and ask the view to load the sites around that point. The view's calls to
 * showBranches, setBranches, selectBranch and refreshMap add, update or remove branch markers.
 * Before a marker is marked as selected, resetPreviousSelection restores the previous one's normal
 * icon. Camera moves shift the target upward so it stays clear of a 130dp band at the bottom.
 */
package com.vallaren.cloud.map;

import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.listener.MarkerClickListener;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;

import java.util.List;

/**
 * 服务网点地图控制器
 */

public class ServiceSiteMapPresenter extends LocationMapViewPresenter implements ServiceSiteMapContract.Presenter, MarkerClickListener<Marker> {

    private static final String TAG = "ServiceSiteMapPresenter";

    /**
     * The marker currently showing the selected icon, or null when none is selected; it must be
     * one held in markersById or the user marker.
     */
    protected Marker selectedMarker = null;

    private ServiceSiteMapContract.View serviceSiteView;
    /**
     * 已经在地图上添加的网点markers
     */
    private SparseArray<Marker> markersById = new SparseArray<Marker>();

    /**
     * Registers this presenter with mapInf as both location and marker-click listener, so the map
     * drives onLocationChanged and onMarkerClick.
     */
    public ServiceSiteMapPresenter(@NonNull ServiceSiteMapContract.View view, MarkerClickMapInf<Marker, Circle, MapView> mapInf) {
        super(view, mapInf);
        this.serviceSiteView = view;
        mapInf.addLocationChangedListener(this);
        mapInf.setMarkerClickListener(this);
    }

    /**
     * Same wiring as the other constructor, passing the extra flag on to the superclass.
     */
    public ServiceSiteMapPresenter(@NonNull ServiceSiteMapContract.View view, MarkerClickMapInf<Marker, Circle, MapView> mapInf, boolean up) {
        super(view, mapInf, up);
        this.serviceSiteView = view;
        mapInf.addLocationChangedListener(this);
        mapInf.setMarkerClickListener(this);
    }

    /**
     * Both stay 0 until the first location callback, so clearMarkers called earlier would center
     * on 0,0.
     */
    double lastLatitude;
    double lastLongitude;
    /**
     * Replaced on every clearMarkers call so only one user-location marker exists.
     */
    private Marker userLocationMarker;

    @Override
    public void onLocationChanged(double latitude, double longitude, String city, String cityCode) {
        // Stored before clearMarkers, which reads these fields to place the camera and user
        // marker.
        lastLatitude = latitude;
        lastLongitude = longitude;

        // Only recenters and redraws the user marker; branch markers already in markersById are
        // kept.
        clearMarkers();
        serviceSiteView.getWebDotPOIList(latitude, longitude);
        Log.d(TAG, "onLocationChanged= lat: " + latitude + ",lng: " + longitude + ",city: " + city + ",whather: " + cityCode);
    }


    /**
     * Returns true for every click, consuming the event.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // 判断点击的之前选中的marker还是新的，选中的话不刷新
        if (marker.equals(selectedMarker)) {
            Log.d(TAG, "点击同一个Marker");
        } else {
            // The old marker gets its unselected icon back before the new one takes the field.
            this.resetPreviousSelection();
            selectedMarker = marker;
            // The user-location marker carries no object, so clicking it selects it with a null
            // bundle, which is then passed to the view.
            BranchesListBean bundle = (BranchesListBean) selectedMarker.getObject();
            if (bundle != null) {
                String storeType = bundle.getStore_type();
                if (storeType != null && storeType.length() > 0) {
                    // true picks the selected icon variant for this store type.
                    int icon = ServiceManager.getCarLocationIcon(storeType, true);
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MyApplication.mContext.getResources(), icon)));
                }
                Log.i("onMarkerClick", "bundle==" + bundle.toString());
            }

            if (serviceSiteView != null) {
                serviceSiteView.selectPOIMarker(bundle);
            }

        }
        return true;
    }

    @Override
    public void refreshMap() {
        // Removes the branch markers and clears the id map, so the next showBranches re-adds every
        // marker instead of updating stale ones.
        selectedMarker = null;
        // SparseArray is walked by index with valueAt; each marker is taken off the map before the
        // map is cleared.
        for (int i = 0; i < markersById.size(); i++) {
            markersById.valueAt(i).remove();
        }
        markersById.clear();
    }

    @Override
    public void showBranches(List<BranchesListBean> list, int type, boolean isSelect) {

        // A null or empty list leaves the map unchanged.
        if (list != null && list.size() != 0) {
            // type is the index of the selected item; a negative value means no selection. E.g.
            // type=2 in a list of 5 adds indices 0, 1, 3, 4 unselected, then index 2 selected
            // last.
            if (type < 0) {
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    addOrUpdateMarker(list.get(i), false);
                }

            } else {
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    if (i != type)
                        addOrUpdateMarker(list.get(i), false);
                }
                // A type at or past the list size throws IndexOutOfBoundsException here.
                BranchesListBean branchesListBean = list.get(type);
                this.resetPreviousSelection();
                addOrUpdateMarker(branchesListBean, true);
                // The camera follows the selected branch only when isSelect is set.
                if (isSelect)
                    moveCameraTo(new LatLng(branchesListBean.getLat(), branchesListBean.getLng()));
            }
        }
    }

    /**
     * Removes the markers for the listed branches from the map and from the id map.
     */
    @Override
    public void setBranches(List<BranchesListBean> list) {
        // Nothing is tracked, so there is nothing to remove.
        if (markersById.size() != 0) {
            if (list != null && !list.isEmpty()) {
                for (BranchesListBean bean : list) {
                    Marker marker = markersById.get(bean.getId());
                    if (marker != null) {
                        marker.remove();
                        // Clearing the field keeps resetPreviousSelection from touching a removed
                        // marker.
                        if (selectedMarker != null && selectedMarker == marker) {
                            selectedMarker = null;
                        }
                    }
                    // The id is removed even when no marker was found for it.
                    markersById.remove(bean.getId());
                }
            }
        }
    }

    @Override
    public void selectBranch(BranchesListBean branchesListBean) {
        // Always adds a new marker; one with this id is removed first and the id map then points to
        // the new one.
        this.resetPreviousSelection();
        // Does nothing when the bean is null or has no store type.
        addSelectedMarker(branchesListBean);
    }

    @Override
    public void clearMarkers() {
        if (mapInf != null) {
            // Uses the last stored location.
            moveCameraTo(new LatLng(lastLatitude, lastLongitude));
            if (userLocationMarker != null) {
                userLocationMarker.remove();
            }
            userLocationMarker = mapInf.addMarker(new MarkersBean(0.5f, 0.5f, lastLatitude, lastLongitude, R.mipmap.prior_site_user_location));
        }
    }

    /**
     * Centers on the point, then scrolls by a pixel offset. E.g. screenHeight 1920 and 130dp =
     * 390px gives bottomTabHeight 1530 and scrollY 960 - 765 = 195, half the band height.
     */
    private void moveCameraTo(LatLng latLng) {
        mapInf.updateCamera(CameraUpdateFactory.changeLatLng(latLng));

        // 将目标点上移，使其位于底部130dp区域之上的可见区域中间
        int bottomTabHeight = Configure.Dimens.screenHeight - DensityUtil.dp2px(MyApplication.mContext, 130);
        int scrollY = Configure.Dimens.screenHeight / 2 - bottomTabHeight / 2;
        // Applied through the superclass mapView, right after the recentering update.
        mapView.getMap().moveCamera(CameraUpdateFactory.scrollBy(0, scrollY));
    }

    private void resetPreviousSelection() {
        Log.d(TAG, "dealwithPreviousSitePOIMarker:" + selectedMarker);
        // The field is cleared first, so it ends up null even when the bundle or store type is
        // missing.
        if (selectedMarker != null) {
            final Marker prvMarker = selectedMarker;
            selectedMarker = null;
            BranchesListBean bundle = (BranchesListBean) prvMarker.getObject();
            if (bundle != null) {
                String branchType = bundle.getStore_type();
                // With no store type the icon is left as it is.
                if (branchType != null && branchType.length() > 0) {
                    int icon = ServiceManager.getCarLocationIcon(branchType, false);
                    prvMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MyApplication.mContext.getResources(), icon)));
                }
            }
        }
    }


    /**
     * Adds a marker for a new id, or refreshes the bean on an existing one; a no-op without
     * mapInf.
     */
    private void addOrUpdateMarker(BranchesListBean branchesListBean, boolean isSelected) {
        if (mapInf != null) {
            double lat = branchesListBean.getLat();
            double lng = branchesListBean.getLng();
            // A bean with either coordinate exactly 0 gets no marker.
            if (lat != 0 && lng != 0) {
                Marker marker = markersById.get(branchesListBean.getId());
                Log.w(TAG, "is marker added, onMapMarker=" + marker);
                // An existing marker keeps its position; only its bean and, when selected, its
                // icon change. A false isSelected never reverts the icon here.
                if (marker != null) {
                    marker.setObject(branchesListBean);
                    //更新当前选择marker
                    if (isSelected && (selectedMarker == null || selectedMarker != marker)) {
                        this.resetPreviousSelection();
                        int icon = ServiceManager.getCarLocationIcon(branchesListBean.getStore_type(), true);
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MyApplication.mContext.getResources(), icon)));
                        selectedMarker = marker;
                    }
                } else {
                    int icon = ServiceManager.getCarLocationIcon(branchesListBean.getStore_type(), isSelected);
                    marker = mapInf.addMarker(new MarkersBean(0.5f, 0.5f, lat, lng, icon));

                    // If addMarker returns null the branch is not tracked, so a later call tries
                    // to add it again.
                    if (marker != null) {
                        markersById.put(branchesListBean.getId(), marker);
                        marker.setObject(branchesListBean);
                        if (isSelected) {
                            selectedMarker = marker;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any marker with this id with a freshly added selected one.
     */
    private void addSelectedMarker(BranchesListBean branchesListBean) {
        if (branchesListBean != null) {
            String branchType = branchesListBean.getStore_type();
            double lat = branchesListBean.getLat();
            double lng = branchesListBean.getLng();
            if (branchType != null && branchType.length() > 0) {
                // The camera moves before the marker is added.
                moveCameraTo(new LatLng(lat, lng));
                int icon = ServiceManager.getCarLocationIcon(branchType, true);
                Marker existing = this.markersById.get(branchesListBean.getId());
                if (existing != null) {
                    existing.remove();
                    this.markersById.remove(branchesListBean.getId());
                }
                Marker marker = mapInf.addMarker(new MarkersBean(0.5f, 0.5f, lat, lng, icon));
                // Set even when addMarker returns null, which leaves nothing selected.
                selectedMarker = marker;
                if (marker != null) {
                    marker.setObject(branchesListBean);
                    this.markersById.put(branchesListBean.getId(), marker);
                }
            }
        }
    }
}
