/*
 * Wires drag-and-drop onto a RecyclerView. attachDragTo builds an ItemTouchHelper around the
 * adapter's callback and gives the adapter a listener that starts drags on demand.
 * setupGridDragAdapter first installs a three-column grid.
 */
package com.vallaren.cloud.modules.community.view.drag_adapter

import drag.AppConfig
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.modules.community.view.drag_adapter.helper.SimpleItemTouchHelperCallback

fun <T> RecyclerView.attachDragTo(adapter: DragQuickAdapter<T>) {
    val callback = SimpleItemTouchHelperCallback(adapter)
    val touchHelper = ItemTouchHelper(callback).apply { attachToRecyclerView(this@attachDragTo) }
    // Adapter code can start a drag without a long press by calling this listener's onStartDrag,
    // which forwards the holder to the attached helper.
    adapter.dragStartListener = object : AppConfig {
        override fun onStartDrag(holder: RecyclerView.ViewHolder) {
            touchHelper.startDrag(holder)
        }
    }
    this.adapter = adapter
}

fun <T> RecyclerView.setupGridDragAdapter(context: Context, adapter: DragQuickAdapter<T>) {
    layoutManager = GridLayoutManager(context, 3)
    setHasFixedSize(true)
    attachDragTo(adapter)
}
