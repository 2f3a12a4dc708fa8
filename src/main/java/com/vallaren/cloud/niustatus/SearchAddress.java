/*
 * Turns a latitude and longitude into a readable address with the AMap reverse geocoding search.
 * reverseGeocode builds a search tied to the application context, attaches a listener and starts
 * an asynchronous query. The address reaches the caller only through AddressCallBack, since the
 * method itself returns nothing. Each call creates its own search object, so lookups share no
 * state.
 */
package com.vallaren.cloud.niustatus;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.utils.Log;

/**
 * 地址 搜索
 */
public class SearchAddress {

    public void reverseGeocode(double latitude, double longitude, final AddressCallBack callBack) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(MyApplication.mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // A failure code, or any missing piece of the result, is reported as an empty
                // string, so callers test for emptiness rather than null.
                if (i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    String province = regeocodeResult.getRegeocodeAddress().getProvince();
                    Log.d("DriveHistoryListAdapter", "province===" + province);
                    String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    // Removes every occurrence of the province name; for example "ProvinceA CityB
                    // RoadC" with province "ProvinceA" becomes " CityB RoadC".
                    if (formatAddress.contains(province)) {
                        formatAddress = formatAddress.replace(province, "");
                    }
                    if (callBack != null) {
                        callBack.onAddressFound(formatAddress);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onAddressFound("");
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        LatLonPoint point = new LatLonPoint(latitude, longitude);
        // The query uses a search radius of 200 and AMap coordinates; only reverse lookups are
        // issued, so onGeocodeSearched is left empty.
        final RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }


    /**
     * 回调 接口
     */
    public interface AddressCallBack {
        void onAddressFound(String address);
    }
}
