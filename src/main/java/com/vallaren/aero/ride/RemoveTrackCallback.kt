/*
 * Handles the server reply to deleting one ride track. On success it regroups the list without
 * that track. On failure it only shows the message.
 */
package com.vallaren.aero.ride

import app.toast2.ToastUtils
import com.vallaren.aero.bean.AeroRidingTrackListBean.RideTrackItem
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2

class RemoveTrackCallback(private val activity: AeroRidingTrackListActivity, private val trackId: String) :
    RequestCallback<String>() {

    override fun onFailure(msg: String, status: Int) {
        // Ignore replies that arrive after the screen started finishing.
        if (activity.isFinishing) return
        activity.dismissLoading()
        ToastUtils.show(msg)
        Logger2.logDebug(activity.tag, "removeSwRidingTrack fail: $msg")
    }

    override fun onResult(result: ResultSupport<String>) {
        if (activity.isFinishing) return
        activity.dismissLoading()
        Logger2.logDebug(activity.tag, "removeSwRidingTrack success")
        // Header rows are dropped along with the deleted track, so prepareTrackList rebuilds the
        // day headers and a day with no tracks left loses its header.
        val list = ArrayList<RideTrackItem>(activity.mTrackBeanList.size)
        for (item in activity.mTrackBeanList) {
            if (!item.invalidate && trackId != item.trackId) {
                list.add(item)
            }
        }
        if (list.isEmpty()) {
            activity.mTrackBeanList.clear()
            activity.adapter.setItems(activity.mTrackBeanList)
        } else {
            activity.prepareTrackList(list, true)
            list.clear()
        }
        activity.showEmpty()
    }
}
