/*
 * Renders a mixed list of transfer, loss-report and wash-car records in one list view, picking
 * each row's layout from the runtime class of its item. getItemViewType maps each item to a type
 * constant. createView uses that constant to cast the item, reuse or build the matching row view,
 * and bind the data. Transfer rows keep a view holder in the view tag, while the other two row
 * kinds are custom views that bind themselves. The listener passed to setReportOperationListener
 * reaches only loss-report views inflated after that call.
 */
package com.vallaren.cloud.modules.maintenance.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.modules.losereport.view.ReportDetailItemView
import com.vallaren.cloud.modules.transfer.bean.TransferBean
import com.vallaren.cloud.modules.washcar.bean.WashCarServiceBean
import com.vallaren.cloud.modules.washcar.view.WashCarServiceItem
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import app.config.ThemeManager

class OtherServiceAdapter(private var context: Context) : ListDataAdapter<Any>() {
    /**
     * Handed to each ReportDetailItemView only when it is first inflated, so reused rows keep the
     * listener they got at that time.
     */
    private var operationListener: ReportDetailItemView.ReportOperationListener? = null
    /**
     * Type codes returned by getItemViewType. An item of any other class maps to -1 and falls to
     * the else branch of createView.
     */
    private val transferType = 1
    private val loseReportType = 2
    private val washCarType = 3

