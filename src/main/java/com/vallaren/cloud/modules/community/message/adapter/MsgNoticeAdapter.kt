/*
 * Binds system notice rows in a single layout with the publish time, title, body, an optional
 * cover image and an optional link label that opens the notice's url. Title, cover and link each
 * set their visibility on both branches, because a recycled row may still carry the state of an
 * earlier notice. Pages are appended with appendItems or replaced with replaceItems.
 */
package com.vallaren.cloud.modules.community.message.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.message.bean.SystemMsgBean
import com.vallaren.cloud.utils.AppLinkRouter
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.widget.util.loadImage

class MsgNoticeAdapter : BaseQuickAdapter<SystemMsgBean, BaseViewHolder>(
  R.layout.item_msg_notice_layout
) {


  override fun convert(
    holder: BaseViewHolder, items: SystemMsgBean
  ) {
    // date is a string turned into a Long here, and if it does not parse, the exception is printed
    // and tv_publish_time keeps whatever text it had.
    try {
      holder.setText(
        R.id.tv_publish_time,
        DateUtils.formatPublishTime(
          items.date.toLong(), context
        )
      )
    } catch (e: Exception) {
      e.printStackTrace()
    }
    val tvMsgTitle =
      holder.getView<TextView>(R.id.tv_msg_title)
    // 标题
    if (TextUtils.isEmpty(
        items.title
      )
    ) {
      // A null or empty title removes the title view from the layout.
      tvMsgTitle.visibility = View.GONE
    } else {
      tvMsgTitle.visibility = View.VISIBLE
    }
    holder.setText(R.id.tv_msg_title, items.title)

    // 内容
    holder.setText(R.id.tv_msg_content, items.content)

    // 封面图
    val ivCoverImg =
      holder.getView<ImageView>(R.id.iv_cover_img)
    // The cover shows only for a non-null, non-empty cover_img, loaded from a URL sized to a 140dp
    // width.
    if (items.cover_img == null || items.cover_img.isEmpty()) {
      ivCoverImg.visibility = View.GONE
    } else {
      ivCoverImg.visibility = View.VISIBLE
      // 按 140dp 宽度加载封面图
      val imageWidth = DensityUtil.dp2px(context, 140f)
      ivCoverImg.loadImage(ImageUtils.buildImageUrlByWidth(
          items.cover_img, imageWidth
        ))
    }
    val tvHasUrl =
      holder.getView<TextView>(R.id.tv_has_url)
    if (items.url == null || items.url.isEmpty()) {
      tvHasUrl.visibility = View.GONE
    } else {
      // The label depends only on whether url contains drive_id, any other url gets the second
      // string, and both end with " >".
      if (items.url.contains("drive_id")) {
        tvHasUrl.text = "${context.getString(R.string.Text_2186_L)} >"
      } else {
        tvHasUrl.text = "${context.getString(R.string.Text_2187_L)} >"
      }
      tvHasUrl.visibility = View.VISIBLE
      // Each bind sets a new listener that sends this item's url to AppLinkRouter.navigate with an
      // empty second argument and true.
      tvHasUrl.setOnClickListener { view: View? ->
        AppLinkRouter.navigate(
          context, items.url, "", true
        )
      }
    }
  }

  fun appendItems(data: MutableList<out SystemMsgBean>) {
    addData(data)
  }

  fun replaceItems(data: MutableList<out SystemMsgBean>) {
    setList(data)
  }
}
