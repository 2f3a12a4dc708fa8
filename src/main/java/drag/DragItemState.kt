package drag

/**
 * A list cell that shows when it is picked up for a drag and when it is let go.
 */
interface DragItemState {
    fun onItemSelected()
    fun onItemClear()
}
