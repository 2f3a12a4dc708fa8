/*
 * Renders each ShortcutItemBean as an image tile with a title. The image URL is sized to the image
 * view's layout params, and a tap passes the item's linkUrl to AppLinkRouter for navigation.
 */
package com.vallaren.cloud.modules.community.recommend

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.recommend.bean.ShortcutItemBean
import com.vallaren.cloud.utils.AppLinkRouter
import com.vallaren.cloud.view.RadiuImageView
import com.vallaren.widget.util.loadImage
import log.Logger2 as log

class ShortcutAdapter : BaseQuickAdapter<ShortcutItemBean, BaseViewHolder>(R.layout.bbs_recommend_shortcut_item) {

    override fun convert(holder: BaseViewHolder, item: ShortcutItemBean) {
        // Logs the bound position on every bind, under the same tag as the click log.
        log.d("ShortcutAdapterItem", holder.layoutPosition.toString())
        val view: RadiuImageView = holder.getView(R.id.iv_information_album)
        view.loadImage(
            ImageUtils.buildImageUrlWithSize(
                item.imageUrl,
                view.layoutParams.width,
                view.layoutParams.height
            )
        )
        holder.getView<TextView>(R.id.tv_information_album).text = item.title
        // The listener is replaced on every bind, so a recycled tile routes to the link of the
        // item it currently shows.
        holder.itemView.setOnClickListener {
            openShortcutLink(item, it)
        }
    }

    private fun openShortcutLink(item: ShortcutItemBean, view: View) {
        // The target link is logged before routing, so the log records each link opened, even if
        // navigation then fails.
        log.d("ShortcutAdapterItem", "click:${item.linkUrl}")
        AppLinkRouter.navigate(context, item.linkUrl, "", true)
    }
}
