/*
 * View model that loads a page of track history and the scooter detail through CarManager, posting
 * each result to its own SingleLiveEvent. The track list posts null both on failure and when the
 * server returns no data, so observers must handle null. The detail loader posts whatever data
 * comes back, null included, and posts nothing on failure.
 */
package com.vallaren.cloud.modules.skate.model

import android.app.Application
import app.toast2.ToastUtils
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.bean.CyclingCarTrackListBean
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class SkateTrackListModel(application: Application) : BaseViewModel(application) {
    val trackListLiveData = SingleLiveEvent<CyclingCarTrackListBean?>()
    val carManageLiveData = SingleLiveEvent<CarManageBean?>()

    /**
     * lastId and pageNum are passed unchanged to CarManager for paging.
     */
    fun loadTrackList(sn: String, lastId: String, pageNum: Int) {
        CarManager.getCyclingTrackList(
            sn, lastId, pageNum,
            object : ResultCallback<CyclingCarTrackListBean>() {

                override fun onResult(result: ResultSupport<CyclingCarTrackListBean>) {
                    trackListLiveData.setValue(result.getData())
                }

                override fun onFailure(msg: String, status: Int) {
                    ToastUtils.show(msg)
                    trackListLiveData.value = null
                }
            })
    }

    fun loadCarManageInfo(sn: String) {
        CarManager.fetchScooterDetail(
            sn, true,
            object : ResultCallback<CarManageBean>() {

                override fun onResult(result: ResultSupport<CarManageBean>) {
                    carManageLiveData.value = result.getData()
                }

                // Failure is ignored and nothing is posted.
                override fun onFailure(msg: String, status: Int) {}
            })
    }
}
