/*
 * Passes each accepted reason string straight to the parent fragment's reportArticle.
 */
package com.vallaren.cloud.modules.zone

import com.vallaren.cloud.common.Consumer as Callback

class ArticleReasonCallback(private val parent: ZoneArticleFragment) : Callback<String> {

    override fun accept(reason: String) {
        parent.reportArticle(reason)
    }
}
