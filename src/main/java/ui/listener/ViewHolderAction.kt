/*
 * Single callback that receives a RecyclerView view holder to clear.
 */
package ui.listener

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderAction {
    fun onItemClear(holder: RecyclerView.ViewHolder)
}
