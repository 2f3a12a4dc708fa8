/*
 * Describes a circle member and can be serialized. It holds an id, avatar, nickname and signature,
 * follow and block flags as ints, a type, a list of badges and an applyOnwer flag.
 */
package com.vallaren.cloud.modules.community.circle.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean;

import java.io.Serializable;
import java.util.List;

@Keep
public class CircleUserBean implements Serializable {

    /**
     * The four strings start empty, so their getters return non-null values unless a setter stores
     * null.
     */
    private String user_id = "";
    private String avatar = "";
    private String nick_name = "";
    private String sign = "";
    /**
     * The int flags and type default to 0 until set.
     */
    private int is_follow;
    private int is_black;
    private int type;
    private List<BaseArticleBean.Badges> identity;
    /**
     * Defaults to false; isApplyOnwer and setApplyOnwer are its accessors.
     */
    private boolean applyOnwer;

    public boolean isApplyOnwer() {
        return applyOnwer;
    }

    public void setApplyOnwer( boolean applyOnwer ) {
        this.applyOnwer = applyOnwer;
    }

    public int getType() {
        return type;
    }

    public void setType( int type ) {
        this.type = type;
    }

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

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black( int is_black ) {
        this.is_black = is_black;
    }

    @Nullable
    public List<BaseArticleBean.Badges> getIdentity() {
        return identity;
    }

    public void setIdentity( List<BaseArticleBean.Badges> identity ) {
        this.identity = identity;
    }
}
