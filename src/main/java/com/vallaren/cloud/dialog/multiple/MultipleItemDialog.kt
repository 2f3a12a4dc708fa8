/*
 * Shows a bottom dialog with a single-choice list whose rows a subclass supplies through
 * getDataCount and bindItem, and a confirm button that reports the chosen row. Row taps and
 * setSelectedPosition both write selectedPosition and rebind every row, so the check icon follows
 * the current choice. When an original position is set, the confirm button is dimmed and made
 * unclickable while the choice equals it. Style setters on the dialog forward to the adapter,
 * which stores the values and applies them to each row on the next bind.
 */
package com.vallaren.cloud.dialog.multiple

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseBottomDialog
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 * - 描    述：各类型item -open
 */
abstract class MultipleItemDialog : BaseBottomDialog, StyleConfigurable<MultipleItemDialog> {
    /**
     * Assigned in the constructor, so the setters below can use it on any constructed instance.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var confirmTv: TextView
    private val adapter = MultipleAdapter()
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Starts at 0, so the first row shows the check icon until a row is tapped or
     * setSelectedPosition is called.
     */
    private var selectedPosition = 0
    /**
     * -1 turns off the same-as-original check in setSelectedPosition; row taps still compare
     * against it.
     */
    private var originalSelectPosition = -1
    /**
     * Kept so setConfirmEnabled can reapply the caller's color when it toggles the button state.
     */
    private var confirmTextColor = Color.WHITE
    private var isDark = false

    constructor(context: Context) : this(context, false)

