/*
 * Gives drag feedback on a cell: onItemSelected animates it up to 1.1x scale over 100 ms,
 * onItemClear animates it back to 1x, and both clear the background to transparent.
 */
package com.vallaren.cloud.modules.community.view.drag_adapter

import drag.DragItemState
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DragViewHolder(view: View) : BaseViewHolder(view), DragItemState {

    override fun onItemSelected() {
        itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100L)
        itemView.setBackgroundColor(0)
    }

    override fun onItemClear() {
        itemView.animate().scaleX(1f).scaleY(1f).setDuration(100L)
        itemView.setBackgroundColor(0)
    }
}
