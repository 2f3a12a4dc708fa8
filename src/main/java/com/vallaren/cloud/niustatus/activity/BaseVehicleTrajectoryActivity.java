/*
 * Shows one recorded ride. Figures from the DriveHistoryBean in the launching intent fill the text
 * views, and a subclass supplies the map presenter through setPresenter and calls loadTrack to
 * draw the route. loadTrack reads position JSON cached under the track id, or otherwise fetches
 * the track through CarManager, caches it and passes it to drawTrack, which sets both endpoint
 * markers and asks the presenter to draw the line. Start and end addresses are also cached per
 * track and otherwise resolved through SearchAddress. Lifecycle events go to the presenter
 * whenever one is set.
 */
package com.vallaren.cloud.niustatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.DriveHistoryBean;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.map.MapVehicleTrajectoryContract;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.niustatus.SearchAddress;
import com.vallaren.cloud.store.VehicleDesShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.List;

/**
 *
 * @Description: 车辆轨迹
 */
public abstract class BaseVehicleTrajectoryActivity extends BaseActivityNew implements
        MapVehicleTrajectoryContract.View<MapVehicleTrajectoryContract.Presenter> {

    /**
     * Intent extra key shared with subclasses; this class itself never reads it.
     */
    protected static final String typeExtraKey = "VehicleTrajectoryActivity_type";

    protected static final String logTag = "VehicleTrajectoryActivity";

    @BindView(R.id.startAddress)
    TextView startAddress; // 起点地址

    @BindView(R.id.endAddress)
    TextView endAddress; // 终点地址

    @BindView(R.id.vehicle_trajectory_duration)
    TextView vehicle_trajectory_duration; // 骑行时长

    @BindView(R.id.vehicle_trajectory_velocity)
    TextView vehicle_trajectory_velocity; // 平均时速

    @BindView(R.id.vehicle_trajectory_mileage)
    TextView vehicle_trajectory_mileage; // 行驶里程

    @BindView(R.id.vehicle_trajectory_date)
    TextView vehicle_trajectory_date; // 骑行日期

    @BindView(R.id.vehicle_trajectory_time)
    TextView vehicle_trajectory_time; // 骑行时段

    @BindView(R.id.titlebar)
    View titlebar;

    /**
     * Read from the intent in initViews; when it is null, initValue closes the screen, and the
     * methods that run after that use it without null checks.
     */
    protected DriveHistoryBean driveHistory; // 骑行历史详情信息

    /**
     * Assigned only through setPresenter; every use except presenter.onCreate in initValue is
     * guarded against null.
     */
    protected MapVehicleTrajectoryContract.Presenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.niu_state_vehicle_trajectory_activity;
    }

    @Override
    protected void initViews() {
        // Subclass views are set up before the title bar is recoloured and the ride is read from
        // the intent under DRIVEHISTORYBEAN_KEY.
        initSubViews();

        titlebar.setBackgroundColor(getResources().getColor(R.color.color_292929));

        Intent intent = getIntent();
        // With no intent or no such extra, driveHistory stays null, and initValue then shows a
        // toast and finishes.
        if (intent != null)
            driveHistory = (DriveHistoryBean) intent.getSerializableExtra("DRIVEHISTORYBEAN_KEY");
    }

    abstract void initSubViews();

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // There is no null check here, so setPresenter must have run before initValue; onCreate is
        // called even when the screen finishes right after.
        presenter.onCreate(getRootView(), savedInstanceState);

        if (driveHistory == null) {
            ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
            finish();
        } else {
            showDriveInfo();
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.PN_17);
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    /**
     * 显示行程信息
     */
    private void showDriveInfo() {
        vehicle_trajectory_duration.setText(DateUtils.formatDuration(driveHistory.ridingtime));
        vehicle_trajectory_velocity.setText(driveHistory.avespeed + " km/h");
        // Distance is divided by 1000 and shown with one decimal, so 12345 becomes 12.3 km.
        vehicle_trajectory_mileage.setText(String.format("%.1f", driveHistory.distance / 1000f) + " km");
        // Joins the yyyy-MM-dd date with the day text that DateUtils derives from the same
        // startTime.
        vehicle_trajectory_date.setText(DateUtils.formatDate(driveHistory.startTime, "yyyy-MM-dd") + " " + DateUtils.getDayText(getApplicationContext(), driveHistory.startTime));
        vehicle_trajectory_time.setText(DateUtils.formatTimeRange(driveHistory.startTime, driveHistory.endTime));
    }

    /**
     * Adds the start marker through the presenter, then fills startAddress from the cache key
     * trackId plus "start", for example 42start, falling back to a reverse lookup.
     */
    private void showStartPoint(double lat, double lng, int iconRsId) {
        if (presenter != null) {
            Log.i(logTag, "addStartMarkersToMap");
            presenter.addStartMarkersToMap(new MarkersBean(0.5f, 0.5f, lat, lng, iconRsId));
        }

        // 起点地址优先取缓存，否则反查地址并缓存
        String value = VehicleDesShare.getInstance().getString(driveHistory.trackId + "start", null);
        if (!TextUtils.isEmpty(value)) {
            Log.i(logTag, value);
            startAddress.setText(value);
        } else {
            new SearchAddress().search(lat, lng, new SearchAddress.AddressCallBack() {
                @Override
                public void onResult(String address) {
                    // The lookup answers later, so the view is only touched while the activity is
                    // not finishing; an empty answer shows a fallback text and is not cached, so
                    // the next visit looks it up again.
                    if (!isFinishing()) {
                        if (TextUtils.isEmpty(address)) {
                            startAddress.setText(R.string.B33_Title_02_44);
                        } else {
                            startAddress.setText(address);
                            VehicleDesShare.getInstance().putString(driveHistory.trackId + "start", address);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same steps as showStartPoint, but for the end marker and endAddress, cached under trackId
     * plus "end".
     */
    private void showEndPoint(double lat, double lng, int iconRsId) {
        if (presenter != null) {
            Log.i(logTag, "addEndMarkersToMap");
            presenter.addEndMarkersToMap(new MarkersBean(0.5f, 0.5f, lat, lng, iconRsId));
        }

        // 终点地址优先取缓存，否则反查地址并缓存
        String value = VehicleDesShare.getInstance().getString(driveHistory.trackId + "end", null);
        if (!TextUtils.isEmpty(value)) {
            Log.i(logTag, value);
            endAddress.setText(value);
        } else {
            new SearchAddress().search(lat, lng, new SearchAddress.AddressCallBack() {
                @Override
                public void onResult(String address) {
                    if (!isFinishing()) {
                        if (TextUtils.isEmpty(address)) {
                            endAddress.setText(R.string.B33_Title_02_44);
                        } else {
                            endAddress.setText(address);
                            VehicleDesShare.getInstance().putString(driveHistory.trackId + "end", address);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * presenter.clear runs before super.finish, and this includes the early finish from initValue
     * when no ride was passed.
     */
    @Override
    public void finish() {
        if (presenter != null) {
            presenter.clear();
        }
        super.finish();
    }

    /**
     * JSON cached under the bare trackId is drawn if it parses to a non-empty list; otherwise the
     * entry is blanked and the track is fetched by trackId and date behind a loading dialog.
     */
    protected void loadTrack() {
        Log.d(logTag, "getRecentMove, trackId = " + driveHistory.trackId);
        String json = VehicleDesShare.getInstance().getString(driveHistory.trackId, null);
        List<PositionBean> positionBeans = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                positionBeans = JSON.parseArray(json, PositionBean.class);
            } catch (Exception e) {
                // Do nothing.
            }

            if (positionBeans != null && positionBeans.size() > 0) {
                drawTrack(positionBeans);
                return;
            }
            // With the entry blanked, the next call skips parsing and goes straight to the
            // network, unless this fetch stores a new list.
            VehicleDesShare.getInstance().putString(driveHistory.trackId, "");
        }

        showLoadingDialog();
        CarManager.getTrackDetail(driveHistory.trackId, driveHistory.date, new RequestDataCallback<DriveHistoryBean>() {
            @Override
            public void onSuccess(ResultSupport<DriveHistoryBean> result) {
                if (!isFinishing()) {
                    dismissLoading();
                    List<PositionBean> positions = (result.getData() != null) ? result.getData().trackItems : null;
                    // At least two positions are needed before anything is cached or drawn, the
                    // same limit drawTrack uses; with fewer, the map stays empty and the dialog is
                    // dismissed.
                    if (positions != null && positions.size() > 1) {
                        VehicleDesShare.getInstance().putString(driveHistory.trackId, JSON.toJSONString(positions));
                        drawTrack(positions);
                    }
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (!isFinishing()) {
                    dismissLoading();
                    // Errors are only shown as a toast; nothing is cached, so a later call tries
                    // again.
                    ToastView.showToast(getApplicationContext(), msg);
                }
            }
        });
    }

    /**
     * Does nothing for fewer than two positions; otherwise it sets both endpoint markers, with
     * their address lookups, and passes the whole list to the presenter.
     */
    void drawTrack(List<PositionBean> positionBeans) {
        if (positionBeans != null && positionBeans.size() > 1) {
            int size = positionBeans.size();
            double startLat = positionBeans.get(0).getLat();
            double startLng = positionBeans.get(0).getLng();
            showStartPoint(positionBeans.get(size - 1).getLat(), positionBeans.get(size - 1).getLng(),
                    R.mipmap.ic_line_star_blue_new);
            showEndPoint(startLat, startLng, R.mipmap.ic_line_stop_red_new);

            if (presenter != null) {
                presenter.showTrajectory(positionBeans);
            }
        }
    }

    /**
     * The only place presenter is assigned; initValue needs it set before it runs.
     */
    @Override
    public void setPresenter(MapVehicleTrajectoryContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
