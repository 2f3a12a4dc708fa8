package com.vallaren.cloud.modules.community.myself.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.myself.bean.BlockNewUserBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader

/**
 * The users the current user blocked, one a row (avatar, name), loaded page by page.
 */
class BlockUserAdapter(private val darkMode: Boolean) :
    BaseQuickAdapter<BlockNewUserBean.Items, BaseViewHolder>(R.layout.block_user_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BlockNewUserBean.Items) {
        ImageLoader.getInstance().displayImage(
            holder.getView<ImageView>(R.id.userIv), item.user_profile_photo,
            R.mipmap.user_head_portrait_default_image_light
        )
        val nameView = holder.getView<TextView>(R.id.userNameTv)
        nameView.text = item.user_nick_name.ifEmpty { context.getString(R.string.B26_Title_02_36) }
        if (darkMode) {
            nameView.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.white))
        }
        holder.setGone(R.id.bottomLine, holder.layoutPosition == data.size - 1)
    }
}
