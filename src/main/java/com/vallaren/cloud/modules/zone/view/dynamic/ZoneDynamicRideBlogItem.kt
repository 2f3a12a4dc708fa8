/*
 * Shows a ride-article entry in the zone dynamic feed by placing its own layout inside the base
 * item's contentLinkLayout. setupContentView inflates that layout and keeps four child views in
 * lateinit fields, so it must run before bind, or bind throws on the first field access. bind then
 * fills the image, title and start and end addresses from a ZoneDynamicBean. A click runs the base
 * handling first and then opens the article by its articleId.
 */
package com.vallaren.cloud.modules.zone.view.dynamic

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.image.ImageLoader

/**
 * 车友圈骑行文章动态
 */
class ZoneDynamicRideBlogItem : ZoneBaseDynamicItem {

    /**
     * 骑行文章图片
     */
    private lateinit var rideBlogImage: ImageView

    /**
     * 骑行文章标题
     */
    private lateinit var rideBlogTitleView: TextView

    /**
     * 骑行起点
     */
    private lateinit var startAddressView: TextView

    /**
     * 骑行终点
     */
    private lateinit var endAddressView: TextView

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun setupContentView() {
        // attachToRoot is false, so inflate returns the inflated view itself, which addView then
        // attaches; the parent is still passed so the layout's root params are resolved against
        // contentLinkLayout.
        contentLinkLayout.addView(
            LayoutInflater.from(context).inflate(
                R.layout.zone_dynamic_ride_blog_item,
                contentLinkLayout,
                false
            ).also {
                rideBlogImage = it.findViewById(R.id.rideBlogIv)
                rideBlogTitleView = it.findViewById(R.id.rideBlogTitle)
                startAddressView = it.findViewById(R.id.startAddressTv)
                endAddressView = it.findViewById(R.id.endAddressTv)
            }
        )
    }

    /**
     * 动态项点击事件
     */
    override fun onDynamicClick(dynamicBean: ZoneDynamicBean) {
        super.onDynamicClick(dynamicBean)
        IntentUtils.openArticleDetail(context, dynamicBean.articleId, true)
    }

    override fun bind(dynamicBean: ZoneDynamicBean, dark: Boolean) {
        super.bind(dynamicBean, dark)
        // Text colors change only when dark is true; a false value leaves them as they already
        // are.
        applyDarkTheme(dark)
        // A null or empty articleImg skips resizing and passes an empty URL to the loader. The
        // resize size comes from the image's declared layout params, not its measured size.
        val imgUrl = if (TextUtils.isEmpty(dynamicBean.articleImg)) {
            ""
        } else {
            ImageUrlUtils.getResizedImageUrl(
                dynamicBean.articleImg,
                rideBlogImage.layoutParams.width,
                rideBlogImage.layoutParams.height
            )
        }
        // The drawable is given to the loader as the placeholder for the image view.
        ImageLoader.getInstance().displayImage(context, imgUrl, rideBlogImage, R.drawable.d_gray100_img)
        rideBlogTitleView.text = dynamicBean.articleContent
        startAddressView.text = dynamicBean.startLocation
        endAddressView.text = dynamicBean.endLocation
    }

    /**
     * 进行暗黑主题配置
     */
    private fun applyDarkTheme(dark: Boolean) {
        if (dark) {
            ViewUtils.getColor(context, R.color.i_white_alpha80).also {
                rideBlogTitleView.setTextColor(it)
                startAddressView.setTextColor(it)
                endAddressView.setTextColor(it)
            }
        }
    }
}
