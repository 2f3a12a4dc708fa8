/*
 * Receives the result of the device details request for the ride blog preview. On success with
 * data, it has the preview activity show the car information; failures are only logged.
 */
package com.vallaren.cloud.modules.rideblog

import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2

class DeviceDetailsCallback(private val activity: RideBlogPreviewActivity) :
    RequestCallback<CarManageBean>() {
    override fun onFailure(msg: String, status: Int) {
        // A response can arrive after the activity has started finishing, so both paths stop here
        // instead of touching it.
        if (activity.isFinishing) return
        Logger2.error("RideBlogPreviewActivityTag", "requestScooterDeviceDetails fail: $msg")
    }

    override fun onResult(result: ResultSupport<CarManageBean>) {
        if (activity.isFinishing) return
        Logger2.info("RideBlogPreviewActivityTag", "requestScooterDeviceDetails success")
        val carManageBean: CarManageBean? = result.data
        if (carManageBean != null) {
            activity.showCarInfo(carManageBean)
        }
    }
}
