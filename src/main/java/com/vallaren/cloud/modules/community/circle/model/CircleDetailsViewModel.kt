/*
 * Fetches one circle's details by id and hands them to observers through a single-delivery
 * LiveData; each loadCircleDetails call sends one request, and its callback posts the outcome.
 */
package com.vallaren.cloud.modules.community.circle.model

import android.app.Application
import app.community.api.CircleApi
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.community.bbs.bean.CircleDetailsBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import java.util.HashMap
import log.Logger2

class CircleDetailsViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    private val tag = CircleDetailsViewModel::class.java.simpleName

    var detailsLiveData: SingleLiveEvent<CircleDetailsBean> = SingleLiveEvent()

    fun loadCircleDetails(circleId: Int) {

        val params = HashMap<String, Any>()
        params["group_id"] = circleId

        CircleApi.getCircleDetails(params, object :RequestCallback<CircleDetailsBean>(){
            override fun onResult(result: ResultSupport<CircleDetailsBean>) {
                // A success with no data still posts an empty CircleDetailsBean, so observers
                // always receive a non-null value.
                detailsLiveData.postValue(result.data ?: CircleDetailsBean())
            }

            override fun onFailure(msg: String, status: Int) {
                // Failures are only logged and nothing is posted, so observers get no signal.
                Logger2.d(tag,"request" + msg)
            }

        })



    }


}
