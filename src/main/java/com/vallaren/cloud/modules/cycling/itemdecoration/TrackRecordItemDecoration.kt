/*
 * Groups CarTrackDetailsBean trips under day headers, optionally below one extra leading adapter
 * item when hasHeader is set. Adapter positions map to tracks by subtracting headerOffset(): with
 * hasHeader true, position 3 shows tracks[2], and dataIndex(3) = 1 names the trip before it.
 * getItemOffsets reserves headerHeight above the first trip and above each trip that starts a new
 * day, and sameDayOffset above the rest. onDraw paints the date and a right-aligned distance into
 * the full gaps, and onDrawOver pins the first visible trip's header at the top. setHasHeader and
 * setTracks must match the adapter's layout for this mapping to hold.
 */
package com.vallaren.cloud.modules.cycling.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import font.FontUtils

/**
 *
 * @Description 所有骑行记录
 *
 */

class TrackRecordItemDecoration(
    private val context: Context,
    private var isDark: Boolean,
    private var isK: Boolean
) : RecyclerView.ItemDecoration() {
    private val dateTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val distanceTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val backgroundPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    /**
     * Read once at construction, so a later unit setting change needs a new instance.
     */
    private val imperialUnit = AppSettingsStore.isMileageUnitMiles()

    private var headerHeight = 0
    /**
     * Smaller gap between trips of the same day, so they stay apart without a header.
     */
    private var sameDayOffset = 0

    /**
     * Added to every header baseline, moving both texts down by 2 dp.
     */
    private var dateBaselineOffset = 0f
    private var dateStartX = 0f
    private var distanceEndMargin = 0f

    private var tracks: List<CarTrackDetailsBean>? = null
    /**
     * 是否显示头部
     */
    private var hasHeader = false

    /**
     * Colors are picked once in updateColors. distanceTextPaint gets its bold style, size and
     * FontUtils typeface here, while dateTextPaint's size is set at each draw.
     */
    init {
        headerHeight = DensityUtil.dp2px(context, 48f)
        sameDayOffset = DensityUtil.dp2px(context, 12f)
        dateBaselineOffset = DensityUtil.dp2pxFloat(context, 2f)
        dateStartX = DensityUtil.dp2pxFloat(context, 16f)
        distanceEndMargin = DensityUtil.dp2pxFloat(context, 18f)

        updateColors()

        distanceTextPaint.isFakeBoldText = true
        distanceTextPaint.textSize = DensityUtil.dp2pxFloat(context, 20f)
        distanceTextPaint.typeface = FontUtils.getTypeface(context)
    }

    constructor(context: Context, isDark: Boolean) : this(context, isDark, false)

    private fun updateColors() {
        if (isDark) {
            dateTextPaint.color = DisplayViewUtils.getColorCompat(context, R.color.i_white)

            distanceTextPaint.color = DisplayViewUtils.getColorCompat(context, R.color.i_white)
            backgroundPaint.color = DisplayViewUtils.getColorCompat(context, R.color.color_222222)
        } else {
            dateTextPaint.color = DisplayViewUtils.getColorCompat(context, R.color.l_black)

            distanceTextPaint.color = DisplayViewUtils.getColorCompat(context, R.color.l_black)
            backgroundPaint.color = DisplayViewUtils.getColorCompat(context, R.color.app_bg_light)
        }
    }

    private fun formatDateLabel(date: Long): String {
        return if (DateUtils.isToday(date)) {
            context.getString(R.string.PN_28)
        } else if (DateUtils.isYesterday(date)) {
            context.getString(R.string.E_318_C_12)
        } else {
            com.vallaren.cloud.utils.DateUtils.formatDate(date, "MM-dd")
        }
    }

    /**
     * Divides by 1000, so 12345f becomes 12.345, and applies UnitUtils.roundValue for miles. It
     * then uses two decimals when isK, otherwise MathUtil.roundFloat to one place followed by
     * toString.
     */
    private fun formatDistance(totalDistance: Float): String {
        var distance = totalDistance / 1000f
        if (imperialUnit) {
            distance = UnitUtils.roundValue(distance)
        }
        val distanceStr = if (isK) {
            StringUtils.formatFloatTwoDecimals(distance)
        } else {
            MathUtil.roundFloat(distance, 1).toString()
        }
        return "  $distanceStr ${UnitUtils.getUnitSymbol("mileage", !imperialUnit)}"
    }

    /**
     * Returns how many adapter positions the decoration covers: tracks.size, plus one when
     * hasHeader, and 0 before setTracks. Positions at or beyond it are ignored.
     */
    private fun headerCount(): Int {
        return tracks?.let { tracks ->
            if (hasHeader) {
                tracks.size + 1
            } else {
                tracks.size
            }
        } ?: 0
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (tracks == null) return
        val lp = parent.layoutManager ?: return
        val index = lp.getPosition(view)

        // The extra leading item never gets a gap.
        if (index == 0 && hasHeader) {
            return
        }

        if (index >= headerCount()) return

        // The first trip's position always gets a full header.
        if (index == headerOffset()) {
            outRect.set(0, headerHeight, 0, 0)
        } else {
            // Compares the previous trip tracks[dataIndex(index)] with this one at
            // dataIndex(index) + 1. For example, without a header, position 4 compares tracks[3]
            // and tracks[4].
            if (DateUtils.isSameDay(tracks!![dataIndex(index)].startTime, tracks!![dataIndex(index) + 1].startTime)) {
                outRect.set(0, sameDayOffset, 0, 0)
            } else {
                outRect.set(0, headerHeight, 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (tracks == null) return

        // Child indices start at headerOffset(), and the loop stops at the first child whose
        // position lies outside the trip positions.
        for (i in headerOffset() until parent.childCount) {
            val child = parent.getChildAt(i)
            val lp = parent.layoutManager ?: return
            val index = lp.getPosition(child)

            if (index >= headerCount()) break
            if (index < headerOffset()) {
                break
            }
            val info = tracks!![dataIndex(index) + 1]
            // 第一项或者不同天
            if (index != headerOffset() && DateUtils.isSameDay(info.startTime, tracks!![dataIndex(index)].startTime)) {
                continue
            }
            // Fills the full headerHeight above the child; same-day children, which only got
            // sameDayOffset, were skipped above.
            c.drawRect(
                0f,
                child.top.toFloat() - headerHeight,
                parent.right.toFloat(),
                child.top.toFloat(),
                backgroundPaint
            )

            val date = com.vallaren.cloud.utils.DateUtils.formatVariedDate(context, info.startTime)
            dateTextPaint.isFakeBoldText = false
            dateTextPaint.textSize = DensityUtil.dp2pxFloat(context, 16f)

            val dateRect = Rect()
            // Only the first character's height centers the baseline. For example, headerHeight
            // 144 and height 33 give 72 - 16 = 56 px above child.top, before dateBaselineOffset
            // moves it down.
            dateTextPaint.getTextBounds(date, 0, 1, dateRect)

            c.drawText(
                date,
                dateStartX,
                child.top.toFloat() - (headerHeight / 2 - dateRect.height() / 2) + dateBaselineOffset,
                dateTextPaint
            )

            val distance = formatDistance(info.todayTotalDistance)
            val distanceRect = Rect()
            distanceTextPaint.getTextBounds(distance, 0, 1, distanceRect)
            val distanceWidth = distanceTextPaint.measureText(distance)

            // Right-aligned: the measured width is taken off the right edge minus
            // distanceEndMargin, so longer strings grow leftward.
            c.drawText(
                distance,
                parent.right.toFloat() - distanceEndMargin - distanceWidth,
                child.top.toFloat() - (headerHeight / 2 - dateRect.height() / 2) +  dateBaselineOffset,
                distanceTextPaint
            )

        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (tracks == null) return
        val linearLayoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val child = linearLayoutManager.findViewByPosition(firstPosition + 1) ?: return

        // When the extra leading item is first visible, no pinned header is drawn.
        if (firstPosition == 0 && hasHeader) {
            return
        }

        // Also stops when the first visible position is the last trip or beyond it.
        if (firstPosition >= headerCount() - 1) return

        // Keeps the track after the first visible one inside the list.
        if (dataIndex(firstPosition) + 1 >= tracks!!.size - 1) {
            return
        }
        // info is the first visible trip, and nextInfo is the trip at the next position, whose
        // view is child.
        val info = tracks!![dataIndex(firstPosition) + 1]
        val nextInfo = tracks!![dataIndex(firstPosition) + 2]
        if (!DateUtils.isSameDay(info.startTime, nextInfo.startTime)) {
            // If the next trip starts a new day within twice headerHeight of the top, the pinned
            // header slides up. For example, headerHeight 144 and child.top 250 translate by -38.
            if (child.top <= headerHeight * 2) {
                c.translate(0f, (child.top - headerHeight * 2).toFloat())
            }
        }

        c.drawRect(
            0f,
            0f,
            parent.right.toFloat(),
            headerHeight.toFloat(),
            backgroundPaint
        )

        val date = com.vallaren.cloud.utils.DateUtils.formatVariedDate(context, info.startTime)
        val dateRect = Rect()
        dateTextPaint.isFakeBoldText = false
        dateTextPaint.textSize = DensityUtil.dp2pxFloat(context, 16f)
        dateTextPaint.getTextBounds(date, 0, 1, dateRect)
        c.drawText(
            date,
            dateStartX,
            (headerHeight / 2 + dateRect.height() / 2) + dateBaselineOffset,
            dateTextPaint
        )

        val distance = formatDistance(info.todayTotalDistance)
        val distanceRect = Rect()
        distanceTextPaint.getTextBounds(distance, 0, 1, distanceRect)
        val distanceWidth = distanceTextPaint.measureText(distance)
        c.drawText(
            distance,
            parent.right.toFloat() - distanceEndMargin - distanceWidth,
            (headerHeight / 2 + dateRect.height() / 2) + dateBaselineOffset,
            distanceTextPaint
        )
    }

    private fun headerOffset() = if (hasHeader) 1 else 0

    private fun dataIndex(position: Int) = if (hasHeader) position - 2 else position - 1

    /**
     * Changes the position mapping used by every callback; this call itself redraws nothing.
     */
    fun setHasHeader(contain: Boolean) {
        hasHeader = contain
    }

    /**
     * Only stores the list, which is read on the next layout and draw passes.
     */
    fun setTracks(list: List<CarTrackDetailsBean>) {
        tracks = list
    }
}
