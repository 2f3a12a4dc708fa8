/*
 * Extends the shared article data with the circle, activity, hot comment, address, time window and
 * sign-up fields of a city-wide post. As a MultiItemEntity, it reports a view type that a
 * multi-type list adapter uses to pick each row's layout. That view type comes from the inherited
 * type field, read in getItemType.
 */
package com.vallaren.cloud.modules.community.bbs.circle.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean;
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean;
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean;

import java.io.Serializable;

public class CityWideBean extends BaseArticleBean implements MultiItemEntity, Serializable {

    private BaseCircleBean group_info;
    /**
     * A single activity object, unlike the list held by BaseRecommentedBean.
     */
    private ActivityInfos activity_info;
    /**
     * Gson fills this camel-case field from the JSON key hot_comment; the other fields rely on
     * matching their JSON keys by name.
     */
    @SerializedName("hot_comment")
    private CommentBean hotComment;

    private String address;
    /**
     * Start and end are ints here, not the longs used in ActivityInfos.
     */
    private int start_time;
    private int end_time;
    private int is_online;
    private int is_recommend_group;
    private int signup_status;
    private int users_limit;
    private int usertype_in_group;
    /**
     * Starts false, so an instance with no join data reports not joined.
     */
    private boolean is_join_group = false;

    public ActivityInfos getActivity_info() {
        return activity_info;
    }

    public String getAddress() {
        return address;
    }

    public int getEnd_time() {
        return end_time;
    }

    public BaseCircleBean getGroup_info() {
        return group_info;
    }

    public CommentBean getHotComment() {
        return hotComment;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getIs_recommend_group() {
        return is_recommend_group;
    }

    public int getSignup_status() {
        return signup_status;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getUsers_limit() {
        return users_limit;
    }

    public int getUsertype_in_group() {
        return usertype_in_group;
    }

    public boolean isIs_join_group() {
        return is_join_group;
    }

    public void setActivity_info(ActivityInfos activity_info) {
        this.activity_info = activity_info;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setGroup_info(BaseCircleBean group_info) {
        this.group_info = group_info;
    }

    public void setHotComment(CommentBean hotComment) {
        this.hotComment = hotComment;
    }

    public void setIs_join_group(boolean is_join_group) {
        this.is_join_group = is_join_group;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setIs_recommend_group(int is_recommend_group) {
        this.is_recommend_group = is_recommend_group;
    }

    public void setSignup_status(int signup_status) {
        this.signup_status = signup_status;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setUsers_limit(int users_limit) {
        this.users_limit = users_limit;
    }

    public void setUsertype_in_group(int usertype_in_group) {
        this.usertype_in_group = usertype_in_group;
    }

    // Item view type follows the post type; unknown types fall back to 1.
    @Override
    public int getItemType() {
        // For example, type 2 gives view type 2, while 0 or 7 both give 1 and share type 1's
        // layout; a new post type needs its own branch here before it can get a distinct view
        // type.
        if (type == 1) {
            return 1;
        } else if (type == 2) {
            return 2;
        } else if (type == 3) {
            return 3;
        }
        return 1;
    }

}
