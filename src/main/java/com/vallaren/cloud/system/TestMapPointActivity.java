/*
 * Picks a simulated location on a map. A long press drops a marker, remembers its coordinates and
 * enables the confirm button. Confirming stores those coordinates as the test location and closes
 * the screen. The title-bar button clears any stored test location. LocationMapPresenter owns the
 * map and receives the activity's lifecycle calls, so the map pauses, resumes, saves state and is
 * destroyed along with the activity.
 */
package com.vallaren.cloud.system;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.map.listener.MapLongClickListener;
import app.toast2.ToastUtils;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.map.LocationLongClickMap;
import com.vallaren.cloud.map.LocationMapPresenter;
import com.vallaren.cloud.map.MapViewChecks;
import com.vallaren.cloud.map.ShowMapContract;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.utils.DisplayViewUtils;

import log.Logger2;

public class TestMapPointActivity extends BaseActivityNew implements View.OnClickListener, ShowMapContract.MapViewBase, MapLongClickListener {
    private TextView mapPointButton;
    LocationMapPresenter mapPresenter;

    /**
     * Both stay at 0.0 until the first long press; the confirm button is disabled until then, so
     * these zeros are never saved.
     */
    private double selectedLat;
    private double selectedLng;

    /*****************************************地图*********************************************/

    @Override
    protected void initViews() {
        mapPointButton = (TextView) findViewById(R.id.map_point);
        // The long-press map reports back to this activity through onMapLongClick.
        mapPresenter = new LocationMapPresenter(new LocationLongClickMap().setMapLongClickListener(this));

        mapPointButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Repeated quick taps are ignored, so a double tap cannot save twice.
        if (DisplayViewUtils.isFastClick()) return;

        int i = v.getId();
        if (i == R.id.map_point) {
            LocationStore.getInstance().saveTestLocation(selectedLat, selectedLng);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapPresenter != null) {
            mapPresenter.onDestroy();
        }
    }

    @Override
    public boolean isViewFinished() {
        return MapViewChecks.isFinished(this);
    }

    @Override
    public void onMapLongClick(double lat, double lng) {
        if (null != mapPresenter) {
            // Each long press adds a marker at the pressed point. The anchor 0.5f, 1 appears to
            // place the image's bottom-centre on it.
            mapPresenter.addMarker(new MarkersBean(0.5f, 1, lat, lng, R.mipmap.ic_map_location_point));
        }

        selectedLat = lat;
        selectedLng = lng;
        mapPointButton.setEnabled(true);

        Logger2.info("MapPointActivity", "onMapLongClick mTLat=" + selectedLat + "=mTLng=" + selectedLng);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapPresenter != null) {
            mapPresenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapPresenter != null) {
            mapPresenter.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapPresenter != null) {
            mapPresenter.onSaveInstanceState(outState);
        }
    }

    /*****************************************清除地图位置*********************************************/

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTitle) {
        LocationStore.getInstance().clearTestLocation();
        ToastUtils.show("已清空");
        // Disables confirm again so it needs a fresh long press before anything is saved.
        mapPointButton.setEnabled(false);
    }

    /****************************************重写父类方法*******************************************/

    @Override
    protected int getContentView() {
        return R.layout.test_map_point;
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return "模拟定位";
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return "清空";
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // Relies on initViews having already created mapPresenter; it is dereferenced here without
        // a null check.
        mapPresenter.initMapView(findViewById(R.id.rootContentView), savedInstanceState);
    }

    @Override
    protected void setEventListener() {
        mapPointButton.setOnClickListener(this);
    }

}
