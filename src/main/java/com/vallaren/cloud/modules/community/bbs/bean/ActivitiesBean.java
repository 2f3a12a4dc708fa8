/*
 * Serializable holder for one activity's details: address, start and end times, signup state, user
 * limit and count, online flag, signup conditions and a city list. It holds no logic; each field
 * has a plain getter and setter, and unset fields keep Java defaults (0 or null).
 */
package com.vallaren.cloud.modules.community.bbs.bean;

import com.vallaren.cloud.modules.community.bbs.circle.bean.CityList;

import java.io.Serializable;
import java.util.List;

public class ActivitiesBean implements Serializable {
    /**
     * 地址
     * */
    private String address;
    //是否可报名
    private int can_signup;
    //国家城市列表
    private List<CityList> city_list;
    private long end_time;
    /**
     * 是否是线上活动
     * */
    private int is_online;

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape and adding or
     * removing fields changes it.
     */
    private int post_id;
    //报名条件
    private List<String> signup_conditions;
    /**
     * The start time is named StartTime, unlike its snake_case siblings; its accessors are
     * getStartTime and setStartTime, and any name-based mapping sees that spelling.
     */
    private long StartTime;
    /**
     * 活动状态
     * */
    private int status;
    /**
     * 活动人数限制
     * */
    private int users_limit;
    /**
     * 已报名人数
     * */
    private int users_num;

    public String getAddress() {
        return address;
    }

    public int getCan_signup() {
        return can_signup;
    }

    public List<CityList> getCity_list() {
        return city_list;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getPost_id() {
        return post_id;
    }

    public List<String> getSignup_conditions() {
        return signup_conditions;
    }

    public long getStartTime() {
        return StartTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returned as stored; nothing here checks it against getUsers_num.
     */
    public int getUsers_limit() {
        return users_limit;
    }

    public int getUsers_num() {
        return users_num;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCan_signup(int can_signup) {
        this.can_signup = can_signup;
    }

    public void setCity_list(List<CityList> city_list) {
        this.city_list = city_list;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setSignup_conditions(List<String> signup_conditions) {
        this.signup_conditions = signup_conditions;
    }

    public void setStartTime(long startTime) {
        StartTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsers_limit(int users_limit) {
        this.users_limit = users_limit;
    }

    public void setUsers_num(int users_num) {
        this.users_num = users_num;
    }
}
