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
 * What a post's "more" menu does on the post's page: share, follow its author, block, recommend,
 * edit, delete, report.
 */
interface BbsContentDetailOption {
    fun share()

    /**
     * Opens the share sheet for a post; the copy entry puts the link on the clipboard. [result] hears
     * each pick.
     */
    fun share(
        context: Context,
        title: String,
        titleImg: String,
        desc: String,
        lineUrl: String,
        result: (success: Boolean, platform: SharePlatform) -> Unit
    ) {
        val shareInfo = ShareContent(title, ImageUtils.appendQuality(titleImg, 75), desc, lineUrl)
        ShareController().showShareDialog(context, "ArticleBottom", shareInfo) { platform, success, isCancel ->
            Logger2.info("BbsContentDetailOption", "${platform.code} -- success : $success -- is cancel : $isCancel")
            if (platform == SharePlatform.COPY) {
                StringUtils.copyToClipboard(shareInfo.linkUrl, context)
                ToastUtils.showMessageRes(R.string.E2_1_Text_01)
            }
            result(success, platform)
        }
    }

    fun follow()

    /** @param blackStatus the author's block state the menu showed */
    fun block(blackStatus: Int)

    /** @param state the post's recommend state the menu showed */
    fun recomment(state: Int)

    fun edit()

    fun remove()

    /** @param reason the report reason picked */
    fun report(reason: Int)
}
