/*
 * String keys for article detail parameters: the topic id, the parent comment, the linked album,
 * circle and activity ids, and flags for how the detail page opens.
 */
package app.keys;

public interface ArticleExtraKeys {

    String ARTICLE_ID = "key_article_id";//话题id
    String SCROLL_TO_COMMENT = "key_scroll_to_comment";//详情页是否滑动到评论区
    String DETAIL_SHOW_INPUT = "key_detail_show_input";//详情页进来后是否弹起键盘
    String PARENT_COMMENT = "key_parent_comment";//评论时 父评论
    String ALBUM_ID = "key_album_id";//话题关联的专辑id
    String CIRCLE_ID = "key_circle_id";//话题关联的圈子id
    String ACTIVITIES_ID = "key_activities_id";//话题关联的圈子的活动id

}
