package app.map.listener;

/**
 * A long press on the map, at the point pressed.
 */
public interface MapLongClickListener {
    void onMapLongClick(double latitude, double longitude);
}
