package com.vallaren.cloud.modules.community.message.bean

/**
 * A system message of the community: title, text, an optional cover picture and link.
 */
class SystemMsgBean {
    /** Millis, as text. */
    var date: String = "0"
    var title: String = ""
    var content: String = ""
    var cover_img: String = ""
    var url: String = ""
}
