/*
 * Binds a device by serial number and chooses a service store for it, exposing each result through
 * a SingleLiveEvent. bindCar shows a loading dialog and hands the outcome to BindDeviceCallback,
 * which may repeat the bind once with source 3 and, on success, reports a statistic chosen by
 * source. saveStore, loadBranches and bindServiceStore return early on an empty id; otherwise each
 * shows the loading dialog, calls ServiceApi and dismisses the dialog in both callbacks.
 */
package com.vallaren.cloud.modules.pocket.model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.BindDeviceResult
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.StoreIdBean
import com.vallaren.cloud.common.activity.CommonRequestResultActivity
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.pocket.bean.PreferredStore
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils
import log.Logger2

class PreferredStoreModel(mApplication: Application) : BaseViewModel(mApplication) {

    val branchesLiveData = SingleLiveEvent<BranchesListBean>()
    val storeIdLiveData = SingleLiveEvent<StoreIdBean>()

    val messageLiveData = SingleLiveEvent<String>()


    val bindResultLiveData = SingleLiveEvent<BindDeviceResult>()

    /**
     * Only source 1, 2 or 3 leads to a statistic on success, and the flag passed to bindDevice is
     * true only for 3. Passing retryCall as false turns off the retry in onFailure.
     */
    fun bindCar(activity: Activity, mSn: String?, source: Int, retryCall: Boolean = true) {
        showLoadingDialog()
        val sourceIsThree = 3 == source
        CarManager.bindDevice(mSn, sourceIsThree, BindDeviceCallback(activity, this@PreferredStoreModel, source, retryCall, sourceIsThree, mSn))
    }

    /**
     * Keeps the original bindCar arguments so onFailure can repeat the bind and onResult can
     * choose which statistic to report.
     */
    private class BindDeviceCallback(
            private val activity: Activity,
            private val model: PreferredStoreModel,
            private val source: Int,
            private val retryCall: Boolean,
            private val sourceIsThree: Boolean,
            private val sn: String?
    ) : ResultCallback<BindDeviceResult>() {

        override fun onFailure(msg: String, status: Int) {
            // When the activity is finishing, the callback returns without dismissing the loading
            // dialog or showing a toast.
            if (activity.isFinishing) {
                return
            }
            // 状态码 1325 时以来源 3 重新绑定一次
            if (retryCall && !sourceIsThree && 1325 == status) {
                model.bindCar(activity, sn, 3, false)
                return
            }
            ToastUtils.show(msg)
            model.dismissLoading()
            Logger2.error(PreferredStoreModel::class.java.simpleName, "bindCar fail $status $msg")
        }

        override fun onResult(result: ResultSupport<BindDeviceResult>) {
            if (activity.isFinishing) {
                return
            }
            model.dismissLoading()
            // Null data shows a fixed string and posts nothing to bindResultLiveData.
            if (null == result.getData()) {
                ToastUtils.show(R.string.N_247_L)
                return
            }
            // The result is posted before any statistic is reported.
            model.bindResultLiveData.value = result.getData()
            result.getData()?.apply {
                val source: Int = source
                // this.sn is the returned result's serial, not the callback's sn field, and no
                // statistic is reported when it is empty.
                if (!TextUtils.isEmpty(this.sn)) {
                    val isMaster = this.isMaster
                    val isFirstBind = this.isFirstBind
                    // TextUtils.isEmpty also accepts null, so a null or empty type is reported as
                    // an empty string.
                    val deviceType = if (TextUtils.isEmpty(this.type)) "" else this.type
                    // 1 reports a plain bind, 2 a scan bind and 3 an activation bind; any other
                    // source reports nothing.
                    if (1 == source) {
                        StatisticReporter.reportBindSuccess(isMaster, isFirstBind, deviceType)
                    } else if (2 == source) {
                        StatisticReporter.reportScanBindSuccess(isMaster, isFirstBind, deviceType)
                    } else if (3 == source) {
                        StatisticReporter.reportBindActiveSuccess(isMaster, isFirstBind, deviceType)
                    }
                }
            }
        }

    }

    fun saveStore(sn: String?, store: PreferredStore?) {
        // A null or empty sn returns silently, with no dialog and no callback.
        if (TextUtils.isEmpty(sn)) {
            return
        }
        showLoadingDialog()
        ServiceApi.saveWarrantyStore(sn, store, object : ResultCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                showToast(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                dismissLoading()
                // The data is posted even when null, unlike loadBranches, which skips null.
                messageLiveData.value = result.getData()

            }

        })
    }

    fun loadBranches(serviceStoreId: String?) {
        if (TextUtils.isEmpty(serviceStoreId)) {
            return
        }
        showLoadingDialog()
        ServiceApi.getStationDetail(serviceStoreId, object : ResultCallback<BranchesListBean>() {
            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                showToast(msg)
            }

            override fun onResult(result: ResultSupport<BranchesListBean>) {
                dismissLoading()
                // Null data leaves branchesLiveData unchanged.
                result.getData()?.let {
                    branchesLiveData.value = it
                }
            }

        })
    }

    /**
     * Only sn is checked here; a null storeId is passed on to the request as is, and content must
     * be able to start an activity.
     */
    fun bindServiceStore(sn: String?, storeId: String?, content: Context) {
        if (TextUtils.isEmpty(sn)) {
            return
        }
        showLoadingDialog()
        ServiceApi.getWarrantyStoreId(sn, storeId, object : ResultCallback<StoreIdBean>() {
            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                // Any failure opens the result screen with fixed strings and reports the status,
                // replacing a null storeId or sn with an empty string.
                CommonRequestResultActivity.start(content, content.getString(R.string.Text_1754_L), content.getString(R.string.Text_1755_L), 0, content.getString(R.string.BT_17))
                StatisticReporter.reportInvalidStoreQrCode(status.toString(), storeId ?: "", sn ?: "")
            }

            override fun onResult(result: ResultSupport<StoreIdBean>) {
                dismissLoading()
                // The data is posted even when null, so storeIdLiveData observers must handle a
                // null value.
                storeIdLiveData.value = result.getData()
            }

        })
    }


}
