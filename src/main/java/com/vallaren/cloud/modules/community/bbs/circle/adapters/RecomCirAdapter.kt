package com.vallaren.cloud.modules.community.bbs.circle.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.detail.CircleDetailActivity
import com.vallaren.image.ImageLoader

/**
 * Recommended circles in a row of cards (cover, name, description); a card opens the circle's page.
 * type 0: the community's recommend block; 1: the search page's header.
 */
class RecomCirAdapter(val type: Int) :
    BaseQuickAdapter<BaseCircleBean, BaseViewHolder>(R.layout.recommend_view_circle_item) {

    init {
        setOnItemClickListener { _, view, position ->
            CircleDetailActivity.start(view.context, getItem(position).id)
        }
    }

    override fun convert(holder: BaseViewHolder, item: BaseCircleBean) {
        ImageLoader.getInstance().displayImage(
            holder.getView<ImageView>(R.id.img_recommend), item.avatar, R.mipmap.ic_default_avatar
        )
        holder.setText(R.id.tv_recommend_title, item.name)
        holder.setText(R.id.tv_recommend_content, item.desc)
    }

    fun replaceDatas(list: List<BaseCircleBean>?) {
        setList(list)
    }
}
