/*
 * Wraps one SocialShare client and exposes its sharing calls. Image and web sharing go to any
 * client. Text and mini-program sharing first check for a platform-specific interface. When the
 * client lacks that interface, they only log and invoke none of the callbacks.
 */
package social

import com.vallaren.lib.social.sina.SinaShareTarget
import com.vallaren.lib.social.wx.WeChatShareApi
import log.Logger2
import share.LinkObject
import share.MiniProgramShareParams

class SocialHandle(private val socialShare: SocialShare) {

    /**
     * Returns null when the client is not a WeChatShareApi.
     */
    fun getWxClient() =(socialShare as? WeChatShareApi)?.getEventHandler()

    fun shareText(text: String,
                  onSuccess: ((String) -> Unit)? = null,
                  onError: ((String) -> Unit)? = null,
                  onCancel: ((String) -> Unit)? = null) {
        if (socialShare is SinaShareTarget) {
            (socialShare as? SinaShareTarget)?.shareText(text,onSuccess,onError,onCancel)
        } else {
            Logger2.i(SocialSdk.TAG, "only Weibo support")
        }
    }

    fun shareMiniProgram(shareBean: MiniProgramShareParams,
                         onSuccess: ((String) -> Unit)? = null,
                         onError: ((String) -> Unit)? = null) {
        // Mini-program sharing takes no onCancel callback, unlike the other share calls.
        if (socialShare is WeChatShareApi) {
            (socialShare as? WeChatShareApi)?.shareMiniProgram(shareBean,onSuccess,onError)
        } else {
            Logger2.i(SocialSdk.TAG, "only WX mini Program support")
        }
    }

    /**
     * Whether the platform app counts as installed is decided by the wrapped client.
     */
    fun isAvailable() = socialShare.isInstalled()

    fun shareImage(imagePath: String,
                   onSuccess: ((String) -> Unit)? = null,
                   onError: ((String) -> Unit)? = null,
                   onCancel: ((String) -> Unit)? = null) {
        socialShare.shareImage(imagePath,onSuccess,onError,onCancel)
    }

    fun shareWeb(linkObject: LinkObject,
                 onSuccess: ((String) -> Unit)? = null,
                 onError: ((String) -> Unit)? = null,
                 onCancel: ((String) -> Unit)? = null) {
        socialShare.shareWeb(linkObject,onSuccess,onError,onCancel)
    }
}
