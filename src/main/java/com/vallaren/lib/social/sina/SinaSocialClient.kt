/*
 * Shares images, text and links to Weibo through the Weibo SDK. Every share call first runs
 * reInit, which binds wbApi to whichever Activity is currently on top, then builds and sends the
 * message inside a flow launched in this client's own coroutine scope. Errors thrown anywhere in
 * that chain are passed to callBackHelper.notifyError. The outcome of a share returns through
 * onActivityResult, which hands the result Intent to the SDK together with shareCallback, and
 * shareCallback reports through the same callBackHelper. A lifecycle listener clears the bound
 * activity and wbApi when that Activity is destroyed, so the next share rebinds.
 */
package com.vallaren.lib.social.sina

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import social.SocialSdk
import com.vallaren.lib.social.utils.CallBackHelper
import com.vallaren.lib.social.utils.SocialUtils
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import log.Logger2
import share.LinkObject

class SinaSocialClient : SinaShareTarget {

    /**
     * Set only by init with an Activity, and cleared to null when that Activity is destroyed.
     */
    internal var wbApi: IWBAPI? = null
    private lateinit var authorities: String
    internal var activity: Activity? = null

    /**
     * Becomes true after the first one-second wait in reInit, so later re-inits skip that wait.
     */
    private var initialized = false

    private var activityCallbacks: Application.ActivityLifecycleCallbacks? = null

    //region callback
    internal val callBackHelper = CallBackHelper()
    /**
     * Wraps the shared callBackHelper, so SDK results reach whichever callbacks the latest share
     * call stored there.
     */
    private val shareCallback = SinaShareCallback(callBackHelper)

    //endregion

    override fun shareImage(
        imagePath: String,
        onSuccess: ((String) -> Unit)?,
        onError: ((String) -> Unit)?,
        onCancel: ((String) -> Unit)?
    ) {
        reInit()
            .flatMapLatest { SocialUtils.handleImage(imagePath, IMAGE_SIZE_LIMIT) }
            .map {
                // Callbacks are stored here, just before shareMessage, so the result is routed to
                // this call's handlers rather than an earlier call's.
                callBackHelper.let {
                    it.setOnSuccess { token -> onSuccess?.invoke(token) }
                    it.setOnError(SinaShareImageOnError(onError))
                    it.setOnCancel(SinaShareImageOnCancel(onCancel))
                }
                //初始化WeiboMessage
                val message = WeiboMultiMessage()
                //初始化图片资源
                val imageObject = ImageObject()
                // The value emitted by handleImage, produced under IMAGE_SIZE_LIMIT, becomes the
                // image data.
                imageObject.imageData = it
                message.imageObject = imageObject
                wbApi?.shareMessage(activity, message, false)
            }
            .catch {
                callBackHelper.notifyError(it.message ?: it.toString())
            }
            .launchIn(this)
    }

    override fun init(context: Context, authorities: String) {
        val socialSdk = SocialSdk
        // An empty app id fails at once, before anything is registered.
        if (socialSdk.sinaAppId.isEmpty()) {
            throw NullPointerException("SINA_APP_ID is null")
        }
        this.authorities = authorities
        // With a non-Activity context, only authorities is stored and wbApi stays unchanged.
        if (context is Activity) {
            activity = context
            wbApi = WBAPIFactory.createWBAPI(context)
            val authInfo = AuthInfo(context, socialSdk.sinaAppId, REDIRECT_URL, SCOPE)
            wbApi?.registerApp(context, authInfo)
            // Each init with an Activity replaces the lifecycle listener on the application.
            registerActivityCallbacks()
            Logger2.info(TAG, "sina share sdk is init")
        }
    }

    override fun shareText(
        text: String,
        onSuccess: ((String) -> Unit)?,
        onError: ((String) -> Unit)?,
        onCancel: ((String) -> Unit)?
    ) {
        SinaShareTextFlow(reInit(), text, this, onSuccess, onError, onCancel)
            .catch { callBackHelper.notifyError(it.message ?: it.toString()) }
            .launchIn(this)
    }

    override fun shareWeb(
        linkObject: LinkObject,
        onSuccess: ((String) -> Unit)?,
        onError: ((String) -> Unit)?,
        onCancel: ((String) -> Unit)?
    ) {
        SinaShareWebFlow(
            reInit().flatMapLatest(SinaShareWebThumbLoader(linkObject)),
            linkObject,
            this,
            onSuccess,
            onError,
            onCancel
        ).catch { callBackHelper.notifyError(it.message ?: it.toString()) }
            .launchIn(this)
    }

    //region private method

    private fun reInit() = flow {
        // If there is no top Activity, the flow completes without emitting, so no share runs and
        // no callback fires.
        val currentActivity = SocialUtils.getTopActivity()
        if (currentActivity == null) {
            Logger2.warn(TAG, "currentActivity is null")
            return@flow
        } else if (activity == currentActivity) {
            Logger2.debug(TAG, "activity is same")
            emit(true)
            return@flow
        }
        Logger2.info(TAG, "context is not currentActivity, now reInit")
        init(currentActivity, authorities)
        if (!initialized) {
            Logger2.info(TAG, "delay init")
            // Waits 1000 ms, on the main dispatcher, only on the first re-init that reaches this
            // point.
            delay(1000)
            initialized = true
        }
        emit(true)
    }.flowOn(Dispatchers.Main)

    private fun registerActivityCallbacks() {
        val application: Application? = activity?.application
        application ?: return
        // Removes the previous listener first, so repeated inits leave at most one listener
        // registered by this client.
        activityCallbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
        activityCallbacks = object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                this@SinaSocialClient.activity?.let {
                    //只有创建时的activity销毁时才清理
                    if (activity == it) {
                        Logger2.info(TAG, "clear sina context")
                        this@SinaSocialClient.activity = null
                        wbApi = null
                    }
                }
            }

        }
        activityCallbacks?.let { application.registerActivityLifecycleCallbacks(it) }
    }

    //endregion

    //region support

    override fun isInstalled(): Boolean {
        // Checks whether the Weibo package is installed, using the current top Activity as the
        // context.
        return SocialUtils.isPackageInstalled(SocialUtils.getTopActivity(), "com.sina.weibo")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When wbApi has been cleared, the result Intent is ignored and no callback fires.
        wbApi?.doResultIntent(data, shareCallback)
    }

    companion object {

        private val TAG = SinaSocialClient::class.java.simpleName

        private const val REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"
        /**
         * Comma-separated permission scopes passed to AuthInfo along with REDIRECT_URL.
         */
        private const val SCOPE = "email," + "direct_messages_read," + "direct_messages_write," + ("friendships_groups_read," + "friendships_groups_write," + "statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write")

        private const val THUMB_SIZE_LIMIT = 128 * 1024
        /**
         * 512 * 1024 = 524288, the limit given to handleImage for shared images.
         */
        private const val IMAGE_SIZE_LIMIT = 512 * 1024

    }
    //endregion
}
