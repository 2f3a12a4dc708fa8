/*
 * Stand-in for AMap's MapView (AMap stand-in): the plain map view (see BaseMapView).
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends BaseMapView {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
