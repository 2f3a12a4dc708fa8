/*
 * Fetches vehicle status, favorite locations and smart-service status through CarManager and
 * ServiceApi, and hands the results to a MapView2. attachView stores the view in a nullable field
 * and detachView clears it. Each callback that reaches the view first calls isViewDetached, so a
 * reply that arrives after detach, or after the view reports itself finished, is dropped.
 * QueryMapSiteTask is a separate Runnable that searches for stations around a camera position. It
 * reports to a MapSiteQueryListener unless its invalidated flag was set before the reply came
 * back.
 */
package com.vallaren.cloud.modules.ride

import com.vallaren.cloud.base.ViewFinishedCheck
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.map.bean.MapCameraPosition
import com.vallaren.cloud.modules.smartservice.bean.SmartServiceStatusBean
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.config.AppConfig
import log.Logger2

import java.util.ArrayList
import java.util.HashMap

class CarMapPresenter {
    /**
     * Receives station results together with the camera position the search was made for, so the
     * receiver can match the results to a position; branches is null when the reply carries no
     * data.
     */
    interface MapSiteQueryListener {
        fun onMapSitesQueried(mapCameraPosition: MapCameraPosition, branches: List<BranchesListBean>?)
    }

    /**
     * onlyLocation in onCarStatusDataCallback is the same flag that was passed to
     * requestCarStatusData, echoed back unchanged.
     */
    interface MapView2 : ViewFinishedCheck, RidingMapContract.SelectMarkerListener {
        fun onCarStatusDataCallback(backSn: String, carStatusDataBean: CarStatusDataBean?, onlyLocation: Boolean)
        fun onQueryFavoriteLocationCallback(favoriteLocationList: List<FavoriteLocationBean>)
        fun onCarSmartServiceStatusCallback(backSn: String, smartServiceStatusBean: SmartServiceStatusBean)
        override fun onLocationMarkerSelected(lat: Double, lng: Double)
        override fun onFavoriteLocationMarkerSelected(favoriteLocationBean: FavoriteLocationBean, showLocationInfoViewByClickMarker: Boolean)
        override fun onServiceStoreMarkerSelected(serviceStoreBean: BranchesListBean)
    }
    
    /**
     * The presenter's only reference to its view; null means no view is attached.
     */
    private var view: MapView2? = null
    
    /**
     * Sends nothing when sn equals the fixed literal or no user is logged in. Success and failure
     * both call back with the same sn and onlyLocation, and failure passes null data so the view
     * still learns the request ended.
     */
    fun requestCarStatusData(sn: String, onlyLocation: Boolean) {
        if ("NNNNNNNNNNNNNNNN" == sn || UserSessionStore.getInstance().isNotLoggedIn) {
            return
        }
        CarManager.getCarStatus(sn, object : RequestCallback<CarStatusDataBean?>() {
            override fun onResult(result: ResultSupport<CarStatusDataBean?>) {
                if (isViewDetached()) return
                Logger2.d(TAG, "getCarStatusData success")
                // Reads the field once into a local, so the null-safe call below uses a single
                // snapshot of the view.
                val view = view
                view?.onCarStatusDataCallback(sn, result.getData(), onlyLocation)
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.w(TAG, "getCarStatusData, fail, msg=$msg")
                if (isViewDetached()) return
                val view = view
                view?.onCarStatusDataCallback(sn, null, onlyLocation)
            }
        })
    }

