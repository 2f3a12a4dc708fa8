/*
 * Map operations plus registration of a listener for location changes.
 */
package com.vallaren.cloud.map;

import com.vallaren.cloud.map.listener.LocationChangedListener;

public interface LocationMapInf<T,V,M> extends BaseMapInf<T,V,M> {

    void addLocationChangedListener(LocationChangedListener locationChangedListener);

}
