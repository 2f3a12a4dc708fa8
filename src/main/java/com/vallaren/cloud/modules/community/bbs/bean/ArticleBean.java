/*
 * List item model for an article, extending BaseArticleBean with circle info, one hot comment,
 * activity fields and the user's state in the circle. As a MultiItemEntity it reports a view type
 * to a multi-type list adapter, and here that type is always 0.
 */
package com.vallaren.cloud.modules.community.bbs.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.vallaren.cloud.modules.community.bbs.circle.bean.ActivityInfos;

public class ArticleBean extends BaseArticleBean implements MultiItemEntity {

    /**
     * Starts as an empty string, so getAddress returns "" rather than null until a setter or
     * parser writes null.
     */
    private String address = "";
    /**
     * Times here are int, while ActivitiesBean keeps its times as long.
     */
    private int end_time;
    //帖子所属的圈子信息
    private BaseCircleBean group_info;
    /**
     * Gson reads the JSON key hot_comment into this field as one comment; ArticleDetailBean maps
     * the same key to a list.
     */
    @SerializedName("hot_comment")
    private CommentBean hotComment;
    private int is_online;
    private int signup_status;//报名状态
    private int start_time;
    private int users_limit;
    private int usertype_in_group;//当前用户加入圈子的状态
    private ActivityInfos activity_info;

    /**
     * May be null when the item carries no activity data.
     */
    @Nullable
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

    @Override
    public int getItemType() {
        // Every instance reports view type 0, whatever its inherited type field holds.
        return 0;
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

    public void setIs_online(int is_online) {
        this.is_online = is_online;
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


}
