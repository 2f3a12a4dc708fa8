/*
 * Sends share requests from a ShareActionExtra to a SocialSdk handle chosen by the platform's
 * code, and reports progress through a ShareCallback. Both public entry points check that the
 * handle is available first. If it is not, the user sees a localized message in a reused
 * one-button dialog and no callback fires. Mini-program requests take a separate path; other
 * platforms share a web link or a local image.
 */
package com.vallaren.cloud.common.share

import android.app.Activity
import android.content.Context
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.AppFileProvider
import log.Logger2
import share.LinkObject
import share.MiniProgramShareParams
import social.SocialSdk

class UMShareUtil(mContext: Context) {
    /**
     * The constructor's context, returned unchanged by both appContext and shareContext and used
     * to build the dialog.
     */
    private val context: Context

    /**
     * Created on the first message and then reused, so repeated failures re-show one dialog.
     */
    private var messageDialog: OneButtonMsgDialog? = null

    val appContext: Context
        get() = context

    val shareContext: Context
        get() = context

    init {
        // Runs before the field is assigned, so it uses the constructor argument directly.
        initSdk(mContext)
        context = mContext
    }

    /**
     * Codes 2, 3 and 4 share one string. An unlisted code, or no current activity, gives an empty
     * string, which showMessage ignores.
     */
    private fun getMessageForType(type: Int): String {
        var message = ""
        val activity: Activity? = ActivityStack.currentActivity()
        if (activity == null) {
            return message
        }
        when (type) {
            2, 3, 4 -> message = activity.resources.getString(R.string.B2_8_Text_03)
            5 -> message = activity.resources.getString(R.string.B_170_L)
            6 -> message = activity.resources.getString(R.string.B2_8_Text_05)
            1 -> message = activity.resources.getString(R.string.B2_8_Text_04)
            else -> {}
        }
        return message
    }

    /**
     * Checks its own handle's availability. It calls onShareStart only when that handle is
     * available and forwards only the success outcome.
     */
    private fun shareWeChatMini(shareActionExtra: ShareActionExtra, shareListener: ShareCallback?) {
        val shareMedia = shareActionExtra.platform
        val share = SocialSdk.createHandle(2)
        val isAv = share.isAvailable()
        if (!isAv) {
            val message = getMessageForType(4)
            showMessage(message)
        } else {
            var imageUri = shareActionExtra.imagePath
            // fall back to a blank path when no image is set
            if (imageUri.isEmpty()) {
                imageUri = " "
            }
            val title = shareActionExtra.title
            val desc = shareActionExtra.description
            val webpageUrl = shareActionExtra.webUrl
            val miniPath = shareActionExtra.miniPath
            val params = MiniProgramShareParams(webpageUrl, imageUri, title, desc, miniPath)
            if (shareListener != null) {
                shareListener.onShareStart(shareMedia)
            }
            share.shareMiniProgram(
                params,
                {
                    if (shareListener != null) {
                        shareListener.onShareSuccess(shareMedia)
                    }
                })
        }
    }

    /**
     * An empty message means nothing to show, so no blank dialog opens.
     */
    private fun showMessage(message: CharSequence) {
        if (message.isEmpty()) {
            return
        }
        if (messageDialog == null) {
            messageDialog = OneButtonMsgDialog(context)
        }
        messageDialog!!.setMessage(message)
        messageDialog!!.show()
    }


    /**
     * Availability is checked before onShareStart, so an unavailable platform gets only a dialog.
     * The mini-program branch returns before onShareStart because shareWeChatMini sends its own.
     */
    fun shareItemClick(shareActionExtra: ShareActionExtra, shareListener: ShareCallback) {
        val shareMedia = shareActionExtra.platform
        val type = shareMedia.code
        Logger2.i(TAG, "shareItemClick, $shareMedia --> $type")

        val viewer = SocialSdk.createHandle(type)
        val isAv = viewer.isAvailable()
        if (!isAv) {
            val message = getMessageForType(type)
            showMessage(message)
            return
        }

        if (shareMedia === SharePlatform.WX_MINI_PROGRAM) {
            shareWeChatMini(shareActionExtra, shareListener)
            return
        }
        shareListener.onShareStart(shareMedia)
        val title = shareActionExtra.title
        val desc = shareActionExtra.description
        val linkUrl = shareActionExtra.webUrl
        val imageUri = shareActionExtra.imagePath
        // Each SDK outcome maps to one callback, and errors are wrapped in
        // IllegalArgumentException.
        viewer.shareWeb(
            LinkObject(title, imageUri, desc, linkUrl), onSuccess = {
                shareListener.onShareSuccess(shareMedia) },
            onError = { shareListener.onShareError(shareMedia, IllegalArgumentException(it)) },
            onCancel = { shareListener.onShareCancel(shareMedia) })
    }

    fun shareItemLocalImage(shareActionExtra: ShareActionExtra, shareListener: ShareCallback) {
        val shareMedia = shareActionExtra.platform
        val type = shareMedia.code
        Logger2.i(TAG, "shareItemLocalImage, $shareMedia --> $type")

        // Saving to the album and copying report success at once, with no onShareStart, handle or
        // availability check.
        if (shareMedia === SharePlatform.SAVE_ALBUM) {
            shareListener.onShareSuccess(shareMedia)
            return
        }
        if (shareMedia === SharePlatform.COPY){
            shareListener.onShareSuccess(shareMedia)
            return
        }

        val viewer = SocialSdk.createHandle(type)
        val isAv = viewer.isAvailable()
        if (!isAv) {
            val message = getMessageForType(type)
            showMessage(message)
            return
        }

        if (shareMedia === SharePlatform.WX_MINI_PROGRAM) {
            shareWeChatMini(shareActionExtra, shareListener)
            return
        }
        shareListener.onShareStart(shareMedia)
        val imageUri = shareActionExtra.imagePath

        viewer.shareImage(imageUri,  onSuccess = {
            shareListener.onShareSuccess(shareMedia)
        }, onError = {
            shareListener.onShareError(shareMedia, java.lang.IllegalArgumentException(it))
        }, onCancel = {
            shareListener.onShareCancel(shareMedia)
        })
    }

    companion object {
        private val TAG = UMShareUtil::class.java.simpleName

        /**
         * Does nothing once SocialSdk reports it is initialized, so only the first call's context,
         * authority and icon are used.
         */
        private fun initSdk(context: Context) {
            if (SocialSdk.isInitialized) {
                return
            }

            SocialSdk.withQqAppId("YOUR_QQ_APP_ID")
                .withWxAppId("YOUR_WX_APP_ID")
                .withWxSecret("YOUR_WX_SECRET")
                .withSinaAppId("YOUR_SINA_APP_ID")
                .withWxMiniProgramType(0)
                .init(context, AppFileProvider.getAuthorities(context), R.mipmap.app_icon)
        }

        /**
         * For example, WEIXIN_CIRCLE gives pyq, while null and any unlisted platform give other.
         */
        fun getPlatformKey(media: SharePlatform?): String {
            return when (media) {
                SharePlatform.SINA -> "wb"
                SharePlatform.WEIXIN -> "wx"
                SharePlatform.WEIXIN_CIRCLE -> "pyq"
                SharePlatform.QQ -> "qq"
                SharePlatform.QZONE -> "qzone"
                SharePlatform.COPY -> "copy"
                else -> "other"
            }
        }

    }
}
