/*
 * Shows nearby stations on the map from a list the host activity already holds, rather than
 * requesting them itself. The activity is captured as a RetryListener on attach and cleared on
 * destroy. loadData ignores the coordinates and passes that list to setBranches, or null once the
 * activity reference is gone.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.modules.servicestore.RetryListener;
import com.vallaren.utils.PermissionUtils;

import java.util.List;

public class NearbyNiuMapFragment extends MapModeFragment {
    protected RetryListener branchesSource;
    public NearbyNiuMapFragment() {
        setPageType("serviceStoreNearby");

    }

    @Override
    public void loadData(double latitude, double longitude) {
        List<BranchesListBean> list = branchesSource != null ? branchesSource.getBranchesList() : null;
        setBranches(list);
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // RetryListener.
        branchesSource = (RetryListener) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        branchesSource = null;
    }

    @Override
    protected void refreshList() {
        super.refreshList();
        if (!PermissionUtils.INSTANCE.hasAnyLocationPermission(getApplicationContext())) {
            // After a refresh, location permission is requested only when none is granted.
            requestLocationPermission();
        }
    }
}
