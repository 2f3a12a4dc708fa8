package com.vallaren.cloud.modules.community.detail

import com.vallaren.cloud.common.BiConsumer2

/**
 * An image tapped in an event's web body opens the viewer on that image, among all the body's images.
 */
class ImageClickCallback(private val activity: ActivititesDetailsActivity) : BiConsumer2<Array<String>, String> {
    override fun accept(images: Array<String>, url: String) {
        activity.showImagePreview(images, url)
    }
}
