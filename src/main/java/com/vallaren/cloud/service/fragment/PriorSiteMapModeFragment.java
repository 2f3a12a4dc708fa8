/*
 * A map-mode page whose sites come from the host activity rather than from a request. The host is
 * cast to BranchesListInterface on attach, and loadSites copies its branch list into branchesList
 * and hands it to the presenter. It reports VIEW_TYPE_FIRST_SERVICE_NETWORK as its page type.
 */
package com.vallaren.cloud.service.fragment;

import android.app.Activity;

import com.vallaren.cloud.service.MyInterface.BranchesListInterface;

import java.util.ArrayList;

public class PriorSiteMapModeFragment extends MapModeFragment {
    private final String TAG = PriorSiteMapModeFragment.class.getSimpleName();
    BranchesListInterface branchesListInterface;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement BranchesListInterface.
        branchesListInterface = (BranchesListInterface) activity;
    }
    @Override
    protected String getPageType() {
        return "VIEW_TYPE_FIRST_SERVICE_NETWORK";
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        branchesListInterface=null;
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
