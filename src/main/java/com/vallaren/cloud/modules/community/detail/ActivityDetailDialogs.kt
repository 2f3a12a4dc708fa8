/*
 * Builds the bottom-sheet dialogs for an activity's detail page and forwards each choice to an
 * ActivitiesDetailsOption. showOptionsDialog picks between a sheet with delete, recommend and
 * share, and an ordinary sheet with share, join and report. Report opens a second sheet where a
 * category is chosen from radio buttons. Every click handler calls the handler first and then
 * dismisses its own dialog. The report path swaps the option sheet for the report sheet.
 */
package com.vallaren.cloud.modules.community.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BottomViewDialog

object ActivityDetailDialogs {
    /**
     * Shows the bottom option dialog that fits the user type
     */
    fun showOptionsDialog(context: Context, optionHandler: ActivitiesDetailsOption, userType: Int, isJoin: Boolean = false, isRecommen: Int = 0) {
        // userType 1 or 2 gets the user sheet, and isJoin is ignored; any other value, such as 0
        // or 3, gets the ordinary sheet, and isRecommen is ignored.
        if (userType == 1 || userType == 2) {
            showUserDialog(context, optionHandler, userType, isRecommen)
        } else {
            showOrdinaryDialog(context, optionHandler, isJoin)
        }
    }

