/*
 * Declares the share, recommend, remove, report and join actions of a detail screen, with one
 * default share implementation. That implementation builds ShareContent with the title image
 * passed through appendQuality at 75, then opens the share dialog. When the dialog calls back, it
 * logs the outcome, handles copying the link, and passes success and platform to result.
 */
package com.vallaren.cloud.modules.community.detail

import android.content.Context
import com.vallaren.cloud.R
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareContent
import com.vallaren.cloud.common.share.ShareController
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.utils.StringUtils
import log.Logger2
import app.toast2.ToastUtils

/**
 * 文章/官方活动/评论的分享
 */
interface ActivitiesDetailsOption {

    /**
     * 分享
     */
    fun share()

    fun share(
        context: Context,
        title: String,
        titleImg: String,
        desc: String,
        lineUrl: String,
        result: (success: Boolean, platform: SharePlatform) -> Unit
    ) {
        val shareImg =
            ImageUtils.appendQuality(titleImg, 75)
        val shareInfo = ShareContent(title, shareImg, desc, lineUrl)
        val shareController = ShareController()
        shareController.showShareDialog(context, "ArticleBottom", shareInfo) { platform, success, isCancel ->
            Logger2.info("BbsContentDetailOption", "${platform.code} -- success : $success -- is cancel : $isCancel")
            // For COPY, the link from shareInfo is put on the clipboard and a toast is shown;
            // other platforms skip this, and every platform still reaches result.
            if (platform == SharePlatform.COPY) {
                StringUtils.copyToClipboard(shareInfo.linkUrl, context)
                ToastUtils.show(R.string.E2_1_Text_01)
            }
            // isCancel is only logged, so the caller gets success and platform alone.
            result(success, platform)
        }
    }

    /**
     * 推荐
     */
    fun recomment(isRecomment: Int)

    /**
     * 删除
     */
    fun remove()

    /**
     * 举报
     *
     * @param category 举报类型
     */
    fun report(category: Int)

    /**
     * 官方活动参加状态
     *
     * @param joinStatus 是否已经参加了此活动
     */
    fun joined(joinStatus: Boolean)
}
