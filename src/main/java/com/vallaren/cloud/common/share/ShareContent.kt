/*
 * Mutable holder for share data; the no-argument constructor leaves every field empty or false,
 * and clear() resets all seven fields so one instance can be reused.
 */
package com.vallaren.cloud.common.share

class ShareContent() {
    var title: String = ""
    var titleImg: String = ""
    var description: String = ""
    var linkUrl: String = ""
    var onlyShareImg: Boolean = false
    var subTitle: String = ""
    var subDescription: String = ""

    /**
     * Fills only the first five fields; subTitle and subDescription stay empty until set directly.
     */
    constructor(
        title: String,
        titleImg: String,
        description: String,
        linkUrl: String,
        onlyShareImg: Boolean = false
    ) : this() {
        this.title = title
        this.titleImg = titleImg
        this.description = description
        this.linkUrl = linkUrl
        this.onlyShareImg = onlyShareImg
    }

    fun clear() {
        title = ""
        titleImg = ""
        description = ""
        linkUrl = ""
        onlyShareImg = false
        subTitle = ""
        subDescription = ""
    }
}
