package com.vallaren.cloud.modules.community.bbs.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a post, or a reply to a comment, as the community API gives it: its author, text,
 * likes and the first replies.
 */
public class CommentBean implements Serializable {

    private int id;
    private int type;
    @SerializedName("user_id")
    private String userId = "";
    @SerializedName("user_nick_name")
    private String userNickName;
    @SerializedName("user_avatar")
    private String userAvatar;
    private String content;
    /** Millis. */
    @SerializedName("publish_time")
    private long publishTime;
    @SerializedName("ip_city")
    private String ipCity = "";
    private int agrees;
    /** 2: the current user likes it, 1: not (the codes of PostStatus.currentStatus). */
    @SerializedName("is_agrees")
    private int isAgrees;
    /** 1: the current user wrote it. */
    @SerializedName("is_author")
    private int isAuthor;
    /** How many replies the comment has; child holds the first of them. */
    @SerializedName("child_count")
    private int childCount;
    private List<CommentBean> child;
    /** Set by the page for the post's hot comments. */
    private transient boolean isHotComment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserNickName(Context context) {
        return userNickName == null ? "" : userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getIpCity() {
        return ipCity;
    }

    public int getAgrees() {
        return agrees;
    }

    public boolean isAgrees() {
        return isAgrees == 2;
    }

    /** Sets the like state the server answered (2 liked, 1 not) and counts the like in or out. */
    public void toggleAgreeState(int currentStatus) {
        boolean liked = currentStatus == 2;
        if (liked != isAgrees()) {
            agrees = Math.max(0, agrees + (liked ? 1 : -1));
        }
        isAgrees = liked ? 2 : 1;
    }

    public boolean isAuthor() {
        return isAuthor == 1;
    }

    public int getChildCount() {
        return childCount;
    }

    public List<CommentBean> getChild() {
        return child;
    }

    public void setChild(List<CommentBean> child) {
        this.child = child;
    }

    public boolean isHotComment() {
        return isHotComment;
    }

    public void setHotComment(boolean hotComment) {
        isHotComment = hotComment;
    }
}
