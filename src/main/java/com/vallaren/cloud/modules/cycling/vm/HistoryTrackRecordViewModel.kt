/*
 * Drives a screen listing one vehicle's ride tracks. It pages through the track list, loads ride
 * statistics and a track count and limit, turns on a meeting feature, decides whether to show a
 * notice about that feature, and requests removal of a track. Each call goes through CarManager or
 * RideBlogRepository with a callback, and each outcome is posted to a SingleLiveEvent that the
 * view reads through the get functions. Paging state lives in one shared Page, which is reset on
 * refresh and advanced by each successful list result, so the next list request continues from the
 * last result.
 */
package com.vallaren.cloud.modules.cycling.vm

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.Page
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.bean.CarRideStatistics
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.bean.CyclingCarTrackListBean
import com.vallaren.cloud.modules.rideblog.RideBlogRepository
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.config.AppConfig
import app.common.JsonUtils
import log.Logger2

class HistoryTrackRecordViewModel(application: Application) : BaseViewModel(application) {
    private val pageLazy by lazy { Page() }
    private val page: Page get() = pageLazy
    private val trackListEvent = SingleLiveEvent<DataResult<List<CarTrackDetailsBean>>>()
    private val trackCountLimitEvent = SingleLiveEvent<Int>()
    private val trackCountResultEvent = SingleLiveEvent<Pair<Boolean, String>>()
    private val trackLoadingEvent = SingleLiveEvent<DataResult<Int>>()
    private val actionEvent = SingleLiveEvent<DataResult<String>>()
    private val noticeEvent = SingleLiveEvent<Int>()
    private val statisticsEvent = SingleLiveEvent<CarRideStatistics?>()
    /**
     * Page size sent with every list request, whichever endpoint is chosen.
     */
    val pageSize2: Int get() = page.pageSize

    companion object {
        const val TAG = "HistoryTrackRecordViewModel"
    }

    fun getTrackListEvent() = trackListEvent

    fun getTrackCountLimitEvent() = trackCountLimitEvent

    fun getTrackCountResultEvent() = trackCountResultEvent

    fun getTrackLoadingEvent() = trackLoadingEvent

    fun getActionEvent() = actionEvent

    fun getNoticeEvent() = noticeEvent

    fun getStatisticsEvent() = statisticsEvent

    /**
     * With isRefresh true the page is reset first, so the first page is fetched again; otherwise
     * the request continues from the page state left by handleTrackList. With no connection it
     * posts SHOW_NO_NETWORK and leaves the page untouched.
     */
    fun loadTrackList(carSn: String, isRefresh: Boolean) {
        if (!JsonUtils.getInstance().isConnectedNow()) {
            trackListEvent.setValue(DataResult(UiState.SHOW_NO_NETWORK, null))
            return
        }

        if (isRefresh) {
            page.reset()
        }

        val callback = object : RequestCallback<CyclingCarTrackListBean>() {
            override fun onFailure(msg: String, status: Int) {
                // status 1549 is only logged and reported without a message
                if (status == 1549 && Logger2.isDebug()) {
                    Logger2.debug(TAG, "getTrackListMerge $status, $msg")
                }
                // A failure on the first page reports REFRESH_FAILED and on any later page
                // LOAD_FAILED; the page is not advanced, so a retry asks for the same page.
                trackListEvent.setValue(DataResult(
                    if (page.isFirstPage()) UiState.REFRESH_FAILED else UiState.LOAD_FAILED,
                    null,
                    if (status == 1549) "" else msg
                ))
            }

            override fun onResult(res: ResultSupport<CyclingCarTrackListBean>) {
                handleTrackList(res)
            }
        }

        // Domestic builds use the V3 list; otherwise the cached car's product type picks between
        // the cycling list and the V2 list.
        if (AppConfig.isDomestic) {
            CarManager.getTrackListV3(carSn, page.pageId, pageSize2, callback)
        } else {
            val car = CarManager.getInstance().getCarBySn(carSn)
            if (CarType.isBleOrEBikeV2(car?.productType)) {
                CarManager.getCyclingTrackList(carSn, page.pageId, pageSize2, callback)
            } else {
                CarManager.getTrackListV2(carSn, page.pageId, pageSize2, callback)
            }
        }
    }

    private fun handleTrackList(res: ResultSupport<CyclingCarTrackListBean>) {
        // The state is decided before page.nextPage runs, so it reflects the page just requested:
        // a first page is REFRESH_SUCCESS even with no data, a later page with null data is
        // LOAD_COMPLETED, and anything else is LOAD_SUCCESS.
        val uiState = when {
            page.isFirstPage() -> UiState.REFRESH_SUCCESS
            res.getData() == null -> UiState.LOAD_COMPLETED
            else -> UiState.LOAD_SUCCESS
        }

        res.getData()?.run {
            // Day mileages are keyed by date, so a track dated the same day as an entry with
            // mileage 12.5 gets todayTotalDistance 12.5, and a track with no matching day gets 0;
            // if two entries share a date, the last one wins.
            val dayMaps = dayTrackMileages?.associateBy { it.date }.orEmpty()

            trackList?.forEach { item ->
                item.todayTotalDistance = dayMaps[item.date]?.mileage ?: 0F
            }

            // The last track's id goes to page.nextPage; an empty or missing list leaves the page
            // unchanged.
            if (!trackList.isNullOrEmpty()) {
                page.nextPage(trackList.last().id)
            }
        }
        // A success with null data still posts an empty list, so observers never get null data on
        // success.
        trackListEvent.setValue(
            DataResult(
                uiState = uiState,
                data = res.getData()?.trackList ?: arrayListOf()
            )
        )
    }

