/*
 * Callback for a chosen share platform and for the share dialog closing.
 */
package com.vallaren.cloud.common.share

interface ShareListener {
    fun onShareItemClick(shareMedia: SharePlatform)

    fun onCloseShareDialog()
}
