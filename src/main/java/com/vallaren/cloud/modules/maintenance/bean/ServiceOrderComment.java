/*
 * Holds the review on a service order. It covers the first rating, tags, text, photos and time, a
 * later appended review under the add_ keys, the reply to the review and several flags from the
 * response. fastjson maps snake_case keys through JSONField, and unannotated fields such as star,
 * tags and serviceQualityStar map by their own names. Fields are plain values with no checks;
 * lists stay null until set.
 */
package com.vallaren.cloud.modules.maintenance.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ServiceOrderComment implements Serializable {
    /**
     * Every numeric field defaults to zero when its key is absent, so a zero star can also mean no
     * rating was sent.
     */
    private float star;
    private ArrayList<String> tags;
    private String text;
    private ArrayList<String> photos;
    private long commentTime;


    /**
     * The reply comes as reply_comment text and a reply_status code whose values are not defined
     * here.
     */
    @JSONField(name = "reply_comment")
    private String replyComment;

    public String getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    @JSONField(name = "reply_status")
    private int replyStatus;

    public boolean isCanAddComment() {
        return canAddComment;
    }

    public void setCanAddComment(boolean canAddComment) {
        this.canAddComment = canAddComment;
    }

    /**
     * Read through isCanAddComment; false when the key is absent.
     */
    @JSONField(name = "is_can_add_comment")
    private boolean canAddComment;

    /**
     * The add_ fields mirror the first review's text, tags, photos and star for the appended
     * review.
     */
    @JSONField(name = "add_comment")
    private String addComment;
    @JSONField(name = "add_tags")
    private ArrayList<String> addTags;
    @JSONField(name = "add_photo")
    private ArrayList<String> addPhoto;
    @JSONField(name = "add_star")
    private float addStar;

    /**
     * Exposed through isCanUpdate; false by default.
     */
    @JSONField(name = "is_can_update")
    private boolean canUpdate;

    public boolean isHasAddComment() {
        return hasAddComment;
    }

    public void setHasAddComment(boolean hasAddComment) {
        this.hasAddComment = hasAddComment;
    }

    /**
     * hasAddComment is filled from the is_not_can_add_comment key and read through
     * isHasAddComment, so its value follows that key and not its own name.
     */
    @JSONField(name = "is_not_can_add_comment")
    private boolean hasAddComment;
    // 服务质量/车辆质量
    @JSONField(name = "car_quality")
    private float carQuality;

    /**
     * Unlike carQuality it has no JSONField, so its key is serviceQualityStar.
     */
    private float serviceQualityStar;

    public float getServiceQualityStar() {
        return serviceQualityStar;
    }

    public void setServiceQualityStar(float serviceQualityStar) {
        this.serviceQualityStar = serviceQualityStar;
    }

    public float getCarQuality() {
        return carQuality;
    }


    public void setCarQuality(float carQuality) {
        this.carQuality = carQuality;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public float getStar() {
        return star;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getText() {
        return text;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public String getAddComment() {
        return addComment;
    }

    public void setAddComment(String addComment) {
        this.addComment = addComment;
    }

    public ArrayList<String> getAddTags() {
        return addTags;
    }

    public void setAddTags(ArrayList<String> addTags) {
        this.addTags = addTags;
    }

    public ArrayList<String> getAddPhoto() {
        return addPhoto;
    }

    public void setAddPhoto(ArrayList<String> addPhoto) {
        this.addPhoto = addPhoto;
    }

    public float getAddStar() {
        return addStar;
    }

    public void setAddStar(float addStar) {
        this.addStar = addStar;
    }
}
