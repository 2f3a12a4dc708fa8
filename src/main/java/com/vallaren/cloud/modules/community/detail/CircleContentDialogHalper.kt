/*
 * Builds and shows bottom-sheet menus for a circle content page and for a circle member, and picks
 * the layout from the caller's role flags. The two public entry points, showContentDialog and
 * showUserDialog, route to one of four private builders. Each builder inflates a layout, wires its
 * buttons, sets labels and colours from the numeric flags, then shows the sheet. Content actions
 * go back to the caller's CircleContentDetailOption. Member actions are posted as
 * CircleUserStatusBean on the "circle_mute" and "manage_member" LiveBus channels, and follow
 * actions go through the shared articleViewModel.
 */
package com.vallaren.cloud.modules.community.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BottomViewDialog
import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean
import com.vallaren.cloud.modules.community.circle.eventbus.CircleUserStatusBean
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.modules.community.dialog.FollowDialog
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.widget.util.setMultiClick
import eventbus.LiveBus as AppEventBus

object CircleContentDialogHalper {
    /**
     * Each member dialog sets this from ViewModelProvider on the hosting activity, so it holds the
     * activity-scoped ArticleViewModel. bindFollowButton reads it when a follow click happens, so
     * the click uses whichever instance the most recently opened member dialog stored. It stays
     * null until a member dialog has been opened.
     */
    private var articleViewModel: ArticleViewModel? = null

