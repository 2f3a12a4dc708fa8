/*
 * Adapts banner beans for the youth banner library. onCreateHolder inflates item_banner_img and
 * wraps its ImageView in a BannerHolder. onBindView loads the bean's image as a compressed URL and
 * attaches a click handler. A click first reports the banner id and link to statistics, then
 * routes to the link through AppLinkRouter.
 */
package com.vallaren.cloud.modules.community.recommend

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.recommend.bean.BannerBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.AppLinkRouter
import com.vallaren.widget.util.loadImage
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class MainBannerAdapter(dataList: List<BannerBean>) :
    BannerAdapter<BannerBean, BannerHolder>(dataList) {

    override fun onBindView(holder: BannerHolder?, data: BannerBean?, position: Int, size: Int) {
        // With a null bean the holder is left as it was, keeping any earlier image and click
        // listener.
        data ?: return
        holder?.imageView?.let { imageView ->
            imageView.loadImage(ImageUtils.buildCompressedImageUrl(data.image_url))
            imageView.setOnClickListener {
                onBannerClick(data, imageView, it)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerHolder {
        // The root of item_banner_img must be an ImageView, or this cast throws; parent must be
        // non-null.
        return BannerHolder(BannerUtils.getView(parent!!, R.layout.item_banner_img) as ImageView)
    }

    private fun onBannerClick(data: BannerBean, imageView: ImageView, view: View) {
        StatisticReporter.reportBannerClick(data.id, data.link_url)

        // The view's context is used to start navigation, so routing works from wherever the
        // banner sits.
        AppLinkRouter.navigate(imageView.context, data.link_url, "", true)
    }
}
