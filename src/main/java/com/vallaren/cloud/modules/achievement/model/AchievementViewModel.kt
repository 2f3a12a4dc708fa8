/*
 * Loads the user's achievements and turns the grouped server response into one flat list for
 * AchievementAdapter, with a header MedalBean before each group's badges. The callback dismisses
 * the loading dialog and then flattens the response off the main thread. It posts the medals, the
 * badge count and the count text.
 */
package com.vallaren.cloud.modules.achievement.model

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.modules.achievement.bean.AchievementListBean
import com.vallaren.cloud.modules.achievement.bean.MedalBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AchievementViewModel(application: Application) : BaseViewModel(application) {
    var medals = SingleLiveEvent<List<MedalBean>>()

    var badgeCount = SingleLiveEvent<Int>()

    var countText = SingleLiveEvent<String>()

    fun loadAchievementList() {
        showLoadingDialog()
        UserApi.getAchievementList(object : RequestCallback<AchievementListBean>() {
            override fun onFailure(msg: String, status: Int) {
                showToast(msg)
                dismissLoading()
            }

            override fun onResult(it: ResultSupport<AchievementListBean>) {
                dismissLoading()
                // The work runs on Dispatchers.Default, so results are sent with postValue rather
                // than by setting value.
                viewModelScope.launch(Dispatchers.Default) {
                    val beans = ArrayList<MedalBean>()
                    var count = 0
                    it.getData()?.let {
                        val ms = it.badgeList
                        ms?.let {
                            for ((i, e) in ms.withIndex()) {
                                val bean = MedalBean()
                                bean.groupType = 1
                                bean.groupName = e.badgeType
                                // Only the first header gets headLine false, which the adapter
                                // uses to hide its divider.
                                bean.headLine = i != 0
                                beans.add(bean)
                                beans.addAll(e.badgeList)
                                // count sums badges only, not headers: groups of 3 and 2 give 7
                                // list items and a count of 5, shown as "/ 5".
                                count += e.badgeList.size
                            }
                        }
                        badgeCount.postValue(it.userBadgeCount)
                    }
                    // These two posts run even when the data is null, giving an empty list and "/
                    // 0", while badgeCount is then not posted.
                    countText.postValue("/ $count")
                    medals.postValue(beans)
                }
            }
        })
    }
}
