package com.vallaren.cloud.modules.community.detail

import com.vallaren.cloud.common.BiConsumer2

/**
 * Passes an image array and a string on to the detail activity's showImagePreview, so code that
 * takes a BiConsumer2 can open the preview.
 */
class ImagePreviewCallback(private val activity: ActivititesDetailsActivity) :
    BiConsumer2<Array<String>, String> {

    override fun accept(t1: Array<String>, t2: String) {
        activity.showImagePreview(t1, t2)
    }
}
