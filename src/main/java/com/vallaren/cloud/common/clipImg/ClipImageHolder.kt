package com.vallaren.cloud.common.clipImg

/**
 * The picture a clip is about to start on, set by the screen that picked it: its file path (sourcePath, or
 * sourceImage as the circle screen names it). The clip controller hands it to the clip screen.
 */
object ClipImageHolder {
    @JvmStatic
    var sourcePath: String? = null

    @JvmStatic
    var sourceImage: String? = null
}
