/*
 * Binds a string to the title text of a comment-section header row.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R

class CommentTitleBinder : QuickItemBinder<String>() {

    override fun getLayoutId(): Int {
        return R.layout.community_comment_list_item_title
    }

    override fun convert(holder: BaseViewHolder, data: String) {
        // The string itself is the displayed text, such as a section heading.
        holder.setText(R.id.tv_comment_title, data)
    }

}
