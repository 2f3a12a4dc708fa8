/*
 * Shows a comment entry: the comment text plus the article it was made on. setupContentView
 * inflates the layout into contentLinkLayout and registers this item as click listener on the
 * article text, and bind fills both texts after optional dark styling. A tap on the article text
 * opens a detail screen chosen by article type. A click on the entry opens the comment detail, but
 * only when the context is an Activity.
 */
package com.vallaren.cloud.modules.zone.view.dynamic

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils

class ZoneDynamicCommentItem : ZoneBaseDynamicItem {
    /**
     * Both views are assigned in setupContentView and must exist before bind or onClick reads
     * them.
     */
    private lateinit var commentReplyTv: TextView//评论文字
    private lateinit var articleContentTv: TextView//文章内容文字
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 应用深色主题
     * */
    private fun applyDarkTheme(isDarkTheme: Boolean) {
        if (isDarkTheme) {
            val contentTextColor = ViewUtils.getColor(context, R.color.i_white) //动态文字的颜色
            commentReplyTv.setTextColor(contentTextColor) //评论的回复
            articleContentTv.setTextColor(contentTextColor)//文章的内容
            val cardLayoutBgColor = ViewUtils.getColor(context, R.color.app_bg_dark) //卡片背景色
            articleContentTv.setBackgroundColor(cardLayoutBgColor)//卡片背景色
        }
    }

    override fun setupContentView() {
        val view = LayoutInflater.from(context).inflate(R.layout.zone_dynamic_comment_item, contentLinkLayout, false)
        commentReplyTv = view.findViewById(R.id.commentReplyTv)
        articleContentTv = view.findViewById(R.id.articleContentTv)
        // Registering this item as listener routes taps on the article text to onClick below.
        articleContentTv.setOnClickListener(this)//点击文章内容打开文章详情
        contentLinkLayout.addView(view)
    }

    override fun onClick(v: View?) {
        // Base handling runs first for every clicked view; the article branch only adds to it.
        super.onClick(v)
        v?.let {
            if (v.id == R.id.articleContentTv) {
                // dynamicBean comes from the base item; ownership means its articleUserId equals
                // the uid held by UserStore.
                val isMeDynamic = (dynamicBean?.articleUserId == UserStore.getInstance().getUid())
                // Types 4, 1, 3 and 2 open topic, moment, activity and article detail; any other
                // type, or a null bean, does nothing. Topic detail gets no ownership flag, and the
                // other three get true only when the item is inside a user zone and the article is
                // the user's own.
                when(dynamicBean?.articleType){
                    4 -> { //话题类型
                        IntentUtils.openTopicDetails(context, dynamicBean?.articleId)
                    }
                    1 -> { //动态类型
                        IntentUtils.openMomentDetail(context, dynamicBean?.articleId, inUserZone && isMeDynamic)
                    }
                    3 -> { //活动类型
                        IntentUtils.openActivitiesDetail(context, dynamicBean?.articleId, inUserZone && isMeDynamic)
                    }
                    2 -> { //资讯类型
                        IntentUtils.openArticleDetail(context, dynamicBean?.articleId, inUserZone && isMeDynamic)
                    }
                }

            }
        }
    }

    /**
     * 将ZoneDynamicBean中的数据在view中进行展示
     * @param dynamicBean 动态数据
     * **/
    override fun bind(dynamicBean: ZoneDynamicBean, isDarkTheme: Boolean) {
        super.bind(dynamicBean, isDarkTheme)
        applyDarkTheme(isDarkTheme)
        commentReplyTv.text = dynamicBean.commentContent
        // Null or empty content both become an empty string, so the view is always cleared rather
        // than left as it was.
        articleContentTv.text = if (!TextUtils.isEmpty(dynamicBean.articleContent)) dynamicBean.articleContent else ""
    }

    override fun onDynamicClick(dynamicBean: ZoneDynamicBean) {
        super.onDynamicClick(dynamicBean)
        val c = context
        // Comment-detail navigation is given an Activity; with any other context the click is
        // ignored.
        if (c is Activity) {
            IntentUtils.openRideBlogCommentDetail(c, dynamicBean.articleId, dynamicBean.commentId, 0)
        }
    }
}
