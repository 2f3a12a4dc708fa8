/*
 * Shows a horizontal strip that snaps one item into place after each fling, keeps items near the
 * page offset at full size and shrinks the rest toward minScale. A layout-change listener and the
 * scroll listener both call updateItemScale, so scaling follows every layout pass and every scroll
 * step. When scrolling comes to rest, the snapped child's adapter position becomes
 * selectedPosition and goes to the PageChangeListener. setCurrentItem reads the same snapped
 * position to turn an index difference into a pixel distance. The owner sets the page offset and
 * item width, which both calculations depend on.
 */
package com.vallaren.cloud.modules.cycling.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.utils.DensityUtil
import com.view.gallery.itemdecoration.GalleryItemDecoration

class CarTrackBrushPastRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private val snapHelper = LinearSnapHelper()

    private val itemDecoration: GalleryItemDecoration

    private val spacing: Int

    private var itemWidth = 0

    /**
     * Pixel distance from the left edge at which an item is at full scale; setting it triggers no
     * rescale, so it applies from the next layout or scroll.
     */
    private var offset = 0

    private var selectedPosition = 0


    private val minScale = 0.66f

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        overScrollMode = OVER_SCROLL_NEVER
        setFadingEdgeLength(0)
        itemDecoration = GalleryItemDecoration(context)
        spacing = DensityUtil.dp2px(context, 2f)

        itemDecoration.setItemSpacing(spacing)
        itemDecoration.setEdgeMargin(spacing)
        addItemDecoration(itemDecoration)
        snapHelper.attachToRecyclerView(this)
        setLayoutManager(layoutManager)

        registerListeners()
    }


    /**
     * Adapter position of the child the snap helper would center, or 0 when no child can be
     * snapped, as with an empty list.
     */
    private fun findSnappedPosition(): Int {
        val snapView = snapHelper.findSnapView(layoutManager)
        return if (snapView != null) {
            layoutManager.getPosition(snapView)
        } else 0
    }

    // Children shrink towards minScale the further they are from the page offset.
    private fun updateItemScale(recyclerView: RecyclerView) {
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            val offsetX = child.left
            var scale: Float

            // A child starting at or left of offset is full size when its left edge equals offset
            // and shrinks linearly to minScale as it slides left until its right edge passes
            // offset; e.g. child width 100 and left = offset − 50 give rate 0.5 and scale 1 − 0.5
            // × 0.34 = 0.83.
            if (offsetX <= offset) {
                val itemRight: Int = offsetX + child.width
                val rate: Float = if (itemRight < offset) {
                    1f
                } else {
                    (offset - offsetX) * 1.0f / child.width
                }
                scale = 1f - rate * (1 - minScale)
                if (scale > 1f) {
                    scale = 1f
                }
                child.scaleX = scale
                child.scaleY = scale
            } else {
                // Children further right mirror this against the point width − offset: a 400 px
                // list, offset 150 and child width 100 with left 200 give rate 0.5 and scale 0.83;
                // past that point the scale stays at minScale, and the cap keeps it from exceeding
                // 1.
                val rate: Float = if (offsetX > recyclerView.width - offset) {
                    0f
                } else {
                    (recyclerView.width - offset - offsetX) * 1.0f / child.width
                }
                scale = minScale + rate * (1 - minScale)
                if (scale > 1f) {
                    scale = 1f
                }
                child.scaleX = scale
                child.scaleY = scale
            }
        }
    }

    private fun registerListeners() {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Rescaling after each layout gives the first items their sizes before any scroll.
                updateItemScale(this@CarTrackBrushPastRecyclerView)
            }
        })
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (listener != null) {
                    listener!!.onScrollStateChanged(recyclerView, newState)
                    // selectedPosition is updated, and onPageSelected fired, only while a listener
                    // is registered and only once scrolling comes to rest.
                    if (newState == SCROLL_STATE_IDLE) {
                        selectedPosition = findSnappedPosition()
                        listener!!.onPageSelected(selectedPosition)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateItemScale(recyclerView)
            }
        })
    }


    fun setCurrentItem(index: Int) {
        val position: Int = findSnappedPosition()
        // Each item step is itemWidth plus twice the decoration's spacing; with a 192 px step,
        // moving from item 1 to item 3 scrolls 384 px right, a negative difference scrolls left,
        // and the snap helper settles the result.
        smoothScrollBy((index - position) * (itemWidth + itemDecoration.getItemSpacing() * 2), 0)
    }

    fun setPageOffset(pageOffset: Int) {
        this.offset = pageOffset
    }

    fun getOffset(): Int {
        return offset
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
        adapter?.notifyDataSetChanged()
    }

    fun getItemWidth(): Int {
        return itemWidth
    }

    interface PageChangeListener {
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        fun onPageSelected(position: Int) {}
    }

    private var listener: PageChangeListener? = null

    fun getItemDiver(): Int {
        return spacing
    }

    fun setMOnScrollListener(listener: PageChangeListener?) {
        this.listener = listener
    }

    fun getSelectedItemPosition(): Int {
        return selectedPosition
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Each id is searched among this view's descendants and cached once found; misses are retried
     * on every call, and hits stay cached until clearViewCache.
     */
    fun getCachedView(resId: Int): View? {
        var view: View? = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }
}
