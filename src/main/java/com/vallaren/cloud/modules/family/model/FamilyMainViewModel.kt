/*
 * Fetches share statistics for a given sn through a callback-based FamilyApi call and publishes
 * them to shareStatistics for observers. Empty or failed responses only produce a toast.
 */
package com.vallaren.cloud.modules.family.model

import android.app.Application
import app.car.security.FamilyApi
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.family.bean.ShareStatisticsBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class FamilyMainViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    var shareStatistics: SingleLiveEvent<ShareStatisticsBean> = SingleLiveEvent<ShareStatisticsBean>()

    fun loadStatistics(sn: String) {
        FamilyApi.getShareStatistics(sn, object : RequestCallback<ShareStatisticsBean>() {
            override fun onResult(result: ResultSupport<ShareStatisticsBean>) {
                val bean = result.data
                // A response without data counts as an error: a fixed string resource is shown and
                // shareStatistics keeps its previous value.
                if(bean == null) {
                    ToastUtils.show(getStringRes(R.string.E1_2_Text_03))
                    return
                }
                // Assigned through value rather than postValue, unlike blackListLiveData in the
                // black list model.
                shareStatistics.value = bean
            }

            override fun onFailure(msg: String, status: Int) {
                // The server message is shown as it is, and status is ignored.
                ToastUtils.show(msg)
            }
        })
    }
}
