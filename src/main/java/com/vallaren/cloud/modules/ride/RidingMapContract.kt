package com.vallaren.cloud.modules.ride

import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.FavoriteLocationBean

/**
 * What the riding map tells its screen about the markers the rider picks.
 */
interface RidingMapContract {

    interface SelectMarkerListener {
        fun onLocationMarkerSelected(lat: Double, lng: Double)

        fun onFavoriteLocationMarkerSelected(favoriteLocationBean: FavoriteLocationBean, showLocationInfoViewByClickMarker: Boolean)

        fun onServiceStoreMarkerSelected(serviceStoreBean: BranchesListBean)
    }
}
