package com.vallaren.cloud.modules.community.bbs.bean;

import java.io.Serializable;

/**
 * An event of a circle, as the circle's detail lists it.
 */
public class CircleActivitiesBean implements Serializable {

    private int id;
    private String title = "";
    private String cover_image = "";

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }
}
