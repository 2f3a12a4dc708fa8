/*
 * Fills the picture area of an article row with a three-image grid and a count of the extra
 * images. inflatePicLayout runs from the base constructor and adds the grid layout to picLayout.
 * bindData first lets the base class bind the shared fields, then loads the first three image URLs
 * sized for their slots.
 */
package com.vallaren.cloud.modules.zone.view.article

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.zone.bean.ZoneArticleBean
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import session.Dimens

class ZoneArticleMorePicItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ZoneArticleBaseItem(context, attrs) {

    private lateinit var img1Iv: ImageView
    private lateinit var img2Iv: ImageView
    private lateinit var img3Iv: ImageView
    private lateinit var morePicCount: TextView
    /**
     * Sets the width for the large first image; for example, a 1080px-wide screen gives 1080/1.8 =
     * 600px. It is initialized after the base constructor, so inflatePicLayout cannot use it.
     */
    private val picSize: Int = (DensityUtils.getScreenWidth(context) / 1.8f).toInt()

    override fun inflatePicLayout() {
        val view = LayoutInflater.from(context).inflate(R.layout.zone_article_more_pic_item, picLayout, false)
        picLayout.addView(view)

        img1Iv = view.findViewById(R.id.img1Iv)
        img2Iv = view.findViewById(R.id.img2Iv)
        img3Iv = view.findViewById(R.id.img3Iv)
        morePicCount = view.findViewById(R.id.morePicCount)
    }

    override fun bindData(articleData: ZoneArticleBean, isDark: Boolean, isMoment: Boolean) {
        super.bindData(articleData, isDark, isMoment)
        val imgs = articleData.imgs
        // Images and the counter are bound only when at least three images exist.
        if (imgs.size < 3) return
        val density = Dimens.density
        val smallW = (100 * density).toInt()
        val imageLoader = ImageLoader.getInstance()
        // The first image is requested at picSize wide by 160dp in pixels; the other two use the
        // thumbnail form with a 100dp width.
        val imgUrl = ImageUrlUtils.getResizedUrl(imgs[0].url, picSize, (160 * density).toInt())
        imageLoader.display(context, imgUrl, img1Iv, R.drawable.d_gray100_img)
        val imgUrl1 = ImageUrlUtils.getThumbnailUrl(imgs[1].url, 60, picSize, smallW, true)
        imageLoader.display(context, imgUrl1, img2Iv, R.drawable.d_gray100_img)
        val imgUrl2 = ImageUrlUtils.getThumbnailUrl(imgs[2].url, 60, picSize, smallW, true)
        imageLoader.display(context, imgUrl2, img3Iv, R.drawable.d_gray100_img)
        // Five images show +2. Exactly three hide the counter with INVISIBLE, which keeps its
        // space in the layout.
        if (imgs.size > 3) {
            morePicCount.visibility = View.VISIBLE
            morePicCount.text = "+${imgs.size - 3}"
        } else {
            morePicCount.visibility = View.INVISIBLE
        }
    }


    val viewCache2: MutableMap<Int, View?> = mutableMapOf()


    override fun clearViewCache() {
        viewCache2.clear()
    }

    /**
     * Performs the same cached lookup as the base version, but stores results in viewCache2.
     */
    override fun findCachedViewById(id: Int): View? {
        var view = viewCache2[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache2[id] = view
            }
        }
        return view
    }

}
