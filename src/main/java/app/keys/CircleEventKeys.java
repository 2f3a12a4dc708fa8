/*
 * String constants for circle events and actions. They cover adding a circle, refreshing posts,
 * managing members, muting, resigning as owner, choosing and searching circles, and refreshing
 * activities.
 */
package app.keys;

public interface CircleEventKeys {

    String ADD_CIRCLE = "KEY_ADD_CIRCLE";//添加圈子成功

    String COMMUNITY_CIRCLE_POSTS = "community_circle_posts";
    String CIRCLE_REFRESH = "circle_refresh";

    String MANAGE_MEMBER = "manage_member";
    String CIRCLE_MUTE = "circle_mute";// 禁言
    String RESIGN_OWNER = "resign_owner";
    String CHOOSE_CIRCLE = "choose_circle";
    String SEARCH_CIRCLE = "key_search_circle";
    String ACTION_VP = "action_vp";
    String FINISH_READING = "isFinishReading";
    String REFRESH_ACTIVITIES = "refreshactivities";

}
