/*
 * Keeps the branch markers on the list-mode map in step with the list and tracks which one is
 * selected, shown with the big icon. markerMap ties branch ids to markers and selectedMarker holds
 * the single enlarged marker; every method here shares both. clearPreviousSelectedMarker shrinks
 * the old selection before another marker becomes selected. The owning presenter drives this class
 * through the View2 methods, and marker clicks and location updates flow back to it through
 * onMarkerClicked and onLocationMoved. Camera moves made by addBranchMarker and showBranchMarkers
 * go through the moveCamera override, which adds a vertical scroll.
 */
package com.vallaren.cloud.modules.servicestore;

import android.graphics.BitmapFactory;
import android.location.Location;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.map.LocationMapPresenter;
import com.vallaren.cloud.map.LocationMarkerMap;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.utils.DensityUtil;

import java.util.List;

import com.vallaren.cloud.map.listener.MarkerClickListener;
import log.Logger2;

/**
 * 地图列表模式下, 地图的subPresenter
 */
public class ServiceSiteMapPresenter extends LocationMapPresenter implements MarkerClickListener<Marker>, ServiceStoreContract.View2 {
    private static final String LOG_TAG = "ServiceSiteMapPresenter";
    /**
     * The one marker currently drawn with the big icon, or null; it is compared by reference so
     * that reselecting it is skipped.
     */
    private Marker selectedMarker = null;
    /**
     * Markers keyed by branch id; a branch with no entry gets a new marker in
     * addBranchMarkerToMap, and one with an entry is updated in place.
     */
    private final SparseArray<Marker> markerMap = new SparseArray<>();
    /**
     * Receives marker clicks and location moves; the constructor requires it to be non-null.
     */
    private final ServiceStoreContract.Presenter view;

    public ServiceSiteMapPresenter(@NonNull ServiceStoreContract.Presenter baseMapViewContractView, LocationMarkerMap baseMapInf) {
        super(baseMapInf);
        this.view = baseMapViewContractView;
        // Registering here routes marker taps on this map to onMarkerClick.
        baseMapInf.setMarkerClickListener(this);
    }

    /**
     * 不需要检测是否已添加marker,直接显示
     *
     * @param branchesListBean 门店信息
     */
    private void addBranchMarker(BranchesListBean branchesListBean) {
        // A null bean or an empty store type places nothing. Otherwise the camera moves to the
        // branch first, and a new big-icon marker is added and made the selection, replacing any
        // markerMap entry for the same id.
        if (branchesListBean != null) {
            String storeType = branchesListBean.getStore_type();
            double lat = branchesListBean.getLat();
            double lng = branchesListBean.getLng();
            if (storeType != null && storeType.length() > 0) {
                moveCamera(lat, lng);
                int bitmapIconId = ServiceStoreUtils.getCarLocationIconRes(storeType, true);
                Marker marker = mapViewManager.addMarker(new MarkersBean(lat, lng, bitmapIconId));
                // selectedMarker is assigned even when addMarker returns null, which leaves no
                // selection.
                selectedMarker = marker;
                if (marker != null) {
                    marker.setObject(branchesListBean);
                    markerMap.put(branchesListBean.getId(), marker);
                }
            }
        }
    }

