package com.vallaren.cloud.main.card

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Reordering by drag for the card order and the ride-blog pictures. The adapters start a drag
 * themselves (ItemTouchHelper.startDrag on long press); a single-column list drags up and down
 * only, a grid in all four directions. Items do not swipe away.
 */
class DragOrderItemTouchHelperCallBack(private val singleColumn: Boolean) : ItemTouchHelper.Callback() {

    private var listener: ItemDragListener? = null

    fun setItemDragListener(listener: ItemDragListener?) {
        this.listener = listener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (singleColumn) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        listener?.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            listener?.onSelected(viewHolder)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener?.clearView(recyclerView, viewHolder)
    }
}
