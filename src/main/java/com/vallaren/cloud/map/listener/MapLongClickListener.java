package com.vallaren.cloud.map.listener;

public interface MapLongClickListener {

    void onMapLongClick2(double latitude, double longitude);
}
