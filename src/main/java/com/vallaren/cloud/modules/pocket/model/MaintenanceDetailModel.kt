/*
 * Fetches a maintenance detail by serial number through NiuCareApi.getWarrantyCardDetail and
 * publishes it on detailLiveData. Failures only show a toast. A success whose data is null posts
 * nothing, so in both of these cases observers see no change.
 */
package com.vallaren.cloud.modules.pocket.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.pocket.bean.MaintenanceDetailBean
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class MaintenanceDetailModel(mApplication: Application) : BaseViewModel(mApplication) {
    var detailLiveData = SingleLiveEvent<MaintenanceDetailBean>()

    fun loadMaintenanceDetail(sn: String) {
        NiuCareApi.getWarrantyCardDetail(sn, object : ResultCallback<MaintenanceDetailBean>() {
            override fun onFailure(msg: String, status: Int) {
                showToast(msg)
            }

            override fun onResult(result: ResultSupport<MaintenanceDetailBean>) {
                result.getData()?.let {
                    detailLiveData.value = it
                }
            }

        })
    }
}
