/*
 * Bottom dialog that offers copy, report and delete for a comment and forwards the choice to an
 * OperateListener. Callers set the listener and the master mode before showing it. Click listeners
 * are attached in show and detached in dismiss, so taps only reach the dialog while it is shown.
 * Each handled tap calls the listener first and then dismisses the dialog.
 */
package com.vallaren.cloud.modules.rideblog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseBottomDialog
import com.vallaren.cloud.utils.DisplayViewUtils

class RideBlogCommentOperateDialog(context: Context) : BaseBottomDialog(context),
    View.OnClickListener {
    private val copyView: TextView
    private val reportView: TextView
    private val deleteView: TextView
    private val reportLineView: View
    private var callback: OperateListener? = null

    init {
        setTitle(R.string.PN_100)
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.ride_blog_comment_operate_dialog, null)
        copyView = contentView.findViewById(R.id.copyTv)
        reportView = contentView.findViewById(R.id.reportTv)
        deleteView = contentView.findViewById(R.id.deleteTv)
        reportLineView = contentView.findViewById(R.id.reportLine)
        setContent(contentView)
    }

    /**
     * Master mode shows delete and hides report together with its divider line; otherwise the
     * reverse. Copy stays visible in both modes.
     */
    fun setMasterMode(isMaster: Boolean) {
        if (isMaster) {
            deleteView.visibility = View.VISIBLE
            reportView.visibility = View.GONE
            reportLineView.visibility = View.GONE
        } else {
            deleteView.visibility = View.GONE
            reportView.visibility = View.VISIBLE
            reportLineView.visibility = View.VISIBLE
        }
    }

    override fun dismiss() {
        super.dismiss()
        copyView.setOnClickListener(null)
        reportView.setOnClickListener(null)
        deleteView.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // Taps are ignored while DisplayViewUtils.checkNetworkState() returns true. With no
        // listener set, a tap still dismisses the dialog.
        if (v == null || DisplayViewUtils.checkNetworkState()) return
        when (v.id) {
            R.id.copyTv -> {
                callback?.onCopy()
                dismiss()
            }

            R.id.reportTv -> {
                callback?.onReport()
                dismiss()
            }

            R.id.deleteTv -> {
                callback?.onDelete()
                dismiss()
            }
        }
    }

    override fun show() {
        super.show()
        copyView.setOnClickListener(this)
        reportView.setOnClickListener(this)
        deleteView.setOnClickListener(this)
    }

    fun setOperateListener(callback: OperateListener) {
        this.callback = callback
    }

    /**
     * Each screen implements this so every action works on the comment and position the
     * implementation was built with.
     */
    interface OperateListener {
        fun onReport()
        fun onDelete()
        fun onCopy()
    }

}
