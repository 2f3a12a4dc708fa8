package com.vallaren.cloud.modules.zone

import com.vallaren.cloud.common.Callback

class ArticleReasonCallback(private val parent: ZoneArticleFragment) : Callback<String> {

    /**
     * Selected reason string is passed unchanged to reportArticle.
     */
    override fun onSelected(reason: String) {
        parent.reportArticle(reason)
    }
}
