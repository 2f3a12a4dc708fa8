/*
 * Drives the car-location map. It draws the car with an accuracy circle and the user with their
 * own circle, and adds markers for nearby service stores, coupon partners and treasure points to
 * the LocationMarkerMap. Marker taps go back to the CarLocationView. Fixes arrive in
 * onLocationChanged, which stores them in the inherited latitude/longitude, redraws the user and
 * optionally moves the camera; automatic fixes also start network requests whose callbacks add
 * markers. Each marker carries its bean through setObject, and onMarkerClick branches on that
 * bean's type, keeping one highlighted marker in selectedMarker. treasureLatLngs is shared between
 * the treasure callback and updateCarLocation, so the camera fits the car and treasure points
 * once, whichever of the two arrives last.
 */
package com.vallaren.cloud.main.carlocation;

import android.graphics.BitmapFactory;
import android.location.Location;

import androidx.annotation.NonNull;

import log.Logger2;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.TreasurePointBean;
import com.vallaren.cloud.manager.NiuCareApi;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.LocationMapPresenter;
import com.vallaren.cloud.map.LocationMarkerMap;
import com.vallaren.cloud.modules.pocket.bean.BusinessPartnerBean;
import com.vallaren.cloud.modules.servicestore.ServiceStoreUtils;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.store.ShareSwitchStore;
import com.vallaren.cloud.utils.FlavorActionExecutorImpl;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.GeoUtil;

import app.config.ThemeManager;

