/*
 * Fetches a city feed page by page and publishes it through LiveData. loadData checks
 * connectivity, takes cityId from the user session when it is unset, and then requests the page
 * named by lastScore. A response loaded while lastScore is 0 replaces hotList, and later ones go
 * to moreList. resetAndLoad starts again from the first page, while refresh reloads from the
 * current cursor.
 */
package com.vallaren.cloud.modules.community.bbs.model

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.community.api.CityGroupApi
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.bbs.circle.bean.HotBean
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.utils.NetworkUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import app.toast2.ToastUtils

class CirViewModel(app: Application) : BaseViewModel(app) {

    val hotList = MutableLiveData<List<CityWideBean>>()
    val moreList = MutableLiveData<List<CityWideBean>>()

    val loading = MutableLiveData<Boolean>()

    /**
     * Paging cursor sent as the page argument, where 0 asks for the first page, and each non-empty
     * response advances it to its last_score.
     */
    var lastScore = 0
    /**
     * A value of 0 means unset, so the next load replaces it with the session's city code.
     */
    var cityId = 0
    private var pageSize = 10

    @SuppressLint("MissingPermission")
    fun loadData(isRef: Boolean = false) {
        if (!NetworkUtils.isNetworkConnected(mApplication)) {
            ToastUtils.showToast(R.string.A2_1_Title_09_20)
            return
        }
        // Refresh calls skip showLoading, but hideLoading still runs in onCompletion.
        if (!isRef) {
            showLoading()
        }
        if (cityId == 0) {
            cityId = UserSessionStore.getInstance().cityCode
        }
        CityGroupApi.cityFeedList(
            city_code = cityId,
            page = lastScore,
            page_size = pageSize
        ).map { data: HotBean? ->
            if (data == null) {
                ToastUtils.showToast(R.string.B44_Text_01)
                loading.postValue(false)
            } else {
                // A last score of 0 means the first page; later pages are delivered separately
                if (lastScore == 0) {
                    hotList.value = data.items ?: arrayListOf()
                    lastScore = data.last_score
                } else {
                    // An empty later page posts an empty list and leaves lastScore unchanged, so
                    // the next load asks for the same cursor again.
                    if (data.items.isNullOrEmpty()) {
                        moreList.value = arrayListOf()
                    } else {
                        lastScore = data.last_score
                        moreList.value = data.items
                    }
                }
            }
        }.catch { e ->
            ToastUtils.showToast(e.message)
            // The error is shown as a toast and the flow completes, so onCompletion still hides
            // the loading indicator.
            loading.postValue(false)
        }.onCompletion {
            hideLoading()
        }.launchIn(exceptionScope)
    }

    fun resetAndLoad(){
        lastScore = 0
        loadData(true)
    }

    fun refresh() {
        loadData(true)
    }

}
