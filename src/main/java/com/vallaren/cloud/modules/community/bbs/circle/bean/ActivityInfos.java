/*
 * Holds the details of one activity attached to a post: where it is, which cities it covers, start
 * and end times, sign-up flags and attendance counts. It is plain state with a getter and setter
 * per field.
 */
package com.vallaren.cloud.modules.community.bbs.circle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the whole graph must serialize too; each CityList element in city_list
 * implements Serializable for that reason.
 */
public class ActivityInfos implements Serializable {

    private int id;
    private String address;
    private List<CityList> city_list;
    /**
     * Times are held as long here, while CityWideBean keeps its own start_time and end_time as
     * int, so copying between them needs a cast.
     */
    private long StartTime;
    private long end_time;
    /**
     * These flags are ints rather than booleans, so callers compare against the values the data
     * source sends instead of testing truthiness.
     */
    private int can_signup;
    private int is_online;
    private int status;
    private int users_limit;
    private int users_num;
    private int post_id;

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

    public int getId() {
        return id;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getPost_id() {
        return post_id;
    }

    public long getStartTime() {
        return StartTime;
    }

    public int getStatus() {
        return status;
    }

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

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setStartTime(long StartTime) {
        this.StartTime = StartTime;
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
