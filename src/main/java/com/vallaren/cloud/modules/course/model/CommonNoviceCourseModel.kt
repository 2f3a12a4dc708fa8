/*
 * Loads the novice course list for one device serial number and publishes it to observers through
 * a SingleLiveEvent. A loading dialog is shown while the request runs, and a toast appears on
 * failure.
 */
package com.vallaren.cloud.modules.course.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.NoviceCourseBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class CommonNoviceCourseModel constructor(app: Application) : BaseViewModel(app) {

    /**
     * Observers receive a value only when onResult finds a non-empty list. A failure or an empty
     * result leaves the last value in place.
     */
    private val items = SingleLiveEvent<List<NoviceCourseBean.Item>>()

    fun getItems(): SingleLiveEvent<List<NoviceCourseBean.Item>> {
        return items
    }

    fun loadNoviceCourses(sn: String) {
        showLoadingDialog()
        CarManager.getNoviceCourse(sn, object : RequestCallback<NoviceCourseBean>() {
            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                showToast(msg)
            }

            override fun onResult(result: ResultSupport<NoviceCourseBean>) {
                dismissLoading()
                // A null or empty item list returns from onResult right after the dialog is
                // dismissed, so items is never set to an empty list.
                result.data?.items?.apply {
                    if (this.isNullOrEmpty()) {
                        return
                    }
                    items.value = this
                }
            }
        })
    }

}
