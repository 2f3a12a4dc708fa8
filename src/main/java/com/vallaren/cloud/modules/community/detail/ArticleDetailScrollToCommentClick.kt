package com.vallaren.cloud.modules.community.detail

import android.view.View
import com.vallaren.cloud.modules.community.detail.adapter.ArticleDetailAdapter

internal class ArticleDetailScrollToCommentClick(private val activity: ArticleDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The cast fails if the list's adapter is not an ArticleDetailAdapter.
        val adapter = activity.binding.rvArticleComments.adapter as ArticleDetailAdapter
        // Scrolls after a delay to the adapter's comment position.
        activity.scrollToCommentDelayed(adapter.data)
    }
}
