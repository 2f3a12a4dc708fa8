package com.vallaren.cloud.bean;

import androidx.annotation.Keep;

/**
 * A fault tag of one area of the vehicle picture: type 2 leads straight to the knowledge entry
 * vid, any other type to the directory of the tag id.
 */
@Keep
public class CarTagBean {
    private int id;
    private String name;
    private int type;
    private int vid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }
}
