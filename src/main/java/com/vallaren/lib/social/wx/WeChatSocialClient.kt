/*
 * Shares web links, local images and mini programs to WeChat through the Tencent open SDK. init
 * must run first: it keeps the application context, creates and registers the IWXAPI, and builds
 * one CallBackHelper that the event handler and every share method use. Each share method first
 * stores its success callback in that helper. It then turns a path into image data or a file path
 * through a flow, builds a SendMessageToWX.Req and sends it, with any flow error sent to onError.
 * The scene field, set by setShareType, is read only by shareImage.
 */
package com.vallaren.lib.social.wx

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.vallaren.lib.social.utils.CallBackHelper
import com.vallaren.lib.social.utils.SocialUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import log.Logger2 as Logger
import share.LinkObject
import share.MiniProgramShareParams
import social.SocialSdk

/**
 * 微信分享客户端
 */
class WeChatSocialClient : WeChatShareApi {
    private lateinit var context: Context
    internal lateinit var wxApi: IWXAPI
    private lateinit var wxHelper: WeChatEventHandler
    private lateinit var callBackHelper: CallBackHelper
    /**
     * Holds 2 until setShareType is called, which only ever writes 0 or 1.
     */
    internal var scene =
        2 // 分享场景：WXSceneSession(0) 分享给微信好友，WXSceneTimeline(1) 分享到朋友圈
    private lateinit var authorities: String


    override fun init(context: Context, authorities: String) {
        this.context = context.applicationContext

        val wxAppId = SocialSdk.wxAppId
        // An empty id throws before wxApi and the helpers are assigned, so later calls that read
        // these lateinit fields fail.
        if (wxAppId.isEmpty()) {
            throw NullPointerException("WX_APP_ID is null")
        }
        this.wxApi = WXAPIFactory.createWXAPI(this.context, wxAppId, true)
        wxApi.registerApp(wxAppId)
        callBackHelper = CallBackHelper()
        wxHelper = WeChatEventHandler(wxApi, callBackHelper)
        this.authorities = authorities
        Logger.info("Social_TAG", "wx ${scene} share sdk is init")
    }

    /**
     * Needs both a new enough WeChat and Android 7.0 or later; only then is the file exposed as a
     * FileProvider URI under the given authorities, with read access granted to the WeChat
     * package. Otherwise the raw path is returned unchanged.
     */
    internal fun toContentUri(path: String): String =
        if (supportsContentUri() && SocialUtils.isAtLeastNougat()) {
            val uri = FileProvider.getUriForFile(context, authorities, File(path))
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uri.toString()
        } else {
            path
        }

    /**
     * The prefix plus the current time in milliseconds, e.g. "img" and 1234 give "img1234".
     */
    internal fun buildTransaction(path: String) = path + System.currentTimeMillis()
    /**
     * Compares the API level reported by the installed WeChat against a fixed minimum.
     */
    private fun supportsContentUri() = wxApi.getWXAppSupportAPI() >= 0x27000D00

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun getEventHandler() = wxHelper
    override fun isInstalled() = wxApi.isWXAppInstalled()

    /**
     * 设置微信分享场景
     * type 为 3 时分享到朋友圈，否则分享给微信好友
     */
    override fun setShareType(type: Int) {
        // Only 3 selects the timeline (1); any other value, such as 0 or 5, selects friends (0).
        scene = if (type == 3) 1 else 0
    }


