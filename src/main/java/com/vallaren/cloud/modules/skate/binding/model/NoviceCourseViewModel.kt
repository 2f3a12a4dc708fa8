/*
 * Fetches the novice course for a serial number while showing a loading dialog and publishes it
 * once through courseLiveData. A success without data and a request failure are handled the same
 * way: the loading dialog is dismissed, a message is shown and the host activity is finished, so
 * the screen never stays open without a course. cancelCourse only forwards the serial number to
 * setGetStartedProcess and does not wait for any result.
 */
package com.vallaren.cloud.modules.skate.binding.model

import android.app.Activity
import android.app.Application
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.NoviceCourseBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class NoviceCourseViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    val courseLiveData = SingleLiveEvent<NoviceCourseBean>()

    fun loadCourse(hostActivity: Activity, sn: String) {
        showLoadingDialog()
        CarManager.getNoviceCourse(sn, object : RequestCallback<NoviceCourseBean>() {
            override fun onResult(result: ResultSupport<NoviceCourseBean>) {
                dismissLoading()
                // A null data payload counts as a failure even though the request itself
                // succeeded.
                result.data?.let {
                    courseLiveData.value = it
                } ?: run {
                    showToastRes(R.string.B44_Text_01)
                    hostActivity.finish()
                }
            }

            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                showToast(msg)
                hostActivity.finish()
            }
        })
    }

    fun cancelCourse(sn: String) {
        CarManager.setGetStartedProcess(sn)
    }
}
