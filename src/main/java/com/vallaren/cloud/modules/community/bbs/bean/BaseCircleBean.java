package com.vallaren.cloud.modules.community.bbs.bean;

import java.io.Serializable;

/**
 * A circle (group) as the community API gives it; the field names are the JSON keys.
 */
public class BaseCircleBean implements Serializable {

    private int id;
    private String name = "";
    private String desc = "";
    private String avatar = "";
    private String backgrounds = "";
    private String city_name = "";
    private String city_code = "";
    private int users_num;
    private int activitys_num;
    private int articles_num;
    /** 2: official circle, 3: official account; 1 or less: an ordinary circle. */
    private int is_official;
    /** 2: the current user is a member. */
    private int is_join;
    /** 1: under review. */
    private int status;

    public BaseCircleBean() {
    }

    public BaseCircleBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackgrounds() {
        return backgrounds;
    }

    public void setBackgrounds(String backgrounds) {
        this.backgrounds = backgrounds;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public int getUsers_num() {
        return users_num;
    }

    public void setUsers_num(int users_num) {
        this.users_num = users_num;
    }

    public int getActivitys_num() {
        return activitys_num;
    }

    public void setActivitys_num(int activitys_num) {
        this.activitys_num = activitys_num;
    }

    public int getArticles_num() {
        return articles_num;
    }

    public void setArticles_num(int articles_num) {
        this.articles_num = articles_num;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
