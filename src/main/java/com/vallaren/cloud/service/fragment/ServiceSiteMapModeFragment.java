/*
 * Map-mode page for VIEW_TYPE_SERVICE_NETWORK that takes its sites from the host activity rather
 * than loading them itself. The host is cast to BranchesListInterface in onAttach and released in
 * onDestroy.
 */
package com.vallaren.cloud.service.fragment;

import android.app.Activity;

import com.vallaren.cloud.service.MyInterface.BranchesListInterface;

import java.util.ArrayList;

public class ServiceSiteMapModeFragment extends MapModeFragment{
    private final String TAG = ServiceSiteMapModeFragment.class.getSimpleName();

    BranchesListInterface branchesListInterface;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host without BranchesListInterface fails here with ClassCastException.
        branchesListInterface = (BranchesListInterface) activity;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        branchesListInterface=null;
    }
    @Override
    protected String getPageType() {
        return "VIEW_TYPE_SERVICE_NETWORK";
    }

    @Override
    public void loadSites(double currentLat, double currentLng) {
        if (branchesList != null) {
            if (presenter!=null){
                presenter.clearMarkers();
                presenter.setBranches(branchesList);
            }
            branchesList.clear();
        } else {
            branchesList = new ArrayList<>();
        }
        if(null!=branchesListInterface){
            branchesList.addAll(branchesListInterface.getBranchesList());
        }
        presenter.showBranches(branchesList, -1, false);
        initRecyclerView();
    }

}
