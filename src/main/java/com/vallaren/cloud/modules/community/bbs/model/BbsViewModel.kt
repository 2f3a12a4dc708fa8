/*
 * Exposes community location data: getCityInfo resolves coordinates to a city through CityGroupApi
 * and publishes it on cityInfoLiveData, while updateUserLocal keeps a per-day cached adcode in
 * UserSessionStore. Both collect their flows in exceptionScope and return right away.
 */
package com.vallaren.cloud.modules.community.bbs.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import log.Logger2 as Logger

import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityInfoBean
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DateUtils

import app.toast2.ToastUtils

import app.community.api.CityGroupApi

import java.text.SimpleDateFormat

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

/**
 * 社区ViewModel
 */
class BbsViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    private val tag: String = "BbsViewModel"
    val cityInfoLiveData = MutableLiveData<CityInfoBean>()

    /**
     * Null results are dropped, failures become a toast with the error message, and hideLoading
     * runs on completion in either case.
     */
    fun getCityInfo(latitude: Double, longitude: Double) {
        CityGroupApi.cityByCoordinate(latitude, longitude).map {
            if (it != null) {
                cityInfoLiveData.value = it
            }
        }.catch { error ->
            ToastUtils.show(error.message)
        }.onCompletion {
            hideLoading()
        }.launchIn(exceptionScope)
    }

    private fun getTodayString(): String {
        // The formatted day is the prefix that updateUserLocal stores and checks.
        val format = SimpleDateFormat(DateUtils.localizePattern("yyyy-MM-dd"))
        return format.format(System.currentTimeMillis())
    }

    /**
     * Refreshes the cached user location (adcode) unless it was already stored today.
     */
    fun updateUserLocal() {
        if (UserSessionStore.getInstance().isNotLoggedIn()) return
        val userLocal = UserSessionStore.getInstance().getUserLocal()
        Logger.debug(tag, "user local cache --> $userLocal")
        // The cache holds "<today>/<adcode>", so the prefix check fails on a new day or an empty
        // cache and triggers a refetch.
        if (userLocal.isNullOrEmpty() || !userLocal.startsWith(getTodayString())) {
            AccountManager.fetchLocalUser().map {
                Logger.debug(tag, "user local --> ${it?.adcode}")
                // A null result or blank adcode leaves the cache unchanged, so the next call
                // fetches again.
                it?.adcode?.let { adcode ->
                    if (adcode.isNotBlank()) {
                        UserSessionStore.getInstance().setUserLocal("${getTodayString()}/$adcode")
                    }
                }
            }.launchIn(exceptionScope)
        }
    }
}
