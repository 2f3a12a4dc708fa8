package com.vallaren.cloud.modules.servicestore.fragment;

import com.vallaren.cloud.base.BaseRequestPermissionFragment;
import com.vallaren.cloud.store.LocationStore;

import java.util.Map;

public abstract class BaseServiceStoreListFragment extends BaseRequestPermissionFragment {

    protected String serviceStoreType = "all";
    //查看(false), 选择(true)
    protected boolean pickMode = false;

    protected long selectStoreId = 0;

    /**
     * The page that shows the list ("serviceStoreNearby" for the nearby stores), set by the page's
     * constructor.
     */
    protected String pageType = "";

    /**
     * lat and lng go out as strings and page_size as the integer 20. latLng needs at least two
     * entries. Store types other than the three below, including "all", add no filter.
     * online_repair sets two flags.
     */
    protected static void buildRequestParams(Map<String, Object> map, String storeType) {
        double[] latLng = LocationStore.getInstance().getLatLng();
        map.put("lat", latLng[0] + "");
        map.put("lng", latLng[1] + "");
        map.put("page_size", 20);

        if ("online_repair".equals(storeType)){
            // 0普通门店，1在线售后门店
            map.put("is_after_sales", "1");
            map.put("is_repair", Boolean.TRUE);
        } else if ("niu_care".equals(storeType)){
            // 0普通门店，1表示niucare门店
            map.put("is_niu_care", "1");
        } else if ("niu_wash".equals(storeType)) {
            // 0普通门店，1表示洗车门店
            map.put("niu_wash", "1");
        }
    }

    /**
     * Reloads the list; each list or map mode fills it in.
     */
    protected void refreshList() {
    }

    /**
     * The first load, once the page is first shown to the user.
     */
    protected void loadInitialData() {
    }

    @Override
    protected void onVisible(boolean isFirstShow, boolean isViewDestroyed) {
        super.onVisible(isFirstShow, isViewDestroyed);
        if (isFirstShow) {
            loadInitialData();
        }
    }

    /**
     * Refreshes only while the fragment is attached. Otherwise the call is ignored.
     */
    public void reloadIfAdded() {
       if (isAdded()) {
           refreshList();
       }
    }

    public void setPickMode(boolean pickMode) {
        this.pickMode = pickMode;
    }

    public void setSelectStoreId(long selectStoreId) {
        this.selectStoreId = selectStoreId;
    }

    public void setServiceStoreType(String serviceStoreType) {
        this.serviceStoreType = serviceStoreType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
