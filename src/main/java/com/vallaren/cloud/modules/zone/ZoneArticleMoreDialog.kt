/*
 * Shows a bottom dialog of article actions: share, copy link, edit, delete, follow, message,
 * report and block. setArticleInfo, showNonOwnerItems and updateShieldState each switch rows on or
 * off, and each later call can override an earlier one. The first two save nothing;
 * updateShieldState saves the block state unless it returns early. show attaches this dialog as
 * the click handler of every row and dismiss removes it. Each click either forwards to the
 * MoreDialogListener or shows a toast, then closes the dialog.
 */
package com.vallaren.cloud.modules.zone

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseBottomDialog
import app.toast2.ToastUtils

/**
 * 更多选项弹框
 * 分享、复制链接、编辑、删除、关注、私信、举报、拉黑
 */
class ZoneArticleMoreDialog(context: Context) : BaseBottomDialog(context), View.OnClickListener {

    /**
     * Nullable; when no listener is set, a click only closes the dialog.
     */
    private var listener: MoreDialogListener? = null
    private lateinit var shareTv : TextView
    private lateinit var shareLine : View
    private lateinit var copyLinkTv : TextView
    private lateinit var copyLinkLine : View
    private lateinit var editLayout: LinearLayout
    private lateinit var deleteTv : TextView
    private lateinit var deleteLine : View
    private lateinit var followTv : TextView
    private lateinit var followLine : View
    private lateinit var msgTv : TextView
    private lateinit var msgLine : View
    private lateinit var reportTv : TextView
    private lateinit var reportLine : View
    private lateinit var shieldTv : TextView
    /**
     * isMaster and articleType are saved by setArticleInfo and read later by updateShieldState and
     * by the edit click. Until setArticleInfo runs they are false and "".
     */
    private var isMaster = false
    private var articleType: String=""
    
    // 拉黑相关状态
    private var isShielded = false
    /**
     * Only updateShieldState sets this. Until it does, it stays false, so follow and message
     * clicks reach the listener.
     */
    private var isInHisBlack = false

    /**
     * initViews must finish here, because every public setter reads the lateinit views. Reading
     * one before assignment throws.
     */
    init{
        setTitle(R.string.PN_100)//更多
        getCloseButton().visibility = View.GONE
        // Inflated without a parent, then handed to the base dialog as its content.
        val view = LayoutInflater.from(context).inflate(R.layout.zone_article_more_dialog,null)
        setContent(view)

        initViews(view)
    }

    /**
     * 初始化控件
     */
    private fun initViews(view: View) {
        shareTv = view.findViewById(R.id.shareTv)
        shareLine = view.findViewById(R.id.shareLine)
        copyLinkTv = view.findViewById(R.id.copyLinkTv)
        copyLinkLine = view.findViewById(R.id.copyLinkLine)
        editLayout = view.findViewById(R.id.editLayout)
        deleteTv = view.findViewById(R.id.deleteTv)
        deleteLine = view.findViewById(R.id.deleteLine)
        followTv = view.findViewById(R.id.followTv)
        followLine = view.findViewById(R.id.followLine)
        msgTv = view.findViewById(R.id.msgTv)
        msgLine = view.findViewById(R.id.msgLine)
        reportTv = view.findViewById(R.id.reportTv)
        reportLine = view.findViewById(R.id.reportLine)
        shieldTv = view.findViewById(R.id.shieldTv)
    }

