/*
 * Shows the details of one recorded vehicle trip: its date, duration, start and end addresses, and
 * its route drawn on a map by a presenter. initViews reads the track id and date from the intent
 * and, if an id is present, calls the subclass's initTrackView. initValue then hands the root view
 * and saved state to the presenter. loadTrackDetails fetches the trip through CarManager, and
 * showTrackDetails stores it, fills the header and draws the route with start and end markers.
 * Addresses are cached per track in VehicleDesShare or looked up through SearchAddress.
 */
package com.vallaren.cloud.niustatus.activity;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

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
 * 车辆轨迹详情 基类
 **/
public abstract class BaseCarUnusualTrackDetailsActivity extends BaseActivityNew implements MapVehicleTrajectoryContract.View<MapVehicleTrajectoryContract.Presenter> {
    protected static final String TAG = "BaseCarUnusualTrackDetailsActivity";

    @BindView(R.id.startAddress)
    TextView startAddress;
    @BindView(R.id.endAddress)
    TextView endAddress;
    @BindView(R.id.vehicle_trajectory_date)
    TextView vehicle_trajectory_date;
    @BindView(R.id.vehicle_trajectory_time)
    TextView vehicle_trajectory_time;

    /**
     * trackId and trackDate come from the intent extras "id" and "date"; trackId also keys the
     * cached addresses.
     */
    protected String trackId;
    protected String trackDate;
    /**
     * Set by showTrackDetails before any marker is placed; the address lookups read its trackId,
     * so it must not be null when drawTrack runs.
     */
    protected DriveHistoryBean driveHistory;

