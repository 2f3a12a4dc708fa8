/*
 * Holds a name and an existed flag. The flag defaults to false, so an unset value reads as not
 * existing.
 */
package com.vallaren.cloud.modules.pocket.bean;

public class MaintenanceHaveBean {

    private boolean existed;
    private String name;

    public String getName() {
        return name;
    }

    public boolean isExisted() {
        return existed;
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }

    public void setName(String name) {
        this.name = name;
    }
}
