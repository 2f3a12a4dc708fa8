/*
 * Renders each UserInfoBean as a fixed-width tile showing a name and a sized avatar. A tap reports
 * the click with the user's userid and opens that user's zone page.
 */
package com.vallaren.cloud.modules.community.recommend

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.myself.bean.UserInfoBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.widget.util.loadImageInternal

class RecommentUserAdapter : BaseQuickAdapter<UserInfoBean, BaseViewHolder>(R.layout.item_comd_user) {

    override fun convert(holder: BaseViewHolder, item: UserInfoBean) {
        val count = data.size
        val position = holder.layoutPosition
        // Only the tile at the last data index gets a 10dp right padding, which leaves a gap at
        // the strip's end. Other tiles have their padding reset to zero, because a recycled view
        // may still carry the last tile's padding.
        if (position == count - 1) {
            holder.itemView.setPadding(0, 0, DensityUtils.dp2px(context, 10f), 0)
        } else {
            holder.itemView.setPadding(0, 0, 0, 0)
        }
        val rlLayout = holder.getView<ConstraintLayout>(R.id.item_comd_layout)
        var layoutParams = rlLayout.layoutParams
        // Five tiles fill the display width minus 30dp. If the display is 1080px wide and 30dp
        // converts to 90px, each tile is (1080 - 90) / 5 = 198px, and integer division drops any
        // remainder.
        val width = (DensityUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, 30f)) / 5
        layoutParams.width = width

        holder.setText(R.id.user_name, item.name)
        val imgPhoto: ImageView = holder.getView(R.id.image_photo)
        // The avatar URL is sized from the ImageView's layout-param width and height, and the
        // default avatar resource is passed along with it.
        imgPhoto.loadImageInternal(
            ImageUtils.buildImageUrlWithSize(
                item.img,
                imgPhoto.layoutParams.width,
                imgPhoto.layoutParams.height
            ),
            R.mipmap.ic_default_avatar
        )
        // A new listener is set on every bind, so a recycled tile always opens the user it
        // currently shows.
        holder.itemView.setOnClickListener {
            openUserProfile(item, it)
        }
    }

    private fun openUserProfile(item: UserInfoBean, view: View) {
        StatisticReporter.reportRecommendUserClick(item.userid)
        NavigationUtils.openNiutronZoneMain(context, item.userid)
    }
}
