package com.vallaren.cloud.modules.community.view.drag_adapter

import drag.AppConfig
import ui.listener.DragSwipeListener as DragTouchAdapter
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections

abstract class DragQuickAdapter<T>(
    @LayoutRes layoutResId: Int,
    data: MutableList<T>
) : BaseQuickAdapter<T, DragViewHolder>(layoutResId, data), DragTouchAdapter {

    var dragStartListener: AppConfig? = null

    /**
     * Removes from the backing list before notifying so the adapter count matches when
     * RecyclerView animates the removal.
     */
    override fun onItemDismiss(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Removes and reinserts so the backing list shifts the entries in between, matching
     * notifyItemMoved for neighbouring targets and for targets further away, as in a grid.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        data.add(toPosition, data.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        return true
    }
}
