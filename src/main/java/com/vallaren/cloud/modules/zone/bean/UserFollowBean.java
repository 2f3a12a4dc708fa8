/*
 * Holds one entry of a follow list as fastjson reads it, mapping short JSON keys onto longer field
 * names. It is Serializable, so an entry can go through Java serialization.
 */
package com.vallaren.cloud.modules.zone.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.modules.user.bean.UserIdentity;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class UserFollowBean implements Serializable {
    @JSONField(name = "name")
    private String nickName;
    @JSONField(name = "desc")
    private String signature;
    /**
     * The numeric id key maps to followId, which is separate from the String userid key mapped to
     * userId.
     */
    @JSONField(name = "id")
    private int followId;
    @JSONField(name = "userid")
    private String userId;
    /**
     * Only headImg has a "" default; nickName, signature, userId and identityList stay null when
     * their keys are absent.
     */
    @JSONField(name = "img")
    private String headImg = "";
    /**
     * followState comes from the type key, not from an isfollow key as in SimpleUserInfoBean.
     */
    @JSONField(name = "type")
    private int followState;
    /**
     * Declared as ArrayList, so the setter and getter use that concrete type.
     */
    @JSONField(name = "identity")
    private ArrayList<UserIdentity> identityList;

    public int getFollowId() {
        return followId;
    }

    public int getFollowState() {
        return followState;
    }

    public String getHeadImg() {
        return headImg;
    }

    public ArrayList<UserIdentity> getIdentityList() {
        return identityList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserId() {
        return userId;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIdentityList(ArrayList<UserIdentity> identityList) {
        this.identityList = identityList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
