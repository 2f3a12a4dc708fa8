/*
 * Holds one user identity type read from JSON: a type id, a name, a description and two icon
 * strings, the larger one taken from the "img" key.
 */
package com.vallaren.cloud.modules.user.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 用户身份
 */
@Keep
public class UserIdentity implements Serializable {

    private String typeid;
    private String name;
    private String icon;
    /**
     * Filled from the JSON key "img", not from "bigIcon".
     */
    @JSONField(name = "img")
    private String bigIcon;
    private String desc;

    /**
     * Every field starts as an empty string, so an object built without some keys returns ""
     * instead of null, unless a setter later passes null.
     */
    public UserIdentity() {
        typeid = "";
        name = "";
        icon = "";
        bigIcon = "";
        desc = "";
    }

    public String getBigIcon() {
        // Null and the literal text "null" both come back as "", so callers can test with isEmpty.
        // Only the two icon getters do this.
        return (bigIcon != null && !bigIcon.equals("null")) ? bigIcon : "";
    }

    public String getIcon() {
        return (icon != null && !icon.equals("null")) ? icon : "";
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
