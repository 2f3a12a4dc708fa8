package com.vallaren.cloud.main.card

import androidx.recyclerview.widget.RecyclerView

/**
 * What a drag-to-reorder list hears from DragOrderItemTouchHelperCallBack: an item picked up,
 * moved from one position to another, and let go.
 */
interface ItemDragListener {
    fun onSelected(viewHolder: RecyclerView.ViewHolder?)

    fun onMove(fromPosition: Int, toPosition: Int)

    fun clearView(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?)
}
