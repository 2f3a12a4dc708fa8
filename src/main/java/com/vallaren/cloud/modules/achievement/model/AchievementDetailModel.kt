/*
 * Holds the observable state for one achievement's detail screen and fills it from AccountManager
 * requests. Each load method passes a callback whose success branch writes into a SingleLiveEvent
 * for the screen to observe. Its failure branch either toasts or does nothing. The calls share no
 * state, so they can run in any order.
 */
package com.vallaren.cloud.modules.achievement.model

import android.app.Application
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.modules.achievement.bean.AchievementDetailBean
import com.vallaren.cloud.modules.achievement.bean.LeaveMessageBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class AchievementDetailModel(application: Application) : BaseViewModel(application) {

    var badgeMessages = SingleLiveEvent<List<LeaveMessageBean>>()

    var allMessages = SingleLiveEvent<List<LeaveMessageBean>>()

    var leaveMsgStatus = SingleLiveEvent<Boolean>()

    //兑换状态
    var exchangeStatus = SingleLiveEvent<Int>()

    fun loadBadgeMessages(badgeId: String) {
        UserApi.getLeaveMessages(badgeId, object : RequestCallback<List<LeaveMessageBean>>() {
            override fun onResult(it: ResultSupport<List<LeaveMessageBean>>) {
                // If the data is null, badgeMessages keeps its previous value and the screen gets
                // no emission.
                it.getData()?.let {
                    badgeMessages.value = it
                }
            }

            override fun onFailure(msg: String, status: Int) {
                showToast(msg)
            }
        })
    }

    fun loadAchievementDetail(id: String) {
        UserApi.getAchievementDetail(id, object : RequestCallback<AchievementDetailBean>() {
            override fun onResult(t: ResultSupport<AchievementDetailBean>) {
                // One detail response feeds three events: exchangeStatus, leaveMsgStatus and, if
                // present, the full message list.
                t.getData()?.let { bean ->
                    exchangeStatus.value = bean.badgeInfo.exchangeStatus
                    leaveMsgStatus.value = bean.leaveMsgStatus
                    bean.allMessageList?.let {
                        // The list is reversed before it is posted, so a server order of [a, b, c]
                        // is shown as [c, b, a].
                        allMessages.value = it.reversed()
                    }
                }
            }

            override fun onFailure(msg: String, status: Int) {
            }
        })
    }

    fun submitLeaveMessage(it: List<LeaveMessageBean>) {
        // The list goes to deleteLeaveMessages. The returned string is ignored, and a fixed toast
        // reports success or failure.
        UserApi.deleteLeaveMessages(it, object : RequestCallback<String>() {
            override fun onResult(it: ResultSupport<String>) {
                showToastRes(R.string.Text_1414_L)
            }

            override fun onFailure(msg: String, status: Int) {
                showToastRes(R.string.Text_1415_L)
            }
        })
    }
}
