/*
 * Renders one comment row by inflating its view binding and passing the whole comment bean to a
 * custom comment view that does the drawing.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.vallaren.cloud.databinding.CommunityCommentListItemBinding
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean

class CommentBinder : QuickViewBindingItemBinder<CommentBean, CommunityCommentListItemBinding>() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): CommunityCommentListItemBinding {
        // Inflated without attaching to the parent, because the RecyclerView adds item views
        // itself.
        return CommunityCommentListItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BinderVBHolder<CommunityCommentListItemBinding>,
        data: CommentBean
    ) {
        holder.viewBinding.apply {
            // All comment rendering is delegated to commentView.
            commentView.setData(data)
        }
    }
}
