/*
 * Wraps the AMap search services for location lookups: it reverse-geocodes a coordinate into a
 * GeoCodeInfo, turns input tips and keyword searches near a point into NiuPoi lists, and looks up
 * one POI by id. Each public method builds a query, attaches a listener and starts an asynchronous
 * request, so results reach the caller only through the callback passed in. The reverse-geocode
 * overloads all funnel into regeocode, with GeocodeParams carrying its options. The methods keep
 * no state between calls. Failures report differently: regeocode and the id lookup give null, the
 * tips search gives null on an error code, and the nearby search gives an empty list.
 */
package com.vallaren.cloud.manager;

import android.content.Context;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.vallaren.cloud.bean.GeoCodeInfo;
import com.vallaren.cloud.bean.NiuPoi;
import com.vallaren.cloud.common.Consumer;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.GeoUtil;

import geo.GeoCodeCallback;
import geo.PoiSearchCallback;
import log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds only static entry points and nested helper types, so no instance is created to use it.
 */
public class TrackCache {


    // ===== 逆地理编码参数 =====
    public static final class GeocodeParams {
        /**
         * The coordinate is fixed at construction. allExtensions asks the service for the extended
         * result, and trimAdminNames also strips the district and township from the address; both
         * default to true.
         */
        final double lat, lng;
        boolean allExtensions = true;
        boolean trimAdminNames = true;
        public GeocodeParams(double lat, double lng) {
            this.lat = lat; this.lng = lng;
        }
        /**
         * Returns this so options chain, as in new GeocodeParams(lat,
         * lng).setAllExtensions(false).
         */
        public GeocodeParams setAllExtensions(boolean v) { this.allExtensions = v; return this; }

    }