    /**
     * Adds a marker if the branch id has none yet, or refreshes the stored bean of the existing
     * marker; with selected true the marker ends up as the big-icon selection. Returns at once
     * when there is no map manager.
     */
    private void addBranchMarkerToMap(BranchesListBean branchesListBean, boolean selected) {
        if (Logger2.isDebug()) {
            Logger2.d(LOG_TAG, "addBranchesMarkersToMap=" + branchesListBean.toString());
        }
        if (mapViewManager == null) {
            return;
        }
        double branchesLatitude = branchesListBean.getLat();
        double branchesLongitude = branchesListBean.getLng();
        // A latitude or longitude of exactly 0 is treated as missing, and the branch gets no
        // marker.
        if (branchesLatitude != 0 && branchesLongitude != 0) {
            Marker onMapMarker = markerMap.get(branchesListBean.getId());
            Logger2.w(LOG_TAG, "is marker added, onMapMarker=" + onMapMarker);
            if (onMapMarker == null) {
                int bitmapIconId = ServiceStoreUtils.getCarLocationIconRes(branchesListBean.getStore_type(), selected);
                Marker marker = mapViewManager.addMarker(new MarkersBean(branchesLatitude, branchesLongitude, bitmapIconId));
                if (marker != null) {
                    markerMap.put(branchesListBean.getId(), marker);
                    marker.setObject(branchesListBean);
                    // A new marker is only made the selection here; callers that pass true shrink
                    // the old selection first, as showBranchMarkers does.
                    if (selected) {
                        selectedMarker = marker;
                    }
                }
            } else {
                onMapMarker.setObject(branchesListBean);
                if (selected) {
                    // The marker is already the selection and its icon is already big, so there is
                    // nothing to redraw.
                    if (selectedMarker != null && selectedMarker == onMapMarker) {
                        return;
                    }
                    // 已经显示的点的选中状态处理
                    clearPreviousSelectedMarker();
                    // 设置点为选中状态
                    int bitmapIconId = ServiceStoreUtils.getCarLocationIconRes(branchesListBean.getStore_type(), true);
                    onMapMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getAppContext().getResources(), bitmapIconId)));
                    selectedMarker = onMapMarker;
                }
            }
        }
    }

    /**
     * Drops the selection before redrawing, so selectedMarker is null afterwards even when the old
     * bean or its store type is missing and the old icon therefore stays big.
     */
    private void clearPreviousSelectedMarker() {
        Logger2.d(LOG_TAG, "dealwithPreviousSitePOIMarker:" + selectedMarker);
        if (selectedMarker != null) {
            Marker removeFromSelected = selectedMarker;
            selectedMarker = null;
            // The object is the BranchesListBean set by the add methods here, or null for a marker
            // that never got one.
            BranchesListBean previousBranch = (BranchesListBean) removeFromSelected.getObject();
            if (previousBranch != null) {
                String storeType = previousBranch.getStore_type();
                if (storeType != null && storeType.length() > 0) {
                    int bitmapIconId = ServiceStoreUtils.getCarLocationIconRes(storeType, false);
                    removeFromSelected.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getAppContext().getResources(), bitmapIconId)));
                }
            }
        }
    }

    @Override
    public void showSelectedBranch(BranchesListBean selectedBranch) {
        // The old selection is shrunk before addBranchMarker makes the new marker the selection.
        clearPreviousSelectedMarker();
        addBranchMarker(selectedBranch);
    }

    @Override
    public void removeBranchMarkers(List<BranchesListBean> branchesListBeanList) {
        // Nothing to do when no markers are tracked or the list is null or empty.
        if (markerMap.size() == 0 || branchesListBeanList == null || branchesListBeanList.isEmpty()) {
            return;
        }
        for (BranchesListBean marker : branchesListBeanList) {
            Marker branchMarker = markerMap.get(marker.getId());
            if(branchMarker!=null){
                branchMarker.remove();
                // A removed marker must not stay selected, or clearPreviousSelectedMarker would
                // later set the icon of a marker that is no longer on the map.
                if(selectedMarker!=null&&selectedMarker==branchMarker){
                    selectedMarker =null;
                }
            }
            // The id entry is dropped even when it had no marker; remove on a missing key does
            // nothing.
            markerMap.remove(marker.getId());

        }
    }

    @Override
    public void updateUserLocationMarker() {
        // The marker is moved only when the inherited move to the user's position reports success;
        // if none exists yet, one is added with the user-location icon.
        if (super.moveToMyLocation()) {
            if (locationMarker != null) {
                locationMarker.setPosition(new LatLng(latitude, longitude));
            } else if (mapViewManager != null) {
                locationMarker = mapViewManager.addMarker(new MarkersBean(latitude, longitude, R.mipmap.prior_site_user_location));
            }
        }
    }

    /**
     * A non-negative selectPosition must be below the list size, or get throws
     * IndexOutOfBoundsException. Example: with three branches and selectPosition 1, indices 0 and
     * 2 are added with small icons, the old selection is shrunk, then index 1 is added or
     * enlarged; the camera follows only when moveToSelectedWebDot is true.
     */
    @Override
    public void showBranchMarkers(List<BranchesListBean> branchesListBeanList, int selectPosition, boolean moveToSelectedWebDot) {
        if (branchesListBeanList == null || branchesListBeanList.size() == 0) {
            return;
        }
        // With a negative selectPosition every branch is added unselected, and the existing
        // selection is left as it is.
        if (selectPosition < 0) {
            int size = branchesListBeanList.size();
            for (int i = 0; i < size; i++) {
                addBranchMarkerToMap(branchesListBeanList.get(i), false);
            }
            return;
        }
        int size = branchesListBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i != selectPosition) {
                addBranchMarkerToMap(branchesListBeanList.get(i), false);
            }
        }
        BranchesListBean selectedBranch = branchesListBeanList.get(selectPosition);
        // Needed because addBranchMarkerToMap does not shrink the old selection when it creates a
        // new marker.
        clearPreviousSelectedMarker();
        addBranchMarkerToMap(selectedBranch, true);
        if (moveToSelectedWebDot) {
            moveCamera(selectedBranch.getLat(), selectedBranch.getLng());
        }
    }

    /**
     * A second click on the selected marker is consumed with no change. Any other marker becomes
     * the selection, is enlarged if its bean has a store type, and its bean, possibly null, is
     * passed to the owner. Returns true in both cases.
     */
    @Override
    //显示选中的Marker标记
    public boolean onMarkerClick(Marker marker) {
        if (marker.equals(selectedMarker)) {
            Logger2.d(LOG_TAG, "点击同一个Marker");
            return true;// 点击同一个Marker不做处理
        }
        clearPreviousSelectedMarker();
        selectedMarker = marker;

        BranchesListBean bundle = (BranchesListBean) marker.getObject();
        if (bundle != null) {
            String storeType = bundle.getStore_type();
            if (storeType != null && storeType.length() > 0) {
                int bitmapIconId = ServiceStoreUtils.getCarLocationIconRes(storeType, true);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getAppContext().getResources(), bitmapIconId)));
            }
            if (Logger2.isDebug()) {
                Logger2.e("onMarkerClick", "bundle==" + bundle.toString());
            }
        }
        if (view != null) {
            view.onMarkerClicked(bundle);
        }
        return true;
    }

    /**
     * After a successful move the camera is scrolled vertically by about half of 130dp. Example: a
     * height of 2000 px with 130dp = 390 px gives mBottomHeight 1610 and offset 1000 - 805 = 195.
     * If the move fails, nothing scrolls and false is returned.
     */
    @Override
    public boolean moveCamera(double latitude, double longitude) {
        if (super.moveCamera(latitude, longitude)) {
            int viewVeight = DensityUtil.getDisplayHeight(getAppContext());
            int mBottomHeight = viewVeight - DensityUtil.dp2px(getAppContext(), 130.0F);
            int offset = viewVeight / 2 - mBottomHeight / 2;
            mapViewManager.scrollCameraBy(0.0F, offset);
            return true;
        }
        return false;
    }

    @Override
    public void clearMarkers() {
        // The tracking state is reset even without a map manager, so later adds start from an
        // empty markerMap.
        selectedMarker = null;
        markerMap.clear();
        if (mapViewManager != null) {
            mapViewManager.clearMap();
        }
    }

    @Override
    public void onLocationChanged(boolean isRegionMatch, Location location) {
        Logger2.d(LOG_TAG, "moveUserLocationIntoCenter onLocationChanged");
        // location must be non-null. Its coordinates overwrite the inherited latitude and
        // longitude that updateUserLocationMarker reads, so they are set before that call.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        updateUserLocationMarker();
        locationMarker = null;
        view.onLocationMoved(latitude, longitude);
        if (Logger2.isDebug()) {
            Logger2.d(LOG_TAG, "onLocationChanged= lat: " + latitude + ",lng: " + longitude);
        }
    }

}
