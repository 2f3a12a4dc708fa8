/*
 * Maps a numeric platform code to a new share client for that platform; any unlisted code throws
 * IllegalArgumentException.
 */
package social

import com.vallaren.lib.social.qq.QQSocialClient
import com.vallaren.lib.social.sina.SinaSocialClient
import com.vallaren.lib.social.wx.WeChatSocialClient

object SocialClientFactory {

    // 1: QQ, 2: WeChat, 5: Weibo
    fun createClient(type: Int): SocialShare {
        // SocialSdk.createHandle remaps codes 3 and 4 to 2 before calling here.
        return when (type) {
            2 -> WeChatSocialClient()
            5 -> SinaSocialClient()
            1 -> QQSocialClient()
            else -> throw IllegalArgumentException("Not support type")
        }
    }
}
