/*
 * Describes one applicant with user id, avatar, nickname, signature and an integer follow flag,
 * and can be serialized.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment.bean;

import java.io.Serializable;

public class ApplyItem implements Serializable {

    /**
     * Unlike the other strings, which start empty, user_id starts null, so getUser_id can return
     * null before it is set.
     */
    private String user_id;
    private String avatar = "";
    private String nick_name = "";
    private String sign = "";
    /**
     * Defaults to 0 until set.
     */
    private int is_follow;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id( String user_id ) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar( String avatar ) {
        this.avatar = avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name( String nick_name ) {
        this.nick_name = nick_name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign( String sign ) {
        this.sign = sign;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow( int is_follow ) {
        this.is_follow = is_follow;
    }
}
