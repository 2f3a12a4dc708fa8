/*
 * Shows the details of one abnormal car trip: the start and end addresses, the date, the duration
 * and the route on a map. The intent carries the trip id and date, and a missing id closes the
 * screen before any map is built. The map controller comes from the subclass's
 * createMapController, and the activity forwards lifecycle calls to it. When the map reports
 * ready, the trip is fetched from the server; fillData then shows the date and duration and draws
 * the route. Drawing places start and end markers, resolves each address from a local cache or by
 * reverse geocoding, and then calls the onTrackDrawn hook.
 */
package com.vallaren.cloud.modules.cycling;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarTrackDetailsBean;
import com.vallaren.cloud.bean.GeoCodeInfo;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.db.LocationCacheUtils;
import app.config.ThemeManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.TrackCache;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.base.ViewFinishedCheck;
import com.vallaren.cloud.map.listener.OnMapReadyListener;
import com.vallaren.cloud.modules.cycling.track.TrackMapController;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.utils.DateUtils;
import log.Logger2;
import app.toast2.ToastUtils;

import java.util.List;

/**
 * 车辆异常行驶轨迹
 * */
public abstract class BaseCarUnusualTrackDetailsActivity extends BaseActivityNew implements OnMapReadyListener, ViewFinishedCheck {
    private final static String LOG_TAG = "BaseCarUnusualTrackDetailsActivity";
    /**
     * Both come from the launching intent's "date" and "id" extras and are passed unchanged to the
     * track-detail request.
     */
    protected String trackDate;
    protected String trackId;
    /**
     * Holds the last successful server result, set in fillData.
     */
    protected CarTrackDetailsBean trackDetails;


