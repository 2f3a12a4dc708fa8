/*
 * Map mode of the service store screen. loadData draws the branches that the host activity already
 * holds through BranchesListProvider, then ignores camera stops for 2 seconds. After that, a
 * camera stop 2000 or more away from the last queried center schedules a MapSiteQueryTask 1.5
 * seconds later and cancels any task still pending. The task requests the first page of stations
 * around the new center with the store type and list filters. On success the fragment records that
 * center as the new reference and adds the branches to the map.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.map.bean.MapCameraPosition;
import com.vallaren.cloud.modules.servicestore.BranchesListProvider;
import com.vallaren.cloud.modules.servicestore.bean.ServiceStoreFilterBean;
import com.vallaren.cloud.utils.FlavorActionExecutorImpl;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务站地图模式页
 */
public class ServiceSiteMapModeFragment extends MapModeFragment {


    private final String logTag = this.getClass().getSimpleName();

    protected BranchesListProvider branchesProvider;

    /**
     * Each task takes the value this field holds when it is created, so a new filter affects only
     * later queries.
     */
    private ServiceStoreFilterBean filterBean;

    public void setFilterBean(ServiceStoreFilterBean bean) {
        this.filterBean = bean;
    }

    /**
     * Touched only on the main thread: cleared by loadData and set again by the runnable it posts
     * 2 seconds later.
     */
    boolean enableHandleCameraMove = false;

    @Override
    public void loadData(double latitude, double longitude) {
        enableHandleCameraMove = false;

        List<BranchesListBean> oldList = null;
        if (branchesProvider != null) {
            oldList = branchesProvider.getBranchesList();
        }

        // The list may be null when no provider is attached, and it is passed on as is.
        setBranches(oldList);

        recoveryView.postDelayed(new Runnable() {
            @Override
            public void run() {
                enableHandleCameraMove = true;

            }
        }, 2000);
    }

    @Override
    protected void onVisible(boolean isFirstShow, boolean isViewDestroyed) {
        super.onVisible(isFirstShow, isViewDestroyed);
        // The no-network state is shown on top of the base handling each time the fragment becomes
        // visible.
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
            showNoNetworkState();
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must implement BranchesListProvider, or the cast throws
        // ClassCastException.
        branchesProvider = (BranchesListProvider) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the fragment drops its reference to the activity.
        branchesProvider = null;
    }

    @Override
    public void onMapCameraChangeFinish(final MapCameraPosition position) {
        super.onMapCameraChangeFinish(position);

        Logger2.info(logTag, "onMapCameraChangeFinish,  enableHandleCameraMove = " + enableHandleCameraMove);
        if (!enableHandleCameraMove) {
            return;
        }

        //判断是否2公里内的移动
        double originLat = latitude;
        double originLng = longitude;

        // The reference point is the center from the last successful query, or the fragment's own
        // latitude and longitude before any query has succeeded.
        MapCameraPosition _position = cameraPosition;
        if (_position != null) {
            originLat = _position.latitude;
            originLng = _position.longitude;
        }

        float distance = FlavorActionExecutorImpl.distanceBetween(originLat, originLng, position.latitude, position.longitude);
        Logger2.debug(logTag, "onMapCameraChangeFinish, move distance = " + distance);
        // The reference stays the same on ignored stops, so small moves add up. For example, three
        // moves of 800 in one direction are 800, 1600 and 2400 away, and only the third one
        // queries.
        if (distance < 2000f) {
            return;
        }

        // The flag stops a task that is already running from delivering its result, and
        // removeCallbacks stops one that is still waiting.
        if (runningTask != null) {
            runningTask.invalidated = true;
            recoveryView.removeCallbacks(runningTask);
        }

        runningTask = new MapSiteQueryTask(position, serviceStoreType, logTag, filterBean, new SiteQueryListener() {
            @Override
            public void onSitesLoaded(MapCameraPosition position, List<BranchesListBean> branches) {
                if (!isAdded()) {
                    return;
                }
                // The reference center moves only on success, so a failed query leaves distances
                // measured from the old center.
                ServiceSiteMapModeFragment.this.cameraPosition = position;
                addBranchesToMap(branches);
            }
        });
        // 延迟
        recoveryView.postDelayed(runningTask, 1500);
    }


    /**
     * The task scheduled most recently; any task scheduled before it has been invalidated.
     */
    private MapSiteQueryTask runningTask;

