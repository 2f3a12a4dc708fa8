package geo;

import androidx.annotation.Nullable;

import com.vallaren.cloud.bean.GeoCodeInfo;

/**
 * Receives the result of a geocoding lookup, and the info argument may be null.
 */
public interface GeoCodeCallback {

    void onGeoCodeResult(@Nullable GeoCodeInfo info);
}