    /**
     * 分享小程序
     */
    override fun shareMiniProgram(
        msg: MiniProgramShareParams,
        onSuccess: ((String) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        // The value checked here comes from SocialSdk.wxSecret and is later used as userName. When
        // it is empty, onError fires before any callback is stored.
        val wxAppId = SocialSdk.wxSecret
        if (wxAppId.isEmpty()) {
            Logger.error("Social_TAG", "wxAppId is null")
            onError?.invoke("wxAppId is null or empty")
            return
        }
        // Stored before sending, so the event handler, which shares callBackHelper, can report the
        // result.
        callBackHelper.setOnSuccess { onSuccess?.invoke(it) }

        //初始化一个WXMiniProgramObj并填充跳转网页、小程序页面路径和小程序原始id
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = msg.webpageUrl
        miniProgramObj.path = msg.path //小程序页面路径
        miniProgramObj.userName = wxAppId //小程序原始id

        // 正式版:0 测试版:1 预览版:2
        val type = SocialSdk.wxMiniProgramType
        // 1 and 2 pass through; any other value, e.g. 5 or -1, becomes 0.
        miniProgramObj.miniprogramType =
            when (type) {
                1 -> 1
                2 -> 2
                else -> 0
            }

        val miniProgramMsg = WXMediaMessage(miniProgramObj)

        miniProgramMsg.description = msg.description
        miniProgramMsg.title = msg.title

        SocialUtils.handleImage(msg.thumbPath, MINI_THUMB_MAX_BYTES)  //小程序封面限制在 128KB 以内
            .map {
                miniProgramMsg.thumbData = it

                // The scene is fixed to WXSceneSession, so setShareType has no effect on mini
                // programs.
                val req = SendMessageToWX.Req()
                req.scene = SendMessageToWX.Req.WXSceneSession  //分享类型
                req.transaction = buildTransaction("miniProgram")
                req.message = miniProgramMsg
                wxApi.sendReq(req)
            }
            .catch(WeChatShareMiniProgramErrorHandler(onError))
            .launchIn(this)
    }


    /*
    * 分享网页
    * */
    override fun shareWeb(
        linkObject: LinkObject,
        onSuccess: ((String) -> Unit)?,
        onError: ((String) -> Unit)?,
        onCancel: ((String) -> Unit)?
    ) {
        callBackHelper.setOnSuccess(WeChatShareWebOnSuccess(onSuccess))
        val webpage =
            WXWebpageObject().apply { webpageUrl = linkObject.linkUrl }  //数据对象
        val mediaMsg = WXMediaMessage(webpage)  //  消息主体对象 weixin
        // An empty title falls back to the app name.
        mediaMsg.title =
            linkObject.title.ifEmpty { SocialUtils.getAppName(context) }

        mediaMsg.description = linkObject.content
        // The thumbnail is limited to WEB_THUMB_MAX_BYTES. The flow receives this client, whose
        // internal wxApi and buildTransaction are visible to it.
        WeChatShareWebFlow(
            SocialUtils.handleImage(linkObject.imagePath, WEB_THUMB_MAX_BYTES),
            mediaMsg,
            this
        )
            .catch(WeChatShareWebErrorHandler(onError))
            .launchIn(this)
    }

    /*
    * 分享图片
    * */
    override fun shareImage(
        imagePath: String,
        onSuccess: ((String) -> Unit)?,
        onError: ((String) -> Unit)?,
        onCancel: ((String) -> Unit)?
    ) {
        callBackHelper.setOnSuccess { onSuccess?.invoke(it) }
        // The image may be up to 10 MB; each emitted path goes through toContentUri and is sent
        // with the current scene.
        SocialUtils.handleLocalImage(imagePath, IMAGE_MAX_BYTES)
            .map {
                val imgObj = WXImageObject()

                imgObj.imagePath = toContentUri(it)
                val msg = WXMediaMessage(imgObj)
                val req = SendMessageToWX.Req()
                req.message = msg
                req.transaction = buildTransaction("img")
                req.scene = scene
                wxApi.sendReq(req)
            }
            .catch { onError?.invoke(it.message ?: "Fail") }
            .launchIn(this)
    }

    companion object {
        /**
         * 32 * 1024 = 32768 bytes for web thumbnails, 131072 for mini program covers, and 10485760
         * for shared images.
         */
        private const val WEB_THUMB_MAX_BYTES = 32 * 1024
        private const val MINI_THUMB_MAX_BYTES = 128 * 1024 // 小程序封面
        private const val IMAGE_MAX_BYTES = 10 * 1024 * 1024
    }


}
