package com.vallaren.cloud.modules.community.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bean.UserInfo
import com.vallaren.cloud.modules.community.view.UserListView

/**
 * The users a search found: one UserListView a row (avatar, name, signature, follow button).
 */
class SearchUserAdapter(users: MutableList<UserInfo>) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_search_user, users) {

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        (holder.itemView as UserListView).setData(item)
    }
}
