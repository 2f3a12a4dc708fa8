package com.vallaren.cloud.modules.zone.adapter

import com.vallaren.cloud.modules.rideblog.bean.RideBlogBean

/**
 * Taps in a user's ride-blog list: the "write a ride blog" card, a blog, or a blog's like button.
 */
interface RideBlogClickListener {
    fun onPublishClick()

    fun onItemClick(rideBlogBean: RideBlogBean)

    /** @param position the row, so that only it is redrawn after the like */
    fun onPraiseClick(rideBlogBean: RideBlogBean, position: Int)
}
