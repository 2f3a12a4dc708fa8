/*
 * Loads the bind-application history for one vehicle serial number and splits the entries by their
 * status code into four lists. Each list is published through its own SingleLiveEvent for the
 * screen to observe. An empty or null response, or an error thrown in the request flow, posts true
 * to failureEvent instead. The request chain starts with showLoadingMap and ends with
 * dismissLoadingCollect.
 */
package com.vallaren.cloud.modules.family.model

import android.app.Application
import android.text.TextUtils
import app.car.security.FamilyApi
import app.toast2.ToastUtils
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.family.bean.AddHisInfo
import com.vallaren.cloud.store.CarShareStore
import kotlinx.coroutines.flow.catch

/**
 * <p>历史授权</p>
 */
class FamilyAddHisViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    val pendingList = SingleLiveEvent<List<AddHisInfo>>()
    val processingList = SingleLiveEvent<List<AddHisInfo>>()

    val rejectedList = SingleLiveEvent<List<AddHisInfo>>()
    val finishedList = SingleLiveEvent<List<AddHisInfo>>()
    val failureEvent = SingleLiveEvent<Boolean>()

    fun loadHisList(sn: String) {
        // An empty argument falls back to the serial number held in CarShareStore, so callers may
        // pass "" to mean the current vehicle.
        val carSn = if (TextUtils.isEmpty(sn)) CarShareStore.getInstance().getSn() else sn
        FamilyApi.getApplyBindList(carSn).showLoadingMap {
                // 待审批    - 0：未处理的消息&审批处理结果为全部拒绝
                // 待授权    - 1：等待被分享人授权
                // 已拒绝    - 4：被分享人拒绝授权
                // 已结束    - 2：仅自己查看的车架号查看被分享人的状态&3：自己和被分享人都可以看到的车架号
                if (it.isNullOrEmpty()) {
                    // Returning here posts none of the four lists, so observers keep whatever they
                    // last received.
                    failureEvent.postValue(true)
                    return@showLoadingMap
                }

                val pendingList = ArrayList<AddHisInfo>() // 待审批
                val processingList = ArrayList<AddHisInfo>() // 待授权
                val rejectedList = ArrayList<AddHisInfo>() // 已拒绝
                val finishedList = ArrayList<AddHisInfo>() // 已结束

                // Any status outside "0" to "4" matches no branch and the item is dropped. For
                // example, items with statuses "2" and "3" both go to finishedList.
                it.forEach { item ->
                    when (item.status) {
                        "0" -> {
                            pendingList.add(item)
                        }
                        "1" -> {
                            processingList.add(item)
                        }
                        "2", "3" -> {
                            finishedList.add(item)
                        }
                        "4" -> {
                            rejectedList.add(item)
                        }
                    }
                }

                // All four lists are posted on every non-empty result, even when some are empty.
                // postValue allows this to run off the main thread.
                this.pendingList.postValue(pendingList)
                this.processingList.postValue(processingList)
                this.rejectedList.postValue(rejectedList)
                this.finishedList.postValue(finishedList)
            }.catch {
                // This catches errors thrown upstream in the flow. The message shown may be null.
                failureEvent.postValue(true)
                ToastUtils.show(it.message)
            }.dismissLoadingCollect()
    }
}
