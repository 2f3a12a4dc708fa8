package com.vallaren.cloud.modules.ride.view

import com.vallaren.cloud.bean.GeoCodeInfo

/**
 * A reverse-geocoded place as the selected-location card shows it: the address line, the place's
 * name and its region.
 */
class FormatAddress2(
    val formattedAddress: String,
    val name: String,
    val country: String
) {
    constructor(info: GeoCodeInfo?) : this(
        info?.address ?: "",
        info?.visibleLabel ?: "",
        info?.province ?: ""
    )
}
