/*
 * Toggles the article's blacklist state when run: it removes the article if it is already
 * blacklisted and adds it otherwise.
 */
package com.vallaren.cloud.modules.zone

import com.vallaren.cloud.common.Action as ActionCallback

class BlackStateCallback internal constructor(private val activity: ArticleBrowseBaseActivity) : ActionCallback {
    override fun run() {
        if (activity.mArticleBean.isBlack) {
            activity.removeFromBlacklist()
        } else {
            activity.addToBlacklist()
        }
    }
}
