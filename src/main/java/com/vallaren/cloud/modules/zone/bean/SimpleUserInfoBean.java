/*
 * Holds a short user profile as fastjson reads it: name, sex, avatar and background image,
 * description, article, fan and follow counts, identities and two block flags. Unlike the article
 * beans it has no null handling, so each String getter returns null when its key is absent.
 */
package com.vallaren.cloud.modules.zone.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.vallaren.cloud.modules.user.bean.UserIdentity;

import java.util.List;

@Keep
public class SimpleUserInfoBean {

    private String desc;
    private String img;
    private String name;
    private String sex;
    /**
     * followState is filled from the isfollow key as an int.
     */
    @JSONField(name = "isfollow")
    private int followState;
    @JSONField(name = "bgimg")
    private String bgImg;
    /**
     * The three counts default to 0 when their keys are missing, so a count of 0 cannot be told
     * apart from an absent key.
     */
    @JSONField(name = "articlecount")
    private int articleCount;
    @JSONField(name = "fanscount")
    private int fansCount;
    @JSONField(name = "followcount")
    private int followCount;
    /**
     * userIdentityList stays null when the identity key is missing.
     */
    @JSONField(name = "identity")
    private List<UserIdentity> userIdentityList;
    /**
     * isBlock comes from isblack and isInHisBlackList from isblacked; both default to false when
     * the keys are absent. Their accessors are isBlock/setBlock and
     * isInHisBlackList/setInHisBlackList.
     */
    @JSONField(name = "isblack")
    private boolean isBlock = false;
    @JSONField(name = "isblacked")
    private boolean isInHisBlackList = false;

    public int getArticleCount() {
        return articleCount;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getDesc() {
        return desc;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFollowState() {
        return followState;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public List<UserIdentity> getUserIdentityList() {
        return userIdentityList;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public boolean isInHisBlackList() {
        return isInHisBlackList;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInHisBlackList(boolean inHisBlackList) {
        isInHisBlackList = inHisBlackList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserIdentityList(List<UserIdentity> userIdentityList) {
        this.userIdentityList = userIdentityList;
    }
}
