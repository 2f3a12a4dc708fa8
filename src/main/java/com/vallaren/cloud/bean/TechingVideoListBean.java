package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * One entry of the tutorial video list: id, title, description and thumbnail url.
 */
public class TechingVideoListBean implements Serializable {
    private int id;
    private String title;
    private String desc;
    private String thumb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