    protected MapVehicleTrajectoryContract.Presenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.car_unusual_track_details_activity;
    }

    @Override
    protected void initViews() {
        trackId = getIntent().getStringExtra("id");
        trackDate = getIntent().getStringExtra("date");
        Log.i(TAG, "initViews, trackId = " + trackId + ", trackDate = " + trackDate);

        // Without an id nothing can be fetched, so the screen shows an error toast and closes
        // before initTrackView runs.
        if (TextUtils.isEmpty(trackId)) {
            ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
            finish();
            return;
        }
        initTrackView();
    }

    @Override
    protected void initValue(Bundle mSavedInstanceState) {
        // There is no null check here, so setPresenter must have been called before initValue
        // runs.
        presenter.onCreate(getRootView(), mSavedInstanceState);
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.B2_4_Header_01_32);
    }

    abstract void initTrackView();

    protected void loadTrackDetails() {
        showLoadingDialog();
        CarManager.getTrackDetails(trackId, trackDate, new RequestDataCallback<DriveHistoryBean>() {
            @Override
            public void onSuccess(ResultSupport<DriveHistoryBean> resultSupport) {
                // The reply may arrive after the screen has started closing; returning early skips
                // both dismissing the dialog and any view update.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                DriveHistoryBean bean = resultSupport.getData();
                if (bean == null) {
                    ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
                    return;
                }
                // The response is stamped with the requested id because the address cache keys
                // read driveHistory.trackId.
                bean.trackId = trackId;
                showTrackDetails(bean);
            }

            @Override
            public void onError(String message, int errorCode) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastView.showToast(getApplicationContext(), message);
            }
        });
    }

    void showTrackDetails(DriveHistoryBean bean) {
        driveHistory = bean;
        // The date line is the start time as yyyy-MM-dd followed by DateUtils' day text; the time
        // line is the span from startTime to endTime.
        vehicle_trajectory_date.setText(DateUtils.formatDate(bean.startTime, "yyyy-MM-dd") + " " + DateUtils.getDayText(getApplicationContext(), bean.startTime));
        vehicle_trajectory_time.setText(DateUtils.formatDuration(bean.startTime, bean.endTime));
        drawTrack(bean.trackItems);
    }

    private void drawTrack(List<PositionBean> trackItems) {
        // A route needs at least two points; with zero or one nothing is drawn and onTrackReady is
        // not called. With five points, the start is index 0 and the end is index 4.
        if (trackItems != null && trackItems.size() > 1) {
            int length = trackItems.size();
            double startLat = trackItems.get(0).getLat();
            double startLng = trackItems.get(0).getLng();
            double endLat = trackItems.get(length - 1).getLat();
            double endLng = trackItems.get(length - 1).getLng();
            //添加起点和终点坐标
            addStartMarker(startLat, startLng, R.mipmap.ic_line_star_black_new);
            // Markers are requested before the trajectory, and onTrackReady fires only after both,
            // giving subclasses a hook once drawing has been requested.
            addEndMarker(endLat, endLng, R.mipmap.ic_line_stop_red_new);
            //绘制轨迹
            if (presenter != null) {
                presenter.showTrajectory(trackItems);
            }
            onTrackReady();
        }
    }

    /**
     * Empty hook for subclasses, called after each drawTrack that had at least two points.
     */
    protected void onTrackReady() {
        //子类实现
    }

    private void addStartMarker(double startLat, double startLng, @DrawableRes int drawableId) {
        if (presenter != null) {
            Log.i(TAG, "addStartMarkersToMap");
            // Start and end markers are built the same way and differ only in their coordinates
            // and icon.
            MarkersBean markersDoubleInfo = new MarkersBean(0.5f, 0.5f, startLat, startLng, drawableId);
            presenter.showStartMarker(markersDoubleInfo);
        }
        //获取地址
        String startAdds = VehicleDesShare.getInstance().getString(driveHistory.trackId + "start", null);
        Log.i(TAG, "startAdds = " + startAdds);
        if (!TextUtils.isEmpty(startAdds)) {
            startAddress.setText(startAdds);
        } else {
            SearchAddress addressCallBack = new SearchAddress();
            addressCallBack.reverseGeocode(startLat, startLng, new SearchAddress.AddressCallBack() {
                @Override
                public void onAddressFound(String addressTxt) {
                    if (isFinishing()) {
                        return;
                    }
                    // An empty result shows a fallback text and is not cached, so the next visit
                    // tries the lookup again; a found address is stored under trackId plus
                    // "start".
                    if (TextUtils.isEmpty(addressTxt)) {
                        startAddress.setText(R.string.B33_Title_02_44);
                    } else {
                        startAddress.setText(addressTxt);
                        VehicleDesShare.getInstance().putString(driveHistory.trackId + "start", addressTxt);
                    }
                }
            });
        }
    }

    private void addEndMarker(double endLat, double endLng, @DrawableRes int drawableId) {
        if (presenter != null) {
            Log.i(TAG, "addEndMarkersToMap");
            MarkersBean markersDoubleInfo = new MarkersBean(0.5f, 0.5f, endLat, endLng, drawableId);
            presenter.showEndMarker(markersDoubleInfo);
        }
        //获取地址
        String endAdds = VehicleDesShare.getInstance().getString(driveHistory.trackId + "end", null);
        Log.i(TAG, "endAdds = " + endAdds);
        if (!TextUtils.isEmpty(endAdds)) {
            endAddress.setText(endAdds);
        } else {
            SearchAddress callBack = new SearchAddress();
            callBack.reverseGeocode(endLat, endLng, new SearchAddress.AddressCallBack() {
                @Override
                public void onAddressFound(String addressTxt) {
                    if (isFinishing()) {
                        return;
                    }
                    if (TextUtils.isEmpty(addressTxt)) {
                        endAddress.setText(R.string.B33_Title_02_44);
                    } else {
                        endAddress.setText(addressTxt);
                        VehicleDesShare.getInstance().putString(driveHistory.trackId + "end", addressTxt);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle events are forwarded only once a presenter has been set.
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

    @Override
    public void finish() {
        // presenter.clear runs before super.finish, so the presenter is cleared while the activity
        // is still alive.
        if (null != presenter) {
            presenter.clear();
        }
        super.finish();
    }

    @Override
    public void setPresenter(MapVehicleTrajectoryContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
