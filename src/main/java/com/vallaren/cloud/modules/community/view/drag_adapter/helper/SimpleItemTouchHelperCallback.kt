/*
 * Drives drag and swipe for the list through ItemTouchHelper. It picks the allowed directions by
 * layout type, forwards moves and swipe-dismissals to the DragTouchAdapter, and calls the
 * DragItemState hooks when a holder is picked up or released. Drags start on long press, and touch
 * swipes are switched off. chooseDropTarget replaces the default target search with an
 * edge-overlap rule: the dragged cell must pass a target by a margin tied to screen width.
 */
package com.vallaren.cloud.modules.community.view.drag_adapter.helper

import drag.DragItemState
import ui.listener.DragSwipeListener as DragTouchAdapter
import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class SimpleItemTouchHelperCallback(val adapter: DragTouchAdapter) : ItemTouchHelper.Callback() {

    companion object {
        const val DEFAULT_SCALE = 1f
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Grid layouts get drag in all four directions and no swipe. Other layouts get vertical
        // drag plus start/end swipe flags, but touch gestures alone start no swipe while
        // isItemViewSwipeEnabled returns false.
        return if (recyclerView.layoutManager is GridLayoutManager) {
            makeMovementFlags(
                ItemTouchHelper.LEFT or ItemTouchHelper.DOWN
                        or ItemTouchHelper.RIGHT or ItemTouchHelper.UP, 0
            )
        } else {
            makeMovementFlags(
                ItemTouchHelper.DOWN or ItemTouchHelper.UP, ItemTouchHelper.START or ItemTouchHelper.END
            )
        }
    }

    /*
    * 是否可以长按拖动
    * */
    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    /*
    * 是否可以进行滑动操作
    * */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Items of different view types never swap, and returning false leaves both in place.
        if (source.itemViewType != target.itemViewType)
            return false
        // Positions are read afresh at each call, so each step of one drag moves the item from
        // wherever the previous step left it. Returning true tells ItemTouchHelper the swap
        // happened.
        adapter.onItemMove(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // viewHolder is null when the state goes back to idle, so only a pick-up reaches
        // onItemSelected; the release side is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is DragItemState) {
            viewHolder.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        // Undoes the fade that onChildDraw applies while swiping, so the view does not keep a
        // partial alpha after release.
        viewHolder.itemView.alpha = 1f
        if (viewHolder is DragItemState) {
            viewHolder.onItemClear()
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades as the swipe widens: width 400 px and dX -100 give alpha 1 - 100/400 = 0.75.
            // The view is translated by hand instead of through super.
            val alpha = 1 - abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = dX
        } else {
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }

    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only the position is passed on; the adapter decides what dismissal does to its data.
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.2f  // 返回表示达到触发事件的滑动距离
    }

    override fun chooseDropTarget(
        selected: RecyclerView.ViewHolder,
        dropTargets: MutableList<RecyclerView.ViewHolder>,
        curX: Int,
        curY: Int
    ): RecyclerView.ViewHolder? {
        val displayMetrics = selected.itemView.context.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels


        // curX and curY are the dragged cell's current top-left corner, so right and bottom are
        // where its other edges are now.
        val right = curX + selected.itemView.width
        val bottom = curY + selected.itemView.height

        // All four direction checks share one winner, so on a diagonal drag the deepest overlap on
        // either axis wins. A null result means no target is taken and nothing moves.
        var winner: RecyclerView.ViewHolder? = null // 获胜者
        var winnerScore = -1 // 获胜者 Y轴 / X轴

        // Comparing the current position with the laid-out one tells which way the cell has been
        // dragged. A zero offset on an axis skips both checks for that axis.
        val dx = curX - selected.itemView.left // X轴（右、左）
        val dy = curY - selected.itemView.top // Y轴（下、上）

        val targetsSize = dropTargets.size
        for (i in 0 until targetsSize) {
            val target = dropTargets[i]
            // The margin is a twelfth of the screen width, e.g. 90 px on a 1080 px screen. A
            // target qualifies only once the dragged cell's leading edge is within this margin of
            // the target's matching edge, or beyond it.
            val adjacentMove = (widthPixels / 12f).toInt()
            if (dx > 0) { // 右
                // Example: selected has left 0 and width 300 and is dragged to curX 300, so right
                // is 600. A target with right edge 660 and a margin of 90 gives diffRight -30 and
                // score 30. The second check keeps only targets lying right of the start.
                val diffRight: Int = target.itemView.right - adjacentMove - right
                if (diffRight < 0 && target.itemView.right > selected.itemView.right) {
                    // The score is the overlap depth, so a target passed further beats one barely
                    // reached.
                    val score = Math.abs(diffRight)
                    if (score > winnerScore) {
                        winnerScore = score
                        winner = target
                    }
                }
            }
            if (dx < 0) { // 左
                val diffLeft: Int = target.itemView.left + adjacentMove - curX
                // Mirror of the right case: the dragged left edge must be below target left plus
                // margin, and the target must start left of the selected cell.
                if (diffLeft > 0 && target.itemView.left < selected.itemView.left) {
                    val score = Math.abs(diffLeft)
                    if (score > winnerScore) {
                        winnerScore = score
                        winner = target
                    }
                }
            }
            // The vertical checks apply the same rule to top and bottom edges, still using the
            // width-based margin.
            if (dy < 0) { // 上（目标向上移动）
                val diffUp: Int = target.itemView.top + adjacentMove - curY
                if (diffUp > 0 && target.itemView.top < selected.itemView.top) {
                    val score = Math.abs(diffUp)
                    if (score > winnerScore) {
                        winnerScore = score
                        winner = target
                    }
                }
            }
            if (dy > 0) { // 下（目标向下移动）
                val diffDown: Int = target.itemView.bottom - adjacentMove - bottom
                if (diffDown < 0 && target.itemView.bottom > selected.itemView.bottom) {
                    val score = Math.abs(diffDown)
                    if (score > winnerScore) {
                        winnerScore = score
                        winner = target
                    }
                }
            }
        }
        return winner
    }
}
