/*
 * Drives the family black list screen. loadList fetches the list for the store's current sn into
 * blackListLiveData. removeBlackUser sends a removal and then broadcasts a bus event instead of
 * editing the list locally. Both methods use the same flow shape: loading is shown on emission and
 * errors become a toast.
 */
package com.vallaren.cloud.modules.family.model

import android.app.Application
import app.car.security.FamilyApi
import app.toast2.ToastUtils
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.modules.family.bean.BlackListInfo
import com.vallaren.cloud.store.CarShareStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform
import com.jeremyliao.liveeventbus.LiveEventBus

class FamilyBlackListModel(mApplication: Application) : BaseViewModel(mApplication) {

    val blackListLiveData: SingleLiveEvent<List<BlackListInfo>> = SingleLiveEvent()
    /**
     * This is lateinit and is not assigned in this class, so reading it before a caller sets it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currentItem: BlackListInfo

    fun loadList() {
        val sn = CarShareStore.getInstance().getSn()
        FamilyApi.getBlackList(sn)
            .transform {
                showLoading()
                // A null list from the API becomes an empty ArrayList, so observers always receive
                // a non-null list.
                blackListLiveData.postValue(it ?: ArrayList())
                emit(Unit)
            }
            .catch {
                // Failures only show a toast, and blackListLiveData keeps its last posted value.
                ToastUtils.show(it.message)
            }
            .dismissLoadingCollect()
    }


    fun removeBlackUser(userId: String) {
        val sn = CarShareStore.getInstance().getSn()
        // blackListLiveData is not changed here, so the removed user stays in it until loadList
        // runs again.
        FamilyApi.setBlackSetting(sn, userId)
            .transform {
                showLoading()
                // Tell listeners that the black list has changed
                LiveEventBus.get<String>("key_black_list_back").post("")
                emit(Unit)
            }
            .catch {
                ToastUtils.show(it.message)
            }
            .dismissLoadingCollect()
    }
}
