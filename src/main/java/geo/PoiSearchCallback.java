package geo;

import androidx.annotation.NonNull;

import com.vallaren.cloud.bean.NiuPoi;

import java.util.List;

/**
 * Delivers the result of a point-of-interest search as a list annotated non-null.
 */
public interface PoiSearchCallback {

    void onResult(@NonNull List<NiuPoi> poiList);
}