    /**
     * Each branch casts getItem(position) to the class that getItemViewType matched, so the cast
     * holds while both methods read the same data.
     */
    override fun createView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val type = getItemViewType(position)
        return when (type) {
            transferType -> {
                val transferBean = getItem(position) as TransferBean
                // A recycled view with no tag is treated as new and inflated. One with a tag is
                // assumed to hold a TransferViewHolder.
                if (convertView == null || convertView.tag == null) {
                    convertView = View.inflate(context, R.layout.transfer_history_item, null)
                    val viewHolder = TransferViewHolder(convertView)
                    convertView.tag = viewHolder
                    bindTransferItem(viewHolder, transferBean)
                } else {
                    val viewHolder = convertView.tag as TransferViewHolder
                    bindTransferItem(viewHolder, transferBean)
                }
                // The click listener is set again on every bind, so a reused row opens the detail
                // for its current item, not the one it showed before.
                convertView.setOnClickListener { v -> openTransferFromItem(transferBean, v) }
                convertView
            }
            
            loseReportType -> {
                val loseBean = getItem(position) as LoseReportBean
                val reportDetailItemView: ReportDetailItemView
                // The is-check also rejects recycled views of the other row types, which are
                // replaced by a freshly inflated row.
                if (convertView == null || convertView !is ReportDetailItemView) {
                    val view = LayoutInflater.from(context).inflate(R.layout.lose_report_adapter_item, null)
                    reportDetailItemView = view as ReportDetailItemView
                    reportDetailItemView.setReportOperationListener(operationListener)
                } else {
                    reportDetailItemView = convertView
                }

                // Dark theme is switched on for every loss-report row, whatever the app's current
                // mode is.
                reportDetailItemView.setDarkThemeEnabled(true)
                reportDetailItemView.bind(loseBean)
                reportDetailItemView
            }
            
            washCarType -> {
                val washCarBean = getItem(position) as WashCarServiceBean
                val washCarItem: WashCarServiceItem
                // Same reuse rule for wash-car rows: a convertView of any other class is discarded
                // and a new item is built in code.
                if (convertView == null || convertView !is WashCarServiceItem) {
                    washCarItem = WashCarServiceItem(context)
                } else {
                    washCarItem = convertView
                }
                washCarItem.bind(washCarBean, position)
                washCarItem
            }

            else -> {
                // An unknown item type reuses the given view as it is, or shows an empty View, so
                // the row has no content.
                convertView ?: View(context)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The checks use the runtime class, so an item matching none of the three bean classes,
        // null included, yields -1.
        val data = getItem(position)
        return when {
            data is TransferBean -> transferType
            data is LoseReportBean -> loseReportType
            data is WashCarServiceBean -> washCarType
            else -> -1
        }
    }

    private fun bindTransferItem(holder: TransferViewHolder, transferBean: TransferBean) {

        // Dark styling is applied first, and the status colours set below then override only the
        // status text.
        applyDarkTheme(holder)

        holder.typeText.setText(R.string.PN_76)

        // Status 1 gets blue text. Status 2 picks one of two strings depending on whether the bean
        // marks the user as receiver. Status 3 uses gray. Any other value leaves the text and
        // colour from the previous bind.
        when (transferBean.status) {
            1 -> {
                holder.statusText.setTextColor(DisplayViewUtils.getColorCompat(holder.statusText.context, R.color.i_blue))
                holder.statusText.setText(R.string.C3_16_Title_13_10)
            }
            2 -> {
                if (transferBean.isReceiver) {
                    holder.statusText.setTextColor(DisplayViewUtils.getColorCompat(holder.statusText.context, R.color.d_gray_100))
                    holder.statusText.setText(R.string.C9_9_Title_01_10)
                } else {
                    holder.statusText.setTextColor(DisplayViewUtils.getColorCompat(holder.statusText.context, R.color.d_gray_100))
                    holder.statusText.setText(R.string.C9_7_Title_01_10)
                }
            }
            3 -> {
                holder.statusText.setTextColor(DisplayViewUtils.getColorCompat(holder.statusText.context, R.color.d_gray_100))
                holder.statusText.setText(R.string.C9_9_Title_02_10)
            }
        }

        // Only status 1 rows show the action button and bottom line. Otherwise the listener is
        // cleared as well, so a recycled row cannot open a stale bean.
        if (transferBean.status == 1) {
            holder.bottomLine.visibility = View.VISIBLE
            holder.operationButton.visibility = View.VISIBLE
            holder.operationButton.setOnClickListener { v -> openTransferFromButton(transferBean, v) }
        } else {
            holder.bottomLine.visibility = View.GONE
            holder.operationButton.visibility = View.GONE
            holder.operationButton.setOnClickListener(null)
        }

        // A null model becomes empty, so the spans below start at 0 and cover the whole text.
        val model = transferBean.model ?: ""
        val infoText = "$model\n${transferBean.sn}"
        val spannableString = SpannableString(infoText)

        // Both spans run from the end of the model to the end of the text, covering the newline
        // and serial. For model "A1" and sn "X9" the text "A1\nX9" has length 5, so indices 2 to 5
        // shrink to 90% and turn gray, while the model keeps the view's own style.
        spannableString.setSpan(
            RelativeSizeSpan(0.9f),
            model.length,
            infoText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(DisplayViewUtils.getColorCompat(context, R.color.d_gray_100)),
            model.length,
            infoText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        holder.infoText.text = spannableString
    }

    /**
     * Changes views only when dark mode is on. In light mode it leaves the row's current colours
     * and drawables as they are.
     */
    private fun applyDarkTheme(holder: TransferViewHolder) {
        if (ThemeManager.getInstance().isDarkMode()) {
            holder.contentLayout.setBackgroundResource(R.drawable.rect_292929_r4)
            holder.typeText.setTextColor(DisplayViewUtils.getColorCompat(holder.typeText.context, R.color.i_white))
            holder.infoText.setTextColor(DisplayViewUtils.getColorCompat(holder.infoText.context, R.color.i_white))
            holder.arrowIcon.setImageResource(R.drawable.ic_arrow_right_dark)
            holder.bottomLine.setBackgroundColor(DisplayViewUtils.getColorCompat(holder.infoText.context, R.color.line_dark))
            holder.divider.setBackgroundColor(DisplayViewUtils.getColorCompat(holder.divider.context, R.color.line_dark))
        }
    }

    /**
     * Looks up every child view once at creation and is stored in the row's tag, so rebinding
     * skips findViewById.
     */
    class TransferViewHolder(itemView: View) {
        val typeText: TextView = itemView.findViewById(R.id.recordType)
        val statusText: TextView = itemView.findViewById(R.id.recordStatus)
        val infoText: TextView = itemView.findViewById(R.id.recordInfo)
        val arrowIcon: ImageView = itemView.findViewById(R.id.recordRightIv)
        val bottomLine: View = itemView.findViewById(R.id.bottomLine)

        val divider: View = itemView.findViewById(R.id.line)
        val operationButton: TextView = itemView.findViewById(R.id.operationBtn)

        val contentLayout: LinearLayout = itemView.findViewById(R.id.contentRootView)
    }

    companion object {

        /**
         * Both helpers open the same transfer detail screen, keyed by the bean's no and using the
         * clicked view's context. One serves the whole row, the other the action button.
         */
        private fun openTransferFromItem(transferBean: TransferBean, view: View) {
            AppRouter.getInstance().openTransferDetail(view.context, transferBean.no)
        }

        private fun openTransferFromButton(transferBean: TransferBean, view: View) {
            AppRouter.getInstance().openTransferDetail(view.context, transferBean.no)
        }
    }

    /**
     * Must be called before rows are built to reach every loss-report row, since only newly
     * inflated rows receive it.
     */
    fun setReportOperationListener(listener: ReportDetailItemView.ReportOperationListener?) {
        this.operationListener = listener
    }
}
