/*
 * Follows a user through UserRepository and posts the uid together with the resulting FollowUser
 * under "KEY_FOLLOW_USER". If the flow throws, it shows a toast with the message and posts the uid
 * with null, so observers get an event either way. The flow is collected in exceptionScope.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment

import android.app.Application
import eventbus.LiveBus as LiveDataBus
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.modules.community.bean.FollowUser
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import app.community.api.UserRepository
import app.toast2.ToastUtils

class PublicationModel(mApplication: Application) : BaseViewModel(mApplication) {
    fun followUser(uid:String){
        UserRepository.getInstance().followUser(uid)
                .map {
                    LiveDataBus.get<Pair<String, FollowUser?>>("KEY_FOLLOW_USER")
                        .post(Pair(uid,it))
                }.catch {
                    ToastUtils.showToast(it.message.toString())
                    LiveDataBus.get<Pair<String,FollowUser?>>("KEY_FOLLOW_USER").post(Pair(uid,null))
                }.launchIn(exceptionScope)
    }
}
