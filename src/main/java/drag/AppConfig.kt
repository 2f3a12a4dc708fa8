package drag

import androidx.recyclerview.widget.RecyclerView

/**
 * Told when a grid cell is long-pressed, so that the drag helper starts dragging that holder.
 */
interface AppConfig {
    fun onStartDrag(holder: RecyclerView.ViewHolder)
}