    /**
     * Stays null when the id extra is missing, which is why every lifecycle forwarder checks it.
     */
    protected TrackMapController trackMapController;
    private TextView startAddressView;
    private TextView endAddressView;
    private TextView dateView;
    private TextView timeView;

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.car_unusual_track_details_activity;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.B2_4_Header_01_32);
    }

    @Override
    protected void initViews() {
        ViewGroup titleBarLayout = (ViewGroup) getTitleBarView();
        if (null != titleBarLayout) {
            // With a translucent status bar, the title bar grows by the status bar height and pads
            // its content below it. The map's top margin then moves to the new title height, for
            // example 48 + 24 = 72 px, so the map starts just under the title.
            if (isStatusTranslucent()) {
                int statusBarHeight = getStatusBarHeight();
                titleBarLayout.getLayoutParams().height += statusBarHeight;
                titleBarLayout.setPadding(0, statusBarHeight, 0, 0);
                ViewGroup.MarginLayoutParams mapParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.car_map).getLayoutParams();
                mapParams.topMargin = titleBarLayout.getLayoutParams().height;
            }
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.color_292929));
        }
        startAddressView = findViewById(R.id.tv_start_address);
        endAddressView = findViewById(R.id.tv_end_address);
        dateView = findViewById(R.id.vehicle_trajectory_date);
        timeView = findViewById(R.id.vehicle_trajectory_time);

        // Placeholder text shown until drawTrack fills in the real addresses.
        startAddressView.setText(getString(R.string.PN_146));
        endAddressView.setText(getString(R.string.PN_146));

        trackId = getIntent().getStringExtra("id");
        trackDate = getIntent().getStringExtra("date");
        Logger2.log(LOG_TAG, "initViews, trackId = " + trackId + ", trackDate = " + trackDate);

        // Without an id there is nothing to request, so the screen closes before a map controller
        // is created.
        if (TextUtils.isEmpty(trackId)) {
            ToastUtils.show(getApplicationContext(), R.string.E1_2_Text_03);
            finish();
            return;
        }

        trackMapController = createMapController();

        // The empty listener takes clicks on the bottom panel so they do not reach the views
        // behind it.
        findViewById(R.id.rl_show_map_bottom).setOnClickListener(v -> {
            //Do nothing.
        });
    }

    @Override
    protected void initValue(Bundle bundle) {

        if (null != trackMapController) {
            // The map is set up here rather than in initViews, using the saved-state bundle, and
            // only when initViews did not close the screen.
            trackMapController.initMap(getRootView(),  bundle);
            //根据黑夜模式的设置，调整地图为黑夜模式
            trackMapController.setDarkMode(ThemeManager.Companion.getInstance().isDarkMode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != trackMapController) {
            trackMapController.onDestroy();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != trackMapController) {
            trackMapController.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != trackMapController) {
            trackMapController.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != trackMapController) {
            trackMapController.onSaveInstanceState(outState);
        }
    }

    protected abstract TrackMapController createMapController();

    /**
     * Loading waits for this callback so that markers and the route are added to a map that is
     * ready. The camera first centres on the stored user location until drawRoute moves it.
     */
    @Override
    public void onMapReady() {
        Logger2.log(LOG_TAG, "onMapReady");
        if (!isFinishing()) {
            loadTrackDetails();
            if (null != trackMapController) {
                trackMapController.setCenter(LocationStore.getInstance().getLat(), LocationStore.getInstance().getLng());
            }
        }
    }

    protected void loadTrackDetails() {
        showLoadingDialog();
        // Both callbacks return early once the activity is finishing, so no dialog or view is
        // touched after it closes. A null data payload counts as a failure and shows the same
        // toast as a missing id.
        CarManager.getTrackDetail(trackId, trackDate, new HttpCallback<CarTrackDetailsBean>() {
            @Override
            public void onError(String message, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(getApplicationContext(), message);
            }

            @Override
            public void onSuccess(ApiResponse<CarTrackDetailsBean> response) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                CarTrackDetailsBean rides = response.getData();
                if (rides != null) {
                    // The response does not carry the requested id, so it is copied in before the
                    // bean is stored.
                    rides.trackId = trackId;
                    fillData(rides);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.E1_2_Text_03);
                }
            }
        });
    }

    /**
     * 填充数据，包括日期、行驶时间和轨迹
     * */
    void fillData(CarTrackDetailsBean detailsBean) {
        Logger2.log(LOG_TAG, "fillData, carTrackDetailsBean = " + JSON.toJSONString(detailsBean));
        this.trackDetails = detailsBean;
        // Shows the start time as a "yyyy-MM-dd" date followed by its weekday, and the time view
        // shows the span from start to end.
        dateView.setText(DateUtils.formatDate(detailsBean.startTime, "yyyy-MM-dd") + " " + DateUtils.formatWeekday(getApplicationContext(), detailsBean.startTime));

        timeView.setText(DateUtils.formatDuration(detailsBean.startTime, detailsBean.endTime));
        drawTrack(detailsBean.trackItems);
    }

    /**
     * 绘制轨迹，并显示轨迹起点和终点
     *
     * @param routeItems 轨迹内容组
     */
    private void drawTrack(List<PositionBean> routeItems) {
        // A route needs at least two points: null, empty or single-point lists leave the map and
        // the placeholder addresses unchanged, and onTrackDrawn is not called.
        if (routeItems == null || routeItems.size() <= 1) {
            // can't draw route, so return.
            return;
        }

        // The first point becomes the start marker and the last point the end marker. The markers
        // are added before the route, and onTrackDrawn runs only after both, so a subclass can
        // read the end marker there.
        int size = routeItems.size();
        double startLat = routeItems.get(0).getLat();
        double startLng = routeItems.get(0).getLng();
        double endLat = routeItems.get(size - 1).getLat();
        double endLng = routeItems.get(size - 1).getLng();
        addStartMarker(startLat, startLng, R.mipmap.ic_line_star_black_new);
        addEndMarker(endLat, endLng, R.mipmap.ic_line_stop_red_new);
        if (null != trackMapController) {
            trackMapController.drawRoute(routeItems);
        }
        onTrackDrawn();
    }

    /**
     * Anchors 0.5/0.5 centre the icon on the coordinate. A cached address is shown at once;
     * otherwise the lookup result is shown when it arrives.
     */
    private void addStartMarker(final double lat, final double lng, int markerIconRes) {
        if (null != trackMapController) {
            Logger2.log(LOG_TAG, "addStartMarkersToMap");
            trackMapController.addStartMarker(new MarkersBean(0.5f, 0.5f, lat, lng, markerIconRes));
        }
        String startAdds = LocationCacheUtils.getCachedAddress(getApplicationContext(), lat, lng);
        Logger2.log(LOG_TAG, "startAdds = " + startAdds);
        if (!TextUtils.isEmpty(startAdds)) {
            startAddressView.setText(startAdds);
        } else {
            // A null result is treated as an empty address. Only non-empty addresses are saved, so
            // a later visit to the same coordinate reads the cache. An empty address shows a
            // fallback string and is not cached.
            TrackCache.reverseGeocode(lat, lng, (GeoCodeInfo geoCodeInfo) -> {
                String address = geoCodeInfo != null ? geoCodeInfo.getAddress() : "";
                if (isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    startAddressView.setText(R.string.B33_Title_02_44);
                } else {
                    startAddressView.setText(address);
                    LocationCacheUtils.saveLocationWithoutName(getApplicationContext(), lat, lng, address);
                }
            });
        }
    }

    /**
     * Works the same way as addStartMarker but updates the end address view and adds the end
     * marker.
     */
    private void addEndMarker(double lat, double lng, int markerIconRes) {
        if (null != trackMapController) {
            Logger2.log(LOG_TAG, "addEndMarkersToMap");
            trackMapController.addEndMarker(new MarkersBean(0.5f, 0.5f, lat, lng, markerIconRes));
        }
        String endAdds = LocationCacheUtils.getCachedAddress(getApplicationContext(), lat, lng);
        Logger2.log(LOG_TAG, "endAdds = " + endAdds);
        if (!TextUtils.isEmpty(endAdds)) {
            endAddressView.setText(endAdds);
        } else {
            TrackCache.reverseGeocode(lat, lng, (GeoCodeInfo geoCodeInfo) -> {
                String address = geoCodeInfo != null ? geoCodeInfo.getAddress() : "";
                if (isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    endAddressView.setText(R.string.B33_Title_02_44);
                } else {
                    endAddressView.setText(address);
                    LocationCacheUtils.saveLocationWithoutName(getApplicationContext(), lat, lng, address);
                }
            });
        }
    }

    /**
     * Hook for subclasses that runs after the route and both markers are on the map.
     */
    protected void onTrackDrawn(){
        //Do nothing.
    }


    /**
     * Reports the finishing state through ViewFinishedCheck.
     */
    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    @Override
    public void finish() {
        // The track is cleared before super.finish, while the controller still exists.
        if (null != trackMapController) {
            trackMapController.clearTrack();
        }
        super.finish();
    }
}
