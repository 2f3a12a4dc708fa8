/*
 * Drives the garage screen from gallery paging. Scrolling hides the item view. Selecting a new
 * page stores the index and car on the activity, rebinds the view, and schedules a delayed details
 * load through the activity's handler.
 */
package com.vallaren.cloud.main.niustatus.garage

import android.os.Message
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.view.gallery.GalleryRecyclerView

/**
 * 页面翻页监听
 */
class GalleryPageListener(private val activity: NiuStateGarageActivity) : GalleryRecyclerView.OnGalleryChangeListener {
    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        if (activity.binding.garageItem.visibility == View.VISIBLE) {
            activity.binding.garageItem.visibility = View.INVISIBLE
        }
    }

    override fun onPageSelected(index: Int) {
        // Reselecting the current page returns early, so any pending load message is not
        // cancelled.
        if (activity.selectedIndex == index) {
            return
        }
        if (activity.selectedIndex != index) {
            //删除加载详细数据消息，索引已发生变化
            activity.handler?.removeMessages(activity.detailsMessageWhat)
        }
        activity.selectedIndex = index
        val currentItem = activity.garageAdapter?.getItem(index)
        if (currentItem != null) {
            //选中的车辆
            activity.selectedCar = currentItem
            //更新UI
            activity.binding.garageItem.bindData(currentItem)
            if (!currentItem.hasDetailsData()) { //没有详细数据，延迟加载详细数据
                val message = Message()
                // arg1 carries the page index for the handler. Older pending messages were removed
                // above, so fast paging leaves only the latest request.
                message.arg1 = index
                message.what = activity.detailsMessageWhat
                activity.handler?.sendMessageDelayed(message, activity.defaultDuration.toLong())
            }
        }
    }
}
