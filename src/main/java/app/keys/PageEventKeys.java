/*
 * String constants naming page events on the bbs screens. They cover picture selection, login and
 * logout, comment and search clicks, load and network results, topic text editing, reporting,
 * deleting and refreshing. Every value shown is distinct from the others.
 */
package app.keys;

public interface PageEventKeys {

    String SELECT_PIC = "key_select_pic";
    String DELETE_SELECT_PIC = "key_delete_select_pic";

    String BBS_FOLLOW_LOAD_FINISH = "key_bbs_follow_load_finish";//bbs首页关注列表加载成功
    String BBS_LOGIN = "key_bbs_login";//bbs登录
    String BBS_LOGOUT = "key_bbs_logout";//bbs退出登录

    String COMMENT_CLICK = "key_comment_click";
    String SEARCH_STR = "key_search_str";
    String SEARCH_HISTORY = "key_search_history";
    String DETAIL_COMMENT_CLICK = "key_detail_comment_click";

    String RECOMMEND_NET_ERROR = "key_recommend_net_error";

    String DETAIL_EMPTY_BTN_CLICK = "key_detail_empty_btn_click";

    String ALBUM_MORE_CLICK = "key_album_more_click";
    String SILENT_PUBLISH_FAILED = "key_silent_publish_failed";
    /**
     * This key is paired with GO_MAIN_FOLLOW; the two values differ only in their last word.
     */
    String GO_MAIN_NEWEST = "key_go_main_newest";
    String GO_MAIN_FOLLOW = "key_go_main_follow";//导航bbs到关注tab
    String TOPIC_TEXT = "key_topic_text";
    String TOPIC_ADD_TEXT = "key_topic_add_text";
    /**
     * Unlike the keys above, this value and all those below it have no key_ prefix.
     */
    String COMMUNITY_TOPIC_POSTS = "community_topic_posts";
    String REPORT_ID = "report_id";
    String REPORT_SUCCESS = "report_success";
    String DELETE_TOPIC = "delete_topic";

    String VER_STRING = "ver_string";
    String TOPIC_REFRESH = "topic_refresh";
    String MESSAGE_REFRESH = "message_refresh";

    String GROUP_FINISH_LOAD_MORE = "group_finish_load_more";

}
