/*
 * Shows recommended circles by handing each BaseCircleBean to a CircleItemView, together with the
 * type string and the city flag fixed at construction.
 */
package com.vallaren.cloud.modules.community.circle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.view.CircleItemView

class RecommendCircleAdapter(type: String, private val showCity: Boolean = true) : BaseQuickAdapter<BaseCircleBean, BaseViewHolder>(R.layout.item_recomment_circle) {
    var type: String? = null
    val isShowCity:Boolean get() {
        return showCity
    }

    init {
        this.type = type
    }

    override fun convert(holder: BaseViewHolder, item: BaseCircleBean) {
        val view = holder.getView<CircleItemView>(R.id.CircleItemView)
        // type starts as the non-null constructor argument and must stay non-null, since the !!
        // throws during bind if it is later set to null.
        view.setData(item, type!!,showCity)
    }

}
