/*
 * Shows an article's first two images side by side in a card. inflatePicLayout must run before
 * bindData, because bindData uses the two lateinit image views that it assigns. View lookups by id
 * are cached in a map owned by this instance.
 */
package com.vallaren.cloud.modules.zone.view.article

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.zone.bean.ZoneArticleBean
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import java.util.LinkedHashMap

/**
 * 两图布局
 */
class ZoneArticleTwoPicItem : ZoneArticleBaseItem {
    private lateinit var img1Iv: ImageView
    private lateinit var img2Iv: ImageView

    private var imageWidth = 0
    private var imageHeight = 0

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The width is the screen width divided by 1.8 and then truncated, so a 1080 px screen
        // gives 600 px.
        imageWidth = (DensityUtils.getScreenWidth(context) / 1.8f).toInt() // 屏幕宽度的 1/1.8
        imageHeight = DensityUtils.dp2px(context, 160f)
    }

    override fun inflatePicLayout() {
        val view = LayoutInflater.from(context).inflate(R.layout.zone_article_two_pic_item, picLayout, false)
        picLayout.addView(view)
        img1Iv = view.findViewById(R.id.img1Iv)
        img2Iv = view.findViewById(R.id.img2Iv)
    }

    override fun bindData(articleData: ZoneArticleBean, isDark: Boolean, isMoment: Boolean) {
        super.bindData(articleData, isDark, isMoment)
        val imgs = articleData.imgs
        // With fewer than two images, only the base binding runs and both image views keep
        // whatever they showed before.
        if (imgs.size < 2) {
            return
        }

        // Both images are requested at the same computed width and height.
        ImageLoader.getInstance().loadImage(context, ImageUrlUtils.getResizedImageUrl(imgs[0].url, imageWidth, imageHeight),
                img1Iv, R.drawable.d_gray100_img)
        ImageLoader.getInstance().loadImage(context, ImageUrlUtils.getResizedImageUrl(imgs[1].url, imageWidth, imageHeight),
                img2Iv, R.drawable.d_gray100_img)
    }
    private val viewCache4: MutableMap<Int, View> = LinkedHashMap()

    override fun clearViewCache() {
        viewCache4.clear()
    }

    /**
     * Checks the map first. On a miss it calls findViewById and stores only non-null results, so
     * an id that isn't found is searched again on every call.
     */
    override fun findCachedViewById(id: Int): View? {
        var view = viewCache4[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache4[id] = view
            }
        }
        return view
    }
}
