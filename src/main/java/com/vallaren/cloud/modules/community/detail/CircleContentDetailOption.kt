/*
 * Defines the actions that a circle content detail screen offers to its bottom sheets. It includes
 * a default share that compresses the cover image URL, opens the share dialog under the
 * "ArticleBottom" key and reports back through a callback. Implementers supply the other four
 * actions.
 */
package com.vallaren.cloud.modules.community.detail

import android.content.Context
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareContent
import com.vallaren.cloud.common.share.ShareController
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.utils.StringUtils
import log.Logger2

interface CircleContentDetailOption {
    companion object {
        const val TAG = "CircleContentDetailOption"
    }

    fun share()
    fun share(
        context: Context, title: String, titleImg: String, desc: String, lineUrl: String,
        result: (result: Boolean, platform: SharePlatform) -> Unit
    ) {
        //将图片url压缩处理
        val img = ImageUtils.buildCompressedImageUrl(titleImg)
        val shareBean = ShareContent(title, img, desc, lineUrl)
        ShareController().showShareDialog(
            context, "ArticleBottom", shareBean
        ) { platform: SharePlatform, isSuccess: Boolean, isCancel: Boolean ->
            Logger2.log(TAG, "${platform.code} -- success : $isSuccess -- is cancel : $isCancel"
            )
            if (platform == SharePlatform.COPY) {
                //复制链接成功
                StringUtils.copyToClipboard((shareBean.linkUrl), context)
                ToastUtils.show(R.string.E2_1_Text_01)
            }
            // The copy platform counts as success even when isSuccess is false, because the link
            // was already copied to the clipboard just above.
            result((isSuccess || platform == SharePlatform.COPY), platform)
        }

    }
    fun editCircle()
    fun joined(joinStatus: Boolean)
    fun startManage()
}
