/*
 * Lays out up to nine article images as a tiled grid whose shape depends on how many images it
 * gets, plus a small "+N" badge for images that have no tile. setImageList stores the list, picks
 * a grid mode through updateGridMode, creates one ImageFilterView per tile and adds the badge.
 * onMeasure sizes the view from its width, and onLayout places each tile at hand-computed bounds
 * and then loads each image at that tile's laid-out pixel size. The mode constants double as tile
 * counts, so gridMode, the number of tile views and the indices into images must stay in step.
 */
package com.vallaren.cloud.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.widget.util.loadImageSized
import image.ImageSize
import ui.ShapeDrawableFactory

class SquaredPaperView : ViewGroup {

    constructor(context: Context) : super(context) {
        // Runs on the still-empty list, so a fresh view starts in NINE mode with a negative
        // extraCount, which addOverflowView treats as no badge.
        updateGridMode(imageViews.size)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.SquaredPaperView).run {
            // styleable index 1 is the spacing between images
            spacing = getDimension(1, DensityUtils.dp2pxFloat(context, 3f)).toInt()
            recycle()
        }

        updateGridMode(imageViews.size)
    }


    private val pageTag = "_squarePage"
    /**
     * One view per visible tile, in tile order; the tile at index i shows images[i] in onLayout.
     */
    private val imageViews: MutableList<ImageFilterView> = mutableListOf()

    /**
     * The full list passed to setImageList, including images past the last tile that only count
     * toward the badge.
     */
    private val images: MutableList<BaseArticleBean.Images> = mutableListOf()

    /**
     * Gap between tiles in pixels; 9 holds for the one-argument constructor, while the XML
     * constructor replaces it with the styled value, 3dp by default.
     */
    private var spacing = 9

    /**
     * One of the companion constants; its value is also the number of tile views created.
     */
    private var gridMode = SINGLE
    /**
     * Images that get no tile; zero or less means no badge is shown.
     */
    private var extraCount = 0

    private var overflowView: TextView? = null

    /**
     * Creates the 21dp square "+N" badge as the last child, after the tiles, so it is drawn over
     * the bottom-right tile; returns without adding anything when every image has a tile.
     */
    private fun addOverflowView() {
        if (extraCount <= 0) {
            return
        }
        overflowView = TextView(context)
        val size = DensityUtils.dp2px(context, 21f)
        overflowView!!.layoutParams = LayoutParams(size, size)
        overflowView?.apply {
            textSize = 11f
            setTextColor(ContextCompat.getColor(context, R.color.light_text_color))
            includeFontPadding = false
            gravity = Gravity.CENTER
            background = ShapeDrawableFactory.createCornerDrawable(DensityUtils.dp2pxFloat(context, 2f), ContextCompat.getColor(context, R.color.white))
            text = "+$extraCount"
            addView(this)
        }
    }

    /**
     * Gives each tile square LayoutParams and attaches it. These sizes only feed measureChildren
     * in onMeasure, because onLayout sets each tile's real bounds directly. With a width of 300
     * and spacing 9, QUAD gives 141 and NINE gives 82, and the other modes use the full width.
     */
    private fun addImageViews() {
        var childWidth = measuredWidth
        when (gridMode) {
            QUAD -> {
                childWidth = measuredWidth / 2 - spacing
            }
            NINE -> {
                childWidth = measuredWidth / 3 - spacing * 2
            }
        }
        imageViews.forEach {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            it.layoutParams = LayoutParams(childWidth, childWidth)
            this.addView(it)
        }
    }


    /**
     * Maps an image count to a layout and puts the rest into extraCount: 1–2 give SINGLE, 3 gives
     * TRIPLE, 4–5 give QUAD, 6–8 give SIX, and 9 or more give NINE. For example 7 images give SIX
     * with "+1", and 12 give NINE with "+3". A count of 0 falls through to NINE with extraCount
     * −9.
     */
    private fun updateGridMode(listSize: Int) {
        when (listSize) {
            in 1 until TRIPLE -> {
                gridMode = SINGLE
                extraCount = listSize - 1
            }
            TRIPLE -> {
                gridMode = TRIPLE
                extraCount = listSize - 3
            }
            in QUAD until SIX -> {
                gridMode = QUAD
                extraCount = listSize - 4
            }
            in SIX until NINE -> {
                gridMode = SIX
                extraCount = listSize - 6
            }
            else -> {
                gridMode = NINE
                extraCount = listSize - 9
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Nothing to place until setImageList has supplied a non-empty list; returning here also
        // skips the image loading below.
        if (imageViews.isEmpty()) {
            return
        }
        val width = measuredWidth
        val height = measuredHeight
        val gap = spacing
        imageViews.forEachIndexed { index, view ->
            when (gridMode) {
                SINGLE -> {
                    view.layout(0, 0, width, height)
                }

                TRIPLE -> {
                    // The left tile is a square two thirds of the width, and the two right tiles
                    // stack in the remaining third, split at half of leftSize. With width 300 and
                    // gap 9 (gap / 2 is 4 in integer math), tile 0 spans 0..196 × 0..200, tile 1
                    // spans 204..300 × 0..96 and tile 2 spans 204..300 × 104..200.
                    val leftSize = width / 3 * 2
                    when (index) {
                        0 -> view.layout(0, 0, leftSize - gap / 2, leftSize)
                        1 -> view.layout(leftSize + gap / 2, 0, width, leftSize / 2 - gap / 2)
                        2 -> view.layout(leftSize + gap / 2, leftSize / 2 + gap / 2, width, leftSize)
                        else -> {}
                    }
                }

                QUAD -> {
                    when (index) {
                        // A two-by-two split around the centre, with each inner edge pulled back
                        // by half the gap.
                        0 -> view.layout(0, 0, width / 2 - gap / 2, height / 2 - gap / 2)
                        1 -> view.layout(width / 2 + gap / 2, 0, width, height / 2 - gap / 2)
                        2 -> view.layout(0, height / 2 + gap / 2, width / 2 - gap / 2, height)
                        3 -> view.layout(width / 2 + gap / 2, height / 2 + gap / 2, width, height)
                        else -> {
                            //nothing
                        }
                    }
                }
                SIX -> {
                    // Uses the same top block as TRIPLE, then a bottom row of three tiles running
                    // from leftSize down to width, so this layout fills a square; the third bottom
                    // tile reuses the right column's x range.
                    val leftSize = width / 3 * 2
                    when (index) {
                        0 -> view.layout(0, 0, leftSize - gap / 2, leftSize - gap / 2)
                        1 -> view.layout(leftSize + gap / 2, 0, width, leftSize / 2 - gap / 2)
                        2 -> view.layout(leftSize + gap / 2, leftSize / 2 + gap / 2, width, leftSize - gap / 2)
                        3 -> view.layout(0, leftSize + gap / 2, width / 3 - gap / 2, width)
                        4 -> view.layout(width / 3 + gap / 2, leftSize + gap / 2, leftSize - gap / 2, width)
                        5 -> view.layout(leftSize + gap / 2, leftSize + gap / 2, width, width)
                        else -> {
                            //nothing
                        }
                    }
                }
                NINE -> {
                    // The two gaps are taken out first and the rest is split into thirds. The last
                    // row and column run to the edge and absorb any rounding. At 300×300 with gap
                    // 9 each cell is 94, giving columns 0..94, 103..197 and 206..300.
                    val singleHeight = (height - gap * 2) / 3
                    val singleWidth = (width - gap * 2) / 3
                    when (index) {
                        0 -> view.layout(0, 0, singleWidth, singleHeight)
                        1 -> view.layout(singleWidth + gap, 0, singleWidth * 2 + gap, singleHeight)
                        2 -> view.layout(singleWidth * 2 + gap * 2, 0, width, singleHeight)
                        3 -> view.layout(0, singleHeight + gap, singleWidth, singleHeight * 2 + gap)
                        4 -> view.layout(singleWidth + gap, singleHeight + gap, singleWidth * 2 + gap, singleHeight * 2 + gap)
                        5 -> view.layout(singleWidth * 2 + gap * 2, singleHeight + gap, width, singleHeight * 2 + gap)
                        6 -> view.layout(0, singleHeight * 2 + gap * 2, singleWidth, height)
                        7 -> view.layout(singleWidth + gap, singleHeight * 2 + gap * 2, singleWidth * 2 + gap, height)
                        8 -> view.layout(singleWidth * 2 + gap * 2, singleHeight * 2 + gap * 2, width, height)
                        else -> {
                            //nothing
                        }
                    }
                }

            }

        }
        overflowView?.apply {
            // The badge sits 4dp in from the bottom-right corner, using the measured 21dp size
            // that measureChildren gave it.
            val offset = DensityUtils.dp2px(context, 4f)
            val parentWidth = this@SquaredPaperView.width
            val parentHeight = this@SquaredPaperView.height
            layout(parentWidth - offset - measuredWidth, parentHeight - offset - measuredHeight, parentWidth - offset, parentHeight - offset)
        }
        val radius = DensityUtils.dp2pxFloat(context, 4f)
        // This runs after every tile has bounds, so view.width and view.height hold the laid-out
        // tile size, and the cropped URL is requested at that size. images[index] stays in range
        // because updateGridMode never picks more tiles than there are images.
        imageViews.forEachIndexed { index, view ->
            view.setRound(radius)
            val size = ImageSize(view.width, view.height)
            view.loadImageSized(ImageUtils.buildCroppedImageUrl(images[index].url, 75, size.width, size.height, false), size)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures children with the parent's specs, which keeps the badge at its fixed 21dp
        // LayoutParams size.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height is read from the width spec, so the view is square except in TRIPLE, where it
        // is two thirds of the width (300 gives 200), matching the single block of tiles that
        // onLayout draws.
        val height = MeasureSpec.getSize(widthMeasureSpec)
        var rh = height
        if (gridMode == TRIPLE) {
            rh = width / 3 * 2
        }
        setMeasuredDimension(width, rh)
    }

    /**
     * Replaces the content: it drops the old tiles and badge, records the new list and rebuilds
     * the children for the new grid mode. An empty list leaves the view with no children, which
     * onLayout then skips.
     */
    fun setImageList(imgList: List<BaseArticleBean.Images>) {
        imageViews.clear()
        images.clear()
        images.addAll(imgList)
        if (childCount != 0) {
            removeAllViews()
            imageViews.clear()
        }
        if (imgList.isEmpty()) {
            return
        }
        updateGridMode(imgList.size)
        val radius = DensityUtils.dp2pxFloat(context, 4f)
        // Relies on each mode constant equalling its tile count; for example SIX creates six
        // tiles.
        for (i in 0 until gridMode) {
            val imageView = ImageFilterView(context).apply {
                setRound(radius)
            }
            imageViews.add(imageView)
        }
        // Tiles are added before the badge, so the child order is the tiles followed by the badge.
        addImageViews()
        addOverflowView()
    }


    /**
     * 视图缓存集合
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * 清除所有View缓存集合
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 获取缓存View
     * @param id 视图ID
     * @return 可能为null
     */
    fun getCachedView(id: Int): View? {
        // Only a view that is found gets cached, so a miss is searched again on the next call.
        // Cached entries keep their views after setImageList removes them, until clearViewCache
        // runs.
        if (!viewCache.containsKey(id)) {
            findViewById<View?>(id)?.let {
                viewCache[id] = it
            }
        }
        return viewCache[id]
    }

    companion object {
        /**
         * 单一图片
         */
        const val SINGLE = 1

        /**
         * 三张图片
         */
        const val TRIPLE = 3

        /**
         * 四张图片
         */
        const val QUAD = 4

        /**
         * 六张图片
         */
        const val SIX = 6

        /**
         * 九张图片
         */
        const val NINE = 9
    }
}
