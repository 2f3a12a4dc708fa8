/*
 * Shows a panel in one of three exclusive states chosen by setBrushPastState: a not-opened or
 * loading message, an empty message, or a snapping strip of entries with the centered entry's name
 * and signature below it. onFinishInflate binds the views, sizes and pads the
 * CarTrackBrushPastRecyclerView so an item sits at the horizontal center, and wires the click and
 * page listeners. Every other method reads the lateinit binding, so they may only run after
 * inflation finishes. setData fills the adapter and the count text, page selection updates the
 * labels, and taps on the centered item or its labels go out through ClickListener.
 */
package com.vallaren.cloud.modules.cycling.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CarTrackDetailBrushPastLayoutBinding
import com.vallaren.cloud.modules.cycling.adapter.BrushPastAdapter
import com.vallaren.cloud.modules.cycling.bean.CarTrackBrushPastBean
import com.vallaren.utils.DensityUtil
import java.text.MessageFormat
import java.util.LinkedHashMap

class CarTrackDetailBrushPastLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : FrameLayout(context!!, attrs), View.OnClickListener, BrushPastAdapter.OnItemSelectedListener {

    private lateinit var viewBinding: CarTrackDetailBrushPastLayoutBinding

    private var clickListener: ClickListener? = null

    private val adapter = BrushPastAdapter()