    fun showOrdinaryDialog(context: Context, optionHandler: ActivitiesDetailsOption, isJoin: Boolean) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_activities_ordinarydetalis_dialog, null)
        val bottomDialog = BottomViewDialog(context, dialogView)
        dialogView.findViewById<TextView>(R.id.btn_dialog_share).setOnClickListener { onOrdinaryShareClick(optionHandler, bottomDialog, it) }
        val tvJoin = dialogView.findViewById<TextView>(R.id.btn_dialog_join)
        // isJoin picks both the label and the color of the join button, and it is passed unchanged
        // to joined() on tap, so the handler learns which state the sheet showed.
        if (isJoin) {
            tvJoin.text = context.getString(R.string.Text_2129_L)
            tvJoin.setTextColor(ContextCompat.getColor(context, R.color.color_DF001F))
        } else {
            tvJoin.text = context.getString(R.string.Text_2128_L)
            tvJoin.setTextColor(ContextCompat.getColor(context, R.color.l_black))
        }
        tvJoin.setOnClickListener { onJoinClick(optionHandler, isJoin, bottomDialog, it) }
        dialogView.findViewById<TextView>(R.id.btn_dialog_report).setOnClickListener { onReportClick(context, optionHandler, bottomDialog, it) }
        dialogView.findViewById<TextView>(R.id.btn_dialog_cancel).setOnClickListener { onCancelClick(bottomDialog, it) }
        bottomDialog.show()
    }

    fun showUserDialog(context: Context, optionHandler: ActivitiesDetailsOption, userType: Int, isRecommen: Int = 0) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_share_activities_dialog, null)
        val btnRecommen = dialogView.findViewById<TextView>(R.id.btn_dialog_recommen)
        val btnDelete = dialogView.findViewById<TextView>(R.id.btn_dialog_delete)
        val bottomUserDialog = BottomViewDialog(context, dialogView)
        // Only the value 2 selects Text_2136_L; 0, 1 or any other value shows C_171_C_12. The same
        // raw value reaches recomment() on tap.
        if (isRecommen == 2) {
            btnRecommen.text = context.getString(R.string.Text_2136_L)
        } else {
            btnRecommen.text = context.getString(R.string.C_171_C_12)
        }
        // Type 1 shows the delete button and keeps recommend with a plain white background; type 2
        // hides recommend. For type 2, delete keeps whatever visibility the layout gives it.
        if (userType == 1) {
            btnDelete.visibility = View.VISIBLE
            btnRecommen.setBackgroundResource(R.color.white)
        } else {
            btnRecommen.visibility = View.GONE
            btnRecommen.setBackgroundResource(R.drawable.bg_round_rect_half_bottom_whiteff)
        }
        dialogView.findViewById<TextView>(R.id.btn_dialog_delete).setOnClickListener { onDeleteClick(optionHandler, bottomUserDialog, it) }
        dialogView.findViewById<TextView>(R.id.btn_dialog_recommen).setOnClickListener { onRecommendClick(optionHandler, isRecommen, bottomUserDialog, it) }
        dialogView.findViewById<TextView>(R.id.btn_dialog_share).setOnClickListener { onBottomShareClick(optionHandler, bottomUserDialog, it) }
        dialogView.findViewById<TextView>(R.id.btn_dialog_cancel).setOnClickListener { onUserCancelClick(bottomUserDialog, it) }
        bottomUserDialog.show()
    }

    private fun onCancelClick(bottomDialog: BottomViewDialog, view: View) {
        bottomDialog.dismiss()
    }

    private fun onUserCancelClick(bottomUserDialog: BottomViewDialog, view: View) {
        bottomUserDialog.dismiss()
    }

    /**
     * Forwards the isRecommen value the sheet was opened with, unchanged, then closes the sheet.
     */
    private fun onRecommendClick(optionHandler: ActivitiesDetailsOption, isRecommend: Int, bottomUserDialog: BottomViewDialog, view: View) {
        optionHandler.recomment(isRecommend)
        bottomUserDialog.dismiss()
    }

    private fun onBottomShareClick(optionHandler: ActivitiesDetailsOption, bottomUserDialog: BottomViewDialog, view: View) {
        optionHandler.share()
        bottomUserDialog.dismiss()
    }

    /**
     * 展示举报的提示框
     */
    private fun showReportDialog(context: Context, optionHandler: ActivitiesDetailsOption? = null, optionCommentHandler: CommentOptionHandler? = null) {
        // Held in a var shared by both listeners: the radio listener updates it, and the confirm
        // listener reads the value current at click time. It stays 0 until a button with a numeric
        // tag is checked.
        var reportCategory = 0
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_report_dialog, null)
        val reportDialog = BottomViewDialog(context, dialogView)
        // The helper both enables confirm and returns the new category, so the first check turns
        // the confirm button on.
        dialogView.findViewById<RadioGroup>(R.id.rg_dialog_report).setOnCheckedChangeListener { group: RadioGroup, checkedId: Int -> reportCategory = onReportCategoryChecked(dialogView, reportCategory, group, checkedId) }
        dialogView.findViewById<ImageView>(R.id.btn_dialog_report_close).setOnClickListener { view: View -> onReportCloseClick(reportDialog, view) }
        reportDialog.findViewById<TextView>(R.id.btn_dialog_report_confirm).setOnClickListener { view: View -> onReportConfirmClick(optionHandler, reportCategory, reportDialog, view) }
        reportDialog.show()
    }

    private fun onReportConfirmClick(optionHandler: ActivitiesDetailsOption?, reportCategory: Int, reportDialog: BottomViewDialog, view: View) {
        // optionHandler is nullable because showReportDialog defaults it to null; with no handler
        // the dialog only closes.
        optionHandler?.report(reportCategory)
        reportDialog.dismiss()
    }

    /**
     * Enables the confirm button, then reads the checked RadioButton's tag as an integer; for
     * example, a tag of "3" gives 3. A missing or non-numeric tag makes parseInt throw
     * NumberFormatException, which is caught, so the previous category comes back unchanged.
     */
    private fun onReportCategoryChecked(dialogView: View, reportCategory: Int, group: RadioGroup, checkedId: Int): Int {
        var reportCategory = reportCategory
        val btnDialogReportConfirm = dialogView.findViewById<TextView>(R.id.btn_dialog_report_confirm)
        btnDialogReportConfirm.isClickable = true
        btnDialogReportConfirm.isEnabled = true
        try {
            reportCategory = Integer.parseInt(dialogView.findViewById<RadioButton>(checkedId).tag.toString())
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return reportCategory
    }

    private fun onReportCloseClick(reportDialog: BottomViewDialog, view: View) {
        reportDialog.dismiss()
    }

    private fun onReportClick(context: Context, optionHandler: ActivitiesDetailsOption, bottomDialog: BottomViewDialog, view: View) {
        // The report sheet is shown before the option sheet is dismissed, and both use the same
        // context.
        showReportDialog(context, optionHandler)
        bottomDialog.dismiss()
    }

    private fun onDeleteClick(optionHandler: ActivitiesDetailsOption, bottomUserDialog: BottomViewDialog, view: View) {
        optionHandler.remove()
        bottomUserDialog.dismiss()
    }

    private fun onJoinClick(optionHandler: ActivitiesDetailsOption, isJoin: Boolean, bottomDialog: BottomViewDialog, view: View) {
        // Sends the join state the sheet was built with, not a toggled value.
        optionHandler.joined(isJoin)
        bottomDialog.dismiss()
    }

    private fun onOrdinaryShareClick(optionHandler: ActivitiesDetailsOption, bottomDialog: BottomViewDialog, view: View) {
        optionHandler.share()
        bottomDialog.dismiss()
    }
}
