/*
 * Shows nearby branches on the map by copying the list held by the host activity into branchesList
 * and passing it to the presenter.
 */
package com.vallaren.cloud.niustatus.fragment;

import android.app.Activity;

import com.vallaren.cloud.service.MyInterface.BranchesListInterface;
import com.vallaren.cloud.service.fragment.MapModeFragment;

import java.util.ArrayList;

public class NearbyNiuMapFragment extends MapModeFragment {

    protected BranchesListInterface branchesListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement BranchesListInterface; otherwise this cast throws
        // ClassCastException.
        branchesListener = (BranchesListInterface) activity;
    }

    @Override
    protected String getPageType() {
        return "VIEW_TYPE_SERVICE_NETWORK";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        branchesListener = null;
    }

    /**
     * Existing markers are cleared before branchesList is emptied and refilled, so the map is
     * redrawn only from the activity's current list.
     */
    @Override
    public void loadSites(double lat, double lng) {
        if (branchesList != null) {
            if (presenter != null) {
                presenter.setBranches(branchesList);
                presenter.clearMarkers();
            }
            branchesList.clear();//清楚数据
        } else {
            branchesList = new ArrayList<>();
        }

        if (branchesListener != null) {
            branchesList.addAll(branchesListener.getBranchesList());
        }
        presenter.showBranches(branchesList, -1, false);
        initRecyclerView();
    }

}
