/*
 * Builds a vertical list of two payment rows, "wechat" then "alipay", separated by divider lines,
 * and tracks which row is selected. No constructor builds the rows, so callers must call initView
 * after construction. initView inflates the rows, preselects the first one and sets this view as
 * each row's click listener. The selection is held in two places: paymentType holds the chosen
 * row's tag string and checkedView holds the row itself. Both onClick and fillDiffPayment keep
 * them in step through setCheckedItem.
 */
package com.vallaren.cloud.modules.smartservice.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils

class ChoosePaymentLayout: LinearLayout, View.OnClickListener {
    /**
     * Holds the tag of the selected row ("wechat" or "alipay"); it stays "" until initView has
     * run.
     */
    private var paymentType: String = ""
    /**
     * The row that currently shows the checked icon, so the next selection can reset that row's
     * icon.
     */
    private var checkedView: View? = null
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    fun initView() {
        orientation = VERTICAL
        // The divider is drawn only between rows, using the line_color drawable set just below.
        showDividers = SHOW_DIVIDER_MIDDLE
        val drawable = ColorDrawable(DisplayViewUtils.getColorCompat(context, R.color.line_color))
        dividerDrawable = drawable
        addPaymentItems()
    }

    override fun onClick(v: View?) {
        // Clicks are ignored while checkNetworkState reports true, so the selection stays as it
        // was.
        if (DisplayViewUtils.checkNetworkState()) return
        val tag = v?.tag?.toString().orEmpty()
        // Rows without a tag are ignored, so only rows built by addPaymentItems change
        // paymentType.
        if ("" == tag) return
        paymentType = tag
        setCheckedItem(v)
    }

    private fun setCheckedItem(itemView: View?){
        if(checkedView != null){
            // Tapping the row that is already selected changes nothing, so its icon is not reset.
            if(checkedView == itemView) return
            checkedView!!.findViewById<ImageView>(R.id.checkedImgView).setImageResource(R.drawable.ic_cirque_red_middle)
        }
        checkedView = itemView
        // The new row gets the checked icon; the old row was already switched back to the empty
        // circle above.
        itemView!!.findViewById<ImageView>(R.id.checkedImgView).setImageResource(R.mipmap.ic_checked_red_middle)
    }

    private fun addPaymentItems(){
        // Each row is 60dp tall, converted to pixels for the layout params.
        val height = DensityUtils.dp2px(context, 60f)
        listOf("wechat", "alipay").forEachIndexed { index, item ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.common_payment_item_view,null)
            // Only index 0 is passed as checked, so "wechat" is selected by default.
            fillDiffPayment(item, itemView, index == 0)
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)
            itemView.layoutParams = layoutParams
            addView(itemView, layoutParams)
            // The tag is the payment key that onClick copies into paymentType.
            itemView.tag = item
            itemView.setOnClickListener(this)
        }
    }
    private fun fillDiffPayment(payment: String, itemView: View, checked: Boolean = false){
        val paymentIcon = itemView.findViewById<ImageView>(R.id.paymentTypeIcon)
        val paymentTextView = itemView.findViewById<TextView>(R.id.paymentNameTv)
        val checkedImg = itemView.findViewById<ImageView>(R.id.checkedImgView)
        if("alipay" == payment){
            paymentTextView.text = resources.getString(R.string.E_30_C_30)
            paymentIcon.setImageResource(R.mipmap.payment_alipay)
        }else if("wechat" == payment){
            paymentTextView.text = resources.getString(R.string.E_31_C_30)
            paymentIcon.setImageResource(R.mipmap.payment_wechat)
        }
        // Sets the row's starting icon from the checked flag: the filled check when true, the
        // empty circle when false.
        checkedImg.setImageResource(if(checked) R.mipmap.ic_checked_red_middle else R.drawable.ic_cirque_red_middle)
        if(checked) {
            paymentType = payment
            // For the first row checkedView is still null, so this only records the row and sets
            // its icon.
            setCheckedItem(itemView)
        }
    }

    /**
     * Returns the selected key, which is "wechat" right after initView if the user never changes
     * it.
     */
    fun getPaymenType() =paymentType
}