    fun loadTrackStatus(carSn: String) {
        actionEvent.setValue(DataResult(UiState.SHOW_LOADING, null))
        // The result arrives on actionEvent through SetStatusCallback after the loading state
        // shown above.
        CarManager.setMeetPermission(carSn, true, SetStatusCallback(carSn, this))
    }

    /**
     * On success it also marks the cached car's meetFeature status on, so a later checkCarFeature
     * stops posting the notice for that car; if the car is not cached, only the event is posted.
     */
    private class SetStatusCallback(private val carSn: String, private val model: HistoryTrackRecordViewModel) : RequestCallback<String>() {
        override fun onResult(result: ResultSupport<String>) {
            CarManager.getInstance().getCarBySn(carSn)?.meetFeature?.setStatus(true)
            model.actionEvent.setValue(DataResult(UiState.COMMON_SUCCESS, result.getData()))
        }

        override fun onFailure(msg: String, status: Int) {
            model.actionEvent.setValue(DataResult(UiState.COMMON_FAILED, null, msg))
        }
    }

    /**
     * A failure and a success without data both post null, so observers cannot tell them apart.
     */
    fun loadRideStatistics(sn: String) {
        CarManager.getRideStatistics(sn, object : RequestCallback<CarRideStatistics>() {
            override fun onResult(result: ResultSupport<CarRideStatistics>) {
                statisticsEvent.value = result.getData()
            }

            override fun onFailure(msg: String, status: Int) {
                statisticsEvent.value = null
            }
        })
    }

    /**
     * Logged-out users trigger no request and no event. A success without data falls back to 5,
     * and a failure is only logged and posts nothing.
     */
    fun loadTrackCountLimit() {
        if (UserSessionStore.getInstance().isNotLoggedIn()) return

        RideBlogRepository.fetchLimitTrackCount(object : RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                trackCountLimitEvent.value = result.getData() ?: 5
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(TAG, "getTrackCountLimit fail: $msg")
            }
        })
    }

    /**
     * Posts whether the count is above zero, with the count as text: 3 gives (true, "3") and no
     * data gives (false, "0"). On failure the second item holds the error message.
     */
    fun loadTrackCount() {
        if (UserSessionStore.getInstance().isNotLoggedIn()) return

        RideBlogRepository.fetchProductPoints(object : RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                val count = result.getData() ?: 0
                trackCountResultEvent.value = Pair(count > 0, count.toString())
            }

            override fun onFailure(msg: String, status: Int) {
                trackCountResultEvent.value = Pair(false, msg)
            }
        })
    }

    /**
     * Guards run in order and each can end the check: switch off, car not cached (posts 1),
     * product type neither isNative nor isGovaFamily, car without details (handed to
     * checkMeetFeature), logged out, no meetFeature. Notice 0 is posted only to the master of a
     * car whose feature is supported and still off.
     */
    fun checkCarFeature(carSn: String) {
        if (!AppDataStore.isSwitch2Enabled(carSn)) return
        val car = CarManager.getInstance().getCarBySn(carSn) ?: run {
            noticeEvent.value = 1
            return
        }
        if (!CarType.isNative(car.productType) && !CarType.isGovaFamily(car.productType)) return
        if (!car.hasDetails()) {
            Logger2.debug(TAG, "this car($carSn) not has detail.")
            checkMeetFeature(carSn)
            return
        }

        if (UserSessionStore.getInstance().isNotLoggedIn()) return

        val meetFeature = car.meetFeature ?: return
        if (!meetFeature.isSupport || meetFeature.isStatusOn || !car.isMaster) return

        noticeEvent.value = 0
    }

    /**
     * Fetches the car's details from the server and applies the master, support and status test to
     * that fresh data; a failure or a missing meetFeature posts nothing.
     */
    private fun checkMeetFeature(carSn: String) {
        if (!AppDataStore.isSwitch2Enabled(carSn)) return
        CarManager.getCarDetail(carSn, object : RequestCallback<CarManageBean>() {
            override fun onResult(result: ResultSupport<CarManageBean>) {
                val meetFeature = result.getData()?.meetFeature ?: return
                result.getData()?.run {
                    // Like the cached path above, this fires only when the status is off.
                    if (isMaster && meetFeature.isSupport && !meetFeature.isStatusOn)
                        noticeEvent.value = 0
                }
            }

            override fun onFailure(msg: String, status: Int) {
            }
        })
    }

    /**
     * The position passed in is echoed back on success in place of server data, so the view can
     * find the affected row. A logged-out user gets no loading event.
     */
    fun submitTrack(carSn: String, trackId: String, startTime: String, trackCategory: String, position: Int) {
        if (UserSessionStore.getInstance().isNotLoggedIn()) return
        trackLoadingEvent.value = DataResult(UiState.SHOW_LOADING, null)
        CarManager.removeTrackList(carSn, trackId, startTime, trackCategory, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                trackLoadingEvent.value = DataResult(UiState.COMMON_SUCCESS, position)
            }

            override fun onFailure(msg: String, status: Int) {
                trackLoadingEvent.value = DataResult(UiState.COMMON_FAILED, null, msg)
            }
        })
    }
}
