/*
 * Shows one picture, with an optional play icon, in the picture area of an article row.
 * inflatePicLayout adds the single-picture layout to picLayout and keeps its root as linkView.
 * bindData binds the shared fields through the base class and picks one image URL. When no URL is
 * found, it hides the whole picture view.
 */
package com.vallaren.cloud.modules.zone.view.article

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.zone.bean.ZoneArticleBean
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils

class ZoneArticleSinglePicItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ZoneArticleBaseItem(context, attrs) {

    private lateinit var picIv: ImageView
    private lateinit var videoIcon: ImageView
    private lateinit var linkView: View
    /**
     * Defines the resize bounds: screen width divided by 1.8 (600px on a 1080px screen), by 160dp
     * in pixels. Both are set after inflatePicLayout has run, since that happens in the base
     * constructor.
     */
    private val picMaxWidth: Int = (DensityUtils.getScreenWidth(context) / 1.8f).toInt()
    private val picMaxHeight: Int = (DensityUtils.dipToPx(context, 160f))

    override fun inflatePicLayout() {

        val view = LayoutInflater.from(context).inflate(R.layout.zone_article_single_pic_item, picLayout, false)
        picLayout.addView(view)
        this.linkView = view

        picIv = view.findViewById(R.id.picIv)
        videoIcon = view.findViewById(R.id.videoIcon)

    }

    override fun bindData(articleData: ZoneArticleBean, isDark: Boolean, isMoment: Boolean) {
        super.bindData(articleData, isDark, isMoment)
        val coverImg = articleData.coverImg
        val imgs = articleData.imgs
        val videoImg = articleData.videoImg
        var imageUrl: String
        var showPlay: Boolean
        // A moment with a video image uses that URL unresized and shows the play icon. Otherwise
        // the cover image is preferred over the first entry of imgs, and if neither exists the URL
        // is empty.
        if (isMoment && !TextUtils.isEmpty(videoImg)) {
            imageUrl = videoImg
            showPlay = true
        } else {
            imageUrl = if (!TextUtils.isEmpty(coverImg)) {
                ImageUrlUtils.getResizedUrl(coverImg, picMaxWidth, picMaxHeight)
            } else if (imgs != null && imgs.size > 0) {
                ImageUrlUtils.getResizedUrl(imgs[0].url, picMaxWidth, picMaxHeight)
            } else {
                ""
            }
            showPlay = false
        }
        videoIcon.visibility = if (showPlay) View.VISIBLE else View.INVISIBLE

        // An empty URL hides the whole inflated picture view with GONE, so the row shows only the
        // shared fields.
        if (TextUtils.isEmpty(imageUrl)) {
            linkView.visibility = View.GONE
        } else {
            linkView.visibility = View.VISIBLE

            picIv.visibility = View.VISIBLE
            ImageLoader.getInstance().display(context, imageUrl, picIv, R.drawable.d_gray100_img)
        }
    }

    val viewCache3: MutableMap<Int, View?> = mutableMapOf()


    override fun clearViewCache() {
        viewCache3.clear()
    }

    /**
     * Performs the same cached lookup as the base version, but keeps results in viewCache3.
     */
    override fun findCachedViewById(id: Int): View? {
        var view = viewCache3[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache3[id] = view
            }
        }
        return view
    }

}
