/*
 * Builds the bottom-sheet option menus and two-button confirmation dialogs for a community content
 * detail screen, and wires each button to a callback on a BbsContentDetailOption or
 * CommentOptionHandler. showOptionsDialog picks one of three sheets, and showCommentDialog picks a
 * comment sheet by authorship and by a group type read from UserSessionStore. Each call inflates
 * fresh views and keeps no state between calls. Buttons that need a second step (report, unfollow
 * confirmation, delete warning) open a child dialog and then dismiss the parent sheet at once, so
 * the child outlives the sheet that opened it.
 */
package com.vallaren.cloud.modules.community.detail

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.dialog.BottomViewDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.setMultiClick as setOnMultiClickListener

/**
 * 社区详情通用弹窗Helper
 */
internal object BbsContentDialogHalper {
    /**
     * @param  block 屏蔽状态
     */
    fun showOptionsDialog(context:Context,optionHandler: BbsContentDetailOption,isAuthor:Boolean=false,isOfficialMsg:Boolean=false,isFollow:Boolean=false,block:Int=1,deDisabled:Boolean=false,userId:String,circleType:Int=0,isRecommed:Int=0){
        // The circle check comes before the author check, so circleType 1 or 2 always opens the
        // circle sheet, which handles authors itself. Example: circleType=2 with isAuthor=true
        // goes to showCircleDialog, not showUserVisualDialog; circleType=0 with isAuthor=false
        // goes to showShareDialog.
        if(circleType==1||circleType==2){
            showCircleDialog(context,optionHandler,isFollow,block,isRecommed,isAuthor)
        }else if(isAuthor){
            //如果是用户发布者，进行用户操作
            showUserVisualDialog(context,optionHandler,deDisabled)
        }else{
            //如果是普通用户进行分享操作
            showShareDialog(context,optionHandler,isFollow,block,userId)
        }
    }

