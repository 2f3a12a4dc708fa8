/*
 * Callback for a draft list item click, given the adapter, view, possibly null data and position.
 */
package draft.listener

import android.view.View
import com.vallaren.cloud.modules.community.draft.adapter.DraftBoxAdapter

interface DraftItemListener<T> {
    fun onItemClick(dataAdapter: DraftBoxAdapter, view: View, data: T?, position: Int)
}
