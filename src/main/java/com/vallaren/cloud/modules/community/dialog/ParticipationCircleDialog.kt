/*
 * Bottom dialog that offers two ways to post into a circle: open the article editor or open the
 * moment editor, each launched with the circle's id and name. The title and its divider line are
 * hidden, so only the inflated layout shows. Both options go through loginClick, which takes a
 * click handler and a logout handler, and the logout handler closes the dialog. The activity is
 * held weakly, so a click that arrives after the activity is gone launches nothing.
 */
package com.vallaren.cloud.modules.community.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.vallaren.cloud.store.LoginManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseBottomDialog
import com.vallaren.cloud.modules.community.article.ArticleEditActivity
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.bbs.send.SendMomentsActivity
import com.vallaren.cloud.utils.loginClick
import java.lang.ref.WeakReference

/**
 * Function         圈子参与弹窗
 * <p>
 * @param       act 点击方
 */
class ParticipationCircleDialog(act: Activity, baseCircleBean: BaseCircleBean) : BaseBottomDialog(act) {
    /**
     * Held weakly so the dialog does not keep the activity alive; every click reads it again and
     * skips the launch when it has been cleared.
     */
    val activityRef = WeakReference(act)
    /**
     * Nullable, but init assigns it from the non-null constructor argument, which is why both
     * click handlers dereference it with !!.
     */
    var baseCircleBean: BaseCircleBean? = null

    init {
        setTitle(R.string.PN_100)
        getTitleView().visibility = View.GONE //隐藏标题,及标题下的线
        getTitleLine().visibility = View.GONE
        this.baseCircleBean = baseCircleBean
        val view = LayoutInflater.from(context).inflate(R.layout.participation_topic_dialog, null)
        setContent(view)
        initView(view)
    }

    private fun initView(view: View) {
        val postArticlesLayout = view.findViewById<LinearLayout>(R.id.post_articles_layout)
        val dynamicDevelopmentLayout = view.findViewById<LinearLayout>(R.id.dynamic_development_layout)
        // Launching the article editor does not dismiss the dialog; only the logout handler calls
        // dismiss().
        postArticlesLayout.loginClick(
            onClick =
            {
                val activity = activityRef.get()
                activity?.let { ArticleEditActivity.startWithCircle(activity, baseCircleBean!!.id, baseCircleBean!!.name) }
            },
            onLogout = {
                dismiss()
            }
        )

        dynamicDevelopmentLayout.loginClick(
            onClick =
            {
                val activity = activityRef.get()
                activity?.let {
                    // While a post is still being published the user is shown a toast and stopped here, so the moment editor
                    // opens only when this check is false.
                    if (LoginManager.getInstance().isBusy) {
                        ToastUtils.showToast(com.vallaren.cloud.R.string.Text_1960_L)
                        // The labelled return leaves the whole onClick lambda, not just the let
                        // block, so neither the needRefresh reset nor the launch runs.
                        return@loginClick
                    }
                    // Cleared on every launch from this dialog, before startWithGroup is called.
                    SendMomentsActivity.needRefresh = false
                    SendMomentsActivity.startWithGroup(it, baseCircleBean!!.id, baseCircleBean!!.name)
                }
            },
            onLogout = {
                dismiss()
            }
        )

    }
}