    /**
     * 设置弹框信息和显示/隐藏逻辑
     * @param articleType 文章类型
     * @param isMaster 是否为主人（自己的帖子）
     * @param uid 对方的uid，类型为3时用于控制关注/私信等按钮的显示
     */
    fun setArticleInfo(articleType: String, isMaster: Boolean, uid: String = "") {
        // Saved before the branches so that updateShieldState and onClick see the same ownership
        // and type that decided visibility here.
        this.isMaster = isMaster
        this.articleType=articleType
        if (isMaster) {
            // 主人的帖子
            // 类型为1或2时可以编辑
            if (articleType=="2" || articleType=="1") {
                // Only ever set to VISIBLE. For an owner with type "3", the edit row keeps the
                // layout's visibility or the one left by an earlier call. The share and copy-link
                // rows are never touched in this method.
                editLayout.visibility = View.VISIBLE
            }

            deleteTv.visibility = View.VISIBLE
            // The delete row is shown while its divider stays hidden.
            deleteLine.visibility = View.GONE
            followTv.visibility = View.GONE
            followLine.visibility = View.GONE
            msgTv.visibility = View.GONE
            msgLine.visibility = View.GONE
            reportTv.visibility = View.GONE
            reportLine.visibility = View.GONE
            shieldTv.visibility = View.GONE
        } else {
            // 别人的帖子
            editLayout.visibility = View.GONE
            deleteTv.visibility = View.GONE
            deleteLine.visibility = View.GONE

            // 类型为3且uid为空：不可以关注，不可以发私信，不可以举报，不可以拉黑
            if (articleType == "3" && uid.isEmpty()) {
                followTv.visibility = View.GONE
                followLine.visibility = View.GONE
                msgTv.visibility = View.GONE
                msgLine.visibility = View.GONE
                reportTv.visibility = View.GONE
                reportLine.visibility = View.GONE
                shieldTv.visibility = View.GONE
            } else {
                // 其他情况：可以关注、私信、拉黑和举报
                followTv.visibility = View.VISIBLE
                followLine.visibility = View.VISIBLE
                msgTv.visibility = View.VISIBLE
                msgLine.visibility = View.VISIBLE
                reportTv.visibility = View.VISIBLE
                reportLine.visibility = View.VISIBLE
                shieldTv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示非自己帖子的选项（关注、私信、举报、拉黑）
     * 此方法会隐藏：分享、复制链接、编辑、删除
     */
    fun showNonOwnerItems() {
        // 隐藏分享选项
        shareTv.visibility = View.GONE
        // Visibility only. isMaster and articleType are not changed, so a later updateShieldState
        // still applies its own early-return rule.
        shareLine.visibility = View.GONE

        // 隐藏复制链接选项
        copyLinkTv.visibility = View.GONE
        copyLinkLine.visibility = View.GONE

        // 隐藏编辑选项
        editLayout.visibility = View.GONE

        // 隐藏删除选项
        deleteTv.visibility = View.GONE
        deleteLine.visibility = View.GONE

        // 显示关注选项
        followTv.visibility = View.VISIBLE
        followLine.visibility = View.VISIBLE

        // 显示私信选项
        msgTv.visibility = View.VISIBLE
        msgLine.visibility = View.VISIBLE

        // 显示举报选项
        reportTv.visibility = View.VISIBLE
        reportLine.visibility = View.VISIBLE

        // 显示拉黑选项
        shieldTv.visibility = View.VISIBLE
    }

    /**
     * 更新关注选项的文字
     * @param isFollow 是否已关注
     */
    fun updateFollowText(isFollow: Boolean) {
        if (isFollow) {
            // getText keeps any styling in the string resource. Only the label changes; the click
            // still calls onFollow either way.
            followTv.text = context.getText(R.string.Text_1028_L) // 取消关注
        } else {
            followTv.text = context.getText(R.string.E_297_C_8) // 关注
        }
    }

    /**
     * 更新拉黑相关状态
     * @param isShield 是否已拉黑对方
     * @param isInHisBlack 是否被对方拉黑
     */
    fun updateShieldState(isShield: Boolean, isInHisBlack: Boolean) {
        // 如果是主人或类型为3，隐藏所有操作项
        if (isMaster || articleType == "3") {
            // The early return leaves isShielded and isInHisBlack unchanged, so follow and message
            // clicks keep the old gating (false by default).
            followTv.visibility = View.GONE
            followLine.visibility = View.GONE
            msgTv.visibility = View.GONE
            msgLine.visibility = View.GONE
            reportTv.visibility = View.GONE
            reportLine.visibility = View.GONE
            shieldTv.visibility = View.GONE
            return
        }
        
        // 保存拉黑状态
        this.isShielded = isShield
        this.isInHisBlack = isInHisBlack
        
        // 更新拉黑菜单文字
        if (isShield) {
            // The label reflects the current state. onShield receives no flag, so the listener
            // must track which action applies.
            shieldTv.text = context.getString(R.string.Text_1184_L)
        } else {
            shieldTv.text = context.getString(R.string.Text_1022_L)
        }
        
        // The report and block rows are not touched here. Example: not the owner, type "1",
        // isShield true hides follow and message, while report and block keep their earlier
        // visibility.
        if (isShield) {
            // 如果已拉黑，隐藏关注和私信选项
            followTv.visibility = View.GONE
            followLine.visibility = View.GONE
            msgTv.visibility = View.GONE
            msgLine.visibility = View.GONE
        } else {
            // 如果没有拉黑，显示关注和私信选项
            followTv.visibility = View.VISIBLE
            followLine.visibility = View.VISIBLE
            msgTv.visibility = View.VISIBLE
            msgLine.visibility = View.VISIBLE
        }
    }

    /**
     * 对话框消失时清理监听器
     */
    override fun dismiss() {
        // Listeners are cleared after the base dismiss. show attaches them again, so the dialog
        // can be shown again after closing.
        super.dismiss()
        shareTv.setOnClickListener(null)
        copyLinkTv.setOnClickListener(null)
        editLayout.setOnClickListener(null)
        deleteTv.setOnClickListener(null)
        followTv.setOnClickListener(null)
        msgTv.setOnClickListener(null)
        reportTv.setOnClickListener(null)
        shieldTv.setOnClickListener(null)
    }

    /**
     * 统一的点击事件处理
     */
    override fun onClick(v: View?) {
        // A null view matches no branch but still reaches the dismiss below.
        when (v?.id) {
            R.id.shareTv -> listener?.share() // 分享
            R.id.copyLinkTv -> listener?.onCopyLink() // 复制链接
            R.id.editLayout -> listener?.onEdit(articleType) // 编辑
            R.id.deleteTv -> listener?.delete() // 删除
            R.id.followTv -> {
                // When the other user has blocked this one, a toast is shown and onFollow is not
                // called.
                if (isInHisBlack) {
                    ToastUtils.show(R.string.Text_1185_L)//无法关注此人
                } else {
                    listener?.onFollow() // 关注
                }
            }
            R.id.msgTv -> {
                // Same rule as follow: a toast replaces onMessage.
                if (isInHisBlack) {
                    ToastUtils.show(R.string.Text_1186_L
                        //无法发送私信给此人
                    )
                } else {
                    listener?.onMessage() // 私信
                }
            }
            R.id.reportTv -> listener?.onReport() // 举报
            R.id.shieldTv -> listener?.onShield() // 拉黑
        }
        // Every click closes the dialog, which also detaches all row click listeners.
        dismiss()
    }

    /**
     * 显示弹框时注册监听器
     */
    override fun show() {
        // Listeners are attached on each show, after the base show, matching their removal in
        // dismiss.
        super.show()
        shareTv.setOnClickListener(this)
        copyLinkTv.setOnClickListener(this)
        editLayout.setOnClickListener(this)
        deleteTv.setOnClickListener(this)
        followTv.setOnClickListener(this)
        msgTv.setOnClickListener(this)
        reportTv.setOnClickListener(this)
        shieldTv.setOnClickListener(this)
    }

    /**
     * 更多弹框的回调监听器接口
     */
    interface MoreDialogListener {
        /** 分享给好友 */
        fun share() {}
        /** 复制链接 */
        fun onCopyLink() {}
        /** 编辑文章 */
        fun onEdit(articleType: String) {}
        /** 删除文章 */
        fun delete() {}

        /** 关注用户 */
        fun onFollow() {}

        /** 发私信 */
        fun onMessage() {}

        /** 举报文章 */
        fun onReport() {}

        /** 拉黑/解除拉黑 */
        fun onShield() {}
    }

    /**
     * Can be set or replaced at any time before a click; passing null makes clicks only close the
     * dialog. Every MoreDialogListener method has an empty default body, so an implementer
     * overrides only the actions it handles.
     */
    fun setListener(listener: MoreDialogListener?) {
        this.listener = listener
    }
}
