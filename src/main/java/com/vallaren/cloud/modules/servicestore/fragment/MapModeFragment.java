/*
 * Shows service branches two ways at once, as markers on a map and as a horizontal card list that
 * snaps to one card at a time, and keeps the selected branch the same in both. A single branch
 * list is handed to both the card adapter and the map presenter. Subclasses fetch branches in
 * loadData(latitude, longitude) and hand them back through setBranches or addBranchesToMap. A
 * location move or the fragment being shown again runs refreshMapData, which empties the list and
 * markers and then asks the subclass to load again. Lifecycle callbacks are passed on to the map
 * presenter.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.map.LocationMarkerMap;
import com.vallaren.cloud.map.MapViewChecks;
import com.vallaren.cloud.map.bean.MapCameraPosition;
import com.vallaren.cloud.modules.servicestore.ServiceSiteMapPresenter;
import com.vallaren.cloud.modules.servicestore.ServiceStoreContract;
import com.vallaren.cloud.modules.servicestore.adapter.ServiceStoreMapModeAdapter;
import com.vallaren.cloud.modules.servicestore.adapter.SiteSelectionListener;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.PermissionUtils;

import app.config.ThemeManager;
import com.vallaren.cloud.map.listener.OnMapCameraChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图模式
 */
public abstract class MapModeFragment extends BaseServiceStoreListFragment
        implements ServiceStoreContract.Presenter, OnMapCameraChangeListener {
    private static final String TAG = "MapModeFragment";
    /**
     * Set by onLocationMoved and passed to loadData; onHiddenChanged treats a zero in either
     * coordinate as no location yet.
     */
    protected double latitude;
    protected double longitude;
    private LinearLayoutManager layoutManager;

    protected MapCameraPosition cameraPosition;

    protected ServiceSiteMapPresenter mapPresenter;

    /**
     * The same list object goes to the adapter and to the presenter, so it is emptied and refilled
     * in place rather than replaced.
     */
    private final List<BranchesListBean> branchList = new ArrayList<>();

    /**
     * Updated by the card snap, by a marker click and by setBranches; the recovery button centres
     * the map on it.
     */
    protected BranchesListBean selectedBranch;

    private RecyclerView recyclerView;
    protected ImageView recoveryView;
    private ImageView personView;

    protected ServiceStoreMapModeAdapter mapModeAdapter;

    private SiteSelectionListener siteListener;

    /**
     * Needs recyclerView from initViews and siteListener from onAttach, because the adapter is
     * built with both.
     */
    private void initRecyclerView(Context context) {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mapModeAdapter = new ServiceStoreMapModeAdapter(context, pickMode, getSearchText(), siteListener);
        mapModeAdapter.setBranches(branchList);

        // The snap helper settles one card in place, and at idle its snapped view gives the
        // selected position.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(mapModeAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Logger2.info(TAG, "recyclerview正在被拖拽");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Logger2.info(TAG, "recyclerview正在依靠惯性滚动");
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Logger2.info(TAG, "recyclerview已经停止滚动");
                        // The snapped view can be null, for example with no cards, in which case
                        // the selection stays as it was.
                        View view = snapHelper.findSnapView(layoutManager);
                        if (view != null) {
                            final int position = layoutManager.getPosition(view);
                            Logger2.info(TAG, "recyclerview已经停止滚动" + position);
                            mapModeAdapter.setCurrentPosition(position);
                            // The layout position indexes branchList directly, so the adapter's
                            // rows must keep the same order as branchList.
                            selectedBranch = branchList.get(position);
                            mapPresenter.showSelectedBranch(selectedBranch);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_store_map_mode_fragment;
    }

    @Override
    protected void initViews(@NonNull View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.horizontal_map_mode_listview);
        recoveryView = view.findViewById(R.id.img_map_mode_recovery);
        personView = view.findViewById(R.id.rl_show_map_person);

        // The theme is read once here; in dark mode the two map buttons get their dark icons.
        boolean isLightMode = ThemeManager.Companion.getInstance().isLightMode();

        LocationMarkerMap markerMap = new LocationMarkerMap();
        // The camera listener is attached before the presenter receives the map.
        markerMap.setCameraChangeListener(this);
        mapPresenter = new ServiceSiteMapPresenter(this, markerMap);
        mapPresenter.initMapView(view, savedInstanceState);
        mapPresenter.setLightMode(isLightMode);

        Logger2.info(TAG, "---------initViews-----------------");
        initRecyclerView(view.getContext());
        if (!isLightMode) {
            personView.setImageResource(R.mipmap.person_position_new_d);
            recoveryView.setImageResource(R.mipmap.recovery_position_new_d);
        }
    }

    /**
     * Subclasses fetch branches near these coordinates and report them through setBranches or
     * addBranchesToMap.
     */
    protected abstract void loadData(double latitude, double longitude);

    /**
     * Subclasses override this; the adapter gets it when created and again each time the fragment
     * is shown with a known location.
     */
    protected String getSearchText() {
        return "";
    }

    /**
     * Order matters: the adapter is given the emptied list so no stale cards stay, the markers are
     * wiped and the user marker redrawn, and only then is new data requested. The null checks let
     * it run before initViews has built the adapter or presenter.
     */
    private void refreshMapData() {
        branchList.clear();
        if (mapModeAdapter != null) {
            mapModeAdapter.setBranchesAtPosition(branchList, 0);
        }
        if (mapPresenter != null) {
            mapPresenter.clearMarkers();
            mapPresenter.updateUserLocationMarker();
        }
        loadData(latitude, longitude);
    }

    /**
     * The host's reloadIfAdded lands here: the markers are drawn again from a fresh load.
     */
    @Override
    protected void refreshList() {
        super.refreshList();
        refreshMapData();
    }

    protected boolean hasBranches() {
        return branchList.size() > 0;
    }

    /**
     * Scans from the end, so it returns the last match: for ids [3, 7, 3] and branchId 3 it
     * returns 2, and for an id not present it returns -1.
     */
    private static int indexOfBranch(List<BranchesListBean> branchesListBeanList, int branchId) {
        int index = -1;
        final int size = branchesListBeanList.size();
        int point = size - 1;
        for (; point > -1; --point) {
            BranchesListBean bean = branchesListBeanList.get(point);
            if (bean.getId() == branchId) {
                // 找到了
                index = point;
                break;
            }
        }
        return index;
    }

    /**
     * Merges a fresh result into the current list while keeping the card the user is on as the
     * first entry, and removes only the markers of branches that dropped out.
     */
    protected synchronized void addBranchesToMap(List<BranchesListBean> branchesListBeanList) {
        int currentPosition = mapModeAdapter.getCurrentPosition();
        Logger2.verbose(TAG, "addServiceStoreToMap adapterLists.size = "
                + branchList.size() + " , currentPosition = " + currentPosition);
        // No new branches: everything except the current card is dropped. With [A, B, C] and
        // currentPosition 1, the markers for A and C are removed and the list becomes [B].
        if (branchesListBeanList == null || branchesListBeanList.size() == 0) {
            Logger2.verbose(TAG, "addServiceStoreToMap branchesListBeanList is empty");
            if (branchList.size() == 0) {
                // 源为空，直接成功
                return;
            }
            List<BranchesListBean> rmList = new ArrayList<>(branchList.size() - 1);
            BranchesListBean selectedBean = branchList.get(currentPosition);
            for (int i = 0; i < branchList.size(); ++i) {
                if (i != currentPosition) {
                    rmList.add(branchList.get(i));
                }
            }
            branchList.clear();
            branchList.add(selectedBean);

            mapPresenter.removeBranchMarkers(rmList);
            mapModeAdapter.setBranchesAtPosition(branchList,0);
            rmList.clear();
            return;
        }
        Logger2.verbose(TAG, "addServiceStoreToMap branchesListBeanList.size = " + branchesListBeanList.size());
        // First result into an empty list: take it whole, redraw every marker and show it from the
        // start.
        if (branchList.size() == 0) {
            branchList.addAll(branchesListBeanList);
            mapPresenter.clearMarkers();
            mapPresenter.showBranchMarkers(branchList, 0, false);
            mapModeAdapter.setBranchesAtPosition(branchList,0);
            return;
        }

        // Collects old branches, other than the selected one, whose id is missing from the new
        // result; their markers are removed below.
        List<BranchesListBean> rmList = new ArrayList<>(branchList.size());
        BranchesListBean checked = branchList.get(currentPosition);
        Logger2.debug(TAG, checked.getId() + "|" + checked.getName());
        // Worked example: old [A, B, C] with B selected and new [C, B, D] puts A in rmList and
        // yields [B, C, D].
        for (int i = 0; i < branchList.size(); ++i) {
            BranchesListBean branch = branchList.get(i);
            if (branch.getId() == checked.getId()) {
                continue;
            }

            int index = indexOfBranch(branchesListBeanList, branch.getId());
            if (index == -1) {
                rmList.add(branch);
            }
        }

        Logger2.verbose(TAG, "addServiceStoreToMap rmList.size = " + rmList.size());
        branchList.clear();

        //先加自己
        branchList.add(checked);

        for (int i = 0; i < branchesListBeanList.size(); ++i) {
            BranchesListBean bean = branchesListBeanList.get(i);
            if (bean.getId() == checked.getId()) {
                continue;
            }
            branchList.add(bean);
        }

        mapPresenter.removeBranchMarkers(rmList);
        int startMarkIndex = 0;
        // The marker start index is -1 when the selected card was already first and 0 otherwise;
        // that is the only difference in the marker call.
        if (currentPosition == 0) {
            //当前选项未改变
            startMarkIndex = -1;
        }

        mapPresenter.showBranchMarkers(branchList, startMarkIndex, false);

        //注意，此处要全量刷新
        mapModeAdapter.setBranchesAtPosition(branchList, 0);
        // The selected card now sits at index 0, so the list scrolls back to it.
        if (currentPosition != 0) {
            // 恢复到自己的头部
            layoutManager.scrollToPosition(0);
        }

        rmList.clear();
        // The caller's list is emptied here, so callers must not read it after this call.
        branchesListBeanList.clear();
    }

    @Override
    protected void initListeners() {
        recoveryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to recentre on until a branch has been selected.
                if (mapPresenter == null || selectedBranch == null) {
                    return;
                }

                mapPresenter.showSelectedBranch(selectedBranch);
            }
        });

        personView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With GPS off, the location permission dialog is shown instead of moving the user
                // marker.
                if (!PermissionUtils.INSTANCE.isGpsEnabled(getContext())) {
                    initPermissionHelper();
                    showPermissionDialog(createDefaultLocationParams());
                    return;
                }
                if (mapPresenter != null) {
                    mapPresenter.updateUserLocationMarker();
                }
            }
        });
    }

    /**
     * Replaces the list outright, treats null as empty and selects the first branch. The adapter
     * call has no null check, so this must come after initViews.
     */
    protected void setBranches(List<BranchesListBean> branchesListBeanList) {
        List<BranchesListBean> dataList = branchesListBeanList;
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        branchList.clear();

        branchList.addAll(dataList);
        if (branchList.size() > 0) {
            selectedBranch = branchList.get(0);
        }

        if (mapPresenter != null) {
            mapPresenter.showBranchMarkers(branchList, 0, true);
        }

        mapModeAdapter.setBranchesAtPosition(branchList, 0);
    }

    public void requestLocationPermission() {
        initPermissionHelper();
        showPermissionDialog(createLocationParamsWithTips(getResources().getString(R.string.request_location_permission)));
    }

    @Override
    protected void onClearViews() {
        super.onClearViews();
        recoveryView.setOnClickListener(null);
        personView.setOnClickListener(null);
        if (mapPresenter != null) {
            mapPresenter.clearMarkers();
        }
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        // The presenter is used without a null check, so a grant is expected only after initViews.
        super.onPermissionGranted(requestCode);
        mapPresenter.startLocation();
    }

    @Override
    public void onMarkerClicked(BranchesListBean mBranchesListBean) {
        if (mBranchesListBean == null) {
            return;
        }

        selectedBranch = mBranchesListBean;

        if (Logger2.isDebugEnabled()) {
            Logger2.info(TAG, "clicked=" + mBranchesListBean);
        }
        int index = indexOfBranch(branchList, mBranchesListBean.getId());
        if (index != -1) {
            // 服务站存在
            mapModeAdapter.setCurrentPosition(index);
            // 滚动到指定位置
            int offset = DensityUtil.dp2px(getContext(), 5.0F);
            // The 5dp offset leaves a small gap before the scrolled-to card.
            layoutManager.scrollToPositionWithOffset(index, offset);
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SiteSelectionListener, or this cast throws
        // ClassCastException.
        siteListener = (SiteSelectionListener) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapPresenter != null) {
            mapPresenter.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger2.info(TAG, "---------onHiddenChanged: " + hidden + "=lat=" + latitude + "==lng=" + longitude);
        // The search text is updated only with a known location, but the map reloads each time the
        // fragment is shown.
        if (!hidden) {
            if (latitude != 0 && longitude != 0) {
                if (mapModeAdapter != null) {
                    mapModeAdapter.setSearchContent(getSearchText());
                }
            }

            refreshMapData();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapPresenter != null) {
            mapPresenter.onLowMemory();
        }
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
    public void onStart() {
        super.onStart();
        if (mapPresenter != null) {
            mapPresenter.onStart();
        }
    }

    @Override
    public boolean isViewFinished() {
        return MapViewChecks.isFinished(this);
    }

    @Override
    public void onMapCameraChange(MapCameraPosition mapCameraPosition) {
        Logger2.info(TAG, "onMapCameraChange" +mapCameraPosition);
    }

    @Override
    public void onMapCameraChangeFinish(MapCameraPosition mapCameraPosition) {
        Logger2.info(TAG, "onMapCameraChangeFinish" +mapCameraPosition);
    }

    @Override
    public void onLocationMoved(double latitude, double longitude) {
        Logger2.info(TAG, "---------getWebDotPOIList--------------");
        // The coordinates are stored before refreshMapData, which passes them to loadData.
        this.latitude = latitude;
        this.longitude = longitude;
        refreshMapData();
    }

}