import com.vallaren.cloud.map.listener.MarkerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarLocationPresenter extends LocationMapPresenter implements MarkerClickListener<Marker> {

    /**
     * Log tag for every Logger2 call in this class except those in onMarkerClick, which pass their
     * own tag.
     */
    private static final String TAG = "g";

    /**
     * Set once in the constructor; the network result callbacks also check isViewFinished, because
     * a response can arrive after the screen has closed.
     */
    private CarLocationView view;

    /**
     * 准确度半径
     */
    private int radius = 100;

    /**
     * 车位置标记物 */
    private Marker carMarker;
    /**
     * 当前选中标记物 */
    private Marker selectedMarker;
    /**
     * 之前地图中已展示的网点信息 */
    private List<Marker> webDotMarkers;
    /**
     * 准确度位置边框 */
    private Circle accuracyCircle;
    /**
     * 用户位置准确度圆圈 */
    private Circle userCircle;
    /**
     * 个人位置模式（地图中心点为个人位置 */
    private boolean personLocationMode = false;
    /**
     * 记录上一次 Dot 定位地址 */
    private double lastLat = 0;
    /**
     * Paired with lastLat as the last camera target; 0 in either one means there is no target yet,
     * so the next updateDeviceLocation jumps straight there without the distance check.
     */
    private double lastLng = 0;
    /**
     * 车机网点数据 */
    private List<BranchesListBean> serviceStores;
    /**
     * 宝藏点坐标列表 */
    private List<LatLng> treasureLatLngs;

    /**
     * Registers this presenter as the map's marker click listener, so every tap arrives in
     * onMarkerClick; mapViewManager is dereferenced here and must not be null.
     */
    public CarLocationPresenter(@NonNull CarLocationView mDeviceLocationView, LocationMarkerMap mapViewManager) {
        super(mapViewManager);
        this.view = mDeviceLocationView;
        mapViewManager.setMarkerClickListener(this);
    }

    /**
     * 获取宝藏点信息
     */
    private void fetchTreasurePoints() {
        // Guests make no request; the query uses the uid, the view's car serial and the user's
        // latest fix taken from the inherited latitude/longitude.
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            return;
        }
        ServiceApi.getTreasurePoint(UserSessionStore.getInstance().getUid(), view.getCarSn(),
                latitude, longitude, new RequestCallback<TreasurePointBean>() {
                    @Override
                    public void onResult(@NonNull ResultSupport<TreasurePointBean> result) {
                        // The response can arrive after the screen has closed, so nothing is drawn
                        // for a missing or finished view.
                        if (view == null || view.isViewFinished()) return;
                        // The entrance is shown for every response to a live view, even when the
                        // data or its point list turns out to be empty.
                        view.showTreasureEntrance();
                        TreasurePointBean resultBean = result.getData();
                        if (resultBean == null) return;
                        List<TreasurePointBean.PointList> pointLists = resultBean.getPointList();
                        if (pointLists == null || pointLists.isEmpty()) return;

                        // 添加宝藏点到地图
                        for (TreasurePointBean.PointList pointList : pointLists) {
                            if (pointList == null) continue;
                            double latitude = pointList.getLatitude();
                            double longitude = pointList.getLongitude();
                            if (!GeoUtil.isValidCoordinate(latitude, longitude)) continue;
                            // Types 0 and 1 get the same icon and the MarkersBean pair (0.5, 1).
                            // Type 2 gets (0.5, 0.5) with a background icon, and its marker is set
                            // not clickable, so it never reaches onMarkerClick. Any other type is
                            // skipped.
                            switch (pointList.getType()) {
                                case 0:
                                case 1:
                                    MarkersBean markersBean = new MarkersBean(0.5f, 1f, latitude,
                                            longitude, R.mipmap.location_treasure_point);
                                    Marker addMarker = mapViewManager.addMarker(markersBean);
                                    if (addMarker != null) {
                                        addMarker.setObject(pointList);
                                    }
                                    break;

                                case 2:
                                    markersBean = new MarkersBean(0.5f, 0.5f, latitude,
                                            longitude, R.mipmap.location_treasure_surprise_bg);
                                    addMarker = mapViewManager.addMarker(markersBean);
                                    if (addMarker != null) {
                                        addMarker.setClickable(false);
                                        addMarker.setObject(pointList);
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }

                        // The list is reused and emptied, so points left over from an earlier
                        // response cannot take part in the camera fit.
                        if (treasureLatLngs == null) {
                            treasureLatLngs = new ArrayList<>();
                        } else {
                            treasureLatLngs.clear();
                        }
                        // This second pass keeps at most three valid type 0 or 1 points for the
                        // camera fit; e.g. with valid types [2,0,1,1,0] it keeps the 0 and the two
                        // 1s, then stops before the last element.
                        for (TreasurePointBean.PointList p : pointLists) {
                            if (p == null) continue;
                            if (p.getType() == 0 || p.getType() == 1) {
                                double latitude = p.getLatitude();
                                double longitude = p.getLongitude();
                                if (GeoUtil.isValidCoordinate(latitude, longitude)) {
                                    treasureLatLngs.add(new LatLng(latitude, longitude));
                                }
                            }

                            if (treasureLatLngs.size() >= 3) {
                                break;
                            }
                        }

                        // With no treasure point to frame, the camera is left as it is.
                        if (treasureLatLngs.isEmpty()) {
                            return;
                        }

                        // If the car is already drawn, the fit happens now and the list is emptied
                        // so updateCarLocation does not fit again. Otherwise the points wait in
                        // treasureLatLngs until the car marker exists.
                        if (carMarker != null) {
                            LatLng centerLatLng = new LatLng(carMarker.getPosition().latitude,
                                    carMarker.getPosition().longitude);
                            mapViewManager.zoomToFitPoints(centerLatLng, treasureLatLngs);
                            treasureLatLngs.clear();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull String message, int retCode) {
                        // On failure, the failure is only logged and the treasure entrance is not
                        // shown.
                        Logger2.warn(TAG, "getTreasurePoints fail: " + message);
                    }
                });
    }

    /**
     * 更新车位置
     */
    public void updateCarLocation(double latitude, double longitude) {
        // Nothing is drawn without a map. The car marker and accuracy circle are removed and added
        // again rather than moved, so the icon follows the current light or dark theme on every
        // call.
        if (mapViewManager != null) {
            if (carMarker != null) {
                carMarker.remove();
            }
            carMarker = mapViewManager.addMarker(new MarkersBean(0.5f, 1f, latitude,
                    longitude, ThemeManager.Companion.getInstance().isLightMode() ? R.mipmap.icon_car_location_light :
                    R.mipmap.icon_car_location_dark));

            if (accuracyCircle != null) {
                accuracyCircle.remove();
            }
            // The accuracy circle uses the radius field (100), while the user's circle uses radius
            // + 50.
            accuracyCircle = mapViewManager.addCircle(new CircleBean(latitude, longitude,
                    R.color.color_14df001f, R.color.color_3Ddf001f, 1, radius));

            // Points left waiting by the treasure callback are used here once the car is drawn,
            // then emptied so the camera fits only once.
            if (treasureLatLngs == null || treasureLatLngs.isEmpty()) {
                return;
            }
            LatLng centerLatLng = new LatLng(carMarker.getPosition().latitude,
                    carMarker.getPosition().longitude);
            mapViewManager.zoomToFitPoints(centerLatLng, treasureLatLngs);
            treasureLatLngs.clear();
        }
    }

    /**
     * 更新用户位置
     */
    public void updateUserLocation() {
        // Draws at the inherited latitude/longitude, so those must be set first. An existing
        // marker and circle are moved rather than recreated; the circle radius is radius + 50 =
        // 150.
        if (mapViewManager != null) {
            if (locationMarker != null) {
                locationMarker.setPosition(new LatLng(latitude, longitude));
            } else {
                locationMarker = mapViewManager.addMarker(new MarkersBean(0.5f, 0.5f, latitude, longitude,
                        R.mipmap.prior_site_user_location));
            }

            if (userCircle != null) {
                userCircle.setCenter(new LatLng(latitude, longitude));
            } else {
                userCircle = mapViewManager.addCircle(new CircleBean(latitude, longitude,
                        R.color.color_140976de, R.color.color_3D0976de, 1, radius + 50));
            }
        }
    }

    /**
     * 清除所有标记
     */
    public void clearAllMarkers() {
        Logger2.debug(TAG, "clearAllMarkers");
        // The map is cleared, but carMarker, selectedMarker, the circles and webDotMarkers keep
        // their references after this call.
        if (mapViewManager != null) {
            mapViewManager.clearMap();
        }
    }

    /**
     * 取消上一个选中的标记物状态
     *
     * @param cleanSelected 是否清楚响应选项记录
     */
    public void resetPreviousSelectedMarker(boolean cleanSelected) {
        // Restores the unselected icon. Store markers get the icon for their store type with the
        // selected flag false, and partner markers get the small coupon icon. Markers holding any
        // other object, or a store with an empty type, keep their icon.
        Logger2.debug(TAG, "dealwithPreviousWebDotInfo");
        if (selectedMarker != null) {
            Object object = selectedMarker.getObject();
            if (object instanceof BranchesListBean) {
                String storeType = ((BranchesListBean) object).getStore_type();
                if (storeType != null && storeType.length() > 0) {
                    int iconRes = ServiceStoreUtils.getCarLocationIconRes(storeType, false);
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                            getAppContext().getResources(), iconRes)));
                }
            } else if (object instanceof BusinessPartnerBean) {
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getAppContext().getResources(), R.mipmap.location_coupon_marker_icon)));
            }
        }
        // onMarkerClick passes false, because it replaces selectedMarker right after this call.
        if (cleanSelected) {
            selectedMarker = null;
        }
    }

    /**
     * 显示用户位置（如果需要
     */
    public boolean showUserLocationIfReady() {
        // Whether the camera could go to the user is decided by the inherited moveToMyLocation;
        // the user marker and circle are drawn only if no marker exists yet.
        if (moveToMyLocation()) {
            if (locationMarker == null) {
                updateUserLocation();
            }
            return true;
        }
        return false;
    }

    /**
     * 标记物激活回调
     *
     * @param marker the marker object that was clicked.
     * @return always true, the click is consumed here.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // A second tap on the highlighted marker changes nothing but still consumes the click.
        if (marker.equals(selectedMarker)) {
            Logger2.debug("onMarkerClick", "点击同一个Marker");
            return true;
        }

        Logger2.debug("onMarkerClick", "onMarkerClick=" + marker.getPeriod());
        Object object = marker.getObject();
        // Surprise markers skip the selection logic entirely: selectedMarker and all icons stay
        // unchanged, and only the view is told.
        if (object instanceof TreasurePointBean.UserSurprised) {
            TreasurePointBean.UserSurprised userSurprised = (TreasurePointBean.UserSurprised) object;
            if (view != null) {
                view.onTreasurePointSelected(userSurprised);
            }
            return true;
        }

        // 恢复选中状态
        resetPreviousSelectedMarker(false);
        // 缓存当前选中数据
        selectedMarker = marker;
        // A store marker switches to its highlighted icon, chosen with the selected flag true,
        // before the view is told; an empty store type leaves the icon alone but still notifies
        // the view.
        if (object instanceof BranchesListBean) {
            BranchesListBean branchesListBean = (BranchesListBean) object;
            String storeType = branchesListBean.getStore_type();
            if (storeType != null && storeType.length() > 0) {
                int iconRes = ServiceStoreUtils.getCarLocationIconRes(storeType, true);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getAppContext().getResources(), iconRes)));
            }

            if (view != null) {
                view.onServiceStoreSelected(branchesListBean);
            }

        } else if (object instanceof BusinessPartnerBean) {
            BusinessPartnerBean partnerBean = (BusinessPartnerBean) object;
            // The big coupon icon is set only when a view exists, so without a view the partner
            // marker becomes selected but keeps its small icon.
            if (view != null) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getAppContext().getResources(), R.mipmap.location_coupon_marker_icon_big)));
                view.onPartnerCouponSelected(partnerBean);
            }
        }
        // Every tap is consumed, including taps on markers with some other object; such a marker
        // still becomes selectedMarker with no icon change.
        return true;
    }

    /**
     * 移动地图中心到指定位置，非强制时移动超过30米才动画移动
     */
    public void updateDeviceLocation(double latitude, double longitude, boolean isFirst) {
        // On the first call, or when there is no stored target, the camera jumps without animation
        // and the threshold is skipped.
        if (isFirst || lastLat == 0 || lastLng == 0) {
            lastLat = latitude;
            lastLng = longitude;
            super.moveCamera(latitude, longitude);
            return;
        }
        // Only a move of more than 30 from the stored target animates the camera and updates it. A
        // 20 move is ignored and lastLat/lastLng stay put, so small steps add up until the total
        // from the stored point passes 30.
        float distance = FlavorActionExecutorImpl.distanceBetween(lastLat, lastLng, latitude, longitude);
        if (distance > 30) {
            lastLat = latitude;
            lastLng = longitude;
            super.animateCamera(latitude, longitude);
        }
    }

    /**
     * Ends a camera animation that is still running: the camera is set at once where it was
     * heading.
     */
    public void cancelAnimation() {
        // Jumps to the stored target; if no target is stored yet, nothing happens.
        if (lastLat != 0 && lastLng != 0) {
            super.moveCamera(lastLat, lastLng);
        }
    }

    /** The car marker shows with the car's card and hides while another card is shown. */
    public void showCarMarker(boolean visible) {
        // Has no effect before updateCarLocation has drawn the car.
        if (carMarker != null) {
            carMarker.setVisible(visible);
        }
    }

    public void setPersonLocationMode(boolean personLocationMode) {
        this.personLocationMode = personLocationMode;
        // Clearing the stored target makes the next updateDeviceLocation jump directly, whatever
        // the distance.
        lastLat = 0;
        lastLng = 0;
    }

    /**
     * 清楚所有 WEB 网点标记物
     */
    public void clearWebDotMarkers() {
        Logger2.debug(TAG, "clearWebDotToMarks");
        // Removes only the store markers listed in webDotMarkers; partner and treasure markers
        // stay on the map.
        if (webDotMarkers != null && webDotMarkers.size() > 0) {
            for (Marker marker : webDotMarkers) {
                marker.remove();
            }
            webDotMarkers.clear();
        }
    }

    /**
     * 在地图中展示数据
     */
    public void showServiceStoresOnMap() {
        Logger2.debug(TAG, "showServiceStoreOnMap");
        if (mapViewManager == null) return;
        if (serviceStores == null || serviceStores.isEmpty()) return;
        // A new list replaces the old one, so earlier store markers stay on the map and are no
        // longer tracked unless clearWebDotMarkers runs first.
        webDotMarkers = new ArrayList<Marker>(serviceStores.size());
        webDotMarkers.clear();
        for (BranchesListBean branchesListBean : serviceStores) {
            String storeType = branchesListBean.getStore_type();
            // 若出现定位坐标=（0，0）则不显示在地图上
            if (storeType == null || storeType.length() <= 0 ||
                    (Math.abs(branchesListBean.getLat()) == 0 && Math.abs(branchesListBean.getLng()) == 0)) {
                continue;
            }
            int iconRes = ServiceStoreUtils.getCarLocationIconRes(storeType, false);
            Marker marker = mapViewManager.addMarker(new MarkersBean(0.5f, 1f, branchesListBean.getLat(),
                    branchesListBean.getLng(), iconRes));
            // Only markers the map actually added are tagged and tracked.
            if (marker != null) {
                marker.setObject(branchesListBean);
                webDotMarkers.add(marker);
            }
        }
    }

    /**
     * 位置回调函数
     */
    @Override
    public void onLocationChanged(boolean isAutoLocation, Location location) {
        Logger2.debug(TAG, "onLocationChanged");
        // The fix is stored before the view check, so the request methods always use the newest
        // coordinates.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        if (view == null || view.isViewFinished()) return;
        // The user marker is redrawn on every fix, but the camera follows the user only in
        // person-location mode.
        updateUserLocation();// 跟新用户位置
        if (personLocationMode) {// 地图中心跟随用户位置
            updateDeviceLocation(latitude, longitude, false);
        }
        // Manual fixes stop here; only automatic fixes trigger the nearby lookups.
        if (!isAutoLocation) return;
        // 获取所有附近网点记录
        Map<String, Object> params = new HashMap<String, Object>();
        // Coordinates go as strings and paging as integers: first page, 30 stores.
        params.put("lat", "" + latitude);
        params.put("lng", "" + longitude);
        params.put("page", 1);
        params.put("page_size", 30);
        ServiceApi.searchStations(params, new RequestCallback<List<BranchesListBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<List<BranchesListBean>> result) {
                if (view.isViewFinished()) return;
                serviceStores = result.getData();
                // The list is cached either way, but it is drawn only while ShareSwitchStore
                // reports flag bit 2 as set.
                if (ShareSwitchStore.getInstance().isFlagBit2Set()) {
                    showServiceStoresOnMap();
                }
            }

            @Override
            public void onFailure(@NonNull String message, int retCode) {
                Logger2.warn(TAG, "searchServiceStore fail: " + message);
            }
        });
        // Partner and treasure lookups need a logged-in user; treasure points also repeat that
        // check.
        if (UserSessionStore.getInstance().isLoggedIn()) {
            fetchBusinessPartners();// 获取周边卡券门店信息
            fetchTreasurePoints();
        }
    }

    /**
     * 查询当前位置周边卡券门店信息
     */
    private void fetchBusinessPartners() {
        // No field keeps these partner markers, so each successful response adds another set;
        // stores at (0, 0) are skipped.
        NiuCareApi.getBusinessPartnersNearby(latitude, longitude, new RequestCallback<List<BusinessPartnerBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<List<BusinessPartnerBean>> result) {
                if (view == null || view.isViewFinished()) return;
                List<BusinessPartnerBean> businessPartnerBeans = result.getData();
                if (businessPartnerBeans == null || businessPartnerBeans.isEmpty()) return;

                for (BusinessPartnerBean businessPartnerBean : businessPartnerBeans) {
                    if (Math.abs(businessPartnerBean.getLat()) == 0 && Math.abs(businessPartnerBean.getLng()) == 0) {
                        continue;
                    }

                    Marker addMarker = mapViewManager.addMarker(new MarkersBean(0.5f, 1f,
                            businessPartnerBean.getLat(), businessPartnerBean.getLng(), R.mipmap.location_coupon_marker_icon));
                    if (addMarker != null) {
                        addMarker.setObject(businessPartnerBean);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull String message, int retCode) {
                Logger2.warn(TAG, "getLocationCouponList fail: " + message);
            }
        });
    }

    public boolean isPersonLocationMode() {
        return personLocationMode;
    }
}
