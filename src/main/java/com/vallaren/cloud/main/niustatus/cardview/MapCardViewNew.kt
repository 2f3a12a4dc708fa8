package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.R
import com.vallaren.cloud.main.niustatus.presenter.NiuStatusMapPresenter
import com.vallaren.cloud.utils.CoordinateValidator

/**
 * The home screen's map card: the car's map and its last track, drawn by the home map presenter;
 * while the smart service has expired the map is hidden under a mask.
 */
class MapCardViewNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val maskView: MapCardMaskView =
        LayoutInflater.from(context).inflate(R.layout.niu_state_card_map_view, this).findViewById(R.id.mapCardMaskView)
    private var mapPresenter: NiuStatusMapPresenter? = null

    /** Hands the card's map view to the presenter, which sets the map up. */
    fun initMap(presenter: NiuStatusMapPresenter, savedInstanceState: Bundle?) {
        mapPresenter = presenter
        presenter.initMapView(this, savedInstanceState)
        updateMapVisible()
    }

    fun resumeMap() {
        mapPresenter?.onResume()
    }

    fun setColorMode(lightMode: Boolean) {
        mapPresenter?.setLightMode(lightMode)
    }

    /** The map shows only while the smart service is in effect. */
    fun updateMapVisible() {
        val expired = LocalCacheAdapter.isExpiredEffective()
        if (expired) {
            mapPresenter?.hideMapViews()
        } else {
            mapPresenter?.showMapViews()
        }
        maskView.visibility = if (expired) View.VISIBLE else View.GONE
    }

    /** Another car is shown: its position and track start afresh. */
    fun bindCarData(bean: CarManageBean?) {
        if (bean != null) {
            mapPresenter?.reInit(bean)
        }
        updateMapVisible()
    }

    fun refreshCarLocation(lat: Double, lng: Double) {
        if (CoordinateValidator.isValid(lat, lng)) {
            // isPointInside is the presenter's car refresh: it draws the car's marker there
            mapPresenter?.isPointInside(lat, lng)
            mapPresenter?.animateCamera(lat, lng)
        }
    }

    fun requeryLastTrack(sn: String) {
        if (sn.isNotEmpty()) {
            mapPresenter?.updateTrackSn(sn)
        }
    }
}