    constructor(context: Context, isDark: Boolean) : super(context) {
        this.isDark = isDark
        val view = LayoutInflater.from(context).inflate(R.layout.multiple_item_dialog, null)
        setContent(view)
        // The dark variant swaps the dialog background and the title line color; nothing else in
        // this class depends on isDark.
        if (isDark) {
            getRootView().setBackgroundResource(R.drawable.dialog_bottom_window_bg_dark)
            getTitleLine().setBackgroundColor(DisplayViewUtils.getColorCompat(context, R.color.line_dark))
        }
        // ---- view -----
        recyclerView = view.findViewById(R.id.recyclerView)
        confirmTv = view.findViewById(R.id.confirmTv)
        // ---- data -----
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // The listener gets the row held in selectedPosition at tap time, and the dialog then
        // closes whether or not a listener is set.
        confirmTv.setOnClickListener(View.OnClickListener { v ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(v, selectedPosition)
            }
            dismiss()
        })
    }

    /**
     * 点击确定按钮效果是否生效
     */
    private fun setConfirmEnabled(enable: Boolean) {
        // Both branches set the same color, so disabled looks different only through the 0.4 alpha
        // and the lost clickability.
        if (enable) {
            confirmTv.isClickable = true
            confirmTv.alpha = 1f
            confirmTv.setTextColor(confirmTextColor)
        } else {
            confirmTv.isClickable = false
            confirmTv.alpha = 0.4f
            confirmTv.setTextColor(confirmTextColor)
        }
    }

    /**
     * 设置确定字体颜色，参见 [.setConfirmEnabled]控制色度
     */
    fun setConfirmTextColor(@ColorInt color: Int): MultipleItemDialog {
        // Stored as well as applied, so a later enable or disable keeps this color.
        confirmTextColor = color
        confirmTv.setTextColor(color)
        return this;
    }

    fun setSelectedPosition(position: Int) {
        // Example: original position 2 and a call with 2 gives a dimmed, unclickable confirm
        // button; a call with 0 enables it.
        selectedPosition = position
        adapter.notifyDataSetChanged()
        // Posted so the scroll runs later on the view's message queue, after the rebind requested
        // on the line before.
        recyclerView.post(Runnable { recyclerView.scrollToPosition(position) })
        if (originalSelectPosition != -1) {
            setConfirmEnabled(selectedPosition != originalSelectPosition)
        }
    }



    /**
     * 获取数据份数
     */
    abstract fun getDataCount(): Int

    /**
     * 数据绑定接口
     */
    abstract fun bindItem(position: Int, viewHolder: Companion.ViewHolder)

    /**
     * 设置确定按钮背景
     */
    fun setConfirmBackgroundRes(bgRes: Int): MultipleItemDialog {
        confirmTv.setBackgroundResource(bgRes)
        return this
    }

    fun setConfirmText(textStr: String): MultipleItemDialog {
        confirmTv.text = textStr
        return this
    }

    fun setConfirmTextSize(textSize: Float): MultipleItemDialog {
        confirmTv.textSize = textSize
        return this
    }

    fun setOnItemClickListener(onClickListener: OnItemClickListener?): MultipleItemDialog {
        onItemClickListener = onClickListener
        return this
    }

    //---样式实现-->
    /**
     * 分割线颜色
     */
    override fun setDividerColor(color: Int): MultipleItemDialog? {
        adapter.setDividerColor(color)
        return this
    }

    /**
     * 加粗描述
     */
    override fun setDescBold(bold: Boolean): MultipleItemDialog? {
        adapter.setDescBold(bold)
        return this
    }

    /**
     * 描述颜色
     */
    override fun setDescColor(color: Int): MultipleItemDialog? {
        adapter.setDescColor(color)
        return this
    }

    override fun setDescColorRes(color: Int): MultipleItemDialog? {
        adapter.setDescColorRes(color)
        return this
    }

    /**
     * 描述字号
     */
    override fun setDescSize(size: Float): MultipleItemDialog? {
        adapter.setDescSize(size)
        return this
    }

    /**
     * 描述字体
     */
    override fun setDescTypeface(typeFace: Typeface?): MultipleItemDialog? {
        adapter.setDescTypeface(typeFace)
        return this
    }

    /**
     * 描述是否显示
     */
    override fun setDescVisibility(visible: Int): MultipleItemDialog? {
        adapter.setDescVisibility(visible)
        return this
    }

    /**
     * 加粗标题
     */
    override fun setTitleBold(bold: Boolean): MultipleItemDialog {
        adapter.setTitleBold(bold)
        return this
    }

    /**
     * 标题颜色
     */
    override fun setTitleColor(color: Int) {
        adapter.setTitleColor(color)
    }

    override fun setTitleColorRes(color: Int): MultipleItemDialog {
        adapter.setTitleColorRes(color)
        return this
    }

    /**
     * 标题字号
     */
    override fun setTitleSize(size: Float) {
        adapter.setTitleSize(size)
    }

    /**
     * 标题字体
     */
    override fun setTitleTypeface(typeFace: Typeface?): MultipleItemDialog {
        adapter.setTitleTypeface(typeFace)
        return this
    }

    /**
     * Read both on row taps and in setSelectedPosition; setting it here changes no view state
     * until one of those runs.
     */
    fun setOriginalSelectPosition(originalSelectPosition: Int) {
        this.originalSelectPosition = originalSelectPosition
    }



    /**
     * Invoked only by the confirm button, never by a row tap.
     */
    interface OnItemClickListener {
        /**
         * 点击确定按钮
         */
        fun onItemClick(v: View, position: Int)
    }

    companion object {
        /*-----------子view的定义------------------*/
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleTv: TextView
            val descTv: TextView
            val selectedIv: ImageView
            val bottomLine: View

            init {
                titleTv = itemView.findViewById(R.id.titleTv)
                descTv = itemView.findViewById(R.id.descTv)
                selectedIv = itemView.findViewById(R.id.selectedIv)
                bottomLine = itemView.findViewById(R.id.bottomLine)
            }
        }
    }

    inner class MultipleAdapter : StyleConfigurable<MultipleAdapter>,
        RecyclerView.Adapter<Companion.ViewHolder?>() {
        /**
         * Each setter below only stores its value; rows already on screen keep their old look
         * until they are bound again.
         */
        private var titleTypeface: Typeface? = null
        private var descTypeface: Typeface? = null
        private var descBold = false
        private var descVisibility = View.VISIBLE
        private var titleSize = 17f
        /**
         * The literal exceeds Int range, so Kotlin types it as Long; toInt keeps the same ARGB
         * bits as an opaque color.
         */
        private var titleColor = 0xff2c2d2e.toInt()
        private var titleBold = true
        private var descSize = 15f
        private var descColor = 0xff7c828c.toInt()
        /**
         * Black at alpha 0x19, about 10% opacity.
         */
        private var dividerColor = 0x19000000

        override fun onBindViewHolder(holder: Companion.ViewHolder, position: Int) {
            bindItem(position, holder)
            // Exactly one row, the one at selectedPosition, shows the icon; INVISIBLE keeps its
            // space so row layout doesn't shift.
            if (position == selectedPosition) {
                holder.selectedIv.visibility = View.VISIBLE
            } else {
                holder.selectedIv.visibility = View.INVISIBLE
            }
            holder.titleTv.textSize = titleSize
            holder.titleTv.setTextColor(titleColor)
            // Fake bold is only turned on here, never off.
            if (titleBold) {
                holder.titleTv.paint.isFakeBoldText = titleBold
            }
            // A null typeface leaves the row's current one in place.
            if (titleTypeface != null) {
                holder.titleTv.typeface = titleTypeface
            }
            holder.descTv.visibility = descVisibility
            // The description styles are applied only when it is shown.
            if (descVisibility == View.VISIBLE) {
                holder.descTv.visibility = View.VISIBLE
                holder.descTv.textSize = descSize
                holder.descTv.setTextColor(descColor)
                holder.descTv.paint.isFakeBoldText = descBold
                if (descTypeface != null) {
                    holder.descTv.typeface = descTypeface
                }
            }
            holder.bottomLine.setBackgroundColor(dividerColor)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Companion.ViewHolder {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_multiple_dialog, parent, false)
            val holder = Companion.ViewHolder(view)
            holder.itemView.setOnClickListener { v ->
                selectedPosition = holder.adapterPosition
                // A full rebind is needed so the previously checked row also hides its icon.
                this@MultipleAdapter.notifyDataSetChanged()
                setConfirmEnabled(selectedPosition != originalSelectPosition)
            }
            return holder
        }

        override fun getItemCount(): Int {
            // Delegates to the subclass, so row count changes come from getDataCount.
            return getDataCount()
        }

        /**
         * 分割线颜色
         */
        override fun setDividerColor(color: Int): MultipleAdapter? {
            dividerColor = color
            return this
        }

        /**
         * 加粗描述
         */
        override fun setDescBold(bold: Boolean): MultipleAdapter? {
            descBold = bold
            return this
        }

        /**
         * 描述颜色
         */
        override fun setDescColor(color: Int): MultipleAdapter? {
            descColor = color
            return this
        }

        override fun setDescColorRes(color: Int): MultipleAdapter? {
            // Resolves the resource through the enclosing dialog's context once, at call time.
            descColor = DisplayViewUtils.getColorCompat(getContext(), color)
            return this
        }

        /**
         * 描述字号
         */
        override fun setDescSize(size: Float): MultipleAdapter? {
            descSize = size
            return this
        }

        /**
         * 描述字体
         */
        override fun setDescTypeface(typeFace: Typeface?): MultipleAdapter? {
            descTypeface = typeFace
            return this
        }

        /**
         * 描述是否显示
         */
        override fun setDescVisibility(visible: Int): MultipleAdapter? {
            descVisibility = visible
            return this
        }

        /**
         * 加粗标题
         */
        override fun setTitleBold(bold: Boolean): MultipleAdapter? {
            titleBold = bold
            return this
        }

        /**
         * 标题颜色
         */
        override fun setTitleColor(color: Int) {
            titleColor = color
        }

        override fun setTitleColorRes(color: Int): MultipleAdapter? {
            titleColor = DisplayViewUtils.getColorCompat(getContext(), color)
            return this
        }

        /**
         * 标题字号
         */
        override fun setTitleSize(size: Float) {
            // Text size is in scaled pixels, as TextView.textSize takes it.
            titleSize = size
        }

        /**
         * 标题字体
         */
        override fun setTitleTypeface(typeFace: Typeface?): MultipleAdapter? {
            titleTypeface = typeFace
            return this
        }
    }
}
