/*
 * Handles the user-info reply for the "My" page. It refreshes the header's relation counts and
 * copies changed profile fields into LoginManager. It then tells the fragment, through a bit-flag
 * event, which fields changed. A failure is only logged.
 */
package com.vallaren.cloud.main.myinfo

import android.text.TextUtils
import app.event.AccountUpdateEvent
import log.Logger2
import com.vallaren.cloud.modules.community.myself.bean.UserInfoBean
import com.vallaren.cloud.modules.zone.bean.UserRelationshipSummary
import com.vallaren.cloud.store.LoginManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class UserInfoCallback(private val fragment: MyInfoFragmentV4) : RequestCallback<UserInfoBean>() {

    override fun onResult(result: ResultSupport<UserInfoBean>) {
        // A reply can arrive after the fragment is detached; returning here keeps it from touching
        // the fragment's views.
        if(!fragment.isAdded){
            return
        }
        val userInfoBean = result.data
        if (userInfoBean != null) {
            val relationshipSummary = UserRelationshipSummary()
            relationshipSummary.fanscount = userInfoBean.fans_count
            relationshipSummary.followcount = userInfoBean.follow_count
            // Both kinds are counted together, e.g. 3 articles and 2 awhile entries show as 5.
            relationshipSummary.articlecount = userInfoBean.article_count + userInfoBean.awhile_count
            relationshipSummary.followState = userInfoBean.follow_type
            fragment.myInfoHeaderLayout.refreshRelationCounts(relationshipSummary)

            val loginManager = LoginManager.getInstance()
            // 资料变更标记：昵称 0x01，头像 0x80，性别 0x10
            var updateType = 0
            // A field is stored only when present and different, so a null in the reply never
            // clears a saved value.
            if (userInfoBean.user_nick_name != null && !TextUtils.equals(userInfoBean.user_nick_name, loginManager.nickname)) {
                // Plain assignment is enough because this is the first flag checked.
                updateType = 1
                loginManager.nickname = userInfoBean.user_nick_name
            }
            if (userInfoBean.user_profile_photo != null && !TextUtils.equals(userInfoBean.user_profile_photo, loginManager.headImg)) {
                updateType = updateType or 0x80
                loginManager.headImg = userInfoBean.user_profile_photo
            }
            if (userInfoBean.user_gender != null && !TextUtils.equals(userInfoBean.user_gender, loginManager.gender)) {
                updateType = updateType or 0x10
                loginManager.gender = userInfoBean.user_gender
            }
            // Signature changes are saved but set no flag, so a change to the signature alone
            // fires no event.
            if (userInfoBean.user_signature != null && !TextUtils.equals(userInfoBean.user_signature, loginManager.personalSignature)) {
                loginManager.personalSignature = userInfoBean.user_signature
            }
            // E.g. a new nickname and a new gender give 0x01 or 0x10 = 0x11, and one event carries
            // both.
            if (updateType > 0) {
                fragment.onAccountUpdateSuccess(AccountUpdateEvent( updateType))
            }
        }
    }

    override fun onFailure(msg: String, status: Int) {
        Logger2.log(fragment.logTag, "getUsersInfoApi fail: $msg")
    }
}
