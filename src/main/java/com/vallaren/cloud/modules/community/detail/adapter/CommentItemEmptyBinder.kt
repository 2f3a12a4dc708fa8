/*
 * Shows the empty-comments row and reports taps on its send button through the app's event bus
 * instead of a direct callback.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.vallaren.cloud.databinding.EmptyViewCommentBinding
import com.vallaren.widget.util.setMultiClick

class CommentItemEmptyBinder :

    QuickViewBindingItemBinder<CommentEmptyItem,
            EmptyViewCommentBinding>() {




    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): EmptyViewCommentBinding {
        return EmptyViewCommentBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<EmptyViewCommentBinding>, data: CommentEmptyItem) {
        holder.viewBinding.apply {
            btnSendComment.setMultiClick {
                // Posts the marker item under a string key, so any screen observing that key
                // reacts; the item carries no data of its own.
                com.jeremyliao.liveeventbus.LiveEventBus.get<Any?>("key_detail_empty_btn_click").post(data)
            }
        }
    }
}
