/*
 * Turns a latitude and longitude into a readable address using AMap's GeocodeSearch. Each call
 * creates its own search object and listener and sends one asynchronous reverse-geocode query. The
 * listener later hands the callback either the formatted address with its province removed, or an
 * empty string.
 */
package com.vallaren.cloud.manager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.utils.Log;

/**
 * 逆地理编码：根据经纬度查询地址
 */

public class SearchAddress {

    //逆地址查询
    public void reverseGeocode(double lat, double log, final AddressCallBack callBack) {
        // 逆地址查询：根据经纬度得到所在区域的地址
        GeocodeSearch search = new GeocodeSearch(MyApplication.mContext);
        //逆地址查询监听
        GeocodeSearch.OnGeocodeSearchListener listener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                // Only result code 1000 with a non-null address and formatted address counts as
                // resolved; any other outcome reports "".
                if (i == 1000 && result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    String province = result.getRegeocodeAddress().getProvince();
                    Log.d("CarTrackListAdapter", "province===" + province);
                    String address = result.getRegeocodeAddress().getFormatAddress();
                    // replace removes every occurrence of the province name: a formatted address
                    // "P City Road" with province "P" becomes " City Road".
                    if (address.contains(province)) {
                        address = address.replace(province, "");
                    }
                    // With a null callback the result is dropped, and the callback never receives
                    // null from either branch.
                    if (callBack != null) {
                        callBack.onAddressResolved(address);
                    }
                } else {//解析不到时返回空地址
                    if (callBack != null) {
                        callBack.onAddressResolved("");
                    }
                }

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int i) {

            }  //地址转坐标，未使用
        };
        search.setOnGeocodeSearchListener(listener);
        /**
         *调用逆地址编码,查询接口
         */
        LatLonPoint point = new LatLonPoint(lat, log);
        // LatLonPoint takes latitude first, so log is used as the longitude. 200 is the query's
        // search radius, and GeocodeSearch.AMAP states the coordinate system of the point. The
        // result arrives later in onRegeocodeSearched, not from this call.
        search.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }


    public interface AddressCallBack {
        void onAddressResolved(String address);
    }
}
