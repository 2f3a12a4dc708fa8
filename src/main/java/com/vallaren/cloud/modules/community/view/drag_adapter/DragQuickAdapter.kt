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
     * Swaps rather than removes and reinserts, which matches a move only between neighbours;
     * ItemTouchHelper reports each step to an adjacent target, so repeated swaps shift the item
     * along.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(data, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }
}