    /**
     * Skipped on overseas configuration or when logged out; a failed request is only logged and
     * the view gets no callback.
     */
    fun queryFavoriteLocations() {
        if (AppConfig.isOverseas || UserSessionStore.getInstance().isNotLoggedIn) {
            return
        }
        ServiceApi.getFavoriteLocations(object : RequestCallback<List<FavoriteLocationBean>?>() {
            override fun onResult(result: ResultSupport<List<FavoriteLocationBean>?>) {

                if (isViewDetached()) return
                Logger2.d(TAG, "queryFavoriteLocation success")
                // Keeps only locations for which UnitUtils.isInsideRegion returns true; a null or
                // empty reply yields an empty list, so a successful reply always reaches the view
                // as a list.
                val filterFavoriteLocations: MutableList<FavoriteLocationBean> = ArrayList()
                if (result.getData() != null && result.getData()?.isNotEmpty() == true) {
                    for (favoriteLocationBean in result.getData()!!) {
                        if (UnitUtils.isInsideRegion(
                                favoriteLocationBean.lat,
                                favoriteLocationBean.lng
                            )
                        ) {
                            filterFavoriteLocations.add(favoriteLocationBean)
                        }
                    }
                }
                val view = view
                view?.onQueryFavoriteLocationCallback(filterFavoriteLocations)
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.w(TAG, "queryFavoriteLocation fali, msg = $msg")
            }
        })
    }

    fun attachView(mapView: MapView2) {
        view = mapView
    }

    fun detachView() {
        view = null
    }

    /**
     * A success stores the deadline and remaining time on CarManager's cached car for sn, if there
     * is one, and then notifies the view; a null payload stops after a warning, and a failure is
     * only logged.
     */
    fun requestSmartServiceStatus(sn: String, productType: String) {
        ServiceApi.getSmartServiceStatus(
            sn,
            productType,
            object : RequestCallback<SmartServiceStatusBean>() {
                override fun onResult(result: ResultSupport<SmartServiceStatusBean>) {
                    if (isViewDetached()) return
                    Logger2.i(TAG, "requestCarSmartServiceStatus success")
                    val smartServiceStatusBean = result.getData()
                    if (smartServiceStatusBean == null) {
                        Logger2.w(
                            TAG,
                            "requestCarSmartServiceStatus success, statusBean is null!!!"
                        )
                        return
                    }
                    // The detach check runs before this line, so the cached car is updated only
                    // while a view is attached.
                    val bean = CarManager.getInstance().getCarBySn(sn)
                    if (bean != null) {
                        bean.setSmartServiceDeadlineAndReamingTime(
                            smartServiceStatusBean.deadline,
                            smartServiceStatusBean.remainingTime
                        )
                    }
                    val view = view
                    view?.onCarSmartServiceStatusCallback(sn, smartServiceStatusBean)
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.w(
                        TAG,
                        "requestCarSmartServiceStatus onError=$msg, status=$status"
                    )
                }
            })
    }

    /**
     * The elvis operator treats a null read of view as detached, so the method returns true both
     * when no view is attached and when the view reports itself finished.
     */
    fun isViewDetached(): Boolean {
        return view == null || view?.isViewFinished ?: true
    }

    /**
     * Setting invalidated before the search reply arrives makes the task discard that reply.
     */
    class QueryMapSiteTask(
        val mapCameraPosition: MapCameraPosition,
        val listener: MapSiteQueryListener?
    ) : Runnable {
        /**
         * Read only inside onResult; setting it after the listener has already been called changes
         * nothing.
         */
        var invalidated = false
        override fun run() {
            val callback = object : RequestCallback<List<BranchesListBean>>() {
                override fun onResult(result: ResultSupport<List<BranchesListBean>>) {
                    Logger2.d(TAG, "QueryMapSiteTask, success invalidate=$invalidated")
                    if (invalidated) return
                    listener?.onMapSitesQueried(
                        mapCameraPosition,
                        result.getData()
                    )
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.w(TAG, "QueryMapSiteTask, onError, msg=$msg")
                }
            }
            // Coordinates are sent as strings and paging values as ints; only the first page of up
            // to 30 stations is ever requested.
            val params = HashMap<String, Any>()
            params.put("lat", mapCameraPosition.latitude.toString())
            params.put("lng", mapCameraPosition.longitude.toString())
            params.put("page", 1)
            params.put("page_size", 30)
            ServiceApi.searchStations(params, callback)
        }
    }

    companion object {
        private val TAG = CarMapPresenter::class.java.simpleName
    }
}
