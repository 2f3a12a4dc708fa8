/*
 * Receives the result of an ImageManager download and only logs it: success logs a fixed message,
 * and failure logs the stored name.
 */
package com.vallaren.cloud.modules.zone

import com.vallaren.cloud.manager.ImageManager

import log.Logger2 as Logger

class IdentityIconSaveCallback internal constructor(private val name: String) : ImageManager.DownloadCallback {
    override fun onSuccess(filePathCallback: String?, urlCallback: String?) {
        Logger.d("ZoneMainActivityTag", "身份图标保存成功")
    }

    override fun onError() {
        Logger.d("ZoneMainActivityTag", "身份图标保存失败: $name")
    }
}
