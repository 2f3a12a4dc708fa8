/*
 * Waits 1.5 seconds, then takes the next pending leave message from the view. It moves that
 * message into the view's sent list and builds a Danmaku from it. Both lists must be non-null, or
 * the !! operator throws.
 */
package com.vallaren.cloud.modules.achievement

import com.vallaren.cloud.R
import com.vallaren.cloud.modules.achievement.bean.LeaveMessageBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.lib.danmaku.Danmaku
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SendDanmakuCoroutine(private val view: AchievementDetailView) :
    suspend (CoroutineScope) -> Danmaku {
    override suspend fun invoke(scope: CoroutineScope): Danmaku {
        delay(1500)
        val bean: LeaveMessageBean = view.pendingMessages!!.pop()
        view.sentMessages!!.add(bean)
        // A selected message uses the view's own background colour; any other message uses a fixed
        // colour resource.
        val backgroundColor =
            if (bean.select) view.backgroundColor else DisplayViewUtils.getColorCompat(
                view.context,
                R.color.color_7B828D
            )
        // The select flag is also passed into the Danmaku.
        return Danmaku(bean.leaveMsg, 48, null, backgroundColor, bean.userPic, bean.select)
    }
}
