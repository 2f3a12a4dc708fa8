/*
 * Callbacks signalling when a drag begins and when it ends.
 */
package ui.listener

interface DragStateListener {
    fun onDragStart()
    fun onDragEnd()
}
