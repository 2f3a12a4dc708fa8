/*
 * Binds each CircleActivitiesBean into a circle_details_activities row, showing its title, loading
 * its cover image through ImageLoader, and opening the activity's detail screen when the row is
 * tapped.
 */
package com.vallaren.cloud.modules.community.circle.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.CircleActivitiesBean
import com.vallaren.cloud.modules.community.detail.ActivititesDetailsActivity
import com.vallaren.image.ImageLoader
import com.vallaren.widget.util.setMultiClick

class CircleDetailsActAdapter :
    BaseQuickAdapter<CircleActivitiesBean, BaseViewHolder>(R.layout.circle_details_activities) {

    override fun convert(
        helper: BaseViewHolder,
        item: CircleActivitiesBean
    ) {
        helper.setText(R.id.activitiesContent, item.title)
        ImageLoader.getInstance()
            .load(helper.getView<ImageView>(R.id.activitiesImg), item.cover_image)
        // The click lambda captures the item from this bind, so a recycled row launches the detail
        // screen with the id it currently shows.
        helper.itemView.setMultiClick {
            ActivititesDetailsActivity.launch(context, item.id,false,false,true)
        }
    }


}
