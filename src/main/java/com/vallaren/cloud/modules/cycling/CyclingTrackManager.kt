/*
 * Keeps the selected vehicle's latest ride track in currentTrack and announces changes with a
 * TrackEvent on EventBus: code 3 carries the new track id (or "" when there is none), and code 4
 * means a new track was expected but not obtained. A check first asks for the track list through
 * queryLastTrack. LastTrackCallback then either retries every 3 seconds on the main looper or
 * passes the first entry to queryTrackDetails. That leads to TrackDetailsCallback and finally
 * onExternalRefresh, the only place that replaces currentTrack. Every callback does nothing if the
 * selected vehicle's sn has changed since the request.
 */
package com.vallaren.cloud.modules.cycling

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.config.AppConfig
import track.operation.TrackEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.modules.cycling.bean.CyclingCarTrackListBean
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2
import org.greenrobot.eventbus.EventBus

/**
 * The vehicle's latest ride track, shown on the home map and the riding screen: queried when the
 * vehicle changes or a ride may have ended, and announced with TrackEvent.
 */
object CyclingTrackManager {

    private val TAG = CyclingTrackManager::class.java.simpleName

    /**
     * The only shared state. It is the baseline that onExternalRefresh and queryTrackDetails
     * compare against to decide whether anything is posted.
     */
    private var currentTrack: CarTrackDetailsBean? = null

    fun isQuerying(): Boolean {
        return false
    }

    /**
     * Tracks belong to an account, so they can be had only while someone is logged in.
     */
    fun isAvailable(): Boolean {
        return !UserSessionStore.getInstance().isNotLoggedIn
    }

    fun getCurrentTrack(): CarTrackDetailsBean? {
        return currentTrack
    }

    /**
     * 获取当前轨迹ID
     */
    fun getCurrentTrackId(): String? {
        return currentTrack?.trackId
    }

    /**
     * 查询最新的轨迹
     * @param sn
     */
    fun queryLatestTrack(sn: String) {
        // 在切车的时候sn有可能不同, 所以发送事件之前要判断当前选中的sn是否相同
        queryLastTrack(sn, null, 0)
    }

    /**
     * 通知外部刷新
     * @param isNew 是否有新轨迹产生
     */
    private fun onExternalRefresh(isNew: Boolean, newTrack: CarTrackDetailsBean?) {
        //新轨迹但未拿到新轨迹时，通知外面轨迹不存在
        if (isNew && newTrack == null) {
            Logger2.warn(TAG, "callOuter 未获取到新轨迹")
            // The held track is left as it was, so listeners get code 4 without the current track
            // changing.
            val event = TrackEvent("", 4)
            EventBus.getDefault().post(event)
            return
        }

        //同一条轨迹
        var isNewTrack = false
        // Only a same-id pair is checked for changes. A different id, or no held track, always
        // falls through to replace currentTrack and post.
        if (currentTrack != null && newTrack != null &&
            TextUtils.equals(currentTrack!!.trackId, newTrack.trackId)
        ) {
            isNewTrack = (((currentTrack!!.duration != newTrack.duration || currentTrack!!.distance != newTrack.distance) || currentTrack!!.endTime != newTrack.endTime))
            Logger2.warn(TAG, "callOuter 同一条轨迹1  $isNewTrack")

            if (!isNewTrack) {
                val first = currentTrack?.trackItems
                val last =  newTrack.trackItems

                Logger2.warn(TAG,"callOuter size = ${first?.size} , ${last?.size}")

                // Checks the points when duration, distance and endTime agree. A difference in
                // count, in the first point's lng or in the last point's lng counts as a change.
                // The index first.size - 1 is valid for last because the sizes are equal by then.
                // An empty or null list on either side counts as unchanged.
                if (first != null && first.isNotEmpty() && last != null && last.isNotEmpty()) {
                    if (first.size != last.size) {
                        isNewTrack = true
                    } else if (first[0].lng != last[0].lng) {
                        isNewTrack = true
                    } else if (first.size > 1 && first[first.size -1].lng != last[first.size -1].lng) {
                        isNewTrack = true
                    }
                }
            }

            Logger2.warn(TAG, "callOuter 同一条轨迹2  $isNewTrack")

            // An unchanged same track posts nothing and keeps the held instance.
            if (!isNewTrack) return
        }
        Logger2.info(TAG, "callOuter 通知外部刷新，是否有轨迹：" + (newTrack != null))

        // newTrack may be null here, which clears the held track, and the event then carries "".
        currentTrack = newTrack

        var event = TrackEvent(newTrack?.trackId ?: "", 3)
        EventBus.getDefault().post(event)
    }

