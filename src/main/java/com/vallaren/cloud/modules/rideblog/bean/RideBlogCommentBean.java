/*
 * Holds one comment on a ride blog post, with its author, text, date, like state and replies.
 * Replies arrive as a JSON string under the key comments and are parsed into a list the first time
 * getReplyCommentList is called; that parsed list is left out of serialization. Like state is kept
 * as a string, and isLiked treats only "1" as liked.
 */
package com.vallaren.cloud.modules.rideblog.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.modules.user.bean.UserIdentity;
import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class RideBlogCommentBean implements Serializable {
    
    
    private String id              = "";//评论id
    private String userid          = "";//用户id
    private String content         = "";//评论内容
    @JSONField(name = "commentid")
    private String replyCommentId  = "";//评论id 回复的主评论id
    @JSONField(name = "comments")
    private String replyComments; //子评论列表，JSON字符串
    @JSONField(serialize = false)
    private List<RideBlogCommentBean> replyCommentList;     // 子评论列表
    private String name            = "";  //用户名
    private String userimg         = "";//头像
    /**
     * Plain long, so it stays 0 when the JSON has no date.
     */
    private long   date;
    @JSONField(name = "identity")
    private List<UserIdentity> userIdentityList;
    /**
     * Changed only through setUnavailable and starts as false.
     */
    private boolean unavailable = false; // 用户拉黑
    private String inputComment         = ""; // 评论输入内容
    @JSONField(name = "islike")
    private String isLike          = "0";  // 是否已赞
    @JSONField(name = "likecount")
    private int    likeCount         = 0;   // 点赞总数
    
    /**
     * Parses replyComments on the first call and caches the result, so later changes to
     * replyComments are not picked up until setReplyCommentList(null) clears the cache. If parsing
     * yields null, an empty list is stored instead, so this method never returns null.
     */
    public List<RideBlogCommentBean> getReplyCommentList() {
        if(replyCommentList == null) {
            replyCommentList = JsonUtils2.parseList(replyComments, "items", RideBlogCommentBean.class);
            if(replyCommentList == null) {
                replyCommentList = new ArrayList<>(1);
            }
        }
        return replyCommentList;
    }
    
    public String getContent() {
        return content;
    }
    
    public long getDate() {
        return date;
    }
    
    public String getId() {
        return id;
    }
    
    public String getInputComment() {
        return inputComment;
    }
    
    public String getIsLike() {
        return isLike;
    }
    
    public int getLikeCount() {
        return likeCount;
    }
    
    public String getName() {
        return name;
    }
    
    public String getReplyCommentId() {
        return replyCommentId;
    }
    
    public String getReplyComments() {
        return replyComments;
    }
    
    public List<UserIdentity> getUserIdentityList() {
        return userIdentityList;
    }
    
    public String getUserid() {
        return userid;
    }
    
    public String getUserimg() {
        return userimg;
    }
    
    /**
     * Only the exact string "1" counts as liked; "0", null or any other value gives false.
     */
    public boolean isLiked() {
        return "1".equals(isLike);
    }
    
    public boolean isUnavailable() {
        return unavailable;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setDate(long date) {
        this.date = date;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setInputComment(String inputComment) {
        this.inputComment = inputComment;
    }
    
    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }
    
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }
    
    public void setReplyCommentList(List<RideBlogCommentBean> replyCommentList) {
        this.replyCommentList = replyCommentList;
    }
    
    public void setReplyComments(String replyComments) {
        this.replyComments = replyComments;
    }
    
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }
    
    public void setUserIdentityList(List<UserIdentity> userIdentityList) {
        this.userIdentityList = userIdentityList;
    }
    
    public void setUserid(String userid) {
        this.userid = userid;
    }
    
    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }
}
