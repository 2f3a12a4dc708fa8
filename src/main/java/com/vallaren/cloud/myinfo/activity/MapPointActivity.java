/*
 * Lets the user pick a map point by long-pressing and stores it as the test location in
 * LocationStore. initViews wires a presenter over a chain of map view managers, and the presenter
 * field is filled only through setPresenter; initValue then has the presenter create the map
 * inside the root view. Each long press drops a marker, records the coordinates and enables the
 * confirm button, whose click saves them and closes the screen. Lifecycle and state-saving
 * callbacks go to the presenter, and the title bar's right action clears the stored test location.
 */
package com.vallaren.cloud.myinfo.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.ReportLoseBean;
import com.vallaren.cloud.map.LocationMapViewManager;
import com.vallaren.cloud.map.LongClickMapContract;
import com.vallaren.cloud.map.LongClickMapViewManager;
import com.vallaren.cloud.map.LongClickMapViewPresenter;
import com.vallaren.cloud.map.ShowMapViewManager;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;

public class MapPointActivity extends BaseActivityNew implements View.OnClickListener, LongClickMapContract.View<LongClickMapContract.Presenter> {
    @BindView(R.id.map_point)
    Button map_point;
    /**
     * Set only through setPresenter; the lifecycle callbacks check it for null, but initValue
     * calls it directly, so it must be set by then.
     */
    LongClickMapContract.Presenter presenter;
    protected ReportLoseBean reportLoseBean;
    /**
     * Last long-pressed coordinates; they stay 0.0 until onMapLongClick runs.
     */
    private double latitude, longitude;

    @NonNull
    @Override
    protected String getTitleBarText() {
        return "修改定位坐标";
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return "清空";
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView txtView) {
        // Clears the stored test location without closing the screen or removing the marker from
        // the map.
        LocationStore.getInstance().clearTestLocation();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_map_point;
    }

    @Override
    protected void initViews() {
        new LongClickMapViewPresenter(this,
                new LongClickMapViewManager(
                        new LocationMapViewManager(
                                new ShowMapViewManager())));
        // The button starts with the greyed background; onMapLongClick switches it to the red
        // style once a point exists.
        map_point.setClickable(false);
        map_point.setBackgroundResource(R.drawable.corner_input_btn_not_enable);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        presenter.createView(getRootView(), savedInstanceState);
    }

    @Override
    protected void setEventListener() {
        map_point.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps that UIUtils.isFastClick reports as too quick are ignored.
        if (UIUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.map_point:
                LocationStore.getInstance().saveTestLocation(latitude, longitude);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onMapLongClick(double latitude, double longitude) {
        // The marker is added only when a presenter exists, but the coordinates and the button
        // state below are updated either way.
        if (presenter != null) {
            //在长按位置标记选中的点
            MarkersBean markersBean = new MarkersBean(0.5f, 1.0f, latitude,
                    longitude, R.mipmap.me_location);
            presenter.addMarker(markersBean);
        }
        // Each long press overwrites the previous point, so only the latest one is saved on click.
        this.latitude = latitude;
        this.longitude = longitude;
        map_point.setClickable(true);
        map_point.setBackgroundResource(R.drawable.selector_btn_red);
        map_point.setOnClickListener(this);
        Log.i("tag", "mTLat=" + this.latitude + "=mTLng=" + this.longitude);
    }

    @Override
    public void setPresenter(LongClickMapContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }
}
