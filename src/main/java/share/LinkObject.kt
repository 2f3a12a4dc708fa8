/*
 * Holds the title, URL and optional content and image path of a shared link; both optional values
 * default to empty strings.
 */
package share

/**
 * Des   链接内容
 */
class LinkObject {
    val title: String
    val linkUrl: String
    val imagePath: String?
    val content: String?

    constructor(title: String, linkUrl: String, content: String? = "", imagePath: String? = "") {
        this.title = title
        this.content = content
        this.linkUrl = linkUrl
        this.imagePath = imagePath
    }

}
