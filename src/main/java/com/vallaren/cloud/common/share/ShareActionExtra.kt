/*
 * Carries the target platform and the content for one share request; every text field starts
 * empty.
 */
package com.vallaren.cloud.common.share

class ShareActionExtra(sharePlatform: SharePlatform) {

    val platform: SharePlatform

    var title = ""
    var webUrl = ""
    var description = ""
    var imagePath = ""

    var miniPath: String = ""
    var miniProgram: Boolean = false

    init {
        this.platform = sharePlatform
    }
}
