/*
 * Fetches city details for a latitude/longitude pair and publishes them through LiveData, which
 * observers obtain from getCityInfo.
 */
package com.vallaren.cloud.modules.community.cityselect

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.community.api.CityGroupApi
import app.toast2.ToastUtils
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityInfoBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class SelectCityModel(app: Application) : BaseViewModel(app) {
    private val cityInfo = MutableLiveData<CityInfoBean>()
    /**
     * Any error in the request is shown as a toast message. The flow is collected in
     * viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun requestCityInfo(latitude: Double, longitude: Double) {
        CityGroupApi.cityByCoordinate(latitude, longitude)
            .map {
                // A null result leaves the current value untouched
                it ?: return@map
                // map runs on viewModelScope's main dispatcher, which setting value requires.
                cityInfo.value = it
            }
            .catch { ToastUtils.show(it.message) }
            .onCompletion { }
            .launchIn(viewModelScope)
    }

    fun getCityInfo() = cityInfo
}