    private var selectedBean: CarTrackBrushPastBean? = null

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Formats the count into the string resource, then bolds the leading characters and enlarges
     * them by 1.13; the span covers as many characters as size has decimal digits, so for 12 it
     * covers the first two.
     */
    private fun buildCountText(size: Int): CharSequence {
        val content =
            MessageFormat.format(this.getContext().getString(R.string.B_155_L), size)
        val builder = SpannableString(content)
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            java.lang.String.valueOf(size).length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            RelativeSizeSpan(1.13f),
            0,
            java.lang.String.valueOf(size).length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /**
     * A tap on the entry that is already centered stores it for the label clicks and reports it. A
     * tap on any other entry only scrolls that entry to the center, so a second tap is needed to
     * report it.
     */
    override fun onItemSelected(position: Int, carTrackBrushPastBean: CarTrackBrushPastBean) {
        if (viewBinding.brushPastRecyclerView.getSelectedItemPosition() == position) {
            selectedBean = carTrackBrushPastBean
            if (clickListener != null) {
                clickListener!!.onUserClick(carTrackBrushPastBean)
            }
        } else {
            viewBinding.brushPastRecyclerView.setCurrentItem(position)
        }
    }

    fun setClickListener(listener: ClickListener?) {
        this.clickListener = listener
    }

    /**
     * Null or empty input switches to the empty state without touching the adapter; otherwise the
     * labels start from the first entry.
     */
    fun setData(value: List<CarTrackBrushPastBean>?) {
        if (value == null || value.isEmpty()) {
            setBrushPastState(STATE_EMPTY)
        } else {
            viewBinding.brushPastCount.setText(buildCountText(value.size))
            adapter.replaceData(value)
            setBrushPastState(STATE_CONTENT)

            viewBinding.nameTv.setText(value[0].nickName)
            viewBinding.signatureTv.setText(value[0].signature)

        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.notOpenBtn) {
            if (clickListener != null) {
                clickListener!!.onNotOpenClick()
            }
        } else if (id == R.id.signatureTv || id == R.id.nameTv) {
            if (clickListener != null && selectedBean != null) {
                clickListener!!.onUserClick(selectedBean!!)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = CarTrackDetailBrushPastLayoutBinding.bind(this)
        val itemWidth: Int = DensityUtil.dp2px(context, 60f)

        // Padding that centers the selected item horizontally.
        val screenWidth: Int = DensityUtil.getDisplayWidth(context)
        val mapPadding: Int = DensityUtil.dp2px(context, 36f)
        // Worked example, if getDisplayWidth gives 1080 and dp2px gives 180 for the item, 108 for
        // the map padding and 6 for the spacing: center = 486, offset = 486 − 90 = 396, and
        // realOffset = 396 − 12 = 384.
        val center = (screenWidth - mapPadding) / 2
        val offset = center - itemWidth / 2
        val realOffset: Int = offset - viewBinding.brushPastRecyclerView.getItemDiver() * 2

        viewBinding.brushPastRecyclerView.setItemWidth(itemWidth)
        // The same value serves as the full-scale point and as the side padding, so the first and
        // last entries can reach the center.
        viewBinding.brushPastRecyclerView.setPageOffset(realOffset)
        viewBinding.brushPastRecyclerView.setAdapter(adapter)
        viewBinding.brushPastRecyclerView.setPadding(realOffset, 0, realOffset, 0)
        viewBinding.notOpenBtn.setOnClickListener(this)
        viewBinding.nameTv.setOnClickListener(this)
        viewBinding.signatureTv.setOnClickListener(this)
        adapter.setOnItemSelectedListener(this)

        viewBinding.brushPastRecyclerView.setMOnScrollListener(object : CarTrackBrushPastRecyclerView.PageChangeListener {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val list: List<CarTrackBrushPastBean>? = adapter.data
                // Positions outside the list leave the labels unchanged; this includes the 0
                // reported when an empty list has no snap view.
                if (position >= 0 && position < list!!.size) {
                    viewBinding.nameTv.setText(list[position].nickName)
                    viewBinding.signatureTv.setText(list[position].signature)
                }
            }
        })
    }

    fun setBrushPastState(state: Int) {
        when (state) {
            // Idle and loading share the not-opened panel. Loading hides the button and shows the
            // waiting texts, while idle shows the button and joins two strings into the
            // description.
            STATE_IDLE, STATE_LOADING -> {
                viewBinding.emptyLayout.visibility = INVISIBLE
                viewBinding.notOpenLayout.visibility = VISIBLE
                viewBinding.brushPastLayout.visibility = INVISIBLE
                // Lets the description scroll when it is longer than its view.
                viewBinding.notOpenDescTv.movementMethod = ScrollingMovementMethod.getInstance()
                if (state == STATE_LOADING) {
                    viewBinding.notOpenTitleTv.text = context.getString(R.string.B_174_C)
                    viewBinding.notOpenDescTv.text = context.getString(R.string.B_175_L)
                    viewBinding.notOpenBtn.visibility = GONE
                } else {
                    viewBinding.notOpenTitleTv.text = context.getString(R.string.B_172_C)
                    viewBinding.notOpenDescTv.text =
                        context.getString(R.string.B_176_L) + context.getString(R.string.B_173_L)
                    viewBinding.notOpenBtn.visibility = VISIBLE
                }
            }

            STATE_EMPTY -> {
                viewBinding.emptyLayout.visibility = View.VISIBLE
                viewBinding.notOpenLayout.visibility = View.INVISIBLE
                viewBinding.brushPastLayout.visibility = View.INVISIBLE
            }

            STATE_CONTENT -> {
                viewBinding.emptyLayout.visibility = View.INVISIBLE
                // GONE takes the not-opened panel out of layout, while INVISIBLE in the other
                // states keeps its space.
                viewBinding.notOpenLayout.visibility = View.GONE
                viewBinding.brushPastLayout.visibility = View.VISIBLE
            }

            else -> {
            }
        }
    }

    interface ClickListener {
        fun onUserClick(bean: CarTrackBrushPastBean)
        fun onNotOpenClick()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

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

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches that no child consumes arrive here and are passed to the strip, so a swipe
        // elsewhere on the panel still scrolls it; the strip's return value decides whether this
        // view keeps the gesture.
        return viewBinding.brushPastRecyclerView.onTouchEvent(event)
    }

    companion object {
        /**
         * Values accepted by setBrushPastState; any other value leaves all visibility unchanged.
         */
        const val STATE_IDLE = 0

        const val STATE_LOADING = 1

        const val STATE_EMPTY = 2

        const val STATE_CONTENT = 3
    }
}