    /**
     * Receives the center that was queried together with its branches, which may be null when the
     * reply has no data.
     */
    interface SiteQueryListener {
        void onSitesLoaded(MapCameraPosition position, List<BranchesListBean> branches);
    }

    /**
     * 专门用于请求并处理数据的 Task
     */
    static class MapSiteQueryTask implements Runnable {

        MapCameraPosition cameraPosition;
        String serviceStoreType;
        public String logTag;
        /**
         * Set from outside by the fragment and checked once the reply arrives.
         */
        public boolean invalidated = false;
        SiteQueryListener listener;
        ServiceStoreFilterBean filterBean;

        public MapSiteQueryTask(MapCameraPosition position, String serviceStoreType, String logTag, ServiceStoreFilterBean filterBean, SiteQueryListener queryListener) {
            this.cameraPosition = position;
            this.serviceStoreType = serviceStoreType;
            this.filterBean = filterBean;
            this.logTag = logTag;
            this.listener = queryListener;
        }

        //叠加上列表的筛选条件
        private void addFilterParams(Map<String, Object> params) {
            // Each group becomes one comma-joined parameter of its selected entries: names for
            // vehicles and services, ids for store types. For example, vehicles A (selected), B
            // and C (selected) give vehicle_type "A,C". A group with no selection adds no key.
            if (filterBean == null) {
                return;
            }

            List<ServiceStoreFilterBean.SelectedTag> service = filterBean.getService();
            List<ServiceStoreFilterBean.StoreType> storeType = filterBean.getStoreTypes();
            List<ServiceStoreFilterBean.SelectedTag> vehicle = filterBean.getVehicleType();
            //车型
            if (vehicle != null) {
                StringBuilder buffer = new StringBuilder();
                for (ServiceStoreFilterBean.SelectedTag tag : vehicle) {
                    if (tag.isSelected()) {
                        buffer.append(tag.getName()).append(",");
                    }
                }
                if (buffer.length() > 0) {
                    // The buffer is non-empty only if some tag was selected, and the substring
                    // drops the trailing comma.
                    params.put("vehicle_type", buffer.substring(0, buffer.length() - 1));
                }
            }

            //服务
            if (service != null) {
                StringBuilder buffer = new StringBuilder();
                for (ServiceStoreFilterBean.SelectedTag tag : service) {
                    if (tag.isSelected()) {
                        buffer.append(tag.getName()).append(",");
                    }
                }
                if (buffer.length() > 0) {
                    params.put("service", buffer.substring(0, buffer.length() - 1));
                }
            }

            //门店类型
            if (storeType != null) {
                StringBuilder buffer = new StringBuilder();
                for (ServiceStoreFilterBean.StoreType tag : storeType) {
                    if (tag.isSelected()) {
                        buffer.append(tag.getId()).append(",");
                    }
                }
                if (buffer.length() > 0) {
                    params.put("store_type", buffer.substring(0, buffer.length() - 1));
                }
            }


        }

        @Override
        public void run() {
            RequestCallback<List<BranchesListBean>> callback = new RequestCallback<List<BranchesListBean>>() {
                @Override
                public void onResult(@NonNull ResultSupport<List<BranchesListBean>> data) {
                    Logger2.info(logTag, "QueryMapSiteTask, success invalidate=" + invalidated);
                    // A replaced task's reply is dropped, so only the latest center updates the
                    // map.
                    if (invalidated) {
                        return;
                    }
                    if (listener != null) {
                        listener.onSitesLoaded(cameraPosition, data.getData());
                    }
                }

                @Override
                public void onFailure(@NonNull String s, int i) {
                    // A failure is only logged. The listener is not called, so the map and the
                    // reference center stay as they were.
                    Logger2.error(logTag, "QueryMapSiteTask, onError, msg=" + s);
                }
            };

            Map<String, Object> params = new HashMap<>();
            // The base parameters go in first, then the filters, then the center and page, so a
            // later put replaces an earlier one under the same key. The page is always 1, so only
            // the first page is requested.
            BaseServiceStoreListFragment.buildRequestParams(params, serviceStoreType);
            //叠加上列表的筛选条件
            addFilterParams(params);

            params.put("lat", cameraPosition.latitude + "");
            params.put("lng", cameraPosition.longitude + "");
            params.put("page", 1);
            ServiceApi.searchStations(params, callback);
        }
    }


}
