package com.vallaren.cloud.bean;

import java.io.Serializable;

/**
 * A service site picked on the map for a repair report: its id and title.
 */
public class ServiceMapBean implements Serializable {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