    private fun showOrdinaryUserDialog(
        context: Context,
        is_black: Int, is_follow: Int,
        circleuser: CircleUserBean
    ) {
        // Precondition: context must be a FragmentActivity, otherwise the cast throws
        // ClassCastException before any view is built.
        articleViewModel = ViewModelProvider(
            context as FragmentActivity
        ).get(ArticleViewModel::class.java)
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_bottom_ordinarymanager_dialog, null
        )
        val bottomDialog = BottomViewDialog(context, view)
        val followBtn = view.findViewById<TextView>(R.id.btn_dialog_follow)
        val muteBtn = view.findViewById<TextView>(R.id.btn_dialog_mute)
        val cancelBtn = view.findViewById<TextView>(R.id.btn_dialog_cancel)
        cancelBtn.setOnClickListener {
            onUserDialogCancel(
                bottomDialog,
                it
            )
        }
        // circleUserBean identifies the target member for listeners on the channel; isStatus is
        // filled in only at click time.
        val statusBean = CircleUserStatusBean()
        statusBean.circleUserBean = circleuser
        val user_id = circleuser.user_id
        bindFollowButton(followBtn, context, is_follow, user_id, bottomDialog)
        // When is_black is 2 a click posts isStatus false, and any other value posts true. The
        // label below uses the same test, so with is_black 2 the button reads Text_2135_L and a
        // click sends false.
        muteBtn.setMultiClick {
            if (is_black == 2) {
                statusBean.isStatus = false
                AppEventBus.channel<CircleUserStatusBean>("circle_mute").post(statusBean)
            } else {
                statusBean.isStatus = true
                AppEventBus.channel<CircleUserStatusBean>("circle_mute").post(statusBean)
            }
            bottomDialog.dismiss()

        }
        if (is_black == 2) {
            muteBtn.text = context.getString(R.string.Text_2135_L)
        } else {
            muteBtn.text = context.getString(R.string.Text_2134_L)
        }
        // Only 2 selects Text_1028_L, while bindFollowButton branches on 1 instead. So is_follow 1
        // shows E_297_C_8 and follows at once, and is_follow 2 shows Text_1028_L and opens
        // FollowDialog first.
        if (is_follow == 2) {
            followBtn.text = context.getString(R.string.Text_1028_L)
        } else {
            followBtn.text = context.getString(R.string.E_297_C_8)
        }
        bottomDialog.show()
    }

    /**
     * Builds the owner's member sheet: the same follow, mute and cancel buttons as the ordinary
     * sheet, plus a manager button whose behaviour flips on isManager.
     */
    private fun showOwnerUserDialog(
        context: Context,
        isManager: Boolean,
        is_black: Int, is_follow: Int,
        circleuser: CircleUserBean
    ) {
        articleViewModel = ViewModelProvider(
            context as FragmentActivity
        ).get(ArticleViewModel::class.java)
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_bottom_managefriend_dialog, null
        )
        val bottomDialog = BottomViewDialog(context, view)
        val followBtn = view.findViewById<TextView>(R.id.btn_dialog_follow)
        val muteBtn = view.findViewById<TextView>(R.id.btn_dialog_mute)
        val managerBtn = view.findViewById<TextView>(R.id.btn_dialog_manager)
        val cancelBtn = view.findViewById<TextView>(R.id.btn_dialog_cancel)
        cancelBtn.setOnClickListener {
            onOwnerUserDialogCancel(
                bottomDialog,
                it
            )
        }

        val statusBean = CircleUserStatusBean()
        statusBean.circleUserBean = circleuser
        val user_id = circleuser.user_id
        bindFollowButton(followBtn, context, is_follow, user_id, bottomDialog)

        muteBtn.setMultiClick {
            if (is_black == 2) {
                statusBean.isStatus = false
                AppEventBus.channel<CircleUserStatusBean>("circle_mute").post(statusBean)
            } else {
                statusBean.isStatus = true
                AppEventBus.channel<CircleUserStatusBean>("circle_mute").post(statusBean)
            }
            bottomDialog.dismiss()

        }
        // When isManager is true a click posts isStatus false on "manage_member", and the button
        // shows Text_2133_L in color_DF001F. When it is false the click posts true, with
        // Text_2132_L in l_black. Example: showUserDialog(type = 2) gives isManager true, so a
        // click sends false.
        managerBtn.setMultiClick {
            if (isManager) {
                statusBean.isStatus = false
                AppEventBus.channel<CircleUserStatusBean>("manage_member").post(statusBean)
            } else {
                statusBean.isStatus = true
                AppEventBus.channel<CircleUserStatusBean>("manage_member").post(statusBean)
            }
            bottomDialog.dismiss()

        }
        if (isManager) {
            managerBtn.text = context.getString(R.string.Text_2133_L)
            managerBtn.setTextColor(ContextCompat.getColor(context, R.color.color_DF001F))
        } else {
            managerBtn.text = context.getString(R.string.Text_2132_L)
            managerBtn.setTextColor(ContextCompat.getColor(context, R.color.l_black))
        }
        if (is_black == 2) {
            muteBtn.text = context.getString(R.string.Text_2135_L)
        } else {
            muteBtn.text = context.getString(R.string.Text_2134_L)
        }

        if (is_follow == 2) {
            followBtn.text = context.getString(R.string.Text_1028_L)
        } else {
            followBtn.text = context.getString(R.string.E_297_C_8)
        }
        bottomDialog.show()
    }

    /**
     * Menu for users whose userType is neither 1 nor 2. Share and cancel always work; the join
     * button works only when is_official is not 3.
     */
    private fun showOrdinaryDetailDialog(
        context: Context,
        optionHandler: CircleContentDetailOption,
        isJoin: Boolean, is_official: Int
    ) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_bottom_ordinarydetalis_dialog, null
        )
        val bottomDialog = BottomViewDialog(context, view)
        val shareBtn = view.findViewById<TextView>(R.id.btn_dialog_share)
        shareBtn.setOnClickListener {
            onOrdinaryShareClick(
                optionHandler,
                bottomDialog,
                it
            )
        }
        val joinBtn = view.findViewById<TextView>(R.id.btn_dialog_join)
        // Looks up the same btn_dialog_share view as shareBtn; it is restyled only in the
        // is_official 3 branch.
        val shareBtn1 = view.findViewById<TextView>(R.id.btn_dialog_share)
        //不是官方帐号  才需要判断加入退出
        if (is_official == 3) {
            // With is_official 3 the join button is hidden and never gets a listener, and the
            // share button takes the rect_fff_r10 background.
            joinBtn.visibility = View.GONE
            shareBtn1.setBackgroundResource(R.drawable.rect_fff_r10)
        } else {
            if (isJoin) {
                joinBtn.text = context.getString(R.string.Text_2129_L)
                joinBtn.setTextColor(ContextCompat.getColor(context, R.color.color_DF001F))
            } else {
                joinBtn.text = context.getString(R.string.Text_2128_L)
                joinBtn.setTextColor(ContextCompat.getColor(context, R.color.l_black))
            }
            joinBtn.setOnClickListener {
                // Passes the join state the sheet was opened with, not a toggled value; the
                // handler's joined decides what true or false means.
                onOrdinaryJoinClick(
                    optionHandler, isJoin, bottomDialog,
                    it
                )
            }
        }

        val cancelBtn = view.findViewById<TextView>(R.id.btn_dialog_cancel)
        cancelBtn.setOnClickListener {
            onDetailDialogCancel(
                bottomDialog,
                it
            )
        }
        bottomDialog.show()
    }

    private fun onOrdinaryShareClick(
        optionHandler: CircleContentDetailOption,
        bottomDialog: BottomViewDialog,
        it: View?
    ) {
        optionHandler.share()
        bottomDialog.dismiss()
    }

    private fun onOrdinaryJoinClick(
        optionHandler: CircleContentDetailOption,
        isJoin: Boolean,
        bottomDialog: BottomViewDialog,
        it: View?
    ) {
        optionHandler.joined(isJoin)
        bottomDialog.dismiss()
    }

    private fun showOwnerDetailDialog(
        context: Context,
        optionHandler: CircleContentDetailOption,
        userType: Int
    ) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_bottom_onwerdetalis_dialog, null
        )
        val bottomDialog = BottomViewDialog(context, view)
        val editBtn = view.findViewById<TextView>(R.id.btn_dialog_edit)
        // Only userType 1 sees the edit button. userType 2 also reaches this sheet but gets only
        // share, manage and cancel.
        if (userType == 1) {
            editBtn.visibility = View.VISIBLE
        } else editBtn.visibility = View.GONE
        val shareBtn = view.findViewById<TextView>(R.id.btn_dialog_share)
        shareBtn.setOnClickListener {
            onOwnerShareClick(
                optionHandler,
                bottomDialog, it
            )
        }
        editBtn.setOnClickListener {
            onEditClick(
                optionHandler,
                bottomDialog, it
            )
        }
        val managerBtn = view.findViewById<TextView>(R.id.btn_dialog_manager)
        managerBtn.setOnClickListener {
            onManagerClick(
                optionHandler,
                bottomDialog, it
            )
        }
        val cancelBtn = view.findViewById<TextView>(R.id.btn_dialog_cancel)
        cancelBtn.setOnClickListener { onOwnerDetailCancel(bottomDialog, it) }
        bottomDialog.show()
    }

    private fun onOwnerShareClick(
        optionHandler: CircleContentDetailOption,
        bottomDialog: BottomViewDialog,
        it: View?
    ) {
        optionHandler.share()
        bottomDialog.dismiss()
    }

    private fun onEditClick(
        optionHandler: CircleContentDetailOption,
        bottomDialog: BottomViewDialog,
        it: View?
    ) {
        optionHandler.editCircle()
        bottomDialog.dismiss()
    }

    private fun onManagerClick(
        optionHandler: CircleContentDetailOption,
        bottomDialog: BottomViewDialog,
        it: View?
    ) {
        optionHandler.startManage()
        bottomDialog.dismiss()

    }

    /**
     * Routes by userType. A value of 1 or 2 opens the owner sheet and ignores isJoin and
     * is_official. Any other value, such as 0, opens the ordinary sheet, where isJoin defaults to
     * false.
     */
    fun showContentDialog(
        context: Context,
        optionHandler: CircleContentDetailOption,
        userType: Int,
        isJoin: Boolean = false,
        is_official: Int
    ) {
        if (userType == 1 || userType == 2) {
            showOwnerDetailDialog(context, optionHandler, userType)
        } else {
            showOrdinaryDetailDialog(context, optionHandler, isJoin, is_official)
        }
    }


    /**
     * Routes by isOwner, which defaults to false. type matters only for owners, where type 2 marks
     * the member as a manager. is_black and is_follow pass through unchanged to label and wire the
     * buttons.
     */
    fun showUserDialog(
        context: Context,
        isOwner: Boolean = false,
        type: Int,
        is_black: Int, is_follow: Int, circleuser: CircleUserBean,
    ) {
        if (isOwner) {
            showOwnerUserDialog(context, type == 2, is_black, is_follow, circleuser)
        } else {
            showOrdinaryUserDialog(context, is_black, is_follow, circleuser)
        }

    }

    /**
     * Each of the four cancel handlers only dismisses the sheet it was given.
     */
    private fun onUserDialogCancel(bottomDialog: BottomViewDialog, it: View?) {
        bottomDialog.dismiss()
    }

    private fun onOwnerUserDialogCancel(bottomDialog: BottomViewDialog, it: View?) {
        bottomDialog.dismiss()
    }

    private fun onDetailDialogCancel(bottomDialog: BottomViewDialog, it: View?) {
        bottomDialog.dismiss()
    }

    private fun onOwnerDetailCancel(bottomDialog: BottomViewDialog, it: View?) {
        bottomDialog.dismiss()
    }

    /**
     * Wires a follow button to the shared articleViewModel; uid is both the follow target and the
     * statistics payload.
     */
    private fun bindFollowButton(
        followBtn: View, context: Context,
        is_follow: Int, uid: String, bottomDialog: BottomViewDialog? = null,
    ) {
        followBtn.setMultiClick {
            // When is_follow is 1 the click follows immediately, reports "follow" and closes the
            // sheet; any other value hands off to a FollowDialog.
            if (is_follow == 1) {
                articleViewModel?.followUser(uid)
                StatisticReporter.reportUserEvent("follow", uid)
                bottomDialog?.dismiss()
            } else {
                //点击后取消关注弹框
                val followDialog = FollowDialog(context, {
                    articleViewModel?.followUser(uid)
                    StatisticReporter.reportUserEvent("unfollow", uid)
                    bottomDialog?.dismiss()
                })
                followDialog.show()
            }
        }
    }
}