    /**
     * 查询最后一条轨迹
     */
    private fun queryLastTrack(sn: String, previousTrackId: String?, retry: Int) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "queryLastTrack  previousTrackId=$previousTrackId  retry=$retry")
        }
        // Without a login no callback is registered, so any pending retry chain simply ends with
        // no event.
        if(UserSessionStore.getInstance().isNotLoggedIn ){
            Logger2.warn(TAG, "queryLastTrack not login")
            return
        }
        val callback = LastTrackCallback(sn, previousTrackId, retry)
        // The callback reads only the first entry of whichever list comes back.
        if (AppConfig.isDomestic) {
            CarManager.getTrackListV3(sn, "0", 1, callback)
        } else {
            CarManager.getTrackListV2(sn, "0", 1, callback)
        }
    }

    /**
     * Holds the arguments of one query so a retry resends the same sn and previousTrackId with
     * retry lowered by one.
     */
    private class LastTrackCallback(
        private val sn: String,
        private val previousTrackId: String?,
        private val retry: Int
    ) : RequestCallback<CyclingCarTrackListBean>() {

        override fun onFailure(msg: String, code: Int) {
            Logger2.warn(TAG, "queryLastTrack fail, msg = $msg")

            //当前车的SN与SN不一致
            if (sn != CarShareStore.getInstance().sn) return

            val wasReportMqtt = !previousTrackId.isNullOrEmpty()
            // Code 1549 ends the check at once. If a previous id was being waited on it posts code
            // 4; otherwise it clears the track and posts code 3 with "".
            if(1549 == code){
                notifyOuterRefresh(wasReportMqtt)
                return
            }
            // Other failures only matter while waiting for a new track. Starting from
            // tryQueryNewTrack's 2, the retries go 2, 1, 0, so at most three queries run, 3
            // seconds apart, before code 4 is posted.
            if (!previousTrackId.isNullOrEmpty()) {
                if (retry <= 0) {
                    notifyOuterRefresh(true)
                } else {
                    // 延迟3秒重新查询一次
                    Logger2.warn(TAG, "queryLastTrack 3s后重新查询一次")
                    val handler = Handler(Looper.getMainLooper())
                    val runnable = Runnable {
                        delayedRetryQuery(
                            sn,
                            previousTrackId,
                            retry
                        )
                    }
                    handler.postDelayed(runnable, 3000)
                }
            }
        }

        override fun onResult(result: ResultSupport<CyclingCarTrackListBean>) {
            Logger2.info(TAG, "queryLastTrack success")

            if (sn != CarShareStore.getInstance().sn) return

            // An empty list posts code 4 when a new track was awaited; otherwise it clears the
            // track and posts code 3 with "".
            if (!result.data?.trackList.isNullOrEmpty()) {
                val trackIndex = result.data!!.trackList[0]
                Logger2.info(
                    TAG,
                    "queryLastTrack success， trackIndex.trackId=" + trackIndex.trackId
                )
                // "NEW_TRACK" never matches a real id. An equal id means the newest listed track
                // is still the old one, so the query is repeated until retries run out.
                if (!previousTrackId.isNullOrEmpty() && "NEW_TRACK" != previousTrackId && previousTrackId == trackIndex.trackId) {
                    Logger2.warn(TAG, "queryLastTrack 轨迹相同。 retry=$retry")
                    if (retry > 0) {
                        val handler = Handler(Looper.getMainLooper())
                        val runnable = Runnable {
                            delayedRetrySameTrack(
                                sn,
                                previousTrackId,
                                retry
                            )
                        }
                        handler.postDelayed(runnable, 3000)
                    } else {
                        notifyOuterRefresh(true)
                    }
                    return
                }
                // 再次查询
                queryTrackDetails(sn, trackIndex)
            } else {
                // 列表是空的情况
                notifyOuterRefresh(!previousTrackId.isNullOrEmpty())
            }
        }

        private fun notifyOuterRefresh(isNew: Boolean) {
            onExternalRefresh(isNew, null)
        }

        private fun delayedRetryQuery(
            sn: String,
            previousTrackId: String?,
            retry: Int
        ) {
            queryLastTrack(
                sn,
                previousTrackId,
                retry - 1
            )
        }

        private fun delayedRetrySameTrack(
            sn: String,
            previousTrackId: String?,
            retry: Int
        ) {
            queryLastTrack(sn, previousTrackId, retry - 1)
        }
    }

    /**
     * 查询轨迹详情
     * @param sn 车sn
     * @param item 新轨迹item
     */
    private fun queryTrackDetails(sn: String, item: CarTrackDetailsBean) {
        // If duration, distance and endTime equal the held track's, the list entry itself is used
        // and the detail request is skipped; trackId is not compared here.
        val trackId = item.trackId

        // * 如果轨迹与当前轨迹相同，则不需要重复查询轨迹详情
        if (currentTrack != null
            && currentTrack!!.duration == item.duration
            && currentTrack!!.distance == item.distance
            && currentTrack!!.endTime == item.endTime
        ) {
            // 同一条轨迹
            Logger2.warn(TAG, "queryTrackDetails 复用同轨迹")
            // Passed with isNew false, so onExternalRefresh still decides. With the same id and no
            // differing points nothing is posted, and with a new id the entry replaces the held
            // track.
            onExternalRefresh(false, item)
            return
        }

        val date: String = item.date
        val callback = TrackDetailsCallback(sn, trackId, date)
        // Only the domestic call sends the entry's trackType, converted to a string.
        if (AppConfig.isDomestic) {
            CarManager.getTrackDetailWithCategory(
                trackId, date, sn, item.trackType.toString(), callback
            )
        } else {
            CarManager.getTrackDetail(trackId, date, sn, callback)
        }
    }

    private class TrackDetailsCallback(
        private val sn: String,
        private val trackId: String,
        private val date: String
    ) : RequestCallback<CarTrackDetailsBean>() {
        override fun onFailure(msg: String, code: Int) {
            Logger2.warn(TAG, "queryTrackDetails fail")
            if (sn != CarShareStore.getInstance().sn) return
            // A failed detail request clears the held track and posts code 3 with "".
            onExternalRefresh(false, null)
        }

        override fun onResult(result: ResultSupport<CarTrackDetailsBean>) {
            Logger2.info(TAG, "queryTrackDetails success")
            if (sn != CarShareStore.getInstance().sn) return

            result.data?.apply {
                // 将内存中的trackId和date赋值给返回的详情
                this.trackId = this@TrackDetailsCallback.trackId
                this.date = this@TrackDetailsCallback.date
            }
            onExternalRefresh(false, result.data)
        }
    }

    private fun delayedQueryLastTrack(sn: String, previousTrackId: String) {
        // The sn is checked when the delayed task runs, not when it was scheduled, and the check
        // is allowed 2 retries.
        if (sn != CarShareStore.getInstance().sn) return
        queryLastTrack(sn, previousTrackId, 2)
    }

    /**
     * Re-queries only when the deleted track is the one held and its vehicle is selected. The
     * fresh query starts with no previous id, so an empty list clears the display.
     */
    public fun removeTrack(sn: String, trackId: String) {
        // 删除的是当前展示的轨迹 并且 车是选中的
        if (TextUtils.equals(trackId, currentTrack?.trackId) &&
            sn == CarShareStore.getInstance().sn
        ) {
            Logger2.debug(TAG, "removeTrack")
            queryLatestTrack(sn)
        } else {
            Logger2.warn(TAG, "removeTrack other")
        }
    }

    /**
     * After this, tryQueryNewTrack sends "NEW_TRACK", and any fetched track with a different id
     * replaces it and is posted.
     */
    fun clearCurrentTrack() {
        currentTrack = null
    }

    /**
     * 查询新轨迹
     * @param sn
     */
    fun tryQueryNewTrack(sn: String) {
        val trackId: String = currentTrack?.trackId ?: ""
        // With a held id, the check waits for the server to list a different id. With "NEW_TRACK",
        // the first listed track is accepted.
        val previousTrackId = if (trackId.isEmpty()) "NEW_TRACK" else trackId
        Logger2.debug(TAG, "tryQueryNewTrack,  trackId=$trackId")
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable { delayedQueryLastTrack(sn, previousTrackId) }
        // Each call posts its own runnable and none is cancelled, so repeated calls start separate
        // checks that each run their own retries.
        handler.postDelayed(runnable, 5000)
    }
}
