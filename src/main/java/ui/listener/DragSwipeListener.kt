/*
 * Callbacks for dismissing an item at a position and moving one between positions.
 */
package ui.listener

interface DragSwipeListener {
    fun onItemDismiss(position: Int)
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
}
