/*
 * Groups a vertical list of CarTrackDetailsBean trips under day headers. getItemOffsets reserves
 * headerHeight of empty space above the first item and above each item whose startTime falls on a
 * different day from the item before it. onDraw paints a background bar, the date and that day's
 * total distance into exactly that space. onDrawOver then draws a pinned copy of the first visible
 * item's header at the top of the list. Adapter positions are used directly as indices into
 * tracks, so setTracks has to get the list in the order the adapter shows it.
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
import com.vallaren.utils.StringUtils

/**
 *
 * @Description 查看骑行记录
 *
 */
class CarTrackListItemDecoration(
    private val context: Context,
    private var isDark: Boolean,
    private var isK: Boolean
) : RecyclerView.ItemDecoration() {
    private val dateTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val backgroundPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    /**
     * Read once when the decoration is built, so a later change to the mileage unit setting only
     * shows in a new instance.
     */
    private val imperialUnit = AppSettingsStore.isMileageUnitMiles()

    /**
     * One height serves getItemOffsets, onDraw and onDrawOver, so the reserved gap and the painted
     * bar line up.
     */
    private var headerHeight = 0
    private var textStartX = 0f

    private var tracks: List<CarTrackDetailsBean>? = null

    /**
     * Colors are chosen once in updateColors, so changing isDark afterwards does not recolor the
     * paints.
     */
    init {
        headerHeight = DensityUtil.dp2px(context, 45f)
        textStartX = DensityUtil.dp2pxFloat(context, 18f)
        dateTextPaint.textSize = DensityUtil.dp2pxFloat(context, 14f)

        updateColors()
    }

    constructor(context: Context, isDark: Boolean) : this(context, isDark, false)

    private fun updateColors() {
        if (isDark) {
            dateTextPaint.color = DisplayViewUtils.getColorCompat(context, R.color.i_white)
            backgroundPaint.color = DisplayViewUtils.getColorCompat(context, R.color.color_222222)
        } else {
            dateTextPaint.color = DisplayViewUtils.getColorCompat(context, R.color.light_text_color)
            backgroundPaint.color = DisplayViewUtils.getColorCompat(context, R.color.app_bg_light)
        }
    }

    /**
     * Divides the raw total by 1000, so 12345f becomes 12.345, and passes it through
     * UnitUtils.roundValue when miles are set. It then formats with two decimals when isK and one
     * otherwise. The two leading spaces separate it from the date it is drawn right after.
     */
    private fun formatDistance(totalDistance: Float): String {
        var distance = totalDistance / 1000f
        if (imperialUnit) {
            distance = UnitUtils.roundValue(distance)
        }
        val distanceStr = if (isK) {
            StringUtils.formatFloatTwoDecimals(distance)
        } else {
            StringUtils.formatFloatOneDecimal(distance)
        }
        return "  $distanceStr ${UnitUtils.getUnitSymbol("mileage", !imperialUnit)}"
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
        // Positions beyond the list keep the zero offset from super, so they get no header gap.
        if (index >= tracks!!.size) return

        if (index == 0) {
            outRect.set(0, headerHeight, 0, 0)
        } else {
            // Same day as the previous trip: no gap, so the item sits under the header already
            // drawn.
            if (DateUtils.isSameDay(tracks!![index - 1].startTime, tracks!![index].startTime)) {
                outRect.set(0, 0, 0, 0)
            } else {
                outRect.set(0, headerHeight, 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val lp = parent.layoutManager ?: return
            val index = lp.getPosition(child)

            // Uses the same day test as getItemOffsets, so a bar is painted only where a gap was
            // reserved.
            if (tracks == null) continue
            if (index >= tracks!!.size) break
            if (index < 0) break
            val info = tracks!![index]
            // 非第一项且与上一项同一天则不绘制
            if (index != 0 && DateUtils.isSameDay(
                    info.startTime,
                    tracks!![index - 1].startTime
                )
            ) {
                continue
            }
            c.drawRect(
                0f,
                child.top.toFloat() - headerHeight,
                parent.right.toFloat(),
                child.top.toFloat(),
                backgroundPaint
            )

            val date = formatDate(info.startTime)
            // dateTextPaint draws both the plain date and the bold distance, so bold is cleared
            // here after the previous header left it on.
            dateTextPaint.isFakeBoldText = false
            val dateRect = Rect()
            // Only the first character's height centers the baseline. For example, headerHeight
            // 135 and height 30 give 67 - 15 = 52 px above child.top, using integer division.
            dateTextPaint.getTextBounds(date, 0, 1, dateRect)
            val dateWidth = dateTextPaint.measureText(date)
            val distance = formatDistance(info.todayTotalDistance)
            c.drawText(
                date,
                textStartX,
                child.top.toFloat() - (headerHeight / 2 - dateRect.height() / 2),
                dateTextPaint
            )
            dateTextPaint.isFakeBoldText = true
            val distanceRect = Rect()
            dateTextPaint.getTextBounds(distance, 0, 1, distanceRect)
            // The distance reuses the date's baseline and starts where the measured date text
            // ends.
            c.drawText(
                distance,
                textStartX + dateWidth,
                child.top.toFloat() - (headerHeight / 2 - dateRect.height() / 2),
                dateTextPaint
            )

        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val linearLayoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val child = linearLayoutManager.findViewByPosition(firstPosition + 1) ?: return

        if (tracks == null) return
        // No pinned header when the first visible item is the last track or lies past it, or when
        // the list is empty.
        if (firstPosition >= tracks!!.size - 1) return
        val info = tracks!![firstPosition]
        val nextInfo = tracks!![firstPosition + 1]
        if (!DateUtils.isSameDay(info.startTime, nextInfo.startTime)) {
            // When the next trip starts a new day and its top is within twice headerHeight, the
            // canvas shifts up so the incoming header pushes this one out. For example,
            // headerHeight 135 and child.top 200 translate by -70.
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

        val date = formatDate(info.startTime)
        val dateRect = Rect()
        dateTextPaint.isFakeBoldText = false
        dateTextPaint.getTextBounds(date, 0, 1, dateRect)
        val dateWidth = dateTextPaint.measureText(date)
        val distance = formatDistance(info.todayTotalDistance)
        c.drawText(
            date,
            textStartX,
            (headerHeight / 2 + dateRect.height() / 2).toFloat(),
            dateTextPaint
        )
        val distanceRect = Rect()
        dateTextPaint.isFakeBoldText = true
        dateTextPaint.getTextBounds(distance, 0, 1, distanceRect)
        c.drawText(
            distance,
            textStartX + dateWidth,
            (headerHeight / 2 + dateRect.height() / 2).toFloat(),
            dateTextPaint
        )
    }

    private fun formatDate(date: Long): String = com.vallaren.cloud.utils.DateUtils.formatVariedDate(context, date)

    private fun isToday(time: Long) = DateUtils.isToday(time)

    private fun isYesterday(time: Long) = DateUtils.isYesterday(time)

    /**
     * Only stores the list, and nothing is redrawn until the RecyclerView next lays out or draws.
     */
    fun setTracks(list: List<CarTrackDetailsBean>) {
        tracks = list
    }
}
