/*
 * Drives a riding screen by sending requests through CarManager and ServiceApi and passing each
 * reply back to an attached RidingView. Results reach the view only between attachView and
 * detachView, and every UI callback first checks isViewUnavailable, so replies that arrive after
 * detach or after the view finishes are dropped. Granting the meet permission is chained before
 * the track-detail query, so the track query runs only after the grant succeeds. The power
 * commands share the controlPanel field: each new command stops the timers of the previous
 * executor before replacing it. QueryMapSiteTask works apart from the view and reports nearby
 * stations through MapQueryListener unless it has been invalidated.
 */
package com.vallaren.cloud.modules.riding

import app.config.AppConfig
import app.event.CarControlResultEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.base.ViewFinishedCheck
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.main.niustatus.view.CarCommandExecutor
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.map.bean.MapCameraPosition
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2
import org.greenrobot.eventbus.EventBus

class RidingControlPresenter {
    /**
     * Set by attachView and cleared by detachView; while it is null, callbacks return early or
     * skip the view call.
     */
    private var view: RidingView? = null
    /**
     * Holds the latest executor created by powerOff or powerOn. It stays null until the first
     * power command and is never cleared here.
     */
    private var controlPanel: CarCommandExecutor? = null

    /**
     * 检查授权并查询行程信息
     */
    fun checkCarAndQueryTrack(
        sn: String, trackId: String, trackType: Int, trackDate: String
    ) {
        // The dialog is shown only when a view is attached. If the view is finished or detached by
        // the time the reply arrives, both callbacks return before dismissLoading runs.
        if (view != null) {
            view!!.showLoadingDialog()
        }
        // The track query is started only from the success branch, so a failed grant shows the
        // message as a toast and loads no track.
        CarManager.setMeetPermission(sn, true, object : RequestCallback<String>() {
            public override fun onResult(result: ResultSupport<String>) {
                if (isViewUnavailable()) {
                    return
                }
                if (view != null) {
                    view!!.dismissLoading()
                }
                val carManageBean =
                    CarManager.getInstance().getCarBySn(sn)
                if (carManageBean != null) {
                    // Mirrors the granted permission in the cached car. This is skipped when the
                    // sn is not in CarManager's cache or the car has no meet feature.
                    carManageBean.getMeetFeature()?.setStatus(true)
                }
                StatisticReporter.instance.reportAuthOpen()
                queryTrackDetails(sn, trackId, trackType, trackDate)
            }

            public override fun onFailure(msg: String, status: Int) {
                if (isViewUnavailable()) {
                    return
                }
                if (view != null) {
                    view!!.dismissLoading()
                }
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * 关闭电源
     *
     */
    fun powerOff(sn: String, skuName: String, productType: String) {
        Logger2.debug(TAG, "powerOff")
        // Stops the timers of whichever command ran last, power on or off, so two executors are
        // not left running at once.
        if (controlPanel != null) {
            controlPanel!!.stopTimers()
        }
        // True only when both LinkRidingDataHandler's car state and LordaZoManager report
        // connected; the executor receives this flag.
        val isLinkRiding: Boolean =
            LinkRidingDataHandler.instance.carState.isConnected() && LordaZoManager.getInstance()
                .isConnected
        val command: CarCommandExecutor = CarCommandExecutor(
            sn,
            skuName,
            "acc_off",
            isLinkRiding,
            object : BiConsumer2<Int, String> {
                public override fun accept(result: Int, msg: String) {
                    Logger2.debug(
                        TAG,
                        "powerOff result = " + result
                    )
                    // A result of 0 counts as success and is broadcast as a CarControlResultEvent
                    // even when no view is attached. Any other code shows msg as a toast, but only
                    // while the view is available.
                    if (result == 0) {
                        EventBus.getDefault()
                            .post(CarControlResultEvent(sn, "acc_off"))
                    } else {
                        if (isViewUnavailable()) {
                            return
                        }
                        ToastUtils.show(msg)
                    }
                }
            })
        command.execute()
        // Stored after execute so that the next power command can stop this executor's timers.
        controlPanel = command
    }

    /**
     * 打开电源
     *
     */
    fun powerOn(sn: String, skuName: String, productType: String) {
        if (controlPanel != null) {
            controlPanel!!.stopTimers()
        }
        val isLinkRiding: Boolean =
            LinkRidingDataHandler.instance.carState.isConnected() && LordaZoManager.getInstance()
                .isConnected
        val command: CarCommandExecutor = CarCommandExecutor(
            sn,
            skuName,
            "acc_on",
            isLinkRiding,
            object : BiConsumer2<Int, String> {
                public override fun accept(result: Int, msg: String) {
                    Logger2.debug(
                        TAG,
                        "powerOn result = " + result
                    )
                    // Same handling as powerOff, with "acc_on" as both the command and the event
                    // name.
                    if (result == 0) {
                        EventBus.getDefault()
                            .post(CarControlResultEvent(sn, "acc_on"))
                    } else {
                        if (isViewUnavailable()) {
                            return
                        }
                        ToastUtils.show(msg)
                    }
                }
            })
        command.execute()
        controlPanel = command
    }

    /**
     * 视图未绑定或已结束时返回true
     */
    fun isViewUnavailable(): Boolean {
        // True when the view is null or reports isViewFinished. For example, an attached view with
        // isViewFinished false gives !(true && true) = false.
        return !(view != null && !view!!.isViewFinished)
    }

    /**
     * 请求车辆状态信息
     *
     * @param sn 车辆sn
     */
    fun queryCarStatus(sn: String, onlyLocation: Boolean) {
        // For this fixed sn, or when the user is logged out, no request is sent and the view gets
        // no callback at all.
        if ("NNNNNNNNNNNNNNNN" == sn || UserSessionStore.getInstance().isNotLoggedIn) {
            return
        }
        CarManager.getCarStatus(sn, object : RequestCallback<CarStatusDataBean>() {
            public override fun onResult(result: ResultSupport<CarStatusDataBean>) {
                if (isViewUnavailable()) {
                    return
                }
                Logger2.debug(TAG, "getCarStatusData success")
                if (view != null) {
                    view!!.onCarStatusDataCallback(sn, result.getData(), onlyLocation)
                }
            }

            // On failure the view still receives a callback, with null data and the same sn and
            // onlyLocation flag, so onCarStatusDataCallback must handle a null status.
            public override fun onFailure(msg: String, status: Int) {
                Logger2.warn(
                    TAG,
                    "getCarStatusData, fail, msg=$msg"
                )
                if (isViewUnavailable()) {
                    return
                }
                if (view != null) {
                    view!!.onCarStatusDataCallback(sn, null, onlyLocation)
                }
            }
        })
    }

    /**
     * 查询常用地址
     */
    fun queryFavoriteLocations() {
        // Overseas builds and logged-out users return without a request, and the view is not
        // called.
        if (AppConfig.isOverseas) {
            return
        }
        if (UserSessionStore.getInstance().isNotLoggedIn) {
            return
        }
        ServiceApi
            .getFavoriteLocations(object :
                RequestCallback<List<FavoriteLocationBean>>() {
                public override fun onResult(result:
                                             ResultSupport<List<FavoriteLocationBean>>) {
                    if (isViewUnavailable()) {
                        return
                    }
                    Logger2.debug(
                        TAG,
                        "queryFavoriteLocation success"
                    )
                    // The capacity of 2 is only an initial size. Null data produces an empty list,
                    // which is still delivered to the view.
                    val list: MutableList<FavoriteLocationBean> =
                        ArrayList<FavoriteLocationBean>(2)
                    val favoriteLocationBeans: List<FavoriteLocationBean>? = result.getData()
                    if (favoriteLocationBeans != null) {
                        for (bean: FavoriteLocationBean in favoriteLocationBeans) {
                            // Only favorites whose coordinates pass UnitUtils.isInsideRegion are
                            // kept. Those outside the region are dropped silently.
                            if (UnitUtils.isInsideRegion(bean.lat, bean.lng)) {
                                list.add(bean)
                            }
                            list.size
                        }
                    }
                    if (view != null) {
                        view!!.onQueryFavoriteLocationCallback(list)
                    }
                }

                // A failure is only logged, and the view receives no callback.
                public override fun onFailure(msg: String, status: Int) {
                    Logger2.warn(
                        TAG,
                        "queryFavoriteLocation fali, msg = " + msg
                    )
                }
            })
    }

    /**
     * 查询地图里附近站点
     */
    class QueryMapSiteTask(
        val mapCameraPosition: MapCameraPosition,
        val mQueryListener: MapQueryListener?
    ) : Runnable {
        var querying: Boolean = false
        /**
         * Checked only when a successful reply arrives; if it is true by then, the reply is
         * discarded and the listener is not called.
         */
        var invalidated: Boolean = false

        /**
         * Builds the callback first, then sends the camera's latitude and longitude as strings
         * along with page 1, a page size of 20 and order 1.
         */
        public override fun run() {
            val callback: RequestCallback<List<BranchesListBean>> =
                object : RequestCallback<List<BranchesListBean>>() {
                    public override fun onResult(result:
                                                 ResultSupport<List<BranchesListBean>>) {
                        Logger2.debug(
                            TAG,
                            "QueryMapSiteTask, success invalidate=" + invalidated
                        )
                        if (invalidated) {
                            return
                        }
                        // The listener receives the camera position that started this query
                        // together with the data, which may be null.
                        if (mQueryListener != null) {
                            mQueryListener.onSitesQueried(
                                mapCameraPosition,
                                result.getData()
                            )
                        }
                    }

                    public override fun onFailure(msg: String, status: Int) {
                        Logger2.warn(
                            TAG,
                            "QueryMapSiteTask, onError, msg=" + msg
                        )
                    }
                }
            val params: MutableMap<String?, Any?> = HashMap<String?, Any?>()
            params.put("lat", mapCameraPosition.latitude.toString())
            params.put("lng", mapCameraPosition.longitude.toString())
            params.put(
                "page",
                1
            )
            params.put(
                "page_size",
                20
            )
            params.put(
                "order",
                1
            )
            ServiceApi.searchStations(params, callback)
        }
    }

    /**
     * Receives station results from QueryMapSiteTask, paired with the camera position they were
     * queried for.
     */
    interface MapQueryListener {
        fun onSitesQueried(mapCameraPosition: MapCameraPosition, branchesListBeanList: List<BranchesListBean>?)
    }

    /**
     * 请求摩托车信息
     *
     */
    fun requestScooterDetails(sn: String, callback: Consumer<CarManageBean>) {
        // The consumer runs only on success with non-null data. Failures are ignored, so the
        // caller may never be called back.
        Logger2.debug(TAG, "requestScooterDeviceDetails")

        val requestCallback: RequestCallback<CarManageBean> = object : RequestCallback<CarManageBean>() {
            public override fun onResult(result: ResultSupport<CarManageBean>) {
                if (result.getData() != null) {
                    callback.accept(result.getData()!!)
                }
            }

            public override fun onFailure(msg: String, status: Int) {}
        }
        CarManager.fetchScooterDetail(sn, true, requestCallback)
    }

    /**
     * This must be called before view callbacks can reach the screen.
     */
    fun attachView(view: RidingView) {
        this.view = view
    }

    /**
     * After this, pending replies see a null view and return without effect.
     */
    fun detachView() {
        this.view = null
    }

    /**
     * 查询轨迹详情
     *
     */
    fun queryTrackDetails(
        sn: String, trackId: String, trackType: Int,
        trackDate: String
    ) {
        // trackType is sent as a string.
        CarManager.getTrackDetailWithCategory(
            trackId,
            trackDate,
            sn,
            trackType.toString(),
            object : RequestCallback<CarTrackDetailsBean>() {
                public override fun onResult(result: ResultSupport<CarTrackDetailsBean>) {
                    if (isViewUnavailable()) {
                        return
                    }
                    Logger2.debug(
                        TAG,
                        "queryTrackDetails success"
                    )
                    val carTrackDetailsBean: CarTrackDetailsBean? = result.getData()
                    if (carTrackDetailsBean != null) {
                        // The requested trackId and trackDate are stamped onto the returned bean,
                        // so the view receives them along with the details.
                        carTrackDetailsBean.trackId = trackId
                        carTrackDetailsBean.date = trackDate
                    }
                    if (view != null) {
                        view!!.onCarTrackDetailsCallback(result.getData())
                    }
                }

                public override fun onFailure(msg: String, status: Int) {
                    if (isViewUnavailable()) {
                        return
                    }
                    Logger2.warn(TAG, "queryTrackDetails fail")
                    if (view != null) {
                        // On failure the view is called with the default null, the same as a reply
                        // with no data.
                        view!!.onCarTrackDetailsCallback()
                    }
                }
            })
    }

    /**
     * isViewFinished comes from ViewFinishedCheck, and isViewUnavailable uses it to decide whether
     * a reply may reach the view.
     */
    interface RidingView : ViewFinishedCheck {
        fun onMarkerClicked(lat: Double, lng: Double, car: Boolean)

        fun onServiceStoreMarkerSelected(serviceStoreBean: BranchesListBean)

        fun onCarStatusDataCallback(
            backSn: String,
            carStatusDataBean: CarStatusDataBean?, onlyLocation: Boolean
        )

        fun onCarTrackDetailsCallback(carTrackDetailsBean: CarTrackDetailsBean? = null)

        fun onQueryFavoriteLocationCallback(favoriteLocationList: List<FavoriteLocationBean>)

        fun showLoadingDialog()

        fun dismissLoading()
    }

    companion object {
        /**
         * Log tag shared by the presenter and the nested QueryMapSiteTask.
         */
        private val TAG: String = RidingControlPresenter::class.java.getSimpleName()
    }
}
