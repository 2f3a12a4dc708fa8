/*
 * Sends an approval or rejection of a bind application, shows loading while the request runs, and
 * toasts the message of any error.
 */
package com.vallaren.cloud.modules.family.model

import android.app.Application
import app.car.security.FamilyApi
import com.vallaren.cloud.base.mvvm.BaseViewModel
import kotlinx.coroutines.flow.catch
import app.toast2.ToastUtils

class FamilyAddHisDetailViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    /**
     * 同意申请或拒绝申请
     * @param id 申请Id
     */
    fun bindApply(id: String, sn: String, status: String, success: (status: String) -> Unit) {
        FamilyApi.auditBindApply(id, sn, status).showLoadingMap {
            // The callback gets back the same status that was sent, not a value from the response.
            success.invoke(status)
        }.catch { e ->
            ToastUtils.showToast(e.message)
        }.dismissLoadingCollect()
    }
}
