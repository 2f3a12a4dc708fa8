/*
 * Pages through city-wide recommendations for cityCode, using the last_score from each response as
 * the cursor for the next request. A lastScore of 0 marks a first page, whose items go to
 * cityWideData; later pages go to moreCityWideData. reloadHotList resets the cursor for a fresh
 * first page, while refreshHotList keeps it and so fetches the next page without the loading
 * dialog.
 */
package com.vallaren.cloud.modules.community.bbs.model

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.vallaren.utils.NetworkUtils
import app.community.api.CityGroupApi
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.bbs.circle.bean.HotBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import log.Logger2

class HotViewModel(app: Application): BaseViewModel(app){
    private var pageSize = 10
    private val loadingStateData = MutableLiveData<Boolean>()

    var cityCode = 110000
    var lastScore = 0
    val cityWideData = MutableLiveData<List<CityWideBean>?>()
    val moreCityWideData = MutableLiveData<List<CityWideBean>?>()

    fun getLoadingState2() = loadingStateData

    @SuppressLint("MissingPermission")
    fun fetchHotList(isRef: Boolean = false){
        // Without a network only a toast is shown; no loading or data state changes.
        if(!NetworkUtils.isNetworkConnected(mApplication)){
            ToastUtils.show(R.string.A2_1_Title_09_20)
            return
        }
        if(!isRef) {
            showLoading()
        }
        CityGroupApi.citywideRecommend(cityCode, lastScore, pageSize)
            .map {
                Logger2.error("HotViewModel","----------$lastScore")
                if(it == null){
                    ToastUtils.show(R.string.B44_Text_01)
                    getLoadingState2().postValue(false)
                }else{
                    // Example: a first response with last_score 850 sets lastScore to 850, so the
                    // next call sends 850 and lands in the later-page branch.
                    if(lastScore == 0){
                        cityWideData.value = it.items ?: arrayListOf()
                        lastScore = it.last_score
                    }else{
                        // An empty later page keeps lastScore, so the same cursor is sent next
                        // time, and an empty list is published.
                        if(!it.items.isNullOrEmpty()){
                            lastScore = it.last_score
                            moreCityWideData.value = it.items
                        }else{
                            moreCityWideData.value = arrayListOf()
                        }
                    }
                }
            }.catch {
                ToastUtils.show(it.message)
                getLoadingState2().postValue(false)
            }.onCompletion {
                hideLoading()
            }
            .launchIn(exceptionScope)
    }

    fun reloadHotList(){
        lastScore = 0
        fetchHotList(true)
    }

    fun refreshHotList() = fetchHotList(true)

}
