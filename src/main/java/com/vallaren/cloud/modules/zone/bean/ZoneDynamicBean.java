/*
 * Holds one zone activity feed entry as read by fastjson: who acted, the action (like, comment or
 * reply), the article and comment it refers to, start and end locations and dates, and a block of
 * op-user fields. Fields marked @JSONField take their JSON key from the annotation; the rest use
 * their own field name as the key. Most string fields start as "", so their getters return
 * non-null when a key is absent. commentContent, address, location, rideBlogContentImg and the
 * op-user strings start as null. Only getArticleId and getCommentId change what they return,
 * turning the literal text "null" into "".
 */
package com.vallaren.cloud.modules.zone.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.modules.user.bean.UserIdentity;

import java.util.List;

/**
 * Keeps the class and its members through code shrinking, so fastjson can still find the fields
 * and accessors by reflection.
 */
@Keep
public class ZoneDynamicBean {
    /**
     * Values expected in actionType. Because actionType starts at 1, an entry whose JSON has no
     * "type" key reads as ACTION_LIKE.
     */
    public static final int ACTION_LIKE = 1;//点赞
    public static final int ACTION_COMMENT = 2;//评论
    public static final int ACTION_REPLY = 3;
    /**
     * No annotation, so this maps the JSON key "id".
     */
    private String id = "";
    @JSONField(name = "userid")
    private String userId = "";
    @JSONField(name = "username")
    private String userName = "";
    @JSONField(name = "userimg")
    private String userImg = "";
    @JSONField(name = "type")
    private int actionType = 1;
    @JSONField(name = "articletype")
    private int articleType = 0;
    @JSONField(name = "content")
    private String dynamicContent = "";
    @JSONField(name = "articleid")
    private String articleId = "";
    @JSONField(name = "articleusername")
    private String articleUserName = "";
    @JSONField(name = "articleuserid")
    private String articleUserId = "";
    @JSONField(name = "articlecontent")
    private String articleContent = "";
    @JSONField(name = "articleimg")
    private String articleImg = "";
    @JSONField(name = "commentid")
    private String commentId = "";
    @JSONField(name = "commentusername")
    private String commentUserName = "";
    @JSONField(name = "commentuserid")
    private String commentuserId = "";
    @JSONField(name = "commentcontent")
    private String commentContent;

    @JSONField(name = "startlocation")
    private String startLocation = "";
    @JSONField(name = "endlocation")
    private String endLocation = "";
    @JSONField(name = "date")
    private long pubDate = 0L;

    /**
     * From here through opuseridentity there is no annotation, so each JSON key must match the
     * field name exactly. The ints and longs default to 0, and the strings and the list default to
     * null.
     */
    private int isfollow;
    private String address;
    private String location;
    private long startdate;
    private long enddate;
    private int status;
    private String opusername;
    private String opuserid;
    private String opuserimg;
    private String opuserdesc;
    private List<UserIdentity> opuseridentity;
    @JSONField(name = "qijiimg")
    private String rideBlogContentImg;

    /**
     * Maps the literal string "null" to "". For example, {"articleid":"null"} gives "", so an
     * isEmpty() check treats it as absent. The method calls equals on the field, so it relies on
     * articleId not being null. The "" default covers a missing key.
     */
    public String getArticleId() {
        if (articleId.equals("null")) {
            return "";
        }
        return articleId;
    }

    /**
     * Same "null" to "" mapping and non-null reliance as getArticleId, applied to commentId.
     */
    public String getCommentId() {
        if (commentId.equals("null")) {
            return "";
        }
        return commentId;
    }

    public int getActionType() {
        return actionType;
    }

    public String getAddress() {
        return address;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public String getArticleImg() {
        return articleImg;
    }

    public int getArticleType() {
        return articleType;
    }

    public String getArticleUserId() {
        return articleUserId;
    }

    public String getArticleUserName() {
        return articleUserName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    /**
     * The lowercase "u" follows the field commentuserId, which is read from "commentuserid".
     */
    public String getCommentuserId() {
        return commentuserId;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public long getEnddate() {
        return enddate;
    }

    public String getId() {
        return id;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public String getLocation() {
        return location;
    }

    public String getOpuserdesc() {
        return opuserdesc;
    }

    public String getOpuserid() {
        return opuserid;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null when "opuseridentity" was absent.
     * Changes made through the result alter this bean.
     */
    public List<UserIdentity> getOpuseridentity() {
        return opuseridentity;
    }

    public String getOpuserimg() {
        return opuserimg;
    }

    public String getOpusername() {
        return opusername;
    }

    public long getPubDate() {
        return pubDate;
    }

    public String getRideBlogContentImg() {
        return rideBlogContentImg;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public long getStartdate() {
        return startdate;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    /**
     * Stores the value as given. The "null" to "" mapping happens only in getArticleId, so passing
     * null here makes that getter throw.
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleImg(String articleImg) {
        this.articleImg = articleImg;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setArticleUserId(String articleUserId) {
        this.articleUserId = articleUserId;
    }

    public void setArticleUserName(String articleUserName) {
        this.articleUserName = articleUserName;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Stores the value as given. Passing null makes getCommentId throw, because that getter calls
     * equals on the field.
     */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public void setCommentuserId(String commentuserId) {
        this.commentuserId = commentuserId;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEnddate(long enddate) {
        this.enddate = enddate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOpuserdesc(String opuserdesc) {
        this.opuserdesc = opuserdesc;
    }

    public void setOpuserid(String opuserid) {
        this.opuserid = opuserid;
    }

    public void setOpuseridentity(List<UserIdentity> opuseridentity) {
        this.opuseridentity = opuseridentity;
    }

    public void setOpuserimg(String opuserimg) {
        this.opuserimg = opuserimg;
    }

    public void setOpusername(String opusername) {
        this.opusername = opusername;
    }

    /**
     * Replaces the 0L default. getPubDate returns it unchanged, with no unit conversion.
     */
    public void setPubDate(long pubDate) {
        this.pubDate = pubDate;
    }

    public void setRideBlogContentImg(String rideBlogContentImg) {
        this.rideBlogContentImg = rideBlogContentImg;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartdate(long startdate) {
        this.startdate = startdate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Overwrites the "" default. Passing null means getUserId returns null, since this getter has
     * no fallback.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    /**
     * Like the other plain setters, this keeps whatever is passed, including null.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
