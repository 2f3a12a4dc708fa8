/*
 * Combines a RectSeekBar, inflated from a layout, with a row of text labels and colours the label
 * that matches the current position. Callers pass labels and limits through setupSeekBar or the
 * separate setters, and each of these rebuilds or recolours the label views. Seek bar events
 * update currentIndex and are passed to an OnBarChangeListener as START, SEEKING and END states.
 * The labels are repainted when tracking stops, so the highlight follows a drag only after the
 * touch ends.
 */
package com.vallaren.cloud.modules.carmanager.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils

class RectSeekBarLayout : ConstraintLayout {

    private lateinit var clRoot: ConstraintLayout
    private lateinit var titleLayout: LinearLayout
    lateinit var seekBar: RectSeekBar
        private set

    private var titleList: List<String> = mutableListOf<String>()
    /**
     * Optional mapping from label position to seek bar progress; when it is empty, label i stands
     * for progress i.
     */
    private var titleListIndex = mutableListOf<Int>()
    /**
     * Last known progress, set by setCurrentIndex and by every progress change; it picks which
     * label is highlighted.
     */
    private var currentIndex = 0
    private var callBack: OnBarChangeListener? = null
    private var dark = false
    /**
     * Alpha applied to each label by refreshTitleColors; it is 0.4 while the bar is disabled.
     */
    private var alpha = 1f

    constructor(context: Context) : super(context) {
        initViews(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet?) {
        // Inflating with this as parent attaches the layout's views to this view, so the lookups
        // below search its own children.
        val root = LayoutInflater.from(context).inflate(R.layout.rect_seek_bar_layout, this)

        clRoot = root.findViewById(R.id.clRoot)
        titleLayout = root.findViewById(R.id.seekBarTitle)
        seekBar = root.findViewById(R.id.seekBar)

        // Registered once here while callBack may still be null; callBack is read on each event,
        // so a listener passed later to setupSeekBar takes effect without re-registering.
        initSeekBarListener()
    }
    /**
     * 动态重建刻度标题
     */
    private fun rebuildTitles() {
        titleLayout.removeAllViews()
        // Weights share the row width: end labels get 1 and middle labels 1.5, so five labels
        // total 6.5 and each end label gets 1/6.5 of the width. A single label takes the first
        // branch.
        titleList.forEachIndexed { index, title ->
            val tv = TextView(context).apply {
                setTextColor(DisplayViewUtils.getColorCompat(context, R.color.l_gray))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                when (index) {
                    0 -> {
                        gravity = Gravity.START
                        params.weight = 1f
                    }
                    titleList.size - 1 -> {
                        gravity = Gravity.END
                        params.weight = 1f
                    }
                    else -> {
                        gravity = Gravity.CENTER
                        params.weight = 1.5F
                    }
                }
                layoutParams = params
                text = title
            }
            titleLayout.addView(tv)
        }
    }

    private fun refreshTitleColors(selIndex: Int) {
        val colorChecked = if (dark) DisplayViewUtils.getColorCompat(context, R.color.i_white) else DisplayViewUtils.getColorCompat(context, R.color.l_black)
        val colorNormal = DisplayViewUtils.getColorCompat(context, R.color.l_gray)
        for (i in 0 until titleLayout.childCount) {
            val child = titleLayout.getChildAt(i)
            if (child is TextView) {
                // With titleListIndex [0, 2, 4], progress 2 highlights the second label; with an
                // empty mapping, progress 2 highlights the third.
                val isSel = if (titleListIndex.isNotEmpty()) selIndex == titleListIndex[i] else selIndex == i
                child.setTextColor(if (isSel) colorChecked else colorNormal)
                child.alpha = alpha
            }
        }
    }

    fun setTitleList(titleList: MutableList<String>) {
        this.titleList = titleList
        rebuildTitles()
        refreshTitleColors(currentIndex)
    }

    fun setTitleListIndex(titleListIndex: MutableList<Int>) {
        this.titleListIndex = titleListIndex
        refreshTitleColors(currentIndex)
    }

    fun setupSeekBar(
        titleList: List<String>,
        titleListIndex: MutableList<Int>? = null,
        count: Int? = null,
        max: Int? = null,
        dark: Boolean? = true,
        callBack: OnBarChangeListener? = null
    ) {
        this.titleList = titleList
        // Null keeps the previous mapping instead of clearing it; a null dark or callBack also
        // keeps the old value, so this method cannot remove a listener.
        titleListIndex?.let { this.titleListIndex = it }

        if (dark != null) {
            this.dark = dark
        }
        if (callBack != null) {
            this.callBack = callBack
        }
        // 渲染刻度文字
        rebuildTitles()
        refreshTitleColors(currentIndex)

        seekBar.run {
            setDrawCenter(true)
            // Without explicit values, both limits are the label count minus one: 5 labels give 4,
            // one step per label.
            setMaxCount(count ?: (titleList.size - 1))
            setMax(max ?: (titleList.size - 1))
        }
    }

    fun setCurrentIndex(currentIndex: Int) {
        // Only recolours the labels; the seek bar's own progress is not moved here.
        this.currentIndex = currentIndex
        refreshTitleColors(currentIndex)
    }

    fun setSeekBarEnable(enableSeek: Boolean = true) {
        seekBar.apply {
            isEnabled = enableSeek
            alpha = if(enableSeek) 1f else 0.4f
        }
        // This sets the layout's own alpha field, which refreshTitleColors applies to each title,
        // so the titles are repainted right away.
        alpha = if(enableSeek) 1f else 0.4f
        refreshTitleColors(currentIndex)
    }

    fun initSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, formUser: Boolean) {
                callBack?.onSeekBarChange(bar, progress, formUser, BarState.SEEKING)
                // Progress changes from code and from dragging both land here, but the labels are
                // not repainted until onStopTrackingTouch or setCurrentIndex.
                currentIndex = progress
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                // START and END always report progress 0 and formUser false, so listeners must
                // read the real value from bar.
                callBack?.onSeekBarChange(bar, 0, false, BarState.START)
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                callBack?.onSeekBarChange(bar, 0, false, BarState.END)
                refreshTitleColors(currentIndex)
            }

        })
    }

     enum class BarState{
        START, SEEKING, END
    }

    interface OnBarChangeListener {
        fun onSeekBarChange(bar: SeekBar? = null, progress: Int = 0, formUser: Boolean = false, barState: BarState)

    }
}
