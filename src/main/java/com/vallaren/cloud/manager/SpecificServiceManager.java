/*
 * Queries nearby service branches and branch details with GET requests through a lazily created
 * singleton.
 */
package com.vallaren.cloud.manager;

import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.ItemsListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.util.Map;

public class SpecificServiceManager {

    private SpecificServiceManager() {
    }

    /**
     * The holder defers creating the instance until the first getInstance call.
     */
    private static class SpecificServiceManagerHolder {
        private static SpecificServiceManager INSTANCE = new SpecificServiceManager();
    }

    public static SpecificServiceManager getInstance() {
        return SpecificServiceManagerHolder.INSTANCE;
    }

    /**
     * Writes userid, a page limit of 30 and the stored position into the caller's map, replacing
     * those keys, and parses the response with ItemsListParser for BranchesListBean.
     */
    public void searchNearbyBranches(Map<String,Object> params,RequestDataCallback callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "station/domestic/appsearch");
        String userId = LoginShare.getInstance().getUid();
        double lat = ServiceShare.getInstance().getLatitude();
        double lng = ServiceShare.getInstance().getLongitude();
        params.put("userid", userId);
        params.put("pageLimit","30");
        // Coordinates are sent as decimal strings, e.g. 31.2 becomes "31.2".
        params.put("lat", "" + lat);
        params.put("lng", "" + lng);
        OkhttpUtil.getInstance().get(url, params, new ItemsListParser(BranchesListBean.class), callback);
    }

    /**
     * Unlike the search, this sends the caller's params unchanged and parses the response as a
     * single BranchesListBean.
     */
    public void getBranchDetail(Map<String,Object> params, RequestDataCallback callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "station/domestic/detail");
        OkhttpUtil.getInstance().get(url, params, new ObjectParser(BranchesListBean.class), callback);
    }
}
