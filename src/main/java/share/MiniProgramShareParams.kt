/*
 * Carries the share parameters for a mini program. The thumbnail path and web page URL are
 * required, while title, description and path are nullable and default to empty strings.
 */
package share

/**
 * Des    小程序分享参数
 */
class MiniProgramShareParams {
    val path: String?
    val thumbPath: String
    val webpageUrl: String
    val title: String?
    val description: String?

    constructor(thumbPath: String, webpageUrl: String, title: String? = "", description: String? = "", path: String? = "") {
        this.thumbPath = thumbPath
        this.webpageUrl = webpageUrl
        this.title = title
        this.description = description
        this.path = path
    }


}
