/*
 * Fills a TextView with a place name when a geocode lookup returns, preferring the geocoded area
 * or POI name and falling back to the saved location's own name.
 */
package com.vallaren.cloud.modules.riding

import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.bean.GeoCodeInfo
import geo.GeoCodeCallback
import log.Logger2
import android.text.TextUtils

class AddressCallback internal constructor(
    private val bean: FavoriteLocationBean,
    private val view: TextView,
    private val activity: RidingMapSearchActivity
) : GeoCodeCallback {
    override fun onGeoCodeResult(geoCodeInfo: GeoCodeInfo?) {
        Logger2.debug("RidingMapSearchActivityTag", "onAddress, geoCodeInfo=$geoCodeInfo, pos.name ${bean.name}")
        view.text = if (geoCodeInfo == null || TextUtils.isEmpty(geoCodeInfo.aoiOrPoiName)) {
            // When the saved name is also empty, a string resource is shown instead, so the view
            // text is set on every path.
            bean.name.ifEmpty { activity.getString(R.string.Text_1847_L) }
        } else {
            geoCodeInfo.aoiOrPoiName
        }

    }
}
