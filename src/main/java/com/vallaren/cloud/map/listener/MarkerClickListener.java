/*
 * Marker click callback that is generic over the marker type and returns a boolean to its caller.
 */
package com.vallaren.cloud.map.listener;

public interface MarkerClickListener<T> {

    boolean onMarkerClick(T marker);

}
