package com.vallaren.cloud.modules.community.detail

import com.vallaren.cloud.common.BiConsumer2

/**
 * Forwards web view callbacks to the activity.
 */
class ArticleWebViewCallback(private val activity: ArticleDetailActivity) : BiConsumer2<Array<String>,String> {
    /**
     * Hands the image list and the tapped image URL to the activity's preview unchanged, in the
     * same order.
     */
    override fun accept(images: Array<String>, url: String) {
        activity.openImagePreview(images, url)
    }
}
