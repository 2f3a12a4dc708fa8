package app.map.listener;

import com.vallaren.cloud.map.bean.PolylineBean;

/**
 * A tap on a line drawn on the map; the bean carries the line's id.
 */
public interface PolylineClickListener {

    void onMapPolylineClick(PolylineBean polylineBean);
}
