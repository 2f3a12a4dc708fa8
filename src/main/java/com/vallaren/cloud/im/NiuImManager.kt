package com.vallaren.cloud.im

import android.content.Context
import android.content.Intent
import app.toast2.ToastUtils
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.im.activity.ReLoginImActivity
import com.vallaren.cloud.im.push.PushManager
import com.vallaren.cloud.store.UserSessionStore
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import log.Logger2

/**
 * The app's IM: sets up the IM SDK, logs the account's user in and out of it, and keeps the
 * user's profile, unread count and block list there. The IM user is the account's user id and
 * its token signs the log-in. When the IM drops the user (kicked off or signature expired), the
 * re-login prompt opens.
 */
object NiuImManager {
    private const val TAG = "NiuImManager"

    private var context: Context? = null
    private var initialized = false

    /** Last total of unread messages the IM answered. */
    private var unreadCount = 0L

    fun initContext(context: Context) {
        this.context = context.applicationContext
    }

    /** Offline pushes come through the app's own push channel and their clicks are routed back to it. */
    fun initPushChannels() {
        PushManager.getInstance().registerPushMode = PushManager.REGISTER_MODE_THIRD_PARTY
        PushManager.getInstance().clickNotificationCallbackMode = PushManager.CLICK_MODE_CALLBACK
    }

    fun init(context: Context) {
        initContext(context)
        if (!initialized) {
            initialized = V2TIMManager.getInstance().initSDK(this.context, 0, V2TIMSDKConfig(), object : V2TIMSDKListener() {
                override fun onKickedOffline() {
                    Logger2.w(TAG, "kicked offline")
                    showReLogin()
                }

                override fun onUserSigExpired() {
                    Logger2.w(TAG, "user sig expired")
                    showReLogin()
                }
            })
        }
        tryAutoLogin()
    }

    private fun showReLogin() {
        val ctx = context ?: return
        ctx.startActivity(Intent(ctx, ReLoginImActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun isLoggedIn(): Boolean = V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED

    /** Logs in when the account is logged in and the IM is not. */
    fun tryAutoLogin() {
        if (UserSessionStore.getInstance().isLoggedIn && !isLoggedIn()) {
            login(null, false)
        }
    }

    /**
     * Logs the account's user in to the IM; [showError] shows a failure as a toast. The profile
     * is set from the account once logged in.
     */
    fun login(callback: V2TIMCallback?, showError: Boolean) {
        val store = UserSessionStore.getInstance()
        V2TIMManager.getInstance().login(store.uid, store.token, object : V2TIMCallback {
            override fun onSuccess() {
                Logger2.i(TAG, "login success")
                updateUserInfo(store.nickname ?: "", store.headImg ?: "")
                callback?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                Logger2.e(TAG, "login error $code $desc")
                if (showError) {
                    ToastUtils.showToast(desc ?: code.toString())
                }
                callback?.onError(code, desc)
            }
        })
    }

    fun logout() {
        unreadCount = 0
        V2TIMManager.getInstance().logout(null)
    }

    /** Sets the IM profile; an empty value keeps the account's current one. */
    fun updateUserInfo(nickName: String, faceUrl: String) {
        if (!isLoggedIn()) {
            return
        }
        val store = UserSessionStore.getInstance()
        val info = V2TIMUserFullInfo()
        info.setNickname(nickName.ifEmpty { store.nickname })
        info.setFaceUrl(faceUrl.ifEmpty { store.headImg })
        V2TIMManager.getInstance().setSelfInfo(info, null)
    }

    /**
     * Tells [callback] whether there are unread messages; with [cached] the last known count
     * answers without asking the IM.
     */
    fun queryUnreadCount(callback: Consumer<Boolean>?, cached: Boolean) {
        if (cached || !isLoggedIn()) {
            callback?.accept(isLoggedIn() && unreadCount > 0)
            return
        }
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(count: Long) {
                unreadCount = count
                callback?.accept(count > 0)
            }

            override fun onError(code: Int, desc: String?) {
                Logger2.e(TAG, "unread count error $code $desc")
                callback?.accept(unreadCount > 0)
            }
        })
    }

    fun addToBlacklist(userId: String?) {
        if (userId.isNullOrEmpty()) {
            return
        }
        V2TIMManager.getFriendshipManager().addToBlackList(listOf(userId), object : V2TIMValueCallback<List<String>> {
            override fun onSuccess(result: List<String>) {
                Logger2.i(TAG, "blocked $userId")
            }

            override fun onError(code: Int, desc: String?) {
                Logger2.e(TAG, "block error $code $desc")
            }
        })
    }

    fun notifyUserUpdated(userId: String?) {
        Logger2.i(TAG, "user updated $userId")
    }

    @JvmStatic
    fun reportMessage(messageId: String) {
        Logger2.i(TAG, "message reported $messageId")
    }
}
