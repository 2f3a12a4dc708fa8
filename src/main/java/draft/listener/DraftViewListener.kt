/*
 * Callback for a click on a view in a list, given the view and its position.
 */
package draft.listener

import android.view.View

interface DraftViewListener {
    fun onViewClick(view: View, position: Int)
}
