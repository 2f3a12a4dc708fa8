/*
 * Carries a topic's id, title, description, post and view counts, cover image and index, and can
 * be serialized. Identity in equals and hashCode rests on the id alone.
 */
package com.vallaren.cloud.modules.community.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.Serializable;

@Keep
public class TopicBean implements Serializable {

    private int id;
    private String title;
    private String desc;
    private int posts_count;
    private int page_views;
    private String cover_image;
    private int topic_index;

    /**
     * Leaves every field at its default: id 0 and null strings.
     */
    public TopicBean(){
    }

    /**
     * Sets only id and title; the other fields keep their defaults.
     */
    public TopicBean( int id,String title ){
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc( String desc ) {
        this.desc = desc;
    }

    public int getPosts_count() {
        return posts_count;
    }

    public void setPosts_count( int posts_count ) {
        this.posts_count = posts_count;
    }

    public int getPage_views() {
        return page_views;
    }

    public void setPage_views( int page_views ) {
        this.page_views = page_views;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image( String cover_image ) {
        this.cover_image = cover_image;
    }

    public int getTopic_index() {
        return topic_index;
    }

    public void setTopic_index( int topic_index ) {
        this.topic_index = topic_index;
    }

    /**
     * Two topics are equal when their ids match, whatever their other fields. For example, two
     * topics with id 5 and different titles compare equal, and a subclass instance with the same
     * id matches too.
     */
    @Override
    public boolean equals( @Nullable Object obj ) {
        if (this == obj)
            return true;
        if (!(obj instanceof TopicBean))
            return false;

        TopicBean bean = (TopicBean) obj;
        return this.id == bean.id;
    }

    /**
     * Returns the id, so equal topics share a hash and a hash-based set keeps just one topic per
     * id.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
