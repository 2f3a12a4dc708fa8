/*
 * Holds one recommended feed item: its type, counters, text, media lists and attached topic,
 * activity, comment and group data. Every field is public and also has a getter and setter, so
 * either route reads and writes the same state. It implements Serializable, so it can be passed
 * whole between components.
 */
package com.vallaren.cloud.modules.community.bbs.circle.bean;

import java.io.Serializable;
import java.util.List;

public class BaseRecommentedBean implements Serializable {

    /**
     * Public fields mean code may bypass the setters entirely, so no setter can be relied on to
     * enforce a rule.
     */
    public int type;
    public int id;
    public int agrees;
    public int shares;
    public int is_agrees;
    public int is_author;
    /**
     * Publish time is an int here, unlike the long times in ActivityInfos, so the two should not
     * be mixed without conversion.
     */
    public int publish_time;
    /**
     * The four String fields start as empty strings, so a new or partly filled instance returns
     * non-null text unless a setter or deserializer writes null.
     */
    public String title = "";
    public String cover_image = "";
    public String content = "";
    public String shares_url = "";
    /**
     * The list fields have no initializer and stay null until set, so callers must null-check
     * before iterating or reading size.
     */
    public List<Topic> topic;
    public List<Images> images;
    public List<Videos> videos;
    public int comments_num;
    /**
     * Activity data is a list here, whereas CityWideBean holds a single ActivityInfos, so code
     * moving data between the two must pick an element.
     */
    public List<ActivityInfos> activity_info;
    public List<HotComment> hot_comment;
    /**
     * Join state is a real boolean, while is_agrees and is_author are int flags.
     */
    public boolean is_join_group;
    public List<GroupInfo> group_info;

    /**
     * The doubled prefix follows the JavaBeans rule of "is" plus the property name for boolean
     * getters.
     */
    public boolean isIs_join_group() {
        return is_join_group;
    }

    public List<GroupInfo> getGroup_info() {
        return group_info;
    }

    public void setGroup_info(List<GroupInfo> group_info) {
        this.group_info = group_info;
    }

    public void setIs_join_group(boolean is_join_group) {
        this.is_join_group = is_join_group;
    }

    public List<HotComment> getHot_comment() {
        return hot_comment;
    }

    public void setHot_comment(List<HotComment> hot_comment) {
        this.hot_comment = hot_comment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public int getIs_agrees() {
        return is_agrees;
    }

    public void setIs_agrees(int is_agrees) {
        this.is_agrees = is_agrees;
    }

    public int getIs_author() {
        return is_author;
    }

    public void setIs_author(int is_author) {
        this.is_author = is_author;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public List<ActivityInfos> getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(List<ActivityInfos> activity_info) {
        this.activity_info = activity_info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Videos> getVideos() {
        return videos;
    }

    public List<Topic> getTopic() {
        return topic;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }

    public void setVideos(List<Videos> videos) {
        this.videos = videos;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public int getComments_num() {
        return comments_num;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public String getShares_url() {
        return shares_url;
    }

    public void setShares_url(String shares_url) {
        this.shares_url = shares_url;
    }

    public int getAgrees() {
        return agrees;
    }

    public void setAgrees(int agrees) {
        this.agrees = agrees;
    }
}
