/*
 * Binds a sectioned list of MedalBean items to two row layouts: a header row naming a group, and a
 * content row showing one medal's image, name and new marker. The list it renders is the flat list
 * of headers and badges that AchievementViewModel builds.
 */
package com.vallaren.cloud.modules.achievement.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.achievement.bean.MedalBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.lib.image.ImageLoader

class AchievementAdapter
    : BaseSectionQuickAdapter<MedalBean, BaseViewHolder>(R.layout.achievement_head_view, R.layout.achievement_content_view) {

    override fun convert(holder: BaseViewHolder, item: MedalBean) {
        val imageView: ImageView = holder.getView(R.id.achievement_image)
        holder.setText(R.id.achievement_text, item.name)
        // A status of -1 selects the grey image and a grey label; any other status gets the
        // full-colour image and a white label.
        if (item.status == -1) {
            ImageLoader.loadImage(context, item.middlesizegrey, imageView)
            holder.setTextColor(R.id.achievement_text, DisplayViewUtils.getColorCompat(context, R.color.color_7F8790))
        } else {
            ImageLoader.loadImage(context, item.middlesize, imageView)
            holder.setTextColor(R.id.achievement_text, Color.WHITE)
        }
        // The new marker shows only for status 1.
        holder.setVisible(R.id.achievement_new, item.status == 1)
    }

    override fun convertHeader(helper: BaseViewHolder, item: MedalBean) {
        helper.setText(R.id.achievement_head_text, item.groupName)
        // headLine is false only for the first group's header, so the top section has no divider
        // line.
        helper.setGone(R.id.achievement_head_line, !item.headLine)
    }
}
