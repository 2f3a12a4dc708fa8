/*
 * String constants for user actions such as following, liking, collecting, sharing, blocking,
 * reporting, commenting and video playback. The first five values carry a KEY_ prefix, and every
 * later value equals its constant name.
 */
package app.keys;

/**
 * 记录用户的各种操作行为
 */
public interface UserActionKeys {

    String FOLLOW_USER = "KEY_FOLLOW_USER";//点击关注用户
    String LIKE_ARTICLE = "KEY_LIKE_ARTICLE";//喜欢/点赞文章
    String LIKE_COMMENT = "KEY_LIKE_COMMENT";//喜欢/点赞评论
    String COLLECT_ARTICLE = "KEY_COLLECT_ARTICLE";//收藏文章
    String COUNT_SHARE = "KEY_COUNT_SHARE";//分享文章
    String BLOCK_USER = "BLOCK_USER";//block用户
    String REPORT_CONTENT = "REPORT_CONTENT";
    String REMOVE_CONTENT = "REMOVE_CONTENT";
    String POST_COMMENT = "POST_COMMENT";//评论文章
    String REMOVE_COMMENT = "REMOVE_COMMENT";//删除评论
    String REFRESH_USER_ZONE = "REFRESH_USER_ZONE";
    String LOGOFF_USER = "LOGOFF_USER";
    String LOOK_IMG = "LOOK_IMG";
    String VIDEO_PLAY = "VIDEO_PLAY";//视频开始播放

}
