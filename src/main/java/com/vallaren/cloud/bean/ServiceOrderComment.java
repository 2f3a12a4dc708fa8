/*
 * Holds one user review of a service order: whether it may still be edited, when it was written,
 * photo URLs, a star score, tags and text. Fastjson fills it from JSON and the getters and setters
 * read and write the fields without checks.
 */
package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ServiceOrderComment implements Serializable {

    /**
     * The JSON key is is_can_update, so renaming this field does not change what is read or
     * written; the annotation alone ties it to the key.
     */
    @JSONField(name = "is_can_update")
    private boolean canUpdate;
    /**
     * 评论时间
     */
    private long commentTime;
    /**
     * 评论照片url数组
     */
    private ArrayList<String> photos;
    /**
     * 星级评分
     */
    private float star;

    private ArrayList<String> tags;
    /**
     * 评论文字
     */
    private String text;

    public long getCommentTime() {
        return commentTime;
    }

    public ArrayList<String> getPhotos() {
        return photos;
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

    /**
     * The getter is isCanUpdate, not isUpdate, so the property name follows canUpdate.
     */
    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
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
}
