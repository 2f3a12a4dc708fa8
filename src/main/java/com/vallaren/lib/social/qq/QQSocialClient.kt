/*
 * Connects the app to the Tencent QQ SDK: it sets the SDK up, checks whether a QQ-family client is
 * installed, and shares local images or web links to QQ. init must run first, because it creates
 * the Tencent instance, the callback helper and the listener that every other method uses. Each
 * share takes the top Activity, passes the image through SocialUtils.handleImage as a flow, fills
 * a Bundle, registers the caller's callbacks on the shared helper and calls shareToQQ. The flow
 * runs in the client's own coroutine scope. Results come back through onActivityResult into the
 * same listener.
 */
package com.vallaren.lib.social.qq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallaren.lib.social.utils.CallBackHelper
import com.vallaren.lib.social.utils.SocialUtils
import com.tencent.tauth.Tencent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import log.Logger2
import share.LinkObject
import social.SocialSdk
import social.SocialShare

class QQSocialClient : SocialShare {

    private lateinit var context: Context

    private lateinit var callBackHelper: CallBackHelper

    /**
     * One listener is built around the single callback helper, so only the callbacks set by the
     * latest share receive a result.
     */
    private lateinit var listener: QQShareListener

    private var tencent: Tencent? = null

    /**
     * QQ, QQlite, TIM 安装返回true
     */
    override fun isInstalled(): Boolean {
        // The Tencent instance is checked first, so this returns false before init and never reads
        // the uninitialised context.
        if (null == tencent) {
            return false
        }
        // Returns true if any one of the three package names is installed.
        if (
            !SocialUtils.isPackageInstalled(context, "com.tencent.mobileqq") &&
            !SocialUtils.isPackageInstalled(context, "com.tencent.qqlite") &&
            !SocialUtils.isPackageInstalled(context, "com.tencent.tim")
        ) {
            return false
        }
        return true
    }

    /**
     * 分享图片
     * @param imagePath 图片地址
     */
    override fun shareImage(
        imagePath: String,
        onSuccess: ((msg: String) -> Unit)?,
        onError: ((msg: String) -> Unit)?,
        onCancel: ((msg: String) -> Unit)?
    ) {
        (SocialUtils.getTopActivity() ?: throw NullPointerException("the current Activity is null")).run {
            // The bundle is filled inside map, so it is only complete once the processed image has
            // been emitted.
            val params = Bundle()
            SocialUtils.handleImage(imagePath, MAX_IMAGE_BYTES)
                .map {
                    params.putInt("req_type", 5)
                    params.putString("imageLocalUrl", SocialUtils.writeToTempFile(context, it).absolutePath)
                    // The callbacks are set on the shared helper just before shareToQQ, so they
                    // replace those of any earlier share.
                    callBackHelper.setOnSuccess { msg ->
                        onSuccess?.invoke(msg)
                    }
                    callBackHelper.setOnError { msg ->
                        onError?.invoke(msg)
                    }
                    callBackHelper.setOnCancel { msg ->
                        onCancel?.invoke(msg)
                    }
                    tencent?.shareToQQ(this, params, listener)
                }
                .catch { throwable ->
                    callBackHelper.notifyError(throwable.message ?: throwable.toString())
                }.launchIn(this@QQSocialClient)
        }
    }

    /**
     * 初始化QQ分享
     */
    override fun init(context: Context, authorities: String) {
        // 避免重复初始化
        if (null != tencent) {
            return
        }
        this.context = context.applicationContext
        // 初始化QQ分享
        val qqAppId = SocialSdk.qqAppId
        // The check runs before the instance is created, so after a failure tencent stays null and
        // a later init can try again.
        if (qqAppId.isEmpty()) throw NullPointerException("QQ_APP_ID is null")

        tencent = Tencent.createInstance(qqAppId, this.context, authorities)
        this.callBackHelper = CallBackHelper()
        this.listener = QQShareListener(this.callBackHelper)

        Logger2.log("Social_TAG", "QQ share sdk is init")
    }

    /**
     * 分享链接
     * @param linkObject LinkObject 分享内容
     */
    override fun shareWeb(
        linkObject: LinkObject,
        onSuccess: ((msg: String) -> Unit)?,
        onError: ((msg: String) -> Unit)?,
        onCancel: ((msg: String) -> Unit)?
    ) {
        (SocialUtils.getTopActivity() ?: throw NullPointerException("the current Activity is null")).run {
            val params = Bundle()
            SocialUtils.handleImage(linkObject.imagePath, MAX_THUMB_BYTES)
                .map { image ->
                    params.putString("imageUrl", SocialUtils.writeToTempFile(this, image).absolutePath)
                    params.putInt("req_type", 1)
                    // An empty title falls back to the app's name.
                    val title = if (linkObject.title.isEmpty()) {
                        SocialUtils.getAppName(context)
                    } else {
                        linkObject.title
                    }
                    params.putString("title", title)
                    params.putString("summary", linkObject.content)
                    params.putString("targetUrl", linkObject.linkUrl)
                    params.putString("appName", this.packageName)

                    callBackHelper.setOnSuccess { msg ->
                        onSuccess?.invoke(msg)
                    }
                    callBackHelper.setOnError { msg ->
                        onError?.invoke(msg)
                    }
                    callBackHelper.setOnCancel { msg ->
                        onCancel?.invoke(msg)
                    }

                    tencent?.shareToQQ(this, params, listener)
                }.catch { throwable ->
                    throwable.printStackTrace()
                    onError?.invoke(throwable.message ?: throwable.toString())
                }.launchIn(this@QQSocialClient)
        }
    }

    /**
     * 处理分享回调。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands the QQ result to the shared listener, which holds the callbacks of the latest
        // share.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }

    companion object {
        /**
         * 5 × 1024 × 1024 = 5,242,880 bytes, the limit passed to handleImage for full images.
         */
        private const val MAX_IMAGE_BYTES = 5 * 1024 * 1024

        /**
         * 32 × 1024 = 32,768 bytes, the smaller limit used for link thumbnails.
         */
        private const val MAX_THUMB_BYTES = 32 * 1024
    }
}
