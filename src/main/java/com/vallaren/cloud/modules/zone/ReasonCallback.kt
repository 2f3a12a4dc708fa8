/*
 * Passes the chosen report reason to the browse activity so it reports the article.
 */
package com.vallaren.cloud.modules.zone

import com.vallaren.cloud.common.Consumer as Callback

class ReasonCallback internal constructor(private val activity: ArticleBrowseBaseActivity) : Callback<String> {
    override fun accept(reason: String) {
        activity.reportArticle(reason)
    }
}
