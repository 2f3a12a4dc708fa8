package com.vallaren.cloud.modules.community.message.bean

/**
 * A community message: someone liked, commented on or shared a post or comment of the current
 * user. type picks the list (likes or comments); object_type what was acted on.
 */
class CommunityMsgBean {
    var type: Int = 0
    var object_type: Int = 0
    var user_id: String = ""
    var user_nick_name: String = ""
    var user_profile_photo: String = ""
    /** Millis. */
    var date: Long = 0
    var comment_content: String = ""
    var article: Article = Article()
    var comment: Comment = Comment()

    /** The post the message is about; type 1 article, 2 moment, 3 event. */
    class Article {
        var id: Int = 0
        var type: Int = 0
        var title: String = ""
        var content: String = ""
        var cover_image: String = ""
        var images_count: Int = 0
        var is_video: Boolean = false
    }

    /** The comment the message is about. */
    class Comment {
        var id: Int = 0
        var content: String = ""
    }
}
