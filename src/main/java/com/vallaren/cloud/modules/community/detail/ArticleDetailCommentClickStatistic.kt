package com.vallaren.cloud.modules.community.detail

import android.view.View
import com.vallaren.cloud.statistic.StatisticReporter

internal class ArticleDetailCommentClickStatistic(private val activity: ArticleDetailActivity) : (View) -> Unit {
    /**
     * Reports a "comment" social event for this article with a count of one.
     */
    override fun invoke(view: View) {
        StatisticReporter.instance.reportSocialEvent(
            "comment",
            activity.articleId,
            1
        )
    }
}
