/*
 * Stand-in for AMap search's PoiSearch (AMap stand-in). Finding places is AMap's web service, which is not here:
 * this stand-in searches the places of the setting amap.places, a system property "name|address|latitude|longitude"
 * with entries separated by ";" that tests and the start set: it answers, on the main thread, the page asked for of
 * the places whose name holds the keyword (any place for an empty one) within the search bound. With no setting,
 * each search answers no result and AMapException.CODE_AMAP_SERVICE_UNAVAILABLE.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Locale;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public static final String PLACES_SETTING = "amap.places";

    private final Query query;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        OnPoiSearchListener l = listener;
        String setting = System.getProperty(PLACES_SETTING);
        PoiResult result = setting == null ? null : new PoiResult(find(setting));
        handler.post(() -> {
            if (l != null) {
                l.onPoiSearched(result, result == null ? AMapException.CODE_AMAP_SERVICE_UNAVAILABLE : AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> find(String setting) {
        ArrayList<PoiItem> found = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim().toLowerCase(Locale.ROOT);
        int skip = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (String entry : setting.split(";")) {
            String[] parts = entry.split("\\|", -1);
            if (parts.length < 4 || !parts[0].toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(Double.parseDouble(parts[2].trim()), Double.parseDouble(parts[3].trim()));
            if (bound != null && AMapUtils.calculateLineDistance(new LatLng(bound.center.getLatitude(), bound.center.getLongitude()),
                    new LatLng(point.getLatitude(), point.getLongitude())) > bound.radius) {
                continue;
            }
            if (skip-- <= 0 && found.size() < query.pageSize) {
                found.add(new PoiItem("poi" + parts[0].hashCode(), point, parts[0], parts[1]));
            }
        }
        return found;
    }

    public void searchPOIIdAsyn(String poiId) {
        OnPoiSearchListener l = listener;
        handler.post(() -> {
            if (l != null) {
                l.onPoiItemSearched(null, AMapException.CODE_AMAP_SERVICE_UNAVAILABLE);
            }
        });
    }
}
