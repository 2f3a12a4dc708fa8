package com.vallaren.cloud.modules.community.myself.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.modules.community.view.UserRelationView

/**
 * The users one follows, or one's fans: one UserRelationView a row (avatar, name, signature, follow button).
 */
class UserRelationAdapter(items: MutableList<UserRelationBean.Items>) :
    BaseQuickAdapter<UserRelationBean.Items, BaseViewHolder>(R.layout.item_user_relation, items) {

    override fun convert(holder: BaseViewHolder, item: UserRelationBean.Items) {
        (holder.itemView as UserRelationView).setData(item)
    }
}