    public static void regeocode(final GeocodeParams gps, final GeoCodeCallback cb) {

        // Points outside the region never reach the service; the callback then gets null at once
        // on the caller's thread, not later from the listener.
        if (!UnitUtils.isInsideRegion(gps.lat, gps.lng)) {
            if (cb != null) cb.onGeoCodeResult(null);
            return;
        }

        GeocodeSearch geocoderSearch;
        try {
            // Constructing the searcher can throw; any exception is logged and treated the same as
            // having no searcher.
            geocoderSearch = new GeocodeSearch(ActivityStack.INSTANCE.getContext());
        } catch (Exception e) {
            Logger2.logException(e);
            geocoderSearch = null;
        }
        if (geocoderSearch == null) {
            if (cb != null) cb.onGeoCodeResult(null);
            return;
        }

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // A result counts only with the success code and a non-null formatted address;
                // anything else falls through to the null callback at the end.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                    RegeocodeAddress info = regeocodeResult.getRegeocodeAddress();
                    String province = info.getProvince();
                    String city = info.getCity();
                    String district = info.getDistrict();
                    String detail = info.getFormatAddress();
                    String townShip = info.getTownship();
                    if (Logger2.isEnabled()) {
                        Logger2.debug("SearchAddress", "regeocodeAddress = " + JsonUtils2.toJson(info));
                    }
                    // Each admin name is cut only when it is a leading prefix, in the order
                    // province, city, then district and township. For example, "ProvCityDistRoad
                    // 5" with province "Prov" and city "City" becomes "DistRoad 5", and then "Road
                    // 5" if district "Dist" is trimmed.
                    if (province != null && province.length() > 0 && detail.startsWith(province)) {
                        detail = detail.substring(province.length());
                    }
                    if (city != null && city.length() > 0 && detail.startsWith(city)) {
                        detail = detail.substring(city.length());
                    }
                    if (gps.trimAdminNames) {
                        if (district != null && district.length() > 0 && detail.startsWith(district)) {
                            detail = detail.substring(district.length());
                        }
                        if (townShip != null && townShip.length() > 0 && detail.startsWith(townShip)) {
                            detail = detail.substring(townShip.length());
                        }
                    }
                    GeoCodeInfo geoCodeInfo = new GeoCodeInfo();
                    geoCodeInfo.setProvince(province);
                    geoCodeInfo.setCity(city);
                    geoCodeInfo.setAddress(detail);
                    // The name is chosen in this order: the first AOI overrides the neighborhood,
                    // then the building when still empty, then street plus number.
                    String poiName = info.getNeighborhood(); //附近兴趣点
                    List<AoiItem> aoiList = info.getAois(); //所属aoi信息
                    if (aoiList != null && aoiList.size() > 0) {
                        poiName = aoiList.get(0).getAoiName();
                    }
                    if (poiName == null || poiName.isEmpty()) {
                        poiName = info.getBuilding(); //附近建筑物
                    }
                    if (poiName == null || poiName.isEmpty()) {
                        StreetNumber streetNum = info.getStreetNumber();         //门牌信息
                        if (streetNum != null) {
                            // A missing part counts as empty, for example a null street with
                            // number "12" gives "12".
                            String street = streetNum.getStreet();
                            String number = streetNum.getNumber();
                            poiName = (street == null ? "" : street) + (number == null ? "" : number);

                        }
                    }
                    // && binds tighter than ||, so poiName is used when it is non-empty or when
                    // there is no township, in which case it may be null or empty. Otherwise the
                    // township fills the AOI name.
                    if (poiName != null && !poiName.isEmpty() || townShip == null) {
                        geoCodeInfo.setAoiName(poiName);
                    } else {
                        geoCodeInfo.setAoiName(townShip);
                    }

                    List<PoiItem> poiList = info.getPois();
                    if (poiList != null && poiList.size() > 0) {
                        // Sorts the service's own list in place by ascending distance so that
                        // index 0 is the nearest POI; Integer.compare gives the order without
                        // subtraction overflow.
                        Collections.sort(poiList, new Comparator<PoiItem>() {
                            @Override
                            public int compare(PoiItem o1, PoiItem o2) {
                                return Integer.compare(o1.getDistance(), o2.getDistance());
                            }
                        });
                        PoiItem poi = poiList.get(0); //获取最近道路兴趣点
                        geoCodeInfo.setPoiName(poi.getTitle());
                        geoCodeInfo.setPoiId(poi.getPoiId());
                    }
                    if (cb != null) cb.onGeoCodeResult(geoCodeInfo);
                    // Returning here keeps the null callback below from also firing after a
                    // successful result.
                    return;
                }
                if (cb != null) cb.onGeoCodeResult(null);
            }

            // Only reverse lookups are started, so forward geocode results are ignored.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });

        LatLonPoint mPoiPoint = new LatLonPoint(gps.lat, gps.lng);
        // Searches a 100 metre radius around the point in AMap coordinates.
        RegeocodeQuery rQuery = new RegeocodeQuery(mPoiPoint, 100, GeocodeSearch.AMAP);
        if (gps.allExtensions) {
            // The POI and AOI lists read in the listener come with the extended result; without it
            // the name falls back to the building, street or township.
            rQuery.setExtensions(GeocodeSearch.EXTENSIONS_ALL);
        }
        // Returns immediately, and the listener above delivers the outcome later.
        geocoderSearch.getFromLocationAsyn(rQuery);
    }


    /**
     * 使用高德地图 Inputtips API 获取输入提示信息。
     *
     * @param context  上下文
     * @param keyword  关键词
     * @param city     城市过滤
     * @param callback 回调函数
     */
    public static void searchInputTips(Context context, String keyword, String city, double lat, double lng, final Consumer<ArrayList<NiuPoi>> callback) {
        // setCityLimit keeps tips inside the given city. The same lat and lng are also the origin
        // for each tip's distance.
        InputtipsQuery inputquery = new InputtipsQuery(keyword, city);
        inputquery.setCityLimit(true);
        inputquery.setLocation(new LatLonPoint(lat, lng));
        Inputtips inputTips = new Inputtips(context, inputquery);
        // The lambda captures lat, lng and city, so every distance and address prefix uses the
        // values of this call.
        inputTips.setInputtipsListener((tipList, rCode) -> convertTipsToPois(callback, lat, lng, city, tipList, rCode));
        inputTips.requestInputtipsAsyn();
    }

    /**
     * 将 Tip 列表转换为 NiuPoi 列表并调用回调。
     *
     * @param callback 回调函数
     * @param lat      当前位置维度
     * @param lng      当前位置经度
     * @param city     城市，地址不以其开头时加在前面
     * @param tipList  Tip 列表
     * @param rCode    返回码
     */
    private static void convertTipsToPois(Consumer<ArrayList<NiuPoi>> callback, double lat, double lng, String city, List<Tip> tipList, int rCode) {
        // An error code yields null rather than an empty list, so callers must handle both. The
        // callback is used without a null check.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            callback.accept(null);
            return;
        }
        ArrayList<NiuPoi> poiList = new ArrayList<>();
        // Tips with no point or an invalid coordinate are dropped, so the list can be shorter than
        // tipList or empty.
        for (Tip tip : tipList) {
            LatLonPoint point = tip.getPoint();
            if (point != null) {
                double lat1 = point.getLatitude();
                double lng1 = point.getLongitude();
                if (GeoUtil.isValidCoordinate(lat1, lng1)) {
                    // Straight-line distance in metres, truncated to an int.
                    int distance = (int) AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(lat1, lng1));
                    // The city is prepended unless the address already starts with it; city "C"
                    // and address "Road 3" give "CRoad 3", while "C Road 3" is kept as is.
                    String address = tip.getAddress().startsWith(city) ? tip.getAddress() : city + tip.getAddress();
                    // Tips carry no category here, so the type is left empty.
                    NiuPoi niuPoi = new NiuPoi(tip.getPoiID(), tip.getName(), address, lat1, lng1, distance, "");
                    poiList.add(niuPoi);
                }
            }
        }
        callback.accept(poiList);
    }
    /**
     * 根据给定的 PoiId 搜索 POI,
     *
     * @param poiId     PoiId
     * @param callback  回调接口，用于处理搜索结果
     */
    public static void searchPoiById(String poiId, GeoCodeCallback callback) {

        PoiSearch poiSearch;
        try {
            // The lookup by id needs no query object, hence null. Unlike regeocode, this method
            // calls the callback without a null check.
            poiSearch = new PoiSearch(ActivityStack.INSTANCE.getContext(), null);
        } catch (AMapException e) {
            e.printStackTrace();
            poiSearch = null;
        }
        if (poiSearch == null) {
            callback.onGeoCodeResult(null);
            return;
        }

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {
                // Only the title, snippet and city are copied; the province and POI fields stay
                // unset.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && poiItem != null) {
                    GeoCodeInfo geoCodeInfo = new GeoCodeInfo();
                    // The title goes into the AOI name slot, where reverse-geocode results also
                    // put their place name.
                    geoCodeInfo.setAoiName(poiItem.getTitle());
                    geoCodeInfo.setAddress(poiItem.getSnippet());
                    geoCodeInfo.setCity(poiItem.getCityName());
                    callback.onGeoCodeResult(geoCodeInfo);
                } else {
                    callback.onGeoCodeResult(null);
                }
            }
        });
        poiSearch.searchPOIIdAsyn(poiId);
    }

    public static void searchNearby(Context context, String query, double lat, double lng, int radius, PoiSearchCallback callback) {
        // Fixed defaults of 30 results per page and the first page.
        searchNearbyPois(context, query, lat, lng, radius, 30, 1, callback);
    }

    /**
     * 搜索给定关键字和附近半径的兴趣点，包括多页查询
     *
     * @param context    上下文
     * @param query      搜索关键字
     * @param lat        当前位置的纬度
     * @param lng        当前位置的经度
     * @param radius     指定查询半径
     * @param num        指定每页返回的POI数量
     * @param page       POI分页页码
     * @param callback   回调接口，用于处理搜索结果
     */
    public static void searchNearbyPois(Context context, String query, double lat, double lng, int radius, int num, int page, PoiSearchCallback callback) {

        // Empty type and city strings apply no category or city filter; the circular bound set
        // below limits the area instead.
        PoiSearch.Query poiQuery = new PoiSearch.Query(query, "", "");
        poiQuery.setPageSize(num);
        poiQuery.setPageNum(page);

        PoiSearch poiSearch;
        try {
            poiSearch = new PoiSearch(context, poiQuery);
        } catch (Exception e) {
            Logger2.logException(e);
            poiSearch = null;
        }
        if (poiSearch == null) {
            // A failed setup reports an empty list, not null.
            if (callback != null) callback.onResult(new ArrayList<>(1));
            return;
        }

        LatLonPoint searchCenter = new LatLonPoint(lat, lng);
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(searchCenter, radius);
        poiSearch.setBound(bound);

        //设置分页查询监听
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // A null result and an empty POI list both end in an empty list for the callback.
                ArrayList<PoiItem> poiItems = null;
                if (poiResult != null) {
                    poiItems = poiResult.getPois();
                }
                if (Logger2.isEnabled()) {
                    Logger2.debug("SearchAddress", "onPoiSearched = " + JsonUtils2.toJson(poiItems));
                }
                if (poiItems != null && !poiItems.isEmpty()) {
                    ArrayList<NiuPoi> poiList = new ArrayList<>(poiItems.size());
                    for (PoiItem item : poiItems) {
                        LatLonPoint location = item.getLatLonPoint();
                        // A POI without a location is kept with coordinates 0.0, 0.0 rather than
                        // skipped.
                        double lat = 0.0, lng = 0.0;//POI的纬度和经度
                        if (location != null) {
                            lat = location.getLatitude();
                            lng = location.getLongitude();
                        }
                        String type = "";
                        // The type description is split on semicolons and its first segment kept,
                        // so "A;B;C" gives "A". A string of only separators splits to an empty
                        // array, which the length check turns into "".
                        String[] types = item.getTypeDes().split(";");
                        if (types.length > 0) {
                            type = types[0];
                        }
                        NiuPoi niuPoi = new NiuPoi(item.getPoiId(), item.getTitle(), item.getSnippet(),
                                lat, lng, item.getDistance(), type);
                        poiList.add(niuPoi);
                    }
                    if (callback != null) callback.onResult(poiList);
                } else {
                    if (callback != null) callback.onResult(new ArrayList<>(1));
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });

        //异步搜索
        poiSearch.searchPOIAsyn();
    }

    /**
     * 在当前位置进行逆地理编码
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param callback  逆地理编码结果回调（可为空）
     */
    public static void reverseGeocodeAt(final double latitude, final double longitude, final GeoCodeCallback callback) {
        // Uses the default params, so the extended result is requested and admin names are
        // trimmed.
        GeocodeParams params = new GeocodeParams(latitude, longitude);
        TrackCache.regeocode(params, callback);
    }

    // The names the screens call these searches by.

    public static void reverseGeocode(final double latitude, final double longitude, final GeoCodeCallback callback) {
        // Alias that forwards unchanged to reverseGeocodeAt.
        reverseGeocodeAt(latitude, longitude, callback);
    }

    public static void searchAddress(final double latitude, final double longitude, final GeoCodeCallback callback) {
        // Another alias with the same behavior as reverseGeocode.
        reverseGeocodeAt(latitude, longitude, callback);
    }

    /**
     * The address of a point, or null when none is found.
     */
    public interface ReverseGeocodeCallback {
        /**
         * Receives null when the point is out of region or the search fails.
         */
        void onAddress(@Nullable GeoCodeInfo result);
    }

    /**
     * Adapts ReverseGeocodeCallback to GeoCodeCallback so both callback styles share one path, and
     * tolerates a null callback by dropping the result.
     */
    public static void reverseGeocodeAt(final double latitude, final double longitude, final ReverseGeocodeCallback callback) {
        reverseGeocodeAt(latitude, longitude, new GeoCodeCallback() {
            @Override
            public void onGeoCodeResult(@Nullable GeoCodeInfo info) {
                if (callback != null) {
                    callback.onAddress(info);
                }
            }
        });
    }

    /**
     * A search result of the type the caller reads.
     */
    public abstract static class AddressCallback<T> {
        /**
         * Subclasses implement this one method to receive the result as type T.
         */
        public abstract void onResult(T result);
    }
}