    private fun showOfficialDialog(context:Context,optionHandler:BbsContentDetailOption,isFollow:Boolean=false){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_share_official_dialog,null)
        lateinit var officialDialog : BottomViewDialog
        officialDialog = BottomViewDialog(context,view).apply {
            view.findViewById<TextView>(R.id.btn_dialog_share).setOnClickListener {
                optionHandler.share()
                dismiss()
            }
            val btnFollow = view.findViewById<TextView>(R.id.btn_dialog_follow)
            // The follow label depends only on the isFollow value passed in, so it does not change
            // while the sheet is open.
            btnFollow?.setText(context.getString(if(isFollow) R.string.Text_1028_L else R.string.E_297_C_8))
            btnFollow?.setOnClickListener{
                // When already following, the handler runs only if the user picks the BT_01 button
                // in the confirmation; otherwise follow() is called directly.
                if(isFollow) {
                    showConfirmDialog(context,{
                        optionHandler.follow()
                    })
                } else {
                    optionHandler.follow()
                }
                // This runs right after the confirmation is opened, before the user answers it.
                dismiss()

            }
            view.findViewById<TextView>(R.id.btn_dialog_cancel).setOnClickListener{
                dismiss()
            }
        }
        officialDialog.show()
    }

    private fun showUserVisualDialog(context: Context, optionHandler: BbsContentDetailOption, deDisabled:Boolean){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_share_user_dialog,null)
        lateinit var shareDialog : BottomViewDialog
        shareDialog = BottomViewDialog(context,view).apply {
            view.findViewById<TextView>(R.id.btn_dialog_share).setOnClickListener {
                optionHandler.share()
                dismiss()
            }

            val tvEdit = view.findViewById<View>(R.id.btn_dialog_edit)
            if(deDisabled){
                // gone() only hides the edit button; its click listener below is still attached.
                tvEdit.gone()
            }
            // Edit is bound through the aliased setMultiClick extension rather than
            // setOnClickListener.
            tvEdit.setOnMultiClickListener {
                optionHandler.edit()
                dismiss()
            }
            // In this layout the view with id btn_dialog_follow is wired to remove(), not to
            // follow().
            view.findViewById<TextView>(R.id.btn_dialog_follow).setOnClickListener{
                optionHandler.remove()
                dismiss()
            }
            view.findViewById<TextView>(R.id.btn_dialog_cancel).setOnClickListener{
                dismiss()
            }
        }
        shareDialog.show()
    }

    private fun showShareDialog(context: Context, optionHandler: BbsContentDetailOption, isFollow:Boolean=false,block: Int=1, userId: String){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_share_dialog,null)
         // Declared before assignment so the follow lambda below can call shareDialog.dismiss() by
         // name; the lambda only runs after the assignment has finished.
         lateinit var shareDialog : BottomViewDialog
        shareDialog = BottomViewDialog(context,view).apply {
            view.findViewById<TextView>(R.id.btn_dialog_share).setOnClickListener {
                optionHandler.share()
                dismiss()
            }
            val btnFollow = view.findViewById<TextView>(R.id.btn_dialog_follow)
            val btnBlock = view.findViewById<TextView>(R.id.btn_dialog_block)
            btnFollow?.setText(context.getString(if(isFollow) R.string.Text_1028_L else R.string.E_297_C_8))
            // Block states 1 and 3 share the Text_1022_L label, and every other value shows
            // Text_1184_L. These are the same values that showBlockConfirmDialog treats as a
            // cancel-block.
            btnBlock?.setText(context.getString(if(block==1 ||block==3) R.string.Text_1022_L else R.string.Text_1184_L))
            btnFollow?.setOnClickListener{
                if(isFollow) {
                    showConfirmDialog(context,{
                        optionHandler.follow()
                        // The follow event is reported with the author's userId only after
                        // follow() is called. On the confirmation path it is reported only if the
                        // user confirms.
                        StatisticReporter.reportUserEvent("follow",userId)
                    })
                } else {
                    optionHandler.follow()
                    StatisticReporter.reportUserEvent("follow",userId)
                }

                shareDialog.dismiss()
            }
            view.findViewById<TextView>(R.id.btn_dialog_report).setOnClickListener{
                showReportDialog(context,optionHandler)
                dismiss()
            }
            view.findViewById<TextView>(R.id.btn_dialog_block).setOnClickListener{
                // The current block state is passed through unchanged, so the handler decides what
                // the new state should be.
                optionHandler.block(block)
                dismiss()
            }
            view.findViewById<TextView>(R.id.btn_dialog_cancel).setOnClickListener{
                dismiss()
            }
        }
        shareDialog.show()
    }


    fun showCommentDialog(context: Context, optionHandler: CommentOptionHandler,isAuthor:Boolean){
        // Layout choice example: an author gets the user layout; a non-author gets the circle
        // layout when getUserTypeInGroup(0) returns 1, and the other layout for any other value.
        var layoutId =R.layout.layout_bottom_comment_other_dialog
        if(isAuthor){
            //如果是评论创建人
            layoutId =R.layout.layout_bottom_comment_user_dialog
        }else{
            if(UserSessionStore.getInstance().getUserTypeInGroup(0)==1){
                layoutId=R.layout.layout_bottom_comment_circle_dialog
            }
        }
        val view = LayoutInflater.from(context).inflate(layoutId,null)
        lateinit var commentDialog : BottomViewDialog
        commentDialog = BottomViewDialog(context,view).apply {
            // The copy button calls refresh() on the handler.
            view.findViewById<TextView>(R.id.btn_dialog_copy).setOnClickListener {
                optionHandler.refresh()
                dismiss()
            }
            if(isAuthor){
                view.findViewById<TextView>(R.id.btn_dialog_remove).setOnClickListener{
                    // remove() runs only if the warning's right button is pressed; the comment
                    // sheet closes whether or not the user confirms.
                    showDeleteWarningDialog(context) {
                        optionHandler.remove()
                    }
                    commentDialog.dismiss()
                }
            }else{
                // The same store check as in the layout choice, so this branch's remove button
                // exists only in the circle layout chosen above.
                if(UserSessionStore.getInstance().getUserTypeInGroup(0)==1){
                    view.findViewById<TextView>(R.id.btn_dialog_report).setOnClickListener {
                        showReportDialog(context,null,optionHandler)
                        commentDialog.dismiss()
                    }
                    view.findViewById<TextView>(R.id.btn_dialog_remove).setOnClickListener {
                        showDeleteWarningDialog(context) {
                            optionHandler.remove()
                        }
                    commentDialog.dismiss()
                    }
                }else{
                    view.findViewById<TextView>(R.id.btn_dialog_report).setOnClickListener{
                        showReportDialog(context,null,optionHandler)
                        commentDialog.dismiss()
                    }
                }
            }
            view.findViewById<TextView>(R.id.btn_dialog_cancel).setOnClickListener{
                commentDialog.dismiss()
            }
        }
        commentDialog.show()
    }
    /**
     * Runs the action on the left button, which shows BT_01, while the right button, BT_02, only
     * closes. The other confirmations also bind the action to the BT_01 button, though they place
     * it on the right.
     */
    private fun showConfirmDialog(context:Context,function:()->Unit){
        var twoDialog= TwoButtonMsgDialog(context).apply {
            setTitle(R.string.Text_1925_L)
            hideContent()
            setLeftText(context.getString(R.string.BT_01))
            setRightText(context.getString(R.string.BT_02))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
            setButtonClickListener(object : BaseDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) { function.invoke() }
                override fun onRightBtnClick(rightBtn: View?) {}
            })
        }
        twoDialog.show()
    }

    fun showRemoveContentDialog(context:Context,isArticle:Boolean,function: () -> Unit){

        var  dialog= TwoButtonMsgDialog(context).apply {
            // Text_1221_L is formatted with one argument, Text_1011_C when isArticle is true and
            // Text_1012_C otherwise.
            setTitle(String.format(context.getString(R.string.Text_1221_L),context.getString(if(isArticle) R.string.Text_1011_C else R.string.Text_1012_C)))
            setMessage(context.getString(R.string.Text_1222_L))
            setTitleGravity(Gravity.CENTER)
            setLeftText(context.getString(R.string.BT_02))
            setRightText(context.getString(R.string.BT_01))
            // Cancelling is disabled, so the user has to pick one of the two buttons.
            setCancelEnabled(false)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
            setButtonClickListener(object : BaseDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {}
                override fun onRightBtnClick(rightBtn: View?) { function.invoke() }
            })
        }
        dialog.show()
    }
    fun showBlockConfirmDialog(context: Context,userNickName: String?,block: Int,function:()->Unit){
        // Block values 1 and 3 select the cancel-block texts. Example: block=3 gives title
        // Text_1123_L and message Text_1124_L; block=2 gives Text_1121_L and Text_1122_L.
        val isCancelBlock=block==3||block==1
        val  dialog= TwoButtonMsgDialog(context).apply {
            val title=context.getString(if(isCancelBlock) R.string.Text_1123_L else R.string.Text_1121_L)
            // A null nickname is replaced with an empty string before formatting.
            setTitle(String.format(title,userNickName?:""))
            setMessageRes(if(isCancelBlock) R.string.Text_1124_L else R.string.Text_1122_L)
            setTitleGravity(Gravity.LEFT)
            setLeftText(context.getString(R.string.BT_02))
            setRightText(context.getString(R.string.BT_01))
            setCancelEnabled(false)
            setButtonClickListener(object : BaseDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {}
                override fun onRightBtnClick(rightBtn: View?) { function.invoke() }
            })
        }
        dialog.show()

    }

    private fun showReportDialog(context:Context,optionHandler: BbsContentDetailOption?=null,optionCommentHandler:CommentOptionHandler?=null){
        // Written by the radio-group listener and read when confirm is pressed. It stays 0 until a
        // checked button's tag parses as an integer.
        var reportType = 0
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_report_dialog,null)
        var reportDialog = BottomViewDialog(context,view)
        view.findViewById<RadioGroup>(R.id.rg_dialog_report).setOnCheckedChangeListener { _, checkedId ->
            view.findViewById<TextView>(R.id.btn_dialog_report_confirm).apply {
                // The confirm button is made clickable and enabled as soon as any option is
                // checked.
                isClickable = true
                isEnabled = true
            }
            // Each option's report type comes from its RadioButton tag. If the tag is not numeric,
            // the exception is printed and reportType keeps its previous value.
            try {
                reportType =
                    view.findViewById<RadioButton>(checkedId).tag.toString().toInt()

            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        view.findViewById<ImageView>(R.id.btn_dialog_report_close).setOnClickListener {
            reportDialog.dismiss()
        }
        reportDialog.findViewById<TextView>(R.id.btn_dialog_report_confirm).setOnClickListener {
            // Both handlers are optional and each non-null one is called. The content sheets pass
            // only optionHandler, and the comment sheet passes only optionCommentHandler.
            optionHandler?.report(reportType)
            optionCommentHandler?.report(reportType)
            reportDialog.dismiss()
        }
        reportDialog.show()
    }


    private fun showDeleteWarningDialog(context: Context, function: () -> Unit){
        var dialog = TwoButtonMsgDialog(context).apply {
            // Sets message gravity from a raw constant, then the message text from B_166_C.
            setMessageGravity(8)
            setMessage(context.getString(R.string.B_166_C))
            // The action runs on the right button, which shows BT_01.
            setLeftText(context.getString(R.string.BT_02))
            setRightText(context.getString(R.string.BT_01))
            setCancelEnabled(false)
            setButtonClickListener(object : BaseDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {}
                override fun onRightBtnClick(rightBtn: View?) { function.invoke() }
            })
        }
        dialog.show()
    }

    /**
     * 通用圈子 圈子详情弹窗样式
     */
    private fun showCircleDialog(context: Context,optionHandler: BbsContentDetailOption,isFollow:Boolean=false,block: Int=1,isRecommed:Int=0,isAuthor:Boolean){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_share_circle_dialog,null)
        lateinit var shareDialog : BottomViewDialog
        shareDialog = BottomViewDialog(context,view).apply {
            val btnFollow = view.findViewById<TextView>(R.id.btn_dialog_follow)
            val btnBlock = view.findViewById<TextView>(R.id.btn_dialog_block)
            val btnReport = view.findViewById<TextView>(R.id.btn_dialog_report)
            val btnRecommen = view.findViewById<TextView>(R.id.btn_dialog_recommen)
            val btnEdit = view.findViewById<TextView>(R.id.btn_dialog_edit)
            val btnDelete = view.findViewById<TextView>(R.id.btn_dialog_delete)
            // Authors see edit and delete; everyone else sees block, follow and report. Share,
            // recommend and cancel are not toggled here.
            if(isAuthor){
                btnEdit.visibility = View.VISIBLE
                btnDelete.visibility = View.VISIBLE
                btnBlock.visibility = View.GONE
                btnFollow.visibility = View.GONE
                btnReport.visibility = View.GONE

            }else{
                btnEdit.visibility = View.GONE
                btnDelete.visibility = View.GONE
                btnBlock.visibility = View.VISIBLE
                btnFollow.visibility = View.VISIBLE
                btnReport.visibility = View.VISIBLE
            }
            btnFollow?.setText(context.getString(if(isFollow) R.string.Text_1028_L else R.string.E_297_C_8))
            btnBlock?.setText(context.getString(if(block==1 ||block==3) R.string.Text_1022_L else R.string.Text_1184_L))
            // isRecommed==2 shows Text_2136_L; any other value, including the default 0, shows
            // C_171_C_12.
            btnRecommen.setText(context.getString(if(isRecommed==2)R.string.Text_2136_L else R.string.C_171_C_12))
            view.findViewById<TextView>(R.id.btn_dialog_share).setOnClickListener {
                optionHandler.share()
                dismiss()
            }
            // Unlike the share sheet, follow here calls the handler directly with no unfollow
            // confirmation and no statistic event.
            btnFollow.setOnClickListener{
                    optionHandler.follow()
                dismiss()
            }
            btnReport.setOnClickListener{
                showReportDialog(context,optionHandler)
                dismiss()
            }
            // Delete calls remove() directly, without the warning dialog used for comments.
            btnDelete.setOnClickListener{
                optionHandler.remove()
                dismiss()
            }
            btnBlock.setOnClickListener{
                optionHandler.block(block)
                dismiss()
            }
            btnRecommen.setOnClickListener {
                // The current recommendation state is passed unchanged; the handler decides what
                // to change.
                optionHandler.recomment(isRecommed)
                dismiss()
            }
            // As in the author sheet, edit is bound through the aliased setMultiClick extension.
            btnEdit.setOnMultiClickListener {
                optionHandler.edit()
                dismiss()
            }
            view.findViewById<TextView>(R.id.btn_dialog_cancel).setOnClickListener{
                dismiss()
            }
        }
        shareDialog.show()
    }

}
