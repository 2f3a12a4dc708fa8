/*
 * Drives the car location map, keeping the user's last position, the car marker, two circles and
 * nearby branch markers on the map of its manager. The constructor registers this presenter as the
 * manager's location and marker click listener. Each location fix redraws the position marker and
 * its circle, then searches nearby branches, whose results replace the previous branch markers. A
 * clicked branch marker gets its selected icon, the previous one reverts, and the view receives
 * the branch data. Every single-overlay method removes its previous overlay first, so each of
 * those appears at most once.
 */
package com.vallaren.cloud.map;

import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.map.listener.LocationChangedListener;
import com.vallaren.cloud.map.listener.MarkerClickListener;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarLocationMapPresenter extends LocationMapViewPresenter implements CarLocationMapContract.Presenter
        , MarkerClickListener<Marker> {

    private static final String TAG = "CarLocationMapPresenter";

    CarLocationMapContract.View carLocationView;

    /**
     * 地方位置图标
     */
    Marker myLocationMarker;

    /**
     * Niu车图标
     */
    Marker niuMarker;

    /**
     * 地方位置半径
     */
    protected Circle locationCircle;

    /**
     * Niu零点漂移半径
     */
    protected Circle alarmCircle;

    /**
     * Base radius passed to CircleBean: the alarm circle uses it as is (100), the location circle
     * adds 50 (150).
     */
    protected int radius = 100;

    /**
     * Last fix from onLocationChanged; both stay 0.0 until the first update, so moveToLocation and
     * the location overlays drawn before then sit at latitude 0, longitude 0.
     */
    double lastLatitude;
    double lastLongitude;

    /**
     * 被选中的Marker
     */
    protected Marker selectedMarker;

    /**
     * Branch markers currently on the map
     */
    protected final List<Marker> branchMarkers = new ArrayList<>();

    /**
     * The manager has to accept both a location listener and a marker click listener, and both
     * registrations happen only here.
     */
    public CarLocationMapPresenter(@NonNull CarLocationMapContract.View view, MarkerClickMapViewManager manager) {
        super(view, manager);
        this.carLocationView = view;
        manager.addLocationChangedListener((LocationChangedListener) this);
        manager.setMarkerClickListener((MarkerClickListener) this);
    }

    @Override
    public void destroyMap() {
        mapInf.onDestroy();
    }

    @Override
    public void clearSelection(boolean needReset) {
        // Restores the unselected icon (second argument false) chosen from the branch stored on
        // the marker; a marker without a branch or store type keeps its icon.
        if (selectedMarker != null) {
            BranchesListBean bundle = (BranchesListBean) selectedMarker.getObject();
            if (bundle != null) {
                String webType = bundle.getStore_type();
                if (webType != null && webType.length() > 0) {
                    int iconRes = ServiceManager.getCarLocationIcon(webType, false);
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(MyApplication.mContext.getResources(), iconRes)));

                }
                Log.d("onMarkerClick", "markerselectbundle==" + bundle.toString());
            }

        }

        // With false the reference is kept, as onMarkerClick does just before replacing it.
        if (needReset) {
            selectedMarker = null;
        }
    }

    @Override
    public void moveToLocation() {
        if (mapInf != null) {
            // Recenters on the last stored fix; does nothing until the map interface exists.
            mapInf.updateCamera(CameraUpdateFactory.changeLatLng(new LatLng(lastLatitude, lastLongitude)));
        }
    }

    @Override
    public void showLocationMarker() {
        if (mapInf != null) {

            // Removes the previous position marker so each fix leaves only one on the map.
            if (myLocationMarker != null) {
                myLocationMarker.remove();
            }

            MarkersBean marker = new MarkersBean(0.5f, 0.5f, lastLatitude, lastLongitude, R.mipmap.me_location);
            myLocationMarker = mapInf.addMarker(marker);
        }

    }

    @Override
    public void showLocationCircle() {

        if (mapInf != null) {
            if (locationCircle != null) {
                locationCircle.remove();
            }
            // Drawn with radius + 50, so 150 for the default radius, wider than the alarm circle's
            // 100.
            CircleBean circleBean = new CircleBean(lastLatitude, lastLongitude, R.color.color_140976de, R.color.color_3D0976de, 1, radius + 50);
            locationCircle = mapInf.addCircle(circleBean);
        }
    }

    @Override
    public void showNiuMarker(double latitude, double longitude) {

        if (mapInf != null) {
            if (niuMarker != null) {
                niuMarker.remove();
            }

            // The car position is passed in rather than taken from the last fix, and any earlier
            // car marker was removed above.
            MarkersBean marker = new MarkersBean(0.5f, 1.0f, latitude, longitude, R.mipmap.niu_mark);
            niuMarker = mapInf.addMarker(marker);
        }
    }

    @Override
    public void showAlarmCircle(double latitude, double longitude) {

        if (mapInf != null) {
            if (alarmCircle != null) {
                alarmCircle.remove();
            }
            // Uses the plain radius, 100 by default.
            alarmCircle = mapInf.addCircle(new CircleBean(latitude, longitude, R.color.color_14df001f,
                    R.color.color_3Ddf001f, 1, radius));
        }
    }

    /**
     * Adds one branch marker and keeps it in branchMarkers so the next showBranchMarkers call can
     * remove it.
     */
    public void addBranchMarker(BranchesListBean bean, int markerId) {
        Log.d(TAG, "addBranchesMarkersToMap=" + bean.toString());

        // A branch at exactly latitude 0 and longitude 0 counts as having no position and gets no
        // marker.
        if (Math.abs(bean.getLat()) == 0. && Math.abs(bean.getLng()) == 0.) {
            return;
        }

        if (mapInf == null) {
            return;
        }
        Marker marker = mapInf.addMarker(new MarkersBean(0.5f, 1.0f, bean.getLat(), bean.getLng(), markerId));
        if (marker != null) {
            // Storing the bean on the marker lets clearSelection and onMarkerClick read the branch
            // back from the marker.
            marker.setObject(bean);
            branchMarkers.add(marker);
        }

    }

    @Override
    public synchronized void showBranchMarkers(List<BranchesListBean> dataSet) {
        Log.d(TAG, "addWebDotToMarks");
        // Old markers go first, so a null or empty dataSet just clears the branches from the map.
        for (Marker old : branchMarkers) {
            old.remove();
        }
        branchMarkers.clear();
        if (dataSet != null && dataSet.size() > 0) {

            for (BranchesListBean branchesListBean : dataSet) {

                String webType = branchesListBean.getStore_type();
                // Branches without a store type are skipped because the icon is chosen from it;
                // false picks the unselected icon.
                if (webType != null && webType.length() > 0) {
                    int markerId = ServiceManager.getCarLocationIcon(webType, false);
                    addBranchMarker(branchesListBean, markerId);
                }

            }

        }

    }

    @Override
    public void onLocationChanged(double latitude, double longitude, String city, String address) {
        Log.d("onLocationChanged", "CarLocationMapPresenter");
        // Stored before redrawing, since showLocationMarker and showLocationCircle read these
        // fields rather than taking arguments.
        lastLatitude = latitude;
        lastLongitude = longitude;
        showLocationMarker();
        showLocationCircle();
        Map<String, Object> map = new HashMap<>();

        map.put("lat", latitude);
        map.put("lng", longitude);
        map.put("app_type", "ALL");

        // Each location update starts a fresh branch search, and the results replace earlier
        // branch markers.
        ServiceManager.searchBranchesV3(map, new RequestDataCallback<List<BranchesListBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<BranchesListBean>> resultSupport) {

                showBranchMarkers(resultSupport.getData());

            }

            @Override
            public void onError(String message, int errorCode) {
                // A failed search only shows the message as a toast; the earlier branch markers
                // stay.
                ToastView.showToast(MyApplication.mContext, message);
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A second click on the selected marker changes nothing; both branches return true.
        if (marker.equals(selectedMarker)) {// 点击同一个Marker
            Log.d("onMarkerClick", "点击同一个Marker");

        } else {
            // Reverts the previous selection's icon before the new marker takes its place.
            clearSelection(false);

            selectedMarker = marker;
            Log.d("onMarkerClick", "onMarkerClick=" + marker.getPeriod());
            BranchesListBean bundle = (BranchesListBean) selectedMarker.getObject();
            if (bundle != null) {
                String webType = bundle.getStore_type();

                if (webType != null && webType.length() > 0) {
                    // true picks the selected icon for this store type.
                    int iconRes = ServiceManager.getCarLocationIcon(webType, true);
                    marker.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                    BitmapFactory.decodeResource(MyApplication.mContext.getResources(), iconRes)));

                }
                Log.d("onMarkerClick", "bundle==" + bundle.toString());
            }

            if (carLocationView != null) {
                // The view is told even when the marker carries no branch, in which case it
                // receives null.
                carLocationView.selectMarks(bundle);
            }

        }
        return true;
    }
}
