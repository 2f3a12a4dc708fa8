package com.vallaren.cloud.modules.rideblog.bean

import androidx.annotation.Keep

/**
 * A place offered as a ride note's start or end: its name and address from the POI search, and
 * whether it is the one picked.
 */
@Keep
class RideBlogPoiBean {
    var name: String? = ""
    var address: String? = ""
    var isSelected: Boolean = false
}
