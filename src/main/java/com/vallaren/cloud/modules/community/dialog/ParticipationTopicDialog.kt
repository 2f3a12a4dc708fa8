/*
 * Bottom dialog for joining a topic, offering either the article editor or the moment editor for
 * the given TopicBean. Its title and divider are hidden, so only the inflated layout shows. Both
 * rows use loginClick with a click handler and a logout handler, and the logout handler dismisses
 * the dialog. Clicks resolve the activity through a weak reference and do nothing once it has been
 * cleared.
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
import com.vallaren.cloud.modules.community.bbs.send.SendMomentsActivity
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.utils.loginClick
import java.lang.ref.WeakReference

/**
 * Function         话题参与弹窗
 * <p>
 * @param       act 点击方
 */
class ParticipationTopicDialog(act: Activity, topicBean: TopicBean) : BaseBottomDialog(act) {

    /**
     * A weak reference, so the dialog does not pin the activity; each handler checks it for null
     * before launching.
     */
    val activityRef = WeakReference(act)
    /**
     * Assigned from the non-null constructor argument in init, so it is non-null by the time any
     * click can happen.
     */
    var topicBean: TopicBean? = null

    init {
        setTitle(R.string.Text_1949_L)
        getTitleView().visibility = View.GONE //隐藏标题,及标题下的线
        getTitleLine().visibility = View.GONE
        this.topicBean = topicBean
        val view = LayoutInflater.from(context).inflate(R.layout.participation_topic_dialog, null)
        setContent(view)
        initView(view)
    }

    private fun initView(view: View) {
        val postArticlesLayout = view.findViewById<LinearLayout>(R.id.post_articles_layout)
        val dynamicDevelopmentLayout = view.findViewById<LinearLayout>(R.id.dynamic_development_layout)
        // The article path passes the nullable field straight to startWithTopic, whereas the
        // moment path below unwraps it with !!. The dialog stays open after either launch.
        postArticlesLayout.loginClick(
            onClick =
            {
                val activity = activityRef.get()
                activity?.let { ArticleEditActivity.startWithTopic(activity, topicBean) }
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
                    // While a post is still being published the toast is shown and the launch is skipped.
                    if (LoginManager.getInstance().isBusy) {
                        ToastUtils.showToast(com.vallaren.cloud.R.string.Text_1960_L)
                        // This returns from the onClick lambda itself, so the flag reset and the
                        // editor launch are both skipped.
                        return@loginClick
                    }
                    SendMomentsActivity.needRefresh = false
                    // Receives the whole bean rather than an id and name pair, unlike the circle
                    // dialog.
                    SendMomentsActivity.startWithTopic(activity, topicBean!!)
                }
            },
            onLogout = {
                dismiss()
            }
        )

    }

}
